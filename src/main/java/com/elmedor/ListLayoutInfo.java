/*
 * Read-only snapshot of a list layout, giving its viewport bounds, item spacing and orientation
 * alongside its items and their count.
 */
package com.elmedor;

import androidx.compose.foundation.gestures.Orientation;

import java.util.List;

public interface ListLayoutInfo
{
    long getKey();
    int getCount();
    Orientation getScrollState();
    int getViewportStart();
    int getViewportEnd();
    int getSpacing();
    List getItems();
    int getLastIndex();
}
