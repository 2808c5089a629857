/*
 * View holder that adds a secondary view, found by ID in the item layout, next to the label text
 * from LabeledViewHolder. It styles both views with the same colour resource when built, and it
 * can hide either view or collapse the whole item.
 */
package com.elmedor;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ItemViewHolder extends LabeledViewHolder {
  private View secondaryView;

  public ItemViewHolder(View layoutView) {
    super(layoutView);
    // Looked up before applyTextStyle runs, because styling also touches this view.
    this.secondaryView = layoutView.findViewById(R.id.secondary);
    applyTextStyle();
  }

  @Override
  public void refresh() {
    applyText(this.textView.getText().toString());
  }

  public void applyTextStyle() {
    TextView text = this.textView;
    ThemeStyler.styleText(text, R.color.itemText);
    ThemeStyler.styleView(this.secondaryView, R.color.itemText);
  }

  public void hideViews(boolean hideText, boolean hideIcon) {
    if (hideText && hideIcon) {
      // Hiding both views also shrinks the item's layout size to zero, so it takes no space in its
      // parent.
      ViewGroup.LayoutParams params = this.itemView.getLayoutParams();
      this.itemView.setVisibility(View.GONE);
      params.height = 0;
      params.width = 0;
      this.itemView.setLayoutParams(params);
      this.textView.setVisibility(View.GONE);
      this.secondaryView.setVisibility(View.GONE);
    } else {
      if (hideText) this.textView.setVisibility(View.GONE);
      if (hideIcon) this.secondaryView.setVisibility(View.GONE);
    }
  }
}
