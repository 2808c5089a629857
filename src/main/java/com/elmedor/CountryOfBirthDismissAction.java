/*
 * Zero-argument callback that runs when the country-of-birth chooser closes. It re-enables the
 * selection view, hides the holder's error view if there is one, and clears the holder's detail
 * text. invoke forwards to dismiss and returns Unit.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.widget.TextView;

import com.elmedor.casinog.views.MfErrorView;
import com.elmedor.casinog.views.MfSelectionView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class CountryOfBirthDismissAction extends Lambda implements Function0 {
   final MfSelectionView selectionView;
   final PlaceOfBirthPickerViewHolder holder;

   CountryOfBirthDismissAction(MfSelectionView view, PlaceOfBirthPickerViewHolder holder) {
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
      MfErrorView errorView = PlaceOfBirthPickerViewHolder.getErrorView(this.holder);
      if(errorView != null) {
         errorView.hide();
      }

      // The city and region dismiss actions skip this step; here the detail text is set to null
      // whenever the text view exists.
      TextView textView = PlaceOfBirthPickerViewHolder.getDetailTextView(this.holder);
      if(textView != null) {
         textView.setText(null);
      }

   }
}
