/*
 * Slot that holds a cursor index taken from a SharedSlots owner between beginBatch and drainBatch;
 * a cursor of -1 marks the slot as free.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;

public final class CursorBatchProcessor extends SlotBase {
   public Continuation current;
   public long cursor;

   public CursorBatchProcessor() {
      this.cursor = -1L;
   }

   /**
    * Returns false without allocating when the slot already holds a cursor, so a slot is never
    * taken twice.
    */
   public boolean beginBatch(@NotNull SharedSlots owner) {
      if (this.cursor >= 0L) {
         return false;
      } else {
         this.cursor = owner.allocateIndex();
         return true;
      }
   }

   @NotNull
   public Continuation[] drainBatch(@NotNull SharedSlots owner) {
      // Cursor and continuation are cleared before the index is released, so the slot is free
      // again however the owner's call ends.
      long cursor = this.cursor;
      this.cursor = -1L;
      this.current = null;
      return owner.releaseIndex(cursor);
   }

   /**
    * Both overrides cast owner to SharedSlots; any other type throws ClassCastException.
    */
   @Override
   public boolean tryAcquire(Object owner) {
      return this.beginBatch((SharedSlots)owner);
   }

   @Override
   public Continuation[] drain(Object owner) {
      return this.drainBatch((SharedSlots)owner);
   }
}
