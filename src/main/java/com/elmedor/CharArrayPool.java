/*
 * Keeps returned char arrays in a FIFO queue for reuse, capped by a total char count taken from
 * PoolLimits. recycle and obtain both lock on the instance, and poolSize is the summed length of
 * the queued arrays.
 */
package com.elmedor;

import kotlin.Unit;
import java.util.ArrayDeque;

public abstract class CharArrayPool {
   private int poolSize;
   private final ArrayDeque pool = new ArrayDeque<>();

   /**
    * An array is kept only if the new total stays strictly below the limit; otherwise it is
    * dropped. With limit 100 and 90 pooled, an array of 10 is dropped.
    */
   protected final void recycle(char[] array) {
      synchronized (this) {
         if (this.poolSize + array.length < PoolLimits.maxCharPoolSize()) {
            this.poolSize += array.length;
            this.pool.addLast(array);
         }

         Unit unit = Unit.INSTANCE;
      }
   }

   /**
    * Takes the oldest queued array whatever its length. size is used only to allocate a new array
    * when the queue is empty.
    */
   protected final char[] obtain(int size) {
      char[] array;
      synchronized (this) {
         array = (char[])this.pool.poll();
         if (array != null) {
            this.poolSize -= array.length;
         } else {
            array = null;
         }
      }

      return array == null ? new char[size] : array;
   }
}
