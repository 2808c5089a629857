package com.elmedor;

public abstract class DefaultFlags {
   /**
    * One shared instance built with false; every caller gets the same object.
    */
   private static final PlatformTextStyle2 defaultFlags = new PlatformTextStyle2(false);

   public static final PlatformTextStyle2 getDefaultFlags() {
      return defaultFlags;
   }
}
