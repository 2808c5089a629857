/*
 * Fixed flag sets exposed as singletons: NoFlags always reports 0, AllFlags reports a mask
 * computed once from DescriptorKindFilter values, and toString gives the subclass's simple name.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;

public abstract class FlagSet {
   public abstract int getFlags();

   @Override
   public String toString() {
      return this.getClass().getSimpleName();
   }

   public static final class AllFlags extends FlagSet {
      public static final FlagSet.AllFlags INSTANCE = new FlagSet.AllFlags();
      private static final int MASK;

      private AllFlags() {
      }

      @Override
      public int getFlags() {
         return MASK;
      }

      static {
         // The mask keeps the bits of A that are in neither B nor C; e.g. A 0b1111, B 0b0001 and C
         // 0b0100 give 0b1010.
         DescriptorKindFilter.Values values = DescriptorKindFilter.VALUES;
         MASK = values.getBitsA() & ~(values.getBitsB() | values.getBitsC());
      }
   }

   public static final class NoFlags extends FlagSet {
      public static final FlagSet.NoFlags INSTANCE = new FlagSet.NoFlags();

      private NoFlags() {
      }

      @Override
      public int getFlags() {
         return 0;
      }
   }
}
