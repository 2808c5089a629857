/*
 * Drives a fragment's status area from the current LicenseProfile and the login state.
 * buildBadgeList and addBadges turn a JSON array into badge widgets split between left and right
 * containers. showTimers adds a tagged text view and posts a TimerTickRunnable for it on the
 * lazily created main-thread handler. buildStatusText assembles the status line from the
 * shouldShow predicates. The security prompts share the amlSuspendShown flag, which
 * setAmlSuspendShown raises and showSecurityPrompt consumes. Styles come from resolveStyle, which
 * prefers a license-specific key.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.casinog.App;
import com.elmedor.casinog.activities.ActivityExternalHolder;
import com.elmedor.casinog.models.LobbyItem;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.components.MessageBoxFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class StatusBarHelper {
    /**
     * Created on the first getMainHandler call through MainHandlerProvider, then reused, so every
     * timer post goes to one Handler.
     */
    @NotNull
    private static final Lazy mainHandler = LazyKt.lazy(MainHandlerProvider.INSTANCE);
    /**
     * One-shot flag: showSecurityPrompt clears it the first time it runs while set, so one raise
     * yields one prompt.
     */
    private static boolean amlSuspendShown;

    /**
     * Returns an empty list when fragment or view is null or either button container is missing.
     * Both containers are cleared before filling, so repeated calls replace badges rather than
     * stacking them. Items with right true go to the right container and all others to the left.
     * For example, an array of three items where only the first has right true gives one right
     * badge and two left. The result lists left holders first, then right.
     */
    public static final List buildBadgeList(Fragment fragment, View view, JsonArray jsonArray) {
        List result = new ArrayList();
        if (fragment != null) {
            LinearLayout leftButtonsContainer = view != null ? (LinearLayout) view.findViewById(R.id.left_buttons_container) : null;
            LinearLayout rightButtonsContainer = view != null ? (LinearLayout) view.findViewById(R.id.right_buttons_container) : null;
            if ((leftButtonsContainer != null) && (rightButtonsContainer != null)) {
                leftButtonsContainer.removeAllViews();
                rightButtonsContainer.removeAllViews();
                // A null array counts as empty. The containers are then left cleared, and the
                // icons-container style is not applied.
                int i = jsonArray != null ? jsonArray.size() : 0;
                if (i > 0) {
                    StyleBinder.applyStyleElement((LinearLayout) view.findViewById(R.id.icons_container), resolveStyle("icons-container"));
                    ArrayList leftItems = new ArrayList();
                    List<JsonObject> rightItems = new ArrayList();
                    for (int j = 0; j < i; j++) {
                        JsonObject item = MfJson.asObject(jsonArray != null ? jsonArray.get(j) : null);
                        if (MfJson.asBoolean(item.get("right"), false)) {
                            rightItems.add(item);
                        } else {
                            leftItems.add(item);
                        }
                    }
                    List leftBadges = addBadges(fragment, leftButtonsContainer, leftItems);
                    List rightBadges = addBadges(fragment, rightButtonsContainer, rightItems);
                    result.addAll(leftBadges);
                    result.addAll(rightBadges);
                }
            }
        }
        return result;
    }

    /**
     * visibility defaults to true and loginRequired to false. A loginRequired item stays visible
     * only while logged in, and items without a style are skipped. Each remaining item becomes a
     * widget-badge holder bound to a LobbyItem, whose action is the whole JSON object and whose
     * title is its label. Holders are added to the container in list order.
     */
    private static final List addBadges(Fragment fragment, LinearLayout container, List badges) {
        List result = new ArrayList();
        Iterator it = badges.iterator();
        while (it.hasNext()) {
            JsonObject jsonObject = (JsonObject) it.next();
            boolean visible = MfJson.asBoolean(jsonObject.get("visibility"), true);
            if (MfJson.asBoolean(jsonObject.get("loginRequired"), false)) {
                if (visible) {
                    // Login state is queried only for items still visible, so items hidden by
                    // their own flag never reach the service.
                    visible = MfRAMService.getInstance().isLoggedIn();
                }
            }
            if (visible) {
                String style = MfJson.asString(jsonObject.get("style"));

                if (style != null) {
                    WidgetHolderFactory.Factory factory = WidgetHolderFactory.factory;
                    WidgetViewHolder createHolder = factory.createHolder("widget-badge", style, container, fragment);
                    LobbyItem lobbyItem = new LobbyItem();
                    lobbyItem.setVariant("responsible_gaming");
                    lobbyItem.setAction(jsonObject);
                    lobbyItem.setTitle(MfJson.asString(jsonObject.get("label")));
                    factory.bindItem(createHolder, lobbyItem);
                    container.addView(createHolder.itemView);
                    result.add(createHolder);
                }
            }
        }

        return result;
    }

    /**
     * With refreshOnly, the refresh_icons_container is chosen and made visible; otherwise
     * icons_container is used. A null fragment or view does nothing.
     */
    public static final void showTimers(Fragment fragment, View view, boolean refreshOnly) {
        if (fragment != null) {
            LinearLayout timerContainer = view != null ? (LinearLayout) view.findViewById(refreshOnly ? R.id.refresh_icons_container : R.id.icons_container) : null;
            if (refreshOnly) {
                if (timerContainer != null) {
                    timerContainer.setVisibility(View.VISIBLE);
                }
            }

            if (timerContainer != null) {
                // The previous text view tagged timers is removed first, so repeated calls keep at
                // most one timer view.
                timerContainer.removeView(timerContainer.findViewWithTag("timers"));
                StyleBinder.applyStyleElement(timerContainer, resolveStyle("icons-container"));
                // The timer is added only when sessions are enabled and at least one of server
                // time, session timer or login limit is shown.
                if (LicenseProfile.Companion.getCurrent().isSessionEnabled() &&
                        (shouldShowTime() ||
                                shouldShowSessionTimer() ||
                                shouldShowLimit())) {
                    TextView textView = new TextView(fragment.getContext());
                    textView.setTag("timers");
                    // Placed last when login is required, otherwise first.
                    timerContainer.addView(textView, LicenseProfile.Companion.getCurrent().isLoginRequired() ? timerContainer.getChildCount() : 0);
                    StyleBinder.applyStyleElement(textView, resolveStyle("main-timer-style"));
                    TimerTickRunnable timerRunnable = new TimerTickRunnable(textView);

                    // Runs on the main thread through the shared handler; the runnable holds the
                    // new text view.
                    getMainHandler().post(timerRunnable);
                }
            }
        }
    }

    public static final Handler getMainHandler() {
        return (Handler) mainHandler.getValue();
    }

    private static final JsonElement resolveStyle(String style) {
        String key = "@" + LicenseProfile.Companion.getCurrent().getCode() + "-" + style;
        StyleManager2 instance = StyleManager2.getInstance();

        if (instance.hasStyle(key)) {
            return instance.getStyle(key);
        }
        return instance.getStyle("@" + style);
    }

    /**
     * Sections appear in order: last login, server time, session timer, login limit. After each
     * one, a separator is added only if a later section is shown.
     */
    public static final CharSequence buildStatusText(boolean isLandscape) {
        StringBuilder statusText = new StringBuilder();
        // Reused by each section to decide whether a separator follows it.
        boolean shouldShow = false;

//      Last login time
        if (shouldShowLastLogin()) {
            String time = null;
            Long lastLoginSecondsOrNull = MfRAMService.getInstance().getLastLoginTimeSeconds();

            if (lastLoginSecondsOrNull != null) {
                Date lastLogin = TimeFormatUtils.toDateTimeOrDefault(lastLoginSecondsOrNull, false, 2, null).toDate();
                time = LicenseProfile.Companion.getCurrent().getLongDateFormat().format(lastLogin);
            }

            if (time != null) {
                statusText.append(
                        LobbyTranslations.translate("TXTCLI_Last_LoginX_N0", time)
                );
                // A separator follows last login only if a later section will be shown.
                shouldShow = shouldShowTime() || shouldShowSessionTimer() || shouldShowLimit();

                if (shouldShow) {
                    // The separator after last login is a newline only in landscape on a phone,
                    // and " | " otherwise. Last login plus server time in landscape on a phone
                    // gives two lines.
                    shouldShow = isLandscape && DisplayUtils.isPhone();

                    statusText.append(shouldShow ? "\n" : " | ");
                }
            }
        }

//      Server time
        if (shouldShowTime()) {
            Date serverDate = TimeFormatUtils.INSTANCE.getServerDate();
            String text = StringUtils.titleCase(
                    LobbyTranslations.translate("TXTCLI_TIME")
            ) + ": " + LicenseProfile.Companion.getCurrent().getShortTimeFormat().format(serverDate);

            statusText.append(text);
            // Later separators are always " | ", whatever the orientation.
            shouldShow = shouldShowSessionTimer() || shouldShowLimit();

            if (shouldShow) {
                statusText.append(" | ");
            }
        }

//      Session timer
        if (shouldShowSessionTimer()) {
            LicenseProfile.Companion companion = LicenseProfile.Companion;
            // Appended as returned, with no translated label, unlike the other sections.
            statusText.append(companion.getCurrent().getSessionDuration());
            shouldShow = shouldShowLimit();

            if (shouldShow) {
                statusText.append(" | ");
            }
        }

        if (shouldShowLimit()) {
            LicenseProfile.Companion companion = LicenseProfile.Companion;
            String limit = TimeFormatUtils.formatDuration(companion.getCurrent().getLoginLimitTime(), false);
            statusText.append(StringUtils.titleCase(
                    LobbyTranslations.translate("TXTCLI_Limit")
            ) + ": " + limit);
        }

        // The builder itself is returned. It is empty when no section is shown.
        return statusText;
    }

    private static final void openVerification() {
        // The feature flag chooses between the ID-scan flow and the sn.verify-account screen
        // opened through the action factory.
        if (FeatureFlag.WITH_UPDATED_VERIFY_ACCOUNT_FLOW.on()) {
            PlatformApplication.getInstance().openIdScanVerification(false);
        } else {
            MfActionFactory.getInstance().handleAction(
                    null, ShowScreenAction.buildShowScreenJson("sn.verify-account")
            );
        }
    }

    private static final void onCloseClicked() {
    }

    public static final void setAmlSuspendShown(boolean set) {
        amlSuspendShown = set;
    }public static final synchronized boolean showSecurityPrompt(long threshold) {
        // Returns true only when the flag was set. The message is shown either on the external
        // activity at once or in a dialog 2500 ms later, so a true result does not mean it is
        // already visible.
        boolean promptShown = false;

        if (amlSuspendShown) {
            // Cleared before anything is shown, so a second call returns false until
            // setAmlSuspendShown(true) is called again.
            amlSuspendShown = false;

            // threshold is inserted as its decimal string into the translated sentence.
            String duration = String.valueOf(threshold);
            String text = LobbyTranslations.translate("TXTCLI_As_a_security_feature_you_have_ELL", duration);

            String help = LicenseProfile.Companion.getCurrent().getHelpUrl();
            String homeUrl = LicenseProfile.Companion.getCurrent().getAdditionalText();
            // The prefix is the additional text when present. Otherwise the home URL key is
            // translated, with the help URL as argument when that is non-empty.
            if (homeUrl == null) {
                homeUrl = LicenseProfile.Companion.getCurrent().getHomeUrl();

                if (homeUrl != null) {
                    homeUrl = (help != null && !help.isEmpty())
                            ? LobbyTranslations.translate(homeUrl, help)
                            : LobbyTranslations.translate(homeUrl);
                }
            }

            // A non-empty prefix is separated from the security sentence by a blank line.
            String security = (!TextUtils.isEmpty(homeUrl))
                    ? homeUrl + "\n\n" + text
                    : text;

            if (App.getInstance().shouldHandleWithExternalActivity()) {
                ActivityExternalHolder.show(App.getInstance().getAppName(), security, true, new ArrayList<>());
                App.getInstance().showScreenOnExternalActivity(ActivityExternalHolder.ScreenType2.DIALOG_PROPERTY);
            } else {
                App.sHandler.postDelayed(() -> showDelayedDialog(security), 2500);
            }
            promptShown = true;
        }

        return promptShown;
    }

    private static final void showDelayedDialog(String message) {
        MessageBoxHelper.showMessageBox(message, null, true);
    }

    /**
     * Needs both the license flag and a logged-in user.
     */
    public static final boolean shouldShowLastLogin() {
        return LicenseProfile.Companion.getCurrent().isLastLoginVisible() &&
                MfRAMService.getInstance().isLoggedIn();
    }

    public static final boolean shouldShowLimit() {
        return LicenseProfile.Companion.getCurrent().isLoginLimitTimerVisible() &&
                MfRAMService.getInstance().isLoggedIn();
    }

    /**
     * Depends only on the license flag, so server time can show while logged out.
     */
    public static final boolean shouldShowTime() {
        return LicenseProfile.Companion.getCurrent().isServerTimeVisible();
    }

    /**
     * Needs the license flag, the SESSION_TIMER feature flag and a logged-in user.
     */
    public static final boolean shouldShowSessionTimer() {
        return LicenseProfile.Companion.getCurrent().isSessionTimerVisible() &&
                FeatureFlag.SESSION_TIMER.on() &&
                MfRAMService.getInstance().isLoggedIn();
    }

    /**
     * When suspended, shows a message box with Verify My Account and Close buttons, where Verify
     * runs openVerification. Returns the suspended state whether or not a box was shown.
     */
    public static final boolean checkAmlSuspended() {
        boolean isAmlSuspended = MfRAMService.getInstance().isUserAMLSuspended();

        if (isAmlSuspended) {
            String message = LobbyTranslations.translate("TXTCLI_We_need_to_verify_your_account_ELL");

            MessageBoxHelper.showMessageBox(
                    message,
                    null,
                    true,
                    null,
                    CollectionsKt.listOf(new MessageBoxFragment.AlertScreenButton[]{
                            new MessageBoxFragment.AlertScreenButton(
                                    LobbyTranslations.translate("TXTCLI_Verify_My_Account"),
                                    "verifyMyAccount",
                                    () -> openVerification()
                            ), new MessageBoxFragment.AlertScreenButton(
                                    LobbyTranslations.translate("TXTCLI_Close"),
                                    "close",
                                    () -> onCloseClicked()
                            )
                    })
            );
        }

        return isAmlSuspended;
    }

    /**
     * A null state falls back to the current profile. With no home URL, nameView becomes INVISIBLE
     * and textView becomes GONE when search is shown, else INVISIBLE. Otherwise the translated
     * text is set, with the help URL as argument when non-empty, and visibility is left as it was.
     */
    public static final void applyTextOrHide(TextView textView, View nameView, LicenseProfile state) {
        LicenseProfile licenseProfile = state == null ? LicenseProfile.Companion.getCurrent() : state;

        String homeURL = licenseProfile.getHomeUrl();
        String helpURL = licenseProfile.getHelpUrl();

        if (homeURL == null || homeURL.length() == 0) {
            if (nameView != null) {
                nameView.setVisibility(View.INVISIBLE);
            }

            textView.setVisibility(licenseProfile.isSearchShown() ? View.GONE : View.INVISIBLE);
        } else {
            String text = (helpURL == null || helpURL.length() == 0)
                    ? LobbyTranslations.translate(homeURL)
                    : LobbyTranslations.translate(homeURL, helpURL);

            textView.setText(text);
        }
    }

    /**
     * Bits of i reset arguments before delegating: bit 2 clears view and bit 4 clears
     * licenseProfile; obj is ignored. For i equal to 6, both are cleared, so the current profile
     * is used with no name view.
     */
    public static void applyTextOrHideWithDefaults(TextView textView, View view, LicenseProfile licenseProfile, int i, Object obj) {
        if ((i & 2) != 0) {
            view = null;
        }

        View nameView = view;

        if ((i & 4) != 0) {
            licenseProfile = null;
        }

        LicenseProfile state = licenseProfile;

        applyTextOrHide(textView, nameView, state);
    }
}
