/*
 * Static wrappers around PopupWindow: the overlap-anchor and window-layout-type setters go through
 * the nested PopupWindowCompatApi23 class, while showAsDropDown calls the gravity overload
 * directly.
 */
package com.elmedor;

import android.view.View;
import android.widget.PopupWindow;

public abstract class PopupWindowCompat
{
  public static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor)
  {
    PopupWindowCompatApi23.setOverlapAnchor(popupWindow, overlapAnchor);
  }

  public static void setWindowLayoutType(PopupWindow popupWindow, int layoutType)
  {
    PopupWindowCompatApi23.setWindowLayoutType(popupWindow, layoutType);
  }

  public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff, int gravity)
  {
    popupWindow.showAsDropDown(anchor, xoff, yoff, gravity);
  }

  /**
   * Thin pass-throughs to PopupWindow's own overlap-anchor and layout-type accessors; its two
   * getters are not called from the outer class.
   */
  abstract static class PopupWindowCompatApi23
  {
    static boolean getOverlapAnchor(PopupWindow popupWindow)
    {
      return popupWindow.getOverlapAnchor();
    }

    static void setOverlapAnchor(PopupWindow popupWindow, boolean overlapAnchor)
    {
      popupWindow.setOverlapAnchor(overlapAnchor);
    }

    static int getWindowLayoutType(PopupWindow popupWindow)
    {
      return popupWindow.getWindowLayoutType();
    }

    static void setWindowLayoutType(PopupWindow popupWindow, int layoutType)
    {
      popupWindow.setWindowLayoutType(layoutType);
    }
  }
}
