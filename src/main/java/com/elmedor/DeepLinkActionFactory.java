/*
 * Turns a deep link into the action object that handles it, chosen by the link's action string,
 * and logs which action was created.
 */
package com.elmedor;

import com.elmedor.casinog.models.DeepLink;
import com.elmedor.appupdate.LogModule;

import java.util.Locale;

public final class DeepLinkActionFactory {

    private final DeepLink deepLink;

    public DeepLinkActionFactory(DeepLink deepLink) {
        this.deepLink = deepLink;
    }

    public final DeepLinkAction createAction() {
        DeepLinkAction action;
        // The action string is upper-cased with Locale.ROOT so case mapping does not depend on the
        // device language. For example, "show_game" becomes SHOW_GAME and yields a
        // GameDeepLinkAction. A string that matches no constant makes valueOf throw
        // IllegalArgumentException.
        switch (DeepLinkActionType.valueOf(this.deepLink.getAction().toUpperCase(Locale.ROOT))) {
            case SHOW_SCREEN:
                action = new ScreenDeepLinkHandler(this.deepLink);
                break;
            case SHOW_GAME:
                action = new GameDeepLinkAction(this.deepLink);
                break;
            case CATEGORY_SHOW_ALL:
                action = new DeepLinkLobbyAction(this.deepLink);
                break;
            case OPEN_URL:
                action = new OpenUrlDeepLinkAction(this.deepLink);
                break;
            case ADD_SPORTS_DEEPLINK:
                action = new SportsDeepLinkAction(this.deepLink);
                break;
            case ADD_ISP_DEEPLINK:
                action = new IspDeepLinkAction(this.deepLink);
                break;
            case ADD_PSE_DEEPLINK:
                action = new PseDeepLinkAction(this.deepLink);
                break;
            case CUSTOM:
                action = new CustomDeepLinkAction(this.deepLink);
                break;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
        MfLogger mfLogger = MfLogger.INSTANCE;
        // The message comes from a DeepLinkActionFactoryLog supplier that wraps the created
        // action.
        MfLogger.debugDefaults(mfLogger, mfLogger, LogModule.DEEP_LINKS, null, null, new DeepLinkActionFactoryLog(action), 6, null);
        return action;
    }
}
