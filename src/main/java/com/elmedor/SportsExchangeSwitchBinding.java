/*
 * Gives typed field access to an already inflated sports / exchange switch: the outer container,
 * plus the wrapper, label and icon of each of the two sides. Only bind is offered, so the caller
 * supplies the root view, for example SportsSwitchLobbyBinding with its included switch. bind
 * finds each child by id once, and the binding keeps those references for its whole life.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the sports / exchange switch included in the sports lobby (sports_exchange_switch.xml).
 */
public final class SportsExchangeSwitchBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final LinearLayout switchContainer;
    public final LinearLayout llWrapperSports;
    public final TextView textViewSports;
    public final ImageView sportsIcon;
    public final LinearLayout llWrapperExchange;
    public final TextView textViewExchange;
    public final ImageView exchangeIcon;

    /**
     * The constructor is private, so bind is the only way to create this binding.
     */
    private SportsExchangeSwitchBinding(LinearLayout rootView, LinearLayout switchContainer, LinearLayout llWrapperSports, TextView textViewSports, ImageView sportsIcon, LinearLayout llWrapperExchange, TextView textViewExchange, ImageView exchangeIcon) {
        this.rootView = rootView;
        this.switchContainer = switchContainer;
        this.llWrapperSports = llWrapperSports;
        this.textViewSports = textViewSports;
        this.sportsIcon = sportsIcon;
        this.llWrapperExchange = llWrapperExchange;
        this.textViewExchange = textViewExchange;
        this.exchangeIcon = exchangeIcon;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SportsExchangeSwitchBinding bind(View rootView) {
        // The root must be a LinearLayout or the cast throws ClassCastException. The seven lookups
        // must stay in constructor order: three arguments are LinearLayouts, two are TextViews and
        // two are ImageViews, so swapping two of the same type would still compile but bind the
        // wrong views.
        return new SportsExchangeSwitchBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.switchContainer),
                ViewBindings.findChildViewById(rootView, R.id.llWrapperSports),
                ViewBindings.findChildViewById(rootView, R.id.textViewSports),
                ViewBindings.findChildViewById(rootView, R.id.sportsIcon),
                ViewBindings.findChildViewById(rootView, R.id.llWrapperExchange),
                ViewBindings.findChildViewById(rootView, R.id.textViewExchange),
                ViewBindings.findChildViewById(rootView, R.id.exchangeIcon));
    }
}
