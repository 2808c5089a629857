/*
 * A message view holder that, on each time update, writes the formatted timestamp into the
 * optional subtitle view and recomputes the stored label.
 */
package com.elmedor;

import android.view.View;
import android.widget.TextView;

public abstract class LabelHolder extends MessageViewHolder {
    protected String label;

    LabelHolder(View view) {
        super(view);
    }

    @Override // com.elmedor.MessageViewHolder
    public void onTimeUpdated() {
        String timestampString = formatTime(this.timestamp);
        // subtitleView can be null, so the text is set only when the view exists, while the label
        // is recomputed either way.
        TextView textView = this.subtitleView;
        if (textView != null) {
            textView.setText(timestampString);
        }
        this.label = computeLabel();
    }

    /**
     * Returns the formatted timestamp when subtitles are enabled and an empty string otherwise;
     * subclasses can override this to change what onTimeUpdated stores in label.
     */
    protected String computeLabel() {
        String result;
        String timestampString = formatTime(this.timestamp);
        if (isSubtitleEnabled()) {
            result = timestampString;
        } else {
            result = "";
        }
        return result;
    }
}
