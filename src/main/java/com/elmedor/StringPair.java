/*
 * An immutable holder for two strings, either of which may be null. With no equals or hashCode
 * override, two pairs compare by identity.
 */
package com.elmedor;

public final class StringPair {
   private final String first;
   private final String second;

   public StringPair(String first, String second) {
      this.first = first;
      this.second = second;
   }

   public final String getFirst() {
      return this.first;
   }

   public final String getSecond() {
      return this.second;
   }
}
