/*
 * Abstract named entity that passes name, key and context to NamedEntity in that order and also
 * keeps name and description itself; getName returns the local copy.
 */
package com.elmedor;

public abstract class NamedItem2 extends NamedEntity {
   private String description;
   private final String name;

   public NamedItem2(String key, String description, String name, ItemContext context) {
      super(name, key, context);
      this.description = description;
      this.name = name;
   }

   @Override
   public String getName() {
      return this.name;
   }

   public String getDescription() {
      return this.description;
   }
}
