/*
 * Bridges the Compose clipboard interface to the Android system clipboard. setText writes a new
 * primary clip built from the converted text. getText reads the first item of the primary clip
 * back through the same converter. isValid reports whether the current clip holds any text type.
 */
package com.elmedor;

import androidx.compose.ui.text.AnnotatedString;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Adapts the platform ClipboardManager to androidx.compose.ui.platform.ClipboardManager. Only plain text is written and read.
 */
public final class AndroidClipboardManager implements androidx.compose.ui.platform.ClipboardManager {
    private final ClipboardManager clipboard;

    public AndroidClipboardManager(ClipboardManager clipboardManager) {
        this.clipboard = clipboardManager;
    }

    @Override
    public void setText(AnnotatedString annotatedText) {
        // Styling in AnnotatedString is dropped on copy. The clip is labelled "plain text".
        this.clipboard.setPrimaryClip(ClipData.newPlainText("plain text", ClipTextConverter.toPlainText(annotatedText)));
    }

    @Override
    public boolean isValid() {
        ClipDescription primaryClipDescription = this.clipboard.getPrimaryClipDescription();
        if (primaryClipDescription != null) {
            // Any text MIME type matches the wildcard, not only plain text. A missing description
            // means there is no clip, so the result is false.
            return primaryClipDescription.hasMimeType("text/*");
        }
        return false;
    }

    public AndroidClipboardManager(Context context) {
        // "clipboard" is the platform's clipboard service name, and the returned service is cast
        // to the system ClipboardManager.
        this((ClipboardManager) context.getSystemService("clipboard"));
    }

    @Override
    public AnnotatedString getText() {
        ClipData primaryClip = this.clipboard.getPrimaryClip();
        AnnotatedString annotatedText = null;
        // Returns null when there is no clip or it has no items. Only item 0 is read, and a null
        // item hands null text to the converter.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipData.Item itemAt = primaryClip.getItemAt(0);
            annotatedText = ClipTextConverter.toAnnotatedText(itemAt != null ? itemAt.getText() : null);
        }
        return annotatedText;
    }
}
