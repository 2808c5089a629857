/*
 * A read-only snapshot is kept alive by a reference count that starts at 1 for its own reference.
 * onNestedActivated adds one for each nested snapshot and onNestedDeactivated removes one, calling
 * closeAndRelease when the count reaches zero. dispose drops the own reference once, guarded by
 * isDisposed. Writes are rejected through recordModified. Nested snapshots are NestedReadonlyNode
 * instances with this node as parent.
 */
package com.elmedor;

import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.StateObject;
import kotlin.KotlinNothingValueException;

public final class RefCountedNode extends Snapshot {
   private final Function1 readObserver;
   private int refCount;

   public RefCountedNode(int id, InvalidIdSet invalid, Function1 readObserver) {
      super(id, invalid, null);
      this.readObserver = readObserver;
      // Starts at 1 for this snapshot's own reference, which dispose releases.
      this.refCount = 1;
   }

   public void dispose() {
      if(!this.isDisposed()) {
         // Counts its own reference down before the base dispose. With no nested snapshots, 1 goes
         // to 0 and triggers closeAndRelease.
         this.onNestedDeactivated(this);
         super.dispose();
      }

   }

   public Function1 getReadObserver() {
      return this.readObserver;
   }

   public boolean isReadOnly() {
      return true;
   }

   public Function1 getWriteObserver() {
      return null;
   }

   public void onNestedActivated(Snapshot snapshot) {
      ++this.refCount;
   }

   public void onNestedDeactivated(Snapshot snapshot) {
      int remaining = this.refCount - 1;
      this.refCount = remaining;
      if(remaining == 0) {
         // Runs only once the count reaches exactly zero. For example, after one nested activation
         // the count is 2, and it takes both that nested deactivation and dispose to release.
         this.closeAndRelease();
      }

   }

   public void notifyObjectsInitialized() {
   }

   public void recordModified(StateObject state) {
      // Reports the illegal write in a read-only snapshot. The throw marks this path as never
      // returning normally.
      SnapshotChecks.reportReadonlyWrite();
      throw new KotlinNothingValueException();
   }

   public Snapshot takeNestedSnapshot(Function1 readObserver) {
      // Checks the snapshot is still open, then passes this node as the parent, so the child can
      // call back into the activation counting.
      SnapshotChecks.validateOpen(this);
      return new NestedReadonlyNode(this.getId(), this.getInvalid(), readObserver, this);
   }
}
