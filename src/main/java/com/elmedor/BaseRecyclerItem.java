/*
 * Abstract base for one recycler list entry. It holds the backing items, a selectable flag and an
 * optional model, action handler and content binder, each set through plain setters after
 * construction. Subclasses supply binding, click and long-click listeners for a position, paging
 * through hasMore, refresh and interactivity.
 */
package com.elmedor;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class BaseRecyclerItem {
    protected boolean selectable;
    protected ArrayList items;
    protected ItemModel model;
    protected ItemActionHandler actionHandler;
    protected ItemContentBinder contentBinder;

    BaseRecyclerItem(ArrayList items, boolean selectable) {
        this.selectable = selectable;

        // A null list becomes a fresh empty one, so items is never null after construction; a
        // non-null list is kept by reference, so later changes by the caller show here.
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList();
        }
    }

    public abstract ArrayList getItems();

    public abstract void bindItem(int position, ItemHolder holder, ItemData data);

    public abstract View.OnClickListener createClickListener(int position, ItemHolder holder, ItemData data);

    public abstract View.OnLongClickListener createLongClickListener(int position, ItemHolder holder, ItemData data);

    // Voice entries are never treated as valid items.
    protected boolean isValidItem(ItemData data) {
        // Also rejects null data and null or empty content or type, since TextUtils.isEmpty treats
        // null and "" alike; the VOICE check is a substring match, so any type containing that
        // text fails.
        return data != null && !TextUtils.isEmpty(data.getContent()) && !TextUtils.isEmpty(data.getType()) && !data.getType().contains("VOICE");
    }

    public abstract boolean hasMore();

    public abstract void bindViewHolder(RecyclerView.ViewHolder viewHolder);

    public abstract void refresh();

    public abstract boolean isInteractive();

    public void setActionHandler(ItemActionHandler handler) {
        this.actionHandler = handler;
    }

    public void setModel(ItemModel model) {
        this.model = model;
    }

    public ItemModel getModel() {
        return this.model;
    }

    public void setContentBinder(ItemContentBinder binder) {
        this.contentBinder = binder;
    }
}
