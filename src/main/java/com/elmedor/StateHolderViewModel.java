/*
 * Gives a saveable-state entry a UUID that is kept in a SavedStateHandle, so the same id comes
 * back when the view model is recreated with that handle. When the view model is cleared, the
 * entry with that id is removed from the holder, if the holder is still reachable.
 */
package com.elmedor;

import java.lang.ref.WeakReference;
import java.util.UUID;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import org.jetbrains.annotations.NotNull;
import androidx.compose.runtime.saveable.SaveableStateHolder;

public final class StateHolderViewModel extends ViewModel {
   private final UUID stateId;
   public WeakReference holderRef;
   private final String saveKey = "SaveableStateHolder_BackStackEntryKey";

   public StateHolderViewModel(@NotNull SavedStateHandle handle) {
      super();
      // If no id is stored yet, a random one is created and saved so that later recreations reuse
      // it.
      UUID uuid = (UUID)handle.get("SaveableStateHolder_BackStackEntryKey");
      if(uuid == null) {
         UUID randomUUID = UUID.randomUUID();
         handle.set("SaveableStateHolder_BackStackEntryKey", randomUUID);
         uuid = randomUUID;
      }

      this.stateId = uuid;
   }

   public final UUID getStateId() {
      return this.stateId;
   }

   public final WeakReference getHolderRef() {
      WeakReference reference = this.holderRef;
      if(reference != null) {
         return reference;
      } else {
         return null;
      }
   }

   public final void setHolderRef(WeakReference reference) {
      this.holderRef = reference;
   }

   @Override
   protected void onCleared() {
      super.onCleared();
      // setHolderRef must have been called before clearing; otherwise getHolderRef returns null
      // and this call throws.
      SaveableStateHolder store = (SaveableStateHolder)this.getHolderRef().get();
      // The weak reference may already be empty, in which case there is no state to remove.
      if(store != null) {
         store.removeState(this.stateId);
      }

      this.getHolderRef().clear();
   }
}
