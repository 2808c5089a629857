/*
 * Declares an empty package-private class with a public no-argument constructor.
 */
package com.elmedor;

class UtilityHolder {
   public UtilityHolder() {
   }
}
