/*
 * Singleton matcher that counts two values as matching only when they are the same reference, so
 * equal but distinct objects do not match.
 */
package com.elmedor;

final class ReferentialEqualityPolicy implements PairMatcher {
   public static final ReferentialEqualityPolicy INSTANCE = new ReferentialEqualityPolicy();

   private ReferentialEqualityPolicy() {
   }

   @Override
   public boolean matches(Object first, Object second) {
      boolean result;
      // Two nulls match, while two separately built strings with the same text do not.
      if (first == second) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public String toString() {
      return "ReferentialEqualityPolicy";
   }
}
