/*
 * Defines an abstract action-mode contract in which subclasses supply the title, subtitle, menu,
 * inflater and custom view and implement finish and invalidate, while the base class keeps a tag
 * and a title-optional flag. The nested ActionModeCallback receives the create, prepare,
 * item-click and destroy events, and each of those calls is given the bridge it concerns.
 */
package com.elmedor;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public abstract class ActionModeBridge {
    /**
     * Arbitrary caller data: the base class only stores and returns it, and never reads it.
     */
    private Object tag;
    /**
     * Defaults to false. The base class only stores it, so any effect on display depends on the
     * subclass.
     */
    private boolean titleOptional;

    public abstract void finish();

    public abstract View getCustomView();

    public abstract Menu getMenu();

    public abstract MenuInflater getMenuInflater();

    public abstract CharSequence getSubtitle();

    public Object getTag() {
        return this.tag;
    }

    public abstract CharSequence getTitle();

    public boolean isTitleOptional() {
        return this.titleOptional;
    }

    public abstract void invalidate();

    public abstract boolean isSubtitleVisible();

    public abstract void setCustomView(View view);

    public abstract void setSubtitle(CharSequence charSequence);

    public abstract void setSubtitleResource(int resId);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setTitleResource(int resId);

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setTitleOptional(boolean titleOptional) {
        this.titleOptional = titleOptional;
    }

    public interface ActionModeCallback {
        boolean onActionItemClicked(ActionModeBridge actionModeBridge, MenuItem menuItem);

        boolean onCreateActionMode(ActionModeBridge actionModeBridge, Menu menu);

        void onDestroyActionMode(ActionModeBridge actionModeBridge);

        boolean onPrepareActionMode(ActionModeBridge actionModeBridge, Menu menu);
    }
}
