/*
 * Turns a numeric game error code into the text shown to the user, and for some codes acts instead
 * of returning text. resolveMessage switches on the code. Most branches translate fixed keys
 * through LobbyTranslations. Codes 317 to 319 build several-paragraph texts behind a feature flag.
 * Codes 312 to 315 are handed to the async request handler. Unlisted codes go to getErrorMessage,
 * which prefers a message stored by InterruptedGameManager over a translated generic text. The
 * static methods keep no state between calls.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.elmedor.casinog.fragments.MfAsyncRequestHandler;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpsrv.PYRGeoLocationError;
import com.elmedor.mpsrv.Translation;

import kotlin.text.StringsKt;

public final class ErrorMessages {

    /**
     * Shared instance; the private constructor keeps it the only one, though every method here is
     * static.
     */
    public static final ErrorMessages instance = new ErrorMessages();

    private ErrorMessages() {}

    /**
     * Prefers the message InterruptedGameManager holds for the code. A null, empty or
     * whitespace-only message falls back to the translated internal-error text. For example, code
     * 500 with gameName "x1" fills its placeholders with "500" and "GAME-x1".
     */
    public static String getErrorMessage(int errorCode, String gameName) {
        String errorMessage = InterruptedGameManager.getInstance().getErrorMessage(errorCode);
        return errorMessage == null || StringsKt.isBlank(errorMessage)
                ? Translation.translate("TXTCLI_Internal_Error_XN0_N1XX_Please_ELL", String.valueOf(errorCode),
                        "GAME-" + gameName)
                : errorMessage;
    }

    /**
     * Returns null for 201, 203 and 312 to 315, and for 211 when no non-blank message is stored,
     * so callers must accept null. For 201 and 312 to 315 the effect is a side action, not text.
     */
    public static String resolveMessage(int errorCode, String gameName, Fragment fragment) {
        String localizerOverride = null;
        switch (errorCode) {
            case 200:
                localizerOverride = LobbyTranslations.translate("TXTCLI_WeXre_sorryX_casino_games_are__ELL");
                break;
            case 201:
                // The fragment is optional. When given, its dismissal with the symmetric animation
                // is requested before the real-money notice is asked for.
                if (fragment != null) {
                    NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC, null);
                }
                // openRmfScreen is passed as a callback to the notice and is not run at this
                // point.
                MfActionFactory.showBeforeRealMoneyNotice(() -> openRmfScreen());
                break;
            case 202:
                localizerOverride = LobbyTranslations.translate("TXTCLI_Real_money_casino_games_are_no_ELL");
                break;
            case 203:
                break;
            case 206:
                localizerOverride = LobbyTranslations.translate("TXTCLI_Your_ElmeDor_account_has_be_ELL_2");
                break;
            case 210:
                localizerOverride = LobbyTranslations.translate("TXTCLI_Real_money_casino_games_are_no_ELL");
                break;
            case 211: {
                // Unlike the default branch, a missing or blank stored message here gives null
                // rather than the generic translated text.
                String errorMessage = InterruptedGameManager.getInstance().getErrorMessage(errorCode);
                if (errorMessage != null && !StringsKt.isBlank(errorMessage)) {
                    // Fills the placeholders in the stored message with the email the RAM service
                    // returns.
                    localizerOverride = StringUtils.replacePlaceholders(errorMessage, MfRAMService.getInstance().getEmail(""));
                }
                break;
            }
            case 300:
                localizerOverride = LobbyTranslations.translate("TXTCLI_Your_account_is_currently_unde_ELL_1");
                break;
            case 301:
                localizerOverride = LobbyTranslations.translate("TXTMOB_Please_note_that_you_have_exha_ELL");
                break;
            case 309:
                // trimIndent strips the shared five-space indent and the blank first and last
                // lines. For example, "\n     A\n\n     B\n     " becomes "A\n\nB", so the three
                // paragraphs are separated by one empty line each.
                localizerOverride = StringsKt.trimIndent("\n     "
                        + LobbyTranslations.translate("TXTCLI_You_reached_the_buy_in_limit_y_ELL") + "\n\n     "
                        + LobbyTranslations.translate("TXTMOB_If_you_wish_to_increase_this_l_ELL_1") + "\n\n     "
                        + LobbyTranslations.translate("TXTMOB_For_more_information_please_co_ELL") + "\n     ");
                break;
            case 310:
                localizerOverride = LobbyTranslations.translate("TXTCLI_Please_note_that_you_have_exha_ELL");
                break;
            case 311:
                // Same layout as 309, but with two empty lines before the fourth paragraph, and
                // the last two paragraphs on adjacent lines.
                localizerOverride = StringsKt.trimIndent("\n     "
                        + LobbyTranslations.translate("TXTCLI_SorryX_we_have_been_unable_to__ELL") + "\n\n     "
                        + LobbyTranslations.translate("TXTCLI_For_more_information_please_vi_ELL_2") + "\n\n     "
                        + LobbyTranslations.translate("TXTCLI_If_you_continue_to_receive_thi_ELL_1") + "\n\n\n     "
                        + LobbyTranslations.translate("TXTCLI_Under_New_Jersey_state_law_we__ELL") + "\n     "
                        + LobbyTranslations.translate("TXTCLI_We_have_detected_that_you_are__ELL_2") + "\n     ");
                break;
            case 312:
            case 313:
            case 314:
            case 315: {
                // All four codes share this path. A null mapping or an absent handler means
                // nothing is reported, and the result stays null.
                PYRGeoLocationError geoLocationErrorFor = geoLocationErrorFor(errorCode);
                if (geoLocationErrorFor != null) {
                    MfAsyncRequestHandler mfAsyncRequestHandler = MfAsyncRequestHandler.get();
                    if (mfAsyncRequestHandler != null) {
                        mfAsyncRequestHandler.onGeoLocationError(geoLocationErrorFor, "");
                    }
                }
                break;
            }
            // Code 316 gets a two-line text here and, unlike 312 to 315, is not forwarded to the
            // async request handler.
            case 316:
                localizerOverride = StringsKt.trimIndent("\n     "
                        + LobbyTranslations.translate("TXTCLI_Please_wait_while_we_verify_yo_ELL") + "\n     "
                        + LobbyTranslations.translate("TXTACL_Please_try_again_in_a_momentX") + "\n     ");
                break;
            case 317:
                localizerOverride = dailyLimitMessage("TXTCLI_This_action_exceeds_your_daily_ELL", errorCode, gameName);
                break;
            case 318:
                localizerOverride = weeklyLimitMessage("TXTCLI_This_action_exceeds_your_weekl_ELL", errorCode, gameName);
                break;
            case 319:
                localizerOverride = monthlyLimitMessage("TXTCLI_This_action_exceeds_your_month_ELL", errorCode, gameName);
                break;
            case 404:
                // The indent here is four spaces; trimIndent removes it the same way, giving the
                // two translations on consecutive lines.
                localizerOverride = StringsKt.trimIndent("\n    "
                        + LobbyTranslations.translate("TXTACL_The_bet_amount_you_requested_e_ELL") + "\n    "
                        + LobbyTranslations.translate("TXTACL_Please_reduce_your_betX") + "\n    ");
                break;
            case 405:
                localizerOverride = LobbyTranslations.translate("TXTACL_The_minimum_bet_required_for_t_ELL");
                break;
            case 406:
                localizerOverride = LobbyTranslations.translate("TXTCLI_Your_account_has_been_randomly_ELL");
                break;
            default:
                // Any code not listed above, including 0 or negative values, gets the
                // stored-or-generic text.
                localizerOverride = getErrorMessage(errorCode, gameName);
                break;
        }
        return localizerOverride;
    }

    /**
     * The three limit builders share this rule. With the loss-limit-patch flag off, they fall back
     * to getErrorMessage with the original code. With it on, they return the key's text followed
     * by fixed follow-up lines, one per line after trimIndent.
     */
    private static String dailyLimitMessage(String key, int errorCode, String gameName) {
        if (!MfFeatureGate.isFlagEnabled("loss-limit-patch", false, true)) {
            return getErrorMessage(errorCode, gameName);
        }
        return StringsKt.trimIndent("\n                "
                + LobbyTranslations.translate(key) + "\n                "
                + LobbyTranslations.translate("TXTCLI_The_daily_allowance_resets_eve_ELL") + "\n                "
                + LobbyTranslations.translate("TXTCLI_If_you_have_any_questionsX_ple_ELL_13") + "\n                ");
    }

    private static String weeklyLimitMessage(String key, int errorCode, String gameName) {
        if (!MfFeatureGate.isFlagEnabled("loss-limit-patch", false, true)) {
            return getErrorMessage(errorCode, gameName);
        }
        return StringsKt.trimIndent("\n                "
                + LobbyTranslations.translate(key) + "\n                "
                + LobbyTranslations.translate("TXTCLI_The_weekly_allowance_resets_ea_ELL") + "\n                "
                + LobbyTranslations.translate("TXTCLI_You_can_view_and_change_your_l_ELL") + "\n                "
                + LobbyTranslations.translate("TXTCLI_If_you_have_any_questionsX_ple_ELL_13") + "\n                ");
    }

    /**
     * The monthly variant adds the most lines, and one of its translations takes an extra
     * placeholder argument.
     */
    private static String monthlyLimitMessage(String key, int errorCode, String gameName) {
        if (!MfFeatureGate.isFlagEnabled("loss-limit-patch", false, true)) {
            return getErrorMessage(errorCode, gameName);
        }
        return StringsKt.trimIndent("\n                "
                + LobbyTranslations.translate(key) + "\n                "
                + LobbyTranslations.translate("TXTCLI_You_have_already_exceeded_your_ELL_4") + "\n                "
                + LobbyTranslations.translate("TXTCLI_This_means_you_may_no_longer_b_ELL") + "\n                "
                + LobbyTranslations.translate("TXTCLI_The_allowance_resets_on_the_fi_ELL") + "\n                "
                + LobbyTranslations.translate("TXTCLI_Please_note_that_it_takes_a_mi_ELL", "7") + "\n                "
                + LobbyTranslations.translate("TXTCLI_If_you_have_any_questionsX_ple_ELL_4") + "\n                ");
    }

    /**
     * Maps 312 to 316 to geolocation error values. Any other code yields null.
     */
    private static PYRGeoLocationError geoLocationErrorFor(int i) {
        switch (i) {
            case 312:
                return PYRGeoLocationError.PYRGLE_OutsideAllowedArea;
            case 313:
                return PYRGeoLocationError.PYRGLE_UnknownLocation;
            case 314:
                return PYRGeoLocationError.PYRGLE_ForbiddenSoftware;
            case 315:
                return PYRGeoLocationError.PYRGLE_Proxy;
            case 316:
                return PYRGeoLocationError.PYRGLE_InExclusionBoundary;
            default:
                return null;
        }
    }

    /**
     * Builds show-screen JSON for the named screen and hands it to the action factory, passing
     * null as the first argument.
     */
    private static final void openRmfScreen() {
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.rmf"));
    }
}
