/*
 * Builds message-box dialogs and shows them through NavigatorFacade. Each short overload calls
 * showMessageBox$default, which uses a bitmask to swap the arguments a caller left out for
 * defaults. It then calls the full showMessageBox, which builds MessageBoxFragmentData with a
 * close button and presents it as a top dialog with a fade. showPkrError adds a static errorShown
 * flag, so it shows nothing while the flag is set; its completion listener or setErrorShown clears
 * the flag.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.elmedor.casinog.App;
import com.elmedor.casinog.fragments.MfMessageBoxFragment;
import com.elmedor.mpbba.api.MessageBoxFragmentData;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.components.MessageBoxFragment;
import com.elmedor.mppoker.PKRBuyInRegErrorCode;
import com.elmedor.mpsrv.Translation;

public final class AlertDialogs {
    public static final AlertDialogs INSTANCE;
    /**
     * Set by showPkrError before it shows a dialog and cleared by that dialog's completion
     * listener. It is static, so all callers share it.
     */
    private static boolean errorShown;

    private AlertDialogs() {
    }

    static {
        INSTANCE = new AlertDialogs();
    }

    public static final void setErrorShown(boolean shown) {
        errorShown = shown;
    }

    /**
     * Puts the reference on its own line after the translated text. For example, "PKR-BP 12" gives
     * the text, a newline, then "(Ref: PKR-BP 12)".
     */
    public static final String buildErrorMessageWithRef(String reference) {
        return LobbyTranslations.translate("TXTCLI_Your_request_could_not_be_comp_ELL_1") + "\n(Ref: " + reference + ")";
    }

    public static final void showMessage(String message, String title, Fragment fragment, String screenName, boolean autoDismissOnHrefClick, Navigator.OnCompletedListener onCompletedListener) {
        // Mask 64 (bit 0x40) defaults only the button to null; every other argument passes
        // through.
        AlertDialogs.showMessageBox$default(message, title, fragment, screenName, autoDismissOnHrefClick, onCompletedListener, null, 64, null);
    }

    public static final void showError(String message) {
        // Mask 126 sets every bit from 2 to 0x40, so the title becomes "", the fragment null and
        // the screen name "sn.error-message", with no auto-dismiss, listener or button.
        AlertDialogs.showMessageBox$default(message, null, null, null, false, null, null, 126, null);
    }

    public static final void showError(String message, String title, Fragment fragment, String screenName) {
        // Mask 112 (0x10 | 0x20 | 0x40) defaults only auto-dismiss, listener and button; title,
        // fragment and screen name are kept.
        AlertDialogs.showMessageBox$default(message, title, fragment, screenName, false, null, null, 112, null);
    }

    public static final void showError(String message, String title, Fragment fragment, String screenName, boolean autoDismissOnHrefClick) {
        // Mask 96 (0x20 | 0x40) defaults only the listener and button.
        AlertDialogs.showMessageBox$default(message, title, fragment, screenName, autoDismissOnHrefClick, null, null, 96, null);
    }

    /**
     * Each set bit replaces the matching argument with its default. Bit 1 is never tested, so the
     * message is always used as given. The trailing Object is ignored.
     */
    public static void showMessageBox$default(String message, String title, Fragment fragment, String screenName, boolean autoDismissOnHrefClick, Navigator.OnCompletedListener onCompletedListener, MessageBoxFragment.AlertScreenButton alertScreenButton, int mask, Object unused) {
        if ((mask & 2) != 0) {
            title = "";
        }
        if ((mask & 4) != 0) {
            fragment = null;
        }
        if ((mask & 8) != 0) {
            screenName = "sn.error-message";
        }
        if ((mask & 0x10) != 0) {
            autoDismissOnHrefClick = false;
        }
        if ((mask & 0x20) != 0) {
            onCompletedListener = null;
        }
        if ((mask & 0x40) != 0) {
            alertScreenButton = null;
        }
        AlertDialogs.showMessageBox(message, title, fragment, screenName, autoDismissOnHrefClick, onCompletedListener, alertScreenButton);
    }

    public static final void showMessageBox(String message) {
        AlertDialogs.showMessageBox$default(message, null, null, null, false, null, null, 126, null);
    }

    public static final void showMessageBox(String message, String title) {
        // Mask 124 leaves bit 2 clear, so the title is kept and every later argument is defaulted.
        AlertDialogs.showMessageBox$default(message, title, null, null, false, null, null, 124, null);
    }

    public static final void showMessageBox(String message, String title, Fragment fragment) {
        // Mask 120 keeps the title and fragment and defaults the screen name, auto-dismiss,
        // listener and button.
        AlertDialogs.showMessageBox$default(message, title, fragment, null, false, null, null, 120, null);
    }

    public static final void showMessageBox(String message, String title, Fragment fragment, String screenName, boolean autoDismissOnHrefClick, Navigator.OnCompletedListener onCompletedListener, MessageBoxFragment.AlertScreenButton alertScreenButton) {
        MessageBoxFragmentData messageBoxFragmentData = new MessageBoxFragmentData().setTitle(title).setMessage(message).setScreenName(screenName).setAutoDismissOnHrefClick(autoDismissOnHrefClick);
        // The custom button is optional; the close button is added after it either way.
        if (alertScreenButton != null) {
            messageBoxFragmentData.setButton(alertScreenButton);
        }
        messageBoxFragmentData.addCloseButton();
        // The fragment and listener, either of which may be null, go to NavigatorFacade unchanged,
        // with the FADE_IN_OUT animation.
        NavigatorFacade.presentTopDialog(new MfMessageBoxFragment().init(messageBoxFragmentData), fragment, Navigator.AnimationType.FADE_IN_OUT, onCompletedListener);
    }

    public static final void showPkrError(com.elmedor.mppoker.Error error) {
        // Only the first call after the flag is cleared shows a dialog. Later calls are dropped
        // until the completion listener resets the flag.
        if (!errorShown) {
            errorShown = true;
            // Only the shared-liquidity registration error code gets an extra "Verify My Account"
            // button. The enum's value is narrowed to short before it is compared with the error
            // code.
            MessageBoxFragment.AlertScreenButton alertScreenButton = (short) PKRBuyInRegErrorCode.PKRBIREC_FrNotAllowedSharedLiquidity.swigValue() == error.getCode() ? new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Verify_My_Account"), "verifyMyAccount", () -> onVerifyAccountClicked()) : null;
            String message = error.getMessage();
            // An empty message is replaced by the generic text with a reference built from the
            // numeric code; code 7, for example, gives "(Ref: PKR-BP 7)". The app name is the
            // title.
            AlertDialogs.showMessageBox(message.length() == 0 ? AlertDialogs.buildErrorMessageWithRef("PKR-BP " + (int) error.getCode()) : message, App.getInstance().getAppName(), null, "sn.error-message", false, new Navigator.OnCompletedListener(){

                @Override
                public void onCompleted(Navigator.ActionResult actionResult) {
                    // Re-arms showPkrError once this dialog completes.
                    AlertDialogs.setErrorShown(false);
                }
            }, alertScreenButton);
        }
    }

    /**
     * Records the verification screen, then asks the action factory to show it, with a null first
     * argument.
     */
    private static final void onVerifyAccountClicked() {
        SessionTracker.trackScreen("sn.r2d.verify-account-id-scan");
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.verify-account-idscan"));
    }
}
