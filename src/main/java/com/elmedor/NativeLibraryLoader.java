/*
 * Singleton that loads the sqlcipher native library. The call has to come before any code that
 * depends on that library.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;

public final class NativeLibraryLoader {
   @NotNull
   public static final NativeLibraryLoader instance = new NativeLibraryLoader();

   private NativeLibraryLoader() {
   }

   public final void loadSqlCipher() {
      // Throws UnsatisfiedLinkError when the library cannot be found.
      System.loadLibrary("sqlcipher");
   }
}
