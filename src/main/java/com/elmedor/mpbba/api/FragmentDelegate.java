package com.elmedor.mpbba.api;

import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Contract a screen fragment offers to the screen manager. Only getScreenName is abstract; every
 * other hook has a default, so implementers override just what differs.
 */
public interface FragmentDelegate extends StateFinishOnDismiss {

    /**
     * enum indicating the screen orientation this fragment would like to show in
     */
    enum ScreenOrientation {
        DEFAULT, // do not apply any Orientation change, this will keep the current orientation
        SENSOR, // flip to any of the four orientations based on device sensor
        PORTRAIT, // lock the screen orientation to portrait
        LANDSCAPE, // lock the screen orientation to landscape
    }

    /**
     * Identifies which drawer of the screen is requested.
     */
    enum DrawerType {
        /**
         * Passed to getDrawerFragment to pick the side; the default there returns null for both.
         */
        LEFT,
        RIGHT
    }


    /**
     * Allow applications to disallow the automatic mechanism of MF to present child fragments in {@link androidx.fragment.app.DialogFragment}s
     * for a given NativeFragment.
     *
     * @return Flag to allow MF to present child screens in {@link androidx.fragment.app.DialogFragment}s.
     */
    default boolean forceDialogPresentationOfChildren() {
        return false;
    }

    /**
     * Obtains the drawer fragments that are managed by the screen manager
     *
     * @param drawerType which drawer are we trying to obtain
     * @return a drawer fragment that is manager by the screen manager
     */
    default @Nullable Fragment getDrawerFragment(DrawerType drawerType) {return null;};


    /**
     * The NavigationBarDelegate functions allow child fragments etc defining the navigation bar
     *
     * @return a navigation bar delegate or null if none is provided
     */
    default @Nullable com.elmedor.mpbba.api.NavigationBarDelegate getNavigationBarDelegate(){
        // Null means this screen defines no navigation bar of its own.
        return null;
    };


    /**
     * When implemented and returns a valid name for a Style Props class,
     * it would be used to define the root style of the screen (or style class)
     *
     * @return the name of the style class for this fragment (or null if none)
     */
    default @Nullable String getStyleName() {
        // Null means no root style class is applied to this screen.
        return null;
    }


    /**
     * This method returns a unique name for the screen we are are - used to identify the screen and to switch state
     *
     * @return screen name string
     */
    @NonNull String getScreenName();

    /**
     * @return the orientation this screen requests. Default is {@link ScreenOrientation#DEFAULT}.
     */
    default ScreenOrientation getScreenOrientation() {
        // DEFAULT leaves the current orientation untouched.
        return ScreenOrientation.DEFAULT;
    }

    /**
     * Called when the back button is pressed while this screen is shown.
     *
     * @return flag for the handling of the back press
     */
    default boolean onBackPressed() {
        // False reports the back press as not handled by this screen.
        return false;
    }

    /**
     * Check if the close button should be shown.
     *
     * @return if to show the close button
     */
    default boolean showLeftBackButton() {
        return false;
    }


    /**
     * @return whether a back button should be shown in place of the left drawer icon.
     */
    default boolean showBackButtonInsteadOfLeftDrawerIcon() {
        return false;
    }


    /**
     * Will be triggered when the preferred size is being computed.
     * the point is a reference so if a point is set then this would be used as the minimal screen.
     */
    default void computeMinimumSizes(@NonNull Point minimumSizeRef) {}


    /**
     * MembersPlatform will request getRequestedMinimumHeightPercent() to return values larger than 0 for the
     * screen height percent it takes.
     *
     * @return height percent value as defined for minimal height.
     */
    default float getRequestedMinimumHeightPercent() {
        // 0 means no minimum height is requested; only values above 0 count as a percent of the
        // screen height.
        return 0f;
    }

    /**
     * MembersPlatform will request getRequestedMinimumWidthPercent() to return values larger than 0 for the
     * screen width percent it takes.
     *
     * @return width percent value as defined for minimal width.
     */
    default float getRequestedMinimumWidthPercent() {
        // 0 means no minimum width is requested; only values above 0 count as a percent of the
        // screen width.
        return 0f;
    }


    /**
     * check if this fragment should be closed to re-open a newer version of itself
     *
     * @return default implementation is that the old fragment is closed.
     */
    default boolean shouldClose() {
        // True means an already open instance is closed before its newer version opens.
        return true;
    }


    /**
     * Notifies the fragment that it gained or lost focus.
     *
     * @param hasFocus determines if this fragment should be focused.
     */
    default void onFragmentFocusChanged(boolean hasFocus) {
    }

    /**
     * @return Determines whether TabBar should be visible. Default value is true.
     */
    default boolean isTabBarVisible() {
        // The tab bar stays visible unless a screen returns false.
        return true;
    }
    
    /**
     * @return whether the parent should be used for deep links instead of this fragment
     */
    default boolean useParentForDeepLink() {
        // False means deep links resolve to this fragment rather than its parent.
        return false;
    }
    
    /**
     * Is triggered if there were changes in the {@link NavigationBarDelegate} of this fragment.
     */
    default void onNavigationElementsUpdated() { }

}
