/*
 * Re-enables the issuing authority layout and input when run; DocumentSectionHolder hands it to
 * the authority choice dialog as the dismiss callback after disabling both views.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EnableIssuingAuthorityOnDismiss extends Lambda implements Function0 {
   final DocumentSectionHolder holder;

   EnableIssuingAuthorityOnDismiss(DocumentSectionHolder holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public Object invoke() {
      this.enableIssuingAuthorityFields();
      return Unit.INSTANCE;
   }

   /**
    * The null checks match the holder's, whose views come from findViewById and may be absent.
    */
   public final void enableIssuingAuthorityFields() {
      TextInputLayout layout = DocumentSectionHolder.issuingAuthorityLayoutOf(holder);
      if (layout != null) {
         layout.setEnabled(true);
      }

      View view = DocumentSectionHolder.issuingAuthorityInputOf(holder);
      if (view != null) {
         view.setEnabled(true);
      }

   }
}
