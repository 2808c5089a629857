/*
 * View binding for a table item layout. inflate creates the layout, and bind looks up fifteen
 * required child views by id and holds them in public final fields for direct access. bind checks
 * the views in a fixed order and stops at the first missing one, turning its id into a resource
 * name for a NullPointerException message. A layout that drops or renames any of these views
 * therefore fails when the binding is created, not when a view is first used.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmedor.casinog.views.TableIconView;

public final class TableItemBinding implements ViewBinding {
    /**
     * The root must be a RelativeLayout, since bind casts the given view to that type.
     */
    private final RelativeLayout rootView;
    public final Button actionButton;
    public final LinearLayout containerLayout;
    public final ImageView leftImage;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView detailText;
    public final TextView statusText;
    public final ImageView topImage;
    public final ImageView rightImage;
    public final FrameLayout imageFrame;
    public final RelativeLayout leftPanel;
    public final RelativeLayout rightPanel;
    public final TableIconView tableIcon;
    public final TextView counterText;
    public final View divider;

    /**
     * Private, so instances come only from bind after every view has been found.
     */
    private TableItemBinding(RelativeLayout rootView, Button actionButton,
            LinearLayout containerLayout, ImageView leftImage,
            TextView titleText, TextView subtitleText,
            TextView detailText, TextView statusText, ImageView topImage,
            ImageView rightImage, FrameLayout imageFrame,
            RelativeLayout leftPanel, RelativeLayout rightPanel,
            TableIconView tableIcon, TextView counterText,
            View divider) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.leftImage = leftImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.statusText = statusText;
        this.topImage = topImage;
        this.rightImage = rightImage;
        this.imageFrame = imageFrame;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.tableIcon = tableIcon;
        this.counterText = counterText;
        this.divider = divider;
    }

    /**
     * Returns the inflated or given root, typed as a RelativeLayout.
     */
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static TableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the returned view is the layout root, not the parent.
        // The root is added by hand when requested, and parent must then be non-null.
        View root = inflater.inflate(R.layout.tableItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws with the root already added to
        // parent.
        return bind(root);
    }

    public static TableItemBinding bind(View rootView) {
        // Holds the id of the first view not found; it is read only when bind does not return a
        // binding.
        int id = 0;
        // Lookups search below the root, and each runs only after the previous one succeeded, so
        // the error names exactly one view, the first missing in this order. A view with the right
        // id but another class throws ClassCastException instead.
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, R.id.actionButton);
        if (actionButton == null) {
            id = R.id.actionButton;
        } else {
            LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.containerLayout);
            if (containerLayout == null) {
                id = R.id.containerLayout;
            } else {
                ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.leftImage);
                if (leftImage == null) {
                    id = R.id.leftImage;
                } else {
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleText);
                    if (titleText == null) {
                        id = R.id.titleText;
                    } else {
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitleText);
                        if (subtitleText == null) {
                            id = R.id.subtitleText;
                        } else {
                            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, R.id.detailText);
                            if (detailText == null) {
                                id = R.id.detailText;
                            } else {
                                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, R.id.statusText);
                                if (statusText == null) {
                                    id = R.id.statusText;
                                } else {
                                    ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.topImage);
                                    if (topImage == null) {
                                        id = R.id.topImage;
                                    } else {
                                        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rightImage);
                                        if (rightImage == null) {
                                            id = R.id.rightImage;
                                        } else {
                                            FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.imageFrame);
                                            if (imageFrame == null) {
                                                id = R.id.imageFrame;
                                            } else {
                                                RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.leftPanel);
                                                if (leftPanel == null) {
                                                    id = R.id.leftPanel;
                                                } else {
                                                    RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rightPanel);
                                                    if (rightPanel == null) {
                                                        id = R.id.rightPanel;
                                                    } else {
                                                        TableIconView tableIcon = (TableIconView) ViewBindings.findChildViewById(rootView, R.id.tableIcon);
                                                        if (tableIcon == null) {
                                                            id = R.id.tableIcon;
                                                        } else {
                                                            TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, R.id.counterText);
                                                            if (counterText == null) {
                                                                id = R.id.counterText;
                                                            } else {
                                                                // The divider is kept as a plain View, so any view
                                                                // class is accepted for it.
                                                                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                                                                if (divider == null) {
                                                                    id = R.id.divider;
                                                                } else {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null; a root that is not a RelativeLayout
                                                                    // fails this cast.
                                                                    return new TableItemBinding((RelativeLayout) rootView,
                                                                            actionButton, containerLayout, leftImage, titleText,
                                                                            subtitleText, detailText, statusText, topImage, rightImage,
                                                                            imageFrame, leftPanel, rightPanel, tableIcon, counterText,
                                                                            divider);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its package:type/name form for the message; an unknown id
        // makes this throw Resources.NotFoundException.
        String missingId = rootView.getResources().getResourceName(id);

        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
