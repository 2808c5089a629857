/*
 * Drives a panic button that self-excludes the user. onPanicClicked either shows a confirmation
 * box or, when the panic config disables the prompt, calls applyPanicRegulation directly; the
 * box's confirm button posts that same check through App.sHandler. applyPanicRegulation requests
 * self-exclusion through Regulator and records a health metric when the user is neither
 * self-excluded nor banned, and otherwise shows the panic-info overlay. The status checks read
 * user state from MfRAMService and need the platform to be started and the user to be logged in.
 */
package com.elmedor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elmedor.casinog.App;
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient;
import com.elmedor.casinog.fragments.MfMessageBoxFragment;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.MigrationPrompt;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.components.MessageBoxFragment;
import com.elmedor.mpsrv.PYRPanicSelfExcludeStatus;
import com.elmedor.mpsrv.Regulator;
import com.elmedor.mpsrv.UserInfo;

import java.util.ArrayList;

public final class PanicManager {
    public static final PanicManager INSTANCE = new PanicManager();

    private PanicManager() {
    }

    private static MfPanicConfigData getPanicConfig() {
        // Reads the config value keyed by "cfg" and "panic". If parsing yields null, a default
        // config object is used instead, so callers never get null.
        MfPanicConfigData panicConfigData = (MfPanicConfigData) MfJson.fromJsonElement(MfJson.getObject(MfLobbyServiceExt.getConfigValue("cfg", "panic")), MfPanicConfigData.class);
        return panicConfigData == null ? new MfPanicConfigData() : panicConfigData;
    }

    /**
     * Defers the check to a later turn of the handler's queue instead of running it inside the
     * button callback.
     */
    private static final void postPanicCheck() {
        App.sHandler.post(new Runnable() {
            @Override
            public final void run() {
                PanicManager.runPanicCheck();
            }
        });
    }

    private static final void runPanicCheck() {
        INSTANCE.applyPanicRegulation();
    }

    private static void applyPanicRegulation() {
        // Both checks return false when the user is logged out or user info is missing, so that
        // case also takes the request branch.
        if (!isSelfExcluded() && !isBannedByRegulator()) {
            Regulator.requestPanicSelfExclusion();
            MfAppHealthClient.withInstance(PanicButtonReporter.INSTANCE);
            return;
        }
        // Passes null as the source fragment here, unlike showPanicInfoOverlay, which passes the
        // current fragment.
        JsonObject screenJson = ShowScreenAction.buildShowScreenJsonWithMode("sn.prompt-panic-info", MfScreenNames.MfPresentationMode.OVERLAY);
        MfActionFactory.getInstance().handleAction(null, screenJson);
    }

    private static final void showPanicInfoOverlay() {
        JsonObject screenJson = ShowScreenAction.buildShowScreenJsonWithMode("sn.prompt-panic-info", MfScreenNames.MfPresentationMode.OVERLAY);
        MfActionFactory.getInstance().handleAction(NavigatorFacade.getCurrentFragment(), screenJson);
    }

    public static MfPanicConfigData getConfig() {
        return getPanicConfig();
    }

    public static boolean isBannedByRegulator() {
        UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        boolean isLoggedIn = MfRAMService.getInstance().isLoggedIn();
        // False unless user info exists, the platform is started and the user is logged in; only
        // then does the regulator's ban flag count.
        return userInfo != null && PlatformApplication.getInstance().isStarted() && isLoggedIn && userInfo.getIsBannedByRegulator();
    }

    public static boolean isSelfExcluded() {
        UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        boolean isLoggedIn = MfRAMService.getInstance().isLoggedIn();
        return userInfo != null && PlatformApplication.getInstance().isStarted() && isLoggedIn && userInfo.getIsSelfExcluded();
    }

    public static boolean isPanicButtonVisible() {
        boolean isLoggedIn = MfRAMService.getInstance().isLoggedIn();
        boolean withVegasBranding = MfRAMService.getInstance().withVegasBranding();
        // Visible only when the platform is started, Vegas branding is on, the user is logged in
        // and the regulator's own visibility flag is set, all at once.
        boolean isVisible = PlatformApplication.getInstance().isStarted() && withVegasBranding && isLoggedIn && Regulator.isPanicButtonVisible();
        MigrationPrompt.ignore(isVisible, "isPanicButtonVisible");
        return isVisible;
    }

    public static void onPanicClicked() {
        // The prompt flag decides between a confirmation box and immediate regulation; the config
        // is re-read on every click.
        if (getPanicConfig().getPrompt()) {
            String confirmLabel = LobbyTranslations.translate("TXTCLI_24h_Self_exclude");
            String cancelLabel = LobbyTranslations.translate("TXTCLI_Cancel");
            String title = LobbyTranslations.translate("TXTMOB_Self_exclude_for_XiX24_hoursX__ELL");
            String message = LobbyTranslations.translate("TXTMOB_You_will_not_be_able_to_log_ba_ELL");
            ArrayList arrayList = new ArrayList();
            arrayList.add(new MessageBoxFragment.AlertScreenButton(confirmLabel, "24h Self-exclude", new Runnable() {
                @Override
                public final void run() {
                    PanicManager.postPanicCheck();
                }
            }));
            // The cancel button carries no runnable.
            arrayList.add(new MessageBoxFragment.AlertScreenButton(cancelLabel, "cancel", null));
            // The title is converted from HTML to plain text, while the message is passed as
            // given; the box is presented with a fade animation.
            NavigatorFacade.presentOverlay2(new MfMessageBoxFragment().init(StringUtils.fromHtml(title).toString(), message, arrayList, ""), Navigator.AnimationType.FADE_IN_OUT, null);
            return;
        }
        applyPanicRegulation();
    }

    public static void sendPanicAcknowledgement(PYRPanicSelfExcludeStatus panicSelfExcludeStatus) {
        JsonObject screenJson = ShowScreenAction.buildShowScreenJsonWithMode("sn.prompt-panic-acknowledgement", MfScreenNames.MfPresentationMode.OVERLAY);
        // The status object is serialized to a JSON string and stored in the "panicStatus"
        // property as a string, not as a nested object.
        screenJson.addProperty("panicStatus", new Gson().toJson(panicSelfExcludeStatus, PYRPanicSelfExcludeStatus.class));
        MfActionFactory.getInstance().handleAction(null, screenJson);
    }

    /**
     * Shows the info overlay after a 500 ms delay on App.sHandler, using whichever fragment is
     * current when the runnable fires.
     */
    public static void showPanicInfoDelayed() {
        App.sHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                PanicManager.showPanicInfoOverlay();
            }
        }, 500L);
    }
}
