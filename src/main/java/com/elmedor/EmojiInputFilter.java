/*
 * Input filter that runs EmojiCompat emoji processing on text entered into a TextView. When emoji
 * data has loaded, each inserted slice is processed directly. While loading is pending or has not
 * started, the filter instead registers one lazily created callback. Once loading finishes, that
 * callback reprocesses the view's whole text and restores the selection, but only if the view
 * still carries this exact filter and is attached to a window.
 */
package com.elmedor;

import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

final class EmojiInputFilter implements InputFilter {
    private androidx.emoji2.text.EmojiCompat.InitCallback emojiWatcher;
    private final TextView textView;

    private static class ProcessingWatcher extends androidx.emoji2.text.EmojiCompat.InitCallback {
        private final Reference filterRef;
        private final Reference viewRef;

        ProcessingWatcher(TextView textView, EmojiInputFilter emojiInputFilter) {
            this.viewRef = new WeakReference(textView);
            this.filterRef = new WeakReference(emojiInputFilter);
        }

        private boolean containsFilter(TextView textView, InputFilter inputFilter) {
            InputFilter[] filters;
            // The comparison is by identity, so only this filter object counts; a null view or
            // filter, such as a cleared weak reference, gives false.
            if (inputFilter != null && textView != null && (filters = textView.getFilters()) != null) {
                for (int i = 0; i < filters.length; i++) {
                    if (filters[i] == inputFilter) {
                        return true;
                    }
                }
            }
            return false;
        }

        // Reprocesses the whole text once emoji support is ready, keeping the selection.
        @Override // androidx.emoji2.text.EmojiCompat.InitCallback
        public void onInitialized() {
            super.onInitialized();
            TextView textView = (TextView) this.viewRef.get();
            if (containsFilter(textView, (InputFilter) this.filterRef.get()) && textView.isAttachedToWindow()) {
                CharSequence text = textView.getText();
                CharSequence processed = androidx.emoji2.text.EmojiCompat.get().process(text);
                // process returns the same instance when nothing was replaced, so setText and the
                // selection restore are skipped.
                if (text == processed) {
                    return;
                }
                int selectionStart = Selection.getSelectionStart(processed);
                int selectionEnd = Selection.getSelectionEnd(processed);
                textView.setText(processed);
                if (processed instanceof Spannable) {
                    EmojiInputFilter.setSelectionSafe((Spannable) processed, selectionStart, selectionEnd);
                }
            }
        }
    }

    EmojiInputFilter(TextView textView) {
        this.textView = textView;
    }

    private androidx.emoji2.text.EmojiCompat.InitCallback getEmojiWatcher() {
        // The callback is created once and reused, so repeated filter calls register the same
        // object.
        if (this.emojiWatcher == null) {
            this.emojiWatcher = new ProcessingWatcher(this.textView, this);
        }
        return this.emojiWatcher;
    }

    /**
     * A negative offset means that end is unset; a single valid offset becomes a cursor there, and
     * if both are negative nothing is set.
     */
    static void setSelectionSafe(Spannable spannable, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(spannable, start, end);
        } else if (start >= 0) {
            Selection.setSelection(spannable, start);
        } else if (end >= 0) {
            Selection.setSelection(spannable, end);
        }
    }

    @Override // android.text.InputFilter
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (this.textView.isInEditMode()) {
            return source;
        }
        // EmojiCompat load states are 0 loading, 1 succeeded, 2 failed and 3 default. Loading and
        // default fall through to callback registration, and failed returns the source unchanged.
        int loadState = androidx.emoji2.text.EmojiCompat.get().getLoadState();
        if (loadState != 0) {
            if (loadState == 1) {
                // Processing is skipped when an empty field is replaced by the view's own current
                // text, which is the setText case. Other edits are cut to start..end and processed
                // alone; for example, typing one character into "ab" processes only that
                // character.
                if ((dend != 0 || dstart != 0 || dest.length() != 0 || source != this.textView.getText()) && source != null) {
                    if (start != 0 || end != source.length()) {
                        source = source.subSequence(start, end);
                    }
                    source = androidx.emoji2.text.EmojiCompat.get().process(source, 0, source.length());
                }
                return source;
            }
            if (loadState != 3) {
                return source;
            }
        }
        androidx.emoji2.text.EmojiCompat.get().registerInitCallback(getEmojiWatcher());
        return source;
    }
}
