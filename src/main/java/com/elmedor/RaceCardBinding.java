/*
 * Gives one object holding direct references to the views of a single race card. Either inflate
 * builds the card from R.layout.race_card and hands its root to bind, or a caller passes an
 * already inflated root straight to bind. bind casts the root to FrameLayout and fetches each
 * child by id, and the private constructor stores them in final fields, so the references stay
 * fixed for the life of the binding. A missing id leaves its field null, while a view of another
 * class under an id fails a cast when bind runs.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the race_card layout's root and its child views.
 */
public final class RaceCardBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot; it is the very view given to bind.
     */
    private final FrameLayout rootView;
    /**
     * Each field's declared type must match the class of the view with that id in race_card, since
     * bind casts every found view to it.
     */
    public final Button actionButton;
    public final ImageView actionIcon;
    public final Button collapseButton;
    /**
     * collapsedDetails, expandedDetails and leaderboardHint are typed as plain View, so the layout
     * may use any view class for them without breaking the cast in bind.
     */
    public final View collapsedDetails;
    public final TextView durationLabel;
    public final TextView durationValue;
    public final Button expandButton;
    public final View expandedDetails;
    public final ImageView expiryIcon;
    public final Button infoButton;
    public final FrameLayout leaderboardContainer;
    public final View leaderboardHint;
    /**
     * leaderboardTable is typed as TableLayout, so code filling it can add rows directly without
     * casting.
     */
    public final TableLayout leaderboardTable;
    public final TextView lobbyLeftLabel;
    public final TextView lobbyRightLabel;
    public final TextView minBetLabel;
    public final TextView minBetValue;
    public final TextView playerHeader;
    public final TextView playersLabel;
    public final TextView playersValue;
    public final ImageView primaryIcon;
    public final TextView prizeHeader;
    public final ImageView prizeIcon;
    public final TextView prizeInfoLabel;
    public final TextView prizeInfoSubtitle;
    public final TextView prizeTotalText;
    public final Button promoButton;
    public final ImageView raceImage;
    public final TextView rankHeader;
    public final TextView scheduleText;
    public final TextView scoreHeader;
    public final ImageView secondaryIcon;
    public final ImageView statusIcon;
    public final TextView timeLabel;
    public final TextView timeValue;
    public final TextView totalPrizesLabel;
    public final TextView typeDescription;
    public final TextView typeLabel;
    public final TextView typeTitle;
    public final ImageView validForIcon;
    public final TextView validForLabel;
    public final TextView wageringLabel;
    public final TextView wageringValue;

    /**
     * Arguments arrive in the order bind lists its lookups; many share the TextView or ImageView
     * type, so two swapped arguments would still compile yet bind each field to the other's view.
     */
    private RaceCardBinding(FrameLayout rootView, Button actionButton, ImageView actionIcon, Button collapseButton, View collapsedDetails, TextView durationLabel, TextView durationValue, Button expandButton, View expandedDetails, ImageView expiryIcon, Button infoButton, FrameLayout leaderboardContainer, View leaderboardHint, TableLayout leaderboardTable, TextView lobbyLeftLabel, TextView lobbyRightLabel, TextView minBetLabel, TextView minBetValue, TextView playerHeader, TextView playersLabel, TextView playersValue, ImageView primaryIcon, TextView prizeHeader, ImageView prizeIcon, TextView prizeInfoLabel, TextView prizeInfoSubtitle, TextView prizeTotalText, Button promoButton, ImageView raceImage, TextView rankHeader, TextView scheduleText, TextView scoreHeader, ImageView secondaryIcon, ImageView statusIcon, TextView timeLabel, TextView timeValue, TextView totalPrizesLabel, TextView typeDescription, TextView typeLabel, TextView typeTitle, ImageView validForIcon, TextView validForLabel, TextView wageringLabel, TextView wageringValue) {
        // Each reference is stored as given, with no null check, so a field is null whenever bind
        // found no view for its id.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.actionIcon = actionIcon;
        this.collapseButton = collapseButton;
        this.collapsedDetails = collapsedDetails;
        this.durationLabel = durationLabel;
        this.durationValue = durationValue;
        this.expandButton = expandButton;
        this.expandedDetails = expandedDetails;
        this.expiryIcon = expiryIcon;
        this.infoButton = infoButton;
        this.leaderboardContainer = leaderboardContainer;
        this.leaderboardHint = leaderboardHint;
        this.leaderboardTable = leaderboardTable;
        this.lobbyLeftLabel = lobbyLeftLabel;
        this.lobbyRightLabel = lobbyRightLabel;
        this.minBetLabel = minBetLabel;
        this.minBetValue = minBetValue;
        this.playerHeader = playerHeader;
        this.playersLabel = playersLabel;
        this.playersValue = playersValue;
        this.primaryIcon = primaryIcon;
        this.prizeHeader = prizeHeader;
        this.prizeIcon = prizeIcon;
        this.prizeInfoLabel = prizeInfoLabel;
        this.prizeInfoSubtitle = prizeInfoSubtitle;
        this.prizeTotalText = prizeTotalText;
        this.promoButton = promoButton;
        this.raceImage = raceImage;
        this.rankHeader = rankHeader;
        this.scheduleText = scheduleText;
        this.scoreHeader = scoreHeader;
        this.secondaryIcon = secondaryIcon;
        this.statusIcon = statusIcon;
        this.timeLabel = timeLabel;
        this.timeValue = timeValue;
        this.totalPrizesLabel = totalPrizesLabel;
        this.typeDescription = typeDescription;
        this.typeLabel = typeLabel;
        this.typeTitle = typeTitle;
        this.validForIcon = validForIcon;
        this.validForLabel = validForLabel;
        this.wageringLabel = wageringLabel;
        this.wageringValue = wageringValue;
    }

    /**
     * getRoot returns the FrameLayout type rather than View, so callers can use frame-specific
     * methods on the card's root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent the root's layout_ attributes have no parent to resolve against and are
     * dropped; the caller attaches the returned root itself.
     */
    public static RaceCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent set to true with a null parent throws a NullPointerException at addView.
     */
    public static RaceCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root gets layout params built from its
        // attributes; attaching is left to the step below, with false here either way.
        View root = inflater.inflate(R.layout.race_card, parent, false);
        if (attachToParent) {
            // addView appends the root after the parent's existing children.
            parent.addView(root);
        }
        // Binding happens after any attach, so the returned binding's root is the same view now
        // placed in the parent.
        return bind(root);
    }

    /**
     * bind also accepts a root inflated elsewhere; it must be a FrameLayout or the cast throws
     * ClassCastException.
     */
    public static RaceCardBinding bind(View rootView) {
        // findChildViewById searches only the root's descendants, not the root itself, and returns
        // the first view carrying each id.
        return new RaceCardBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.actionButton),
                ViewBindings.findChildViewById(rootView, R.id.actionIcon),
                ViewBindings.findChildViewById(rootView, R.id.collapseButton),
                ViewBindings.findChildViewById(rootView, R.id.collapsedDetails),
                ViewBindings.findChildViewById(rootView, R.id.durationLabel),
                ViewBindings.findChildViewById(rootView, R.id.durationValue),
                ViewBindings.findChildViewById(rootView, R.id.expandButton),
                ViewBindings.findChildViewById(rootView, R.id.expandedDetails),
                ViewBindings.findChildViewById(rootView, R.id.expiryIcon),
                ViewBindings.findChildViewById(rootView, R.id.infoButton),
                ViewBindings.findChildViewById(rootView, R.id.leaderboardContainer),
                ViewBindings.findChildViewById(rootView, R.id.leaderboardHint),
                ViewBindings.findChildViewById(rootView, R.id.leaderboardTable),
                ViewBindings.findChildViewById(rootView, R.id.lobbyLeftLabel),
                ViewBindings.findChildViewById(rootView, R.id.lobbyRightLabel),
                ViewBindings.findChildViewById(rootView, R.id.minBetLabel),
                ViewBindings.findChildViewById(rootView, R.id.minBetValue),
                ViewBindings.findChildViewById(rootView, R.id.playerHeader),
                ViewBindings.findChildViewById(rootView, R.id.playersLabel),
                ViewBindings.findChildViewById(rootView, R.id.playersValue),
                ViewBindings.findChildViewById(rootView, R.id.primaryIcon),
                ViewBindings.findChildViewById(rootView, R.id.prizeHeader),
                ViewBindings.findChildViewById(rootView, R.id.prizeIcon),
                ViewBindings.findChildViewById(rootView, R.id.prizeInfoLabel),
                ViewBindings.findChildViewById(rootView, R.id.prizeInfoSubtitle),
                ViewBindings.findChildViewById(rootView, R.id.prizeTotalText),
                ViewBindings.findChildViewById(rootView, R.id.promoButton),
                ViewBindings.findChildViewById(rootView, R.id.raceImage),
                ViewBindings.findChildViewById(rootView, R.id.rankHeader),
                ViewBindings.findChildViewById(rootView, R.id.scheduleText),
                ViewBindings.findChildViewById(rootView, R.id.scoreHeader),
                ViewBindings.findChildViewById(rootView, R.id.secondaryIcon),
                ViewBindings.findChildViewById(rootView, R.id.statusIcon),
                ViewBindings.findChildViewById(rootView, R.id.timeLabel),
                ViewBindings.findChildViewById(rootView, R.id.timeValue),
                ViewBindings.findChildViewById(rootView, R.id.totalPrizesLabel),
                ViewBindings.findChildViewById(rootView, R.id.typeDescription),
                ViewBindings.findChildViewById(rootView, R.id.typeLabel),
                ViewBindings.findChildViewById(rootView, R.id.typeTitle),
                ViewBindings.findChildViewById(rootView, R.id.validForIcon),
                ViewBindings.findChildViewById(rootView, R.id.validForLabel),
                ViewBindings.findChildViewById(rootView, R.id.wageringLabel),
                ViewBindings.findChildViewById(rootView, R.id.wageringValue));
    }
}
