/*
 * Reads and writes navigator settings in an Android Bundle under fixed string keys. Every setter
 * accepts a null bundle and gets a new one through getBundle, writes one key and returns the
 * bundle, so calls can be chained by passing each result to the next setter. Getters give a fixed
 * default when the key is absent, but only some of them accept a null bundle.
 */
package com.elmedor.mpbba.impl.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpbba.impl.NavigatorImpl;

public class NavigatorBundleUtils {
    private static final String NAVIGATOR_HEIGHT = "NAVIGATOR_HEIGHT";
    private static final String NAVIGATOR_IS_CASCADED_DISMISS = "NAVIGATOR_IS_CASCADED_DISMISS";
    private static final String NAVIGATOR_ANCHOR_Y = "NAVIGATOR_ANCHOR_Y";
    private static final String NAVIGATOR_ORIENTATION = "NAVIGATOR_ORIENTATION";
    private static final String NAVIGATOR_PARENT_TAG = "NAVIGATOR_PARENT_TAG";
    private static final String NAVIGATOR_RESET_ACTIVITIES = "NAVIGATOR_RESET_ACTIVITIES";
    private static final String NAVIGATOR_SCREEN_TYPE = "NAVIGATOR_SCREEN_TYPE";
    private static final String NAVIGATOR_STYLE_NAME_KEY = "NAVIGATOR_STYLE_NAME_KEY";
    private static final String NAVIGATOR_UPDATE_SCREEN_ACTION = "NAVIGATOR_UPDATE_SCREEN_ACTION";
    private static final String NAVIGATOR_USE_FORM_PRESENTATION = "NAVIGATOR_USE_FORM_PRESENTATION";
    private static final String NAVIGATOR_WIDTH = "NAVIGATOR_WIDTH";

    @NonNull
    public static Bundle getBundle(Bundle bundle) {
        // A non-null argument is returned as is, so setters change the caller's bundle in place
        // instead of copying it.
        return bundle == null ? new Bundle() : bundle;
    }

    public static FragmentDelegate.ScreenOrientation getOrientation(Bundle bundle) {
        // Gives DEFAULT when no orientation was stored.
        return BundleCompat.getSerializable(bundle, NAVIGATOR_ORIENTATION, FragmentDelegate.ScreenOrientation.class, FragmentDelegate.ScreenOrientation.DEFAULT);
    }

    public static String getParentFragmentTag(Bundle bundle) {
        // Unlike getStyleName, there is no null check here, so a null bundle throws a
        // NullPointerException.
        return bundle.getString(NAVIGATOR_PARENT_TAG);
    }

    @NonNull
    public static ScreenType getScreenType(Bundle bundle) {
        // INVALID marks a bundle that never had a screen type written.
        return BundleCompat.getSerializable(bundle, NAVIGATOR_SCREEN_TYPE, ScreenType.class, ScreenType.INVALID);
    }

    @Nullable
    public static String getStyleName(@Nullable Bundle bundle) {
        if (bundle != null) {
            return bundle.getString(NAVIGATOR_STYLE_NAME_KEY);
        }
        return null;
    }

    @NonNull
    public static NavigatorImpl.UpdateScreenAction getUpdateScreenAction(Bundle bundle) {
        // NONE is returned when no action was stored.
        return BundleCompat.getSerializable(bundle, NAVIGATOR_UPDATE_SCREEN_ACTION, NavigatorImpl.UpdateScreenAction.class, NavigatorImpl.UpdateScreenAction.NONE);
    }

    public static boolean getUseFormPresentation(Bundle bundle) {
        // False both for a null bundle and for a missing key, since getBoolean defaults to false.
        return bundle != null && bundle.getBoolean(NAVIGATOR_USE_FORM_PRESENTATION);
    }

    public static boolean hasResetActivities(Bundle bundle) {
        // Needs a non-null bundle; a missing key reads as false.
        return bundle.getBoolean(NAVIGATOR_RESET_ACTIVITIES);
    }

    public static boolean isCascadedDismiss(Bundle bundle) {
        return bundle != null && bundle.getBoolean(NAVIGATOR_IS_CASCADED_DISMISS);
    }

    public static Bundle setCascadedDismiss(@Nullable Bundle bundle, boolean cascadedDismiss) {
        Bundle target = getBundle(bundle);
        target.putBoolean(NAVIGATOR_IS_CASCADED_DISMISS, cascadedDismiss);
        return target;
    }

    public static Bundle setOrientation(@Nullable Bundle bundle, FragmentDelegate.ScreenOrientation screenOrientation) {
        Bundle target = getBundle(bundle);
        target.putSerializable(NAVIGATOR_ORIENTATION, screenOrientation);
        return target;
    }

    public static Bundle setParentFragmentTag(@Nullable Bundle bundle, @Nullable String parentTag) {
        Bundle target = getBundle(bundle);
        target.putString(NAVIGATOR_PARENT_TAG, parentTag);
        return target;
    }

    public static Bundle setResetActivities(@Nullable Bundle bundle, boolean resetActivities) {
        Bundle target = getBundle(bundle);
        target.putBoolean(NAVIGATOR_RESET_ACTIVITIES, resetActivities);
        return target;
    }

    public static Bundle setScreenDataInfo(@Nullable Bundle bundle, @NonNull NavigatorUtils.ScreenData screenData) {
        Bundle target = getBundle(bundle);
        Fragment fragment = screenData.getFragment();
        // The screen type is always written. The style name is written only for FragmentDelegate
        // fragments, so otherwise any style name already in the bundle stays.
        target.putSerializable(NAVIGATOR_SCREEN_TYPE, screenData.getType());
        // A null fragment fails this check, so no style name is written.
        if (fragment instanceof FragmentDelegate) {
            target.putString(NAVIGATOR_STYLE_NAME_KEY, ((FragmentDelegate) fragment).getStyleName());
        }
        return target;
    }

    public static Bundle setUpdateScreenAction(@Nullable Bundle bundle, NavigatorImpl.UpdateScreenAction updateScreenAction) {
        Bundle target = getBundle(bundle);
        target.putSerializable(NAVIGATOR_UPDATE_SCREEN_ACTION, updateScreenAction);
        return target;
    }

    @NonNull
    public static Bundle setUseFormPresentation(@Nullable Bundle bundle, boolean useFormPresentation) {
        Bundle target = getBundle(bundle);
        target.putBoolean(NAVIGATOR_USE_FORM_PRESENTATION, useFormPresentation);
        return target;
    }
}
