/*
 * Zero-argument callback that runs when the region-of-birth chooser closes. It re-enables the
 * selection view that the present action disabled and hides the holder's error view if there is
 * one. invoke forwards to dismiss and returns Unit.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.elmedor.casinog.views.MfErrorView;
import com.elmedor.casinog.views.MfSelectionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class RegionOfBirthDismissAction extends Lambda implements Function0 {
   final MfSelectionView selectionView;
   final PlaceOfBirthPickerViewHolder holder;

   RegionOfBirthDismissAction(MfSelectionView view, PlaceOfBirthPickerViewHolder holder) {
      super(0);
      this.selectionView = view;
      this.holder = holder;
   }

   @Override
   public Object invoke() {
      this.dismiss();
      return Unit.INSTANCE;
   }

   public final void dismiss() {
      this.selectionView.setEnabled(true);
      // The holder may have no error view, so null is checked before hiding it.
      MfErrorView errorView = PlaceOfBirthPickerViewHolder.getErrorView(this.holder);
      if(errorView != null) {
         errorView.hide();
      }

   }
}
