package com.elmedor.mpbba.api;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Supplies the view shown floating above each Activity. getStyleName defaults to null, so
 * implementing getView alone is enough.
 */
public interface FloatingViewFactory {

    /**
     * Required to deliver the desired {@link View} to be shown as a floating view on top of each Activity.
     * @param inflater - inflater to be used for the creation of the view inside the service that might need it.
     * @param parent - the view group enclosing the view to be returned
     */
    View getView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * Fetches the name of the view as defined in MembersPlatform style manager.
     */
    @Nullable
    default String getStyleName() { return null; }
}
