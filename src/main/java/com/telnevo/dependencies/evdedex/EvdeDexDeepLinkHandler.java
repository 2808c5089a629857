/*
 * Turns the result of deep-link handling into a request to open a screen as a dialog. The result
 * status picks one of two screen names, and any other status is logged and dropped. The request is
 * also dropped when the screen tag held in the store is already among the navigator's screens.
 * Otherwise a show-screen JSON is built in dialog mode, the web id is added, and the action
 * factory dispatches it. Log messages go to the logger as Function0 objects rather than as
 * strings.
 */
package com.telnevo.dependencies.evdedex;

import kotlin.jvm.internal.Lambda;
import com.google.gson.JsonObject;
import com.elmedor.MfActionFactory;
import com.elmedor.MfLogger;
import com.elmedor.NavigatorFacade;
import com.elmedor.ShowScreenAction;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.mpsrv.Authentication;

import kotlin.jvm.functions.Function0;

public final class EvdeDexDeepLinkHandler {
    public static final EvdeDexDeepLinkHandler INSTANCE = new EvdeDexDeepLinkHandler();

    private EvdeDexDeepLinkHandler() {
    }

    public static final void handleDeepLink(MfEvdeDex.DeepLinkResultData deepLinkHandlingResult) {
        String targetScreenName;
        MfEvdeDex.DeepLinkStatus result = deepLinkHandlingResult.getResult();
        // CAN_SHOW chooses the authenticated screen only when the user is logged in; NEED_LOGIN
        // always chooses it.
        if (result == MfEvdeDex.DeepLinkStatus.CAN_SHOW) {
            targetScreenName = Authentication.isLoggedIn() ? "sn.live_person_auth" : "sn.live_person";
        } else if (result == MfEvdeDex.DeepLinkStatus.NEED_LOGIN) {
            targetScreenName = "sn.live_person_auth";
        } else {
            MfLogger.debugDefaults(MfLogger.INSTANCE, INSTANCE, LogModule.LIVE_PERSON, null, new LogModule[]{LogModule.DEEP_LINKS}, new DeepLinkResultLogMessage(deepLinkHandlingResult), 2, null);
            targetScreenName = null;
        }
        if (targetScreenName == null) {
            return;
        }
        String currentTxtrexScreenTag = MfEvdeDex.store.getScreenTag();
        // A null tag counts as not showing, so the request goes ahead.
        if (currentTxtrexScreenTag != null && NavigatorFacade.isTagInScreens(currentTxtrexScreenTag)) {
            MfLogger.debugDefaults(MfLogger.INSTANCE, INSTANCE, LogModule.LIVE_PERSON, null, new LogModule[]{LogModule.DEEP_LINKS}, AlreadyShowingLogMessage.INSTANCE, 2, null);
            return;
        }
        JsonObject showScreenJson = ShowScreenAction.buildShowScreenJsonWithMode(targetScreenName, MfScreenNames.MfPresentationMode.DIALOG);
        // Lets the shown screen see which web id the deep link carried.
        showScreenJson.addProperty("lpWebId", deepLinkHandlingResult.getWebId());
        MfActionFactory.getInstance().handleAction(null, showScreenJson);
    }

    private static final class DeepLinkResultLogMessage extends Lambda<String> implements Function0<String> {
        /**
         * Holds the result so that the message can include its string form when invoke is called.
         */
        final MfEvdeDex.DeepLinkResultData $deepLinkHandlingResult;

        DeepLinkResultLogMessage(MfEvdeDex.DeepLinkResultData resultData) {
            super(0);
            this.$deepLinkHandlingResult = resultData;
        }

        @Override // kotlin.jvm.functions.Function0
        public final String invoke() {
            return "handleEvdeDexDeepLink() not handling request for deepLinkHandlingResult  " + this.$deepLinkHandlingResult + " ";
        }
    }
}
