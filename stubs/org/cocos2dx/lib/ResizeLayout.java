// Stand-in for the cocos2d-x ResizeLayout (no registry serves Cocos): the frame layout that holds a game's view.
package org.cocos2dx.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ResizeLayout extends FrameLayout {
    public ResizeLayout(Context context) {
        super(context);
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
