package com.elmedor.mpbba.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * A screen description used to give some information and context about a ScreenState.
 *
 * A certain request to open a screen is defined as a screen description. Screen descriptions are
 * linked to a parent, to child descriptions and to descriptions pushed on top of them.
 */
public interface NavigatorScreenDescription {

    /**
     * please see {@link #getChildren()}
     *
     * @return a string identifying the screen description context or null.
     */
    @Nullable String getActivityId();

    /**
     * @return all sub screens in that group
     */
    @NonNull ArrayList<? extends NavigatorScreenDescription> getChildren();

    /**
     * @return the current child index.
     */
    int getCurrentChild();

    /**
     * indicating the parent screen description of this one, is null if there is not parent for this one
     */
    @Nullable  NavigatorScreenDescription getParent();

    /**
     * please see {@link #getChildren()}
     *
     * @return an array list of sub screens that are 'pushed' on top of this screen.
     */
    @NonNull ArrayList<? extends NavigatorScreenDescription> getPushed();

    /**
     * please see {@link #getChildren()}
     *
     * @return a name of the screen e.g, PYRScreenId_My_Profile, used to identify the screen.
     */
    @Nullable String getScreenName();


    /**
     * please see {@link #getChildren()}
     *
     * @return the tag used to identify the descriptions fragment by.
     */
    @Nullable String getScreenTag();

    /**
     * Never null, unlike the name, tag, activity id and parent. The children and pushed lists are
     * also non-null, so an empty group is an empty list.
     */
    @NonNull ScreenType getType();

    /**
     * May return null; callers must check it before following it.
     */
    @Nullable NavigatorScreenDescription next();
}
