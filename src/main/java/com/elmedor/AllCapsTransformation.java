/*
 * As a TransformationMethod, this shows text upper-cased using the locale read from the context
 * when the object is built. A null source stays null, and focus changes are ignored.
 */
package com.elmedor;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public class AllCapsTransformation implements TransformationMethod {
   /**
    * Captured once in the constructor, so later configuration locale changes are not picked up by
    * this instance.
    */
   private Locale locale;

   public AllCapsTransformation(Context context) {
      this.locale = context.getResources().getConfiguration().locale;
   }

   public CharSequence getTransformation(CharSequence source, View view) {
      String result;
      if(source != null) {
         // Locale-aware upper-casing, so for example a Turkish locale maps "i" to dotted "İ"
         // rather than "I".
         result = source.toString().toUpperCase(this.locale);
      } else {
         result = null;
      }

      return result;
   }

   /**
    * Focus has no effect on the transformed text, so nothing needs updating here.
    */
   public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
   }
}
