/*
 * A lobby cell holder that shows its item's title: on bind, a non-null title is copied into the
 * title view and the view is made visible.
 */
package com.elmedor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public final class TitleViewHolder extends LobbyAdapterViewHolder {
    private final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        // Null if the layout has no R.id.title view, which the checks below guard against.
        this.titleView = view.findViewById(R.id.title);
    }

    @Override // com.elmedor.LobbyAdapterViewHolder
    public void bindFragment(Fragment fragment) {
        String title = getLobbyItem().getTitle();
        // A null title leaves the view's current text and visibility unchanged, which on a reused
        // holder may still be those of an earlier item.
        if (title != null) {
            TextView textView = this.titleView;
            if (textView != null) {
                textView.setText(title);
            }
            TextView textView2 = this.titleView;
            if (textView2 != null) {
                textView2.setVisibility(View.VISIBLE);
            }
        }
    }
}
