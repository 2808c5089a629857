/*
 * View holder for a load-more row whose progress bar can take a replacement spinner drawable from
 * resources. If that drawable is not found, the default indicator stays. setupViews runs at the
 * end of construction and is empty here.
 */
package com.elmedor;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

public class AmsLoadMoreViewHolder extends ChatViewHolder {
    private static final String TAG = "we";

    public AmsLoadMoreViewHolder(View view) {
        super(view);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.loadMoreProgressBar);
        try {
            // getDrawable throws NotFoundException when the resource is absent, and the catch
            // below treats that as having no replacement.
            Drawable drawable = view.getResources().getDrawable(R.drawable.lpProgressBarImage);
            EvdeDexLogger.INSTANCE.logDebug(TAG, "AmsLoadMoreViewHolder: lp_progress_bar_image provided by host app. Replacing...");
            progressBar.setIndeterminateDrawable(drawable);
        } catch (Resources.NotFoundException ignored) {
            // No replacement drawable: the default progress indicator stays.
        }
        setupViews();
    }

    @Override
    public void refreshLabel() {
        // Re-applies the label's current text through applyLabel.
        applyLabel(labelView.getText().toString());
    }

    public void setupViews() {
    }
}
