/*
 * Zero-argument callback that opens the city-of-birth chooser and hands it a matching dismiss
 * action; invoke forwards to present and returns Unit.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import com.elmedor.casinog.fragments.choice.CityOfBirthChoiceFragment;
import com.elmedor.casinog.views.MfSelectionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class CityOfBirthPresentAction extends Lambda implements Function0 {
   final MfSelectionView selectionView;
   final PlaceOfBirthPickerViewHolder holder;

   CityOfBirthPresentAction(MfSelectionView view, PlaceOfBirthPickerViewHolder holder) {
      super(0);
      this.selectionView = view;
      this.holder = holder;
   }

   @Override
   public Object invoke() {
      this.present();
      return Unit.INSTANCE;
   }

   public final void present() {
      // The view is disabled so it cannot be tapped again while the chooser is open; the dismiss
      // action passed below enables it again.
      this.selectionView.setEnabled(false);
      CityOfBirthChoiceFragment.Companion.present(new CityOfBirthDismissAction(this.selectionView, this.holder));
   }
}
