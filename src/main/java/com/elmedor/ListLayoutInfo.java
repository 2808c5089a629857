package com.elmedor;

import java.util.List;

/**
 * Layout snapshot of a list: viewport bounds, spacing, counts and items.
 */
public interface ListLayoutInfo
{
    long getKey();
    int getCount();
    Orientation2 getScrollState();
    int getViewportStart();
    int getViewportEnd();
    int getSpacing();
    List getItems();
    int getLastIndex();
}
