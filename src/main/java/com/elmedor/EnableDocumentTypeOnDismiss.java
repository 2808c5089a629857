/*
 * Re-enables the document type layout and input when run; DocumentSectionHolder hands it to the
 * type choice dialog as the dismiss callback after disabling both views.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import android.view.View;

import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class EnableDocumentTypeOnDismiss extends Lambda implements Function0 {
   final DocumentSectionHolder holder;

   EnableDocumentTypeOnDismiss(DocumentSectionHolder holder) {
      super(0);
      this.holder = holder;
   }

   /**
    * Kotlin Function0 entry point, returning Unit.INSTANCE as Kotlin callers expect.
    */
   @Override
   public Object invoke() {
      this.enableDocumentTypeFields();
      return Unit.INSTANCE;
   }

   public final void enableDocumentTypeFields() {
      TextInputLayout layout = DocumentSectionHolder.documentTypeLayoutOf(holder);
      if (layout != null) {
         layout.setEnabled(true);
      }

      View view = DocumentSectionHolder.documentTypeInputOf(holder);
      if (view != null) {
         view.setEnabled(true);
      }

   }
}
