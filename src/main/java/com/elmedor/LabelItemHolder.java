/*
 * List view holder that shows each JSON item's lbl string in its label view.
 */
package com.elmedor;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;

public final class LabelItemHolder extends WidgetViewHolder {
    private final TextView label;

    public LabelItemHolder(View view, String str) {
        super(view, str, false);
        this.label = view.findViewById(R.id.label);
    }

    @Override
    public void bind(JsonObject jsonObject, int i) {
        // A missing lbl shows empty text. If the layout has no label view, binding does nothing.
        String asStringOr = MfJson.asStringOr(jsonObject.get("lbl"), "");
        TextView textView = this.label;
        if (textView != null) {
            textView.setText(asStringOr);
        }
    }
}
