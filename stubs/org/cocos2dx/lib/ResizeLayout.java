package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos2d-x container view (the Cocos library is not served by a registry): the
 * frame layout that a Cocos game view is attached to, inflatable from a layout.
 */
public class ResizeLayout extends FrameLayout {
  public ResizeLayout(Context context) {
    super(context);
  }

  public ResizeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
