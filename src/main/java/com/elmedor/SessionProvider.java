/*
 * Supplies the current ParentSource; NoSessionProvider is a single shared instance whose
 * getSession always returns null.
 */
package com.elmedor;

public interface SessionProvider {
   ParentSource getSession();

   final class NoSessionProvider implements SessionProvider {
      public static final NoSessionProvider INSTANCE = new NoSessionProvider();

      private NoSessionProvider() {
      }

      @Override
      public ParentSource getSession() {
         return null;
      }
   }
}
