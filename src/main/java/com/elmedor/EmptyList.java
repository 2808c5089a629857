/*
 * Index-based lookup interface whose shared Empty instance holds nothing: getItem returns null for
 * any index, and indexOf returns -1 for any item.
 */
package com.elmedor;

public interface EmptyList {
   EmptyList.Empty EMPTY = EmptyList.Empty.INSTANCE;

   int indexOf(Object item);

   Object getItem(int index);

   public static final class Empty implements EmptyList {
      static final EmptyList.Empty INSTANCE = new EmptyList.Empty();

      private Empty() {
      }

      @Override
      public Void getItem(int index) {
         return null;
      }

      @Override
      public int indexOf(Object item) {
         return -1;
      }
   }
}
