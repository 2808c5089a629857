/*
 * Gives typed access to the races header: inflate builds R.layout.races_header and passes its root
 * to bind, which casts it to RelativeLayout and looks up the lobby button, logo and terms text
 * among its descendants.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the races_header layout's root and its child views.
 */
public final class RacesHeaderBinding implements ViewBinding {
    private final RelativeLayout rootView;
    public final Button racesLobbyButton;
    public final ImageView racesLogo;
    public final TextView racesTerms;

    /**
     * The three children arrive in bind's lookup order and are stored without null checks; an id
     * missing from the layout leaves its field null.
     */
    private RacesHeaderBinding(RelativeLayout rootView, Button racesLobbyButton, ImageView racesLogo, TextView racesTerms) {
        this.rootView = rootView;
        this.racesLobbyButton = racesLobbyButton;
        this.racesLogo = racesLogo;
        this.racesTerms = racesTerms;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RacesHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true with a null parent throws at addView; otherwise the parent only
     * shapes the root's layout params.
     */
    public static RacesHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.races_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RacesHeaderBinding bind(View rootView) {
        return new RacesHeaderBinding((RelativeLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.racesLobbyButton),
                ViewBindings.findChildViewById(rootView, R.id.racesLogo),
                ViewBindings.findChildViewById(rootView, R.id.racesTerms));
    }
}
