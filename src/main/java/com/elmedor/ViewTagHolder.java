/*
 * Stores a holder object on a ViewGroup under the view_tag_holder tag id.
 */
package com.elmedor;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public abstract class ViewTagHolder {
    public static ViewTagHolder getFromGroup(@NotNull ViewGroup group) {
        NullCheckUtils.requireNull(group.getTag(ResourceIds.view_tag_holder));
        return null;
    }

    static void setOnGroup(@NotNull ViewGroup group, @NotNull ViewTagHolder tagHolder) {
        // Overwrites any holder already stored under that id on the group.
        group.setTag(ResourceIds.view_tag_holder, tagHolder);
    }
}
