package com.elmedor;

public abstract class Provider2 {
   /**
    * Always returns a ProviderSubclass.
    */
   public static Provider2 create() {
      return new ProviderSubclass();
   }
}
