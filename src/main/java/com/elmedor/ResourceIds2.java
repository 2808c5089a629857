package com.elmedor;

public abstract class ResourceIds2 {
   /**
    * A primitive constant, so the compiler copies this value into callers.
    */
   public static final int id = 2131820551;
}
