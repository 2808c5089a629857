/*
 * Callback contract through which an input connection checks whether it is active and pushes
 * selection, extracted text, cursor anchor and composing or batch-edit events to its implementer.
 */
package com.elmedor;

import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.ExtractedText;

public interface InputConnectionCallbacks {
   boolean isActive();

   void updateSelection(int selStart, int selEnd, int candidatesStart, int candidatesEnd);

   void updateExtracted(int token, ExtractedText text);

   void updateCursorAnchorInfo(CursorAnchorInfo info);

   void clearComposingText();

   void flushInput();

   void endBatchEdit();
}
