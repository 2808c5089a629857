/*
 * Pairs an id, exposed through Identifiable.getId, with an attribute map kept as the same
 * reference the constructor received.
 */
package com.elmedor;

import java.util.Map;

public final class EventData implements Identifiable {
   private final String identifier;
   private final Map attributes;

   public EventData(String identifier, Map attributes) {
      this.identifier = identifier;
      this.attributes = attributes;
   }

   public final Map getAttributes() {
      return this.attributes;
   }

   @Override
   public String getId() {
      return this.identifier;
   }
}
