package com.elmedor;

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

/**
 * Holds direct references to every child view of the table item layout. It can only be built
 * through bind(), which requires all of them to be present.
 */
public final class TableItemBinding implements RootViewProvider {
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
     * Private, so every instance comes from bind() with all views present and non-null.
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

    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching and then adds the view by hand. With attach set to true, inflate
     * would return the parent rather than the item root that bind() needs. A null parent with
     * attachToParent true throws NullPointerException.
     */
    public static TableItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.tableItem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up each required child in a fixed order. The first missing one stops the search, and
     * its id is reported. A child of the wrong type throws ClassCastException instead.
     */
    public static TableItemBinding bind(View rootView) {
        // Never reaches the exception still at 0, because every failing branch assigns the missing
        // view's id.
        int id = 0;
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, ViewIds.actionButton);
        if (actionButton == null) {
            id = ViewIds.actionButton;
        } else {
            LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, ViewIds.containerLayout);
            if (containerLayout == null) {
                id = ViewIds.containerLayout;
            } else {
                ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.leftImage);
                if (leftImage == null) {
                    id = ViewIds.leftImage;
                } else {
                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.titleText);
                    if (titleText == null) {
                        id = ViewIds.titleText;
                    } else {
                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.subtitleText);
                        if (subtitleText == null) {
                            id = ViewIds.subtitleText;
                        } else {
                            TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.detailText);
                            if (detailText == null) {
                                id = ViewIds.detailText;
                            } else {
                                TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.statusText);
                                if (statusText == null) {
                                    id = ViewIds.statusText;
                                } else {
                                    ImageView topImage = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.topImage);
                                    if (topImage == null) {
                                        id = ViewIds.topImage;
                                    } else {
                                        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, ViewIds.rightImage);
                                        if (rightImage == null) {
                                            id = ViewIds.rightImage;
                                        } else {
                                            FrameLayout imageFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, ViewIds.imageFrame);
                                            if (imageFrame == null) {
                                                id = ViewIds.imageFrame;
                                            } else {
                                                RelativeLayout leftPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.leftPanel);
                                                if (leftPanel == null) {
                                                    id = ViewIds.leftPanel;
                                                } else {
                                                    RelativeLayout rightPanel = (RelativeLayout) ViewBindings.findChildViewById(rootView, ViewIds.rightPanel);
                                                    if (rightPanel == null) {
                                                        id = ViewIds.rightPanel;
                                                    } else {
                                                        TableIconView tableIcon = (TableIconView) ViewBindings.findChildViewById(rootView, ViewIds.tableIcon);
                                                        if (tableIcon == null) {
                                                            id = ViewIds.tableIcon;
                                                        } else {
                                                            TextView counterText = (TextView) ViewBindings.findChildViewById(rootView, ViewIds.counterText);
                                                            if (counterText == null) {
                                                                id = ViewIds.counterText;
                                                            } else {
                                                                // Typed as a plain View, so any view class is
                                                                // accepted for the divider.
                                                                View divider = ViewBindings.findChildViewById(rootView, ViewIds.divider);
                                                                if (divider == null) {
                                                                    id = ViewIds.divider;
                                                                } else {
                                                                    // The root must be a RelativeLayout, otherwise this
                                                                    // cast throws ClassCastException.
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
        // Turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);

        // Signals a layout that lacks a required view. Callers see NullPointerException, not a
        // null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
