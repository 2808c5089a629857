package com.elmedor;

public abstract class Provider2 {
   /**
    * Always returns a Provider2Impl.
    */
   public static Provider2 create() {
      return new Provider2Impl();
   }
}
