/*
 * Stars rewards widget view fixed to DETAILS mode. Its three constructors only forward to the base
 * view, covering creation from code and from XML with attributes and a default style.
 */
package com.elmedor.mpbba.api.components;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.components.WebStarsRewardsWidgetViewImpl;

public class WebStarsRewardsWidgetExpandedView extends WebStarsRewardsWidgetViewImpl {

    public WebStarsRewardsWidgetExpandedView(@NonNull Context context) {
        super(context);
    }

    public WebStarsRewardsWidgetExpandedView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebStarsRewardsWidgetExpandedView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This return value is the only thing that sets it apart from the collapsed and lobby views,
     * which return BAR and LOBBY.
     */
    @Override
    protected @NonNull WebComponentsEnums.StarsRewardsWidgetMode getMode() {
        return WebComponentsEnums.StarsRewardsWidgetMode.DETAILS;
    }
}
