/*
 * Frame layout that shows one limit's text. It switches between a selected and a deselected look,
 * taken from named styles in StyleManager2. On construction it inflates its binding into itself
 * and starts deselected. setup stores the limit and shows its text, and select also reports the
 * binding root to ViewHelper.
 */
package com.elmedor;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.StyleManager2;

import org.jetbrains.annotations.NotNull;

public final class QuickLimitView extends FrameLayout {

    private MfLimit limit;

    private final QuickLimitBinding binding;

    public QuickLimitView(Context context) {
        super(context);

        // Passing true attaches the inflated layout as a child of this view, so the binding must
        // exist before any style or text is applied.
        this.binding = QuickLimitBinding.inflate(LayoutInflater.from(getContext()), this, true);

        applyStyle(false);
    }


    private void applyStyle(final boolean isSelected) {
        // Only these two style names are used; the style object is applied to this view, not to
        // the inner text.
        final String styleName = isSelected ? "@quick-limit-selected-style" : "@quick-limit-deselected-style";
        StyleBinder.applyStyleObject(this, MfJson.asObject(StyleManager2.getInstance().getStyle(styleName)));
    }


    public final void deselect() {
        applyStyle(false);
    }

    public final void select() {
        applyStyle(true);
        // Only select reports; deselect changes the style alone.
        ViewHelper.INSTANCE.report(binding.getRoot(), null);
    }


    public final MfLimit getLimit() {
        return limit;
    }

    /**
     * setLimit only stores the limit; unlike setup, it leaves the displayed text as it was.
     */
    public final void setLimit(MfLimit limit) {
        this.limit = limit;
    }

    public final void setup(@NotNull MfLimit limit) {
        this.limit = limit;
        // A null limit throws here when getText is called.
        this.binding.text.setText(limit.getText());
    }
}
