/*
 * Widget for the responsible-gaming step of an R2D flow. bind fills the texts with
 * LobbyTranslations and attaches click handlers. Becoming visible hides the keyboard and reports
 * the step id to both SessionTracker and AnalyticsTracker. Each click turns into a list of action
 * names, or a moveForward call, sent to the widget listener. Nothing happens when no listener is
 * set.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.r2d.R2DWidgetListener;

import java.util.List;

public final class ResponsibleGamingRmfViewHolder extends BaseWidget {
    /**
     * Used as the screen name for both trackers in onVisibilityChanged.
     */
    private static final String STEP_ID = "sn.r2d.responsible-gaming";

    private final TextView titleView;
    private final Button exploreButton;
    private final TextView descriptionView;
    private final Button depositLimitsButton;
    private final Button continueButton;

    /**
     * Always true, so this step never holds back the flow on validation.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Each view lookup may return null if the layout lacks that id, which is why bind checks every
     * view before use.
     */
    public ResponsibleGamingRmfViewHolder(View itemView, String flowId, Fragment parentFragment) {
        super(itemView, flowId, parentFragment);
        titleView = itemView.findViewById(R.id.responsibleGamingTitle);
        exploreButton = itemView.findViewById(R.id.exploreButton);
        descriptionView = itemView.findViewById(R.id.responsibleGamingDescription);
        depositLimitsButton = itemView.findViewById(R.id.depositLimitsButton);
        continueButton = itemView.findViewById(R.id.continueToDepositButton);
    }

    @Override
    public void bind(JsonObject jsonData, int position) {
        super.bind(jsonData, position);

        if (titleView != null) {
            titleView.setText(LobbyTranslations.translate("TXTMOB_We_offer_a_range_of_tools_to_h_ELL"));
        }

        if (descriptionView != null) {
            descriptionView.setText(LobbyTranslations.translate("TXTMOB_Responsible_Gaming_Settings_ca_ELL"));
        }

        if (exploreButton != null) {
            exploreButton.setText(LobbyTranslations.translate("TXTCLI_Explore_ElmeDor"));
            // Setting a listener on each bind replaces the previous one, so rebinding does not
            // stack handlers.
            exploreButton.setOnClickListener((View v) -> onExploreClick());
        }

        if (depositLimitsButton != null) {
            depositLimitsButton.setText(LobbyTranslations.translate("TXTMOB_Set_deposit_limits"));
            depositLimitsButton.setOnClickListener((View v) -> onDepositLimitsClick());
        }

        if (continueButton != null) {
            continueButton.setText(LobbyTranslations.translate("TXTWCL_Continue_to_deposit"));
            continueButton.setOnClickListener((View v) -> onContinueClick());
        }
    }

    public String getStepId() {
        return STEP_ID;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        super.onVisibilityChanged(isVisible);
        if (isVisible) {
            UiUtils.hideKeyboard(titleView);

            SessionTracker.trackScreen(getStepId());
            AnalyticsTracker.INSTANCE.trackScreen(getStepId());
        }
    }

    /**
     * Phone and non-phone lists differ only in their last action: DISMISS on a phone,
     * ACTION_DISMISS_RUNNING_FLOWS otherwise. The loading animation starts before the actions are
     * handed over.
     */
    private void onExploreClick() {
        List<String> actions;
        if (DisplayUtils.isPhone()) {
            actions = CollectionsKt.listOf(new String[]{"UPDATE_GAMING_LIMITS", "UPDATE_USER_DATA_RMF", "DISMISS"});
        } else {
            actions = CollectionsKt.listOf(new String[]{"UPDATE_GAMING_LIMITS", "UPDATE_USER_DATA_RMF", "ACTION_DISMISS_RUNNING_FLOWS"});
        }

        R2DWidgetListener listener = getWidgetListener();
        if (listener != null) {
            listener.showLoadingAnimation(true);
            listener.handleActions(actions);
        }
    }

    /**
     * This branches on isTablet, while onExploreClick branches on isPhone. A device reported as
     * neither phone nor tablet therefore takes the non-phone list there, but moveForward here. The
     * tablet branch shows no loading animation.
     */
    private void onDepositLimitsClick() {
        if (DisplayUtils.isTablet()) {

            List<String> actions = CollectionsKt.listOf("RESUME_PREVIOUS_FLOW");
            R2DWidgetListener listener = getWidgetListener();
            if (listener != null) {
                listener.handleActions(actions);
            }
        } else {

            R2DWidgetListener listener = getWidgetListener();
            if (listener != null) {
                listener.moveForward();
            }
        }
    }

    /**
     * The same four actions, in this order, are sent on every device type, after the loading
     * animation starts.
     */
    private void onContinueClick() {
        List<String> actions = CollectionsKt.listOf(new String[]{"UPDATE_GAMING_LIMITS", "UPDATE_USER_DATA_RMF", "DEPOSIT", "SKIP_STEP"});
        R2DWidgetListener listener = getWidgetListener();
        if (listener != null) {
            listener.showLoadingAnimation(true);
            listener.handleActions(actions);
        }
    }
}
