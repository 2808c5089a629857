package com.elmedor.mpbba.api;

import android.view.View;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * Every getter defaults to null, so an implementation overrides only the parts of the bar it
 * changes.
 */
public interface NavigationBarDelegate {
    //use the default navigation bar delegate as the fields here are all null, so all is as default
    NavigationBarDelegate BASIC_NAVIGATION_BA_BAR_DELEGATE = new BasicNavigationBarDelegate();

    /**
     * getter for the title text to be shown in the NavigationBar.
     *
     * @return the title text to be used, or null.
     */
    default @Nullable
    String getTitleText() {
        return null;
    }

    /**
     * getter for the title view to be shown in the NavigationBar.
     * This is a more elaborate option to show the title, in some cases developers would like to define their own view for the title.
     *
     * @return the title view to be used, or null.
     */
    default @Nullable
    View getTitleView() {
        return null;
    }

    /**
     * Override this method to provide the buttons to the left of the title.
     *
     * @return the buttons to the left of the title, or null.
     */
    default @Nullable
    List<View> getLeftButtons() {
        return null;
    }

    /**
     * Implement this method to provide the buttons to the right of the title.
     *
     * @return the buttons to the right of the title, or null.
     */
    default @Nullable
    List<View> getRightButtons() {
        return null;
    }

    /**
     * Overrides nothing and holds no state, so the shared BASIC_NAVIGATION_BA_BAR_DELEGATE
     * instance can be reused instead of creating new ones.
     */
    class BasicNavigationBarDelegate implements NavigationBarDelegate {
    }
}
