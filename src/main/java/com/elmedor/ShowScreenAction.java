/*
 * Turns a show-screen action's JSON into a shown screen. The constructor resolves "d" to a
 * ScreenDesc and falls back to a bare descriptor for unknown ids. perform then checks, in order,
 * login, the descriptor's routing options and its redirector tag. Its switch handles screens that
 * act on their own or build their fragment asynchronously; every other id goes to createFragment,
 * which tries the lobby set, its table of ids, the all-games prefixes, a configured web pop-up and
 * finally ramFragment. A fragment that is found goes with its presentation mode to
 * MfActionFactory.presentScreen, and a missing one is reported to the crash reporter.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.casinog.fragments.dialogs.WebScreenPopupFragment;
import com.elmedor.casinog.fragments.NewGamesFragment;
import com.elmedor.casinog.fragments.UpdateRequestFragment;
import com.elmedor.casinog.fragments.UpdateProgressFragment;
import com.elmedor.casinog.fragments.lobby.PokerFilterFragment;
import com.elmedor.casinog.fragments.SearchPokerTournamentsFragment;
import com.elmedor.casinog.fragments.MfWebLeaderBoardsFragment;
import com.elmedor.casinog.fragments.MfTheRailFragment;
import com.elmedor.casinog.fragments.FreeSpinsPopupFragment;
import com.elmedor.casinog.fragments.pin.ChangePinFragment;
import com.elmedor.casinog.fragments.login.NativeRSATokenLandingFragment;
import com.elmedor.casinog.fragments.PokerBettingButtonsFragment;
import com.elmedor.casinog.fragments.lobby.VegasLobbyFragment;
import com.elmedor.casinog.fragments.MfWebVipStoreFragment;
import com.elmedor.mpbba.api.components.TwitchFragment;
import com.elmedor.casinog.fragments.SignUpFragment;
import com.elmedor.casinog.fragments.MfWebSignUpFragment;
import com.elmedor.casinog.fragments.choice.CountryChoiceFragment;
import com.elmedor.casinog.fragments.CasinoGameBonusDetails;
import com.elmedor.casinog.fragments.CasinoFilterFragment;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.casinog.fragments.starsweb.PowerPathWebFragment;
import com.elmedor.mpsrv.PYRPanicSelfExcludeStatus;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.GamesControlCenterFragment;
import com.elmedor.casinog.fragments.GamesDetailsFragment;
import com.elmedor.casinog.fragments.IDPAdapterFragment;
import com.elmedor.casinog.fragments.JoinClubFragment;
import com.elmedor.casinog.fragments.LobbyScreenFragment;
import com.elmedor.casinog.fragments.MfWebBonusesFragment;
import com.elmedor.casinog.fragments.MfWebChestAnimationFragment;
import com.elmedor.casinog.fragments.MfWebFreemiumFragment;
import com.elmedor.casinog.fragments.MfWebRMForm2Fragment;
import com.elmedor.casinog.fragments.MfWebRamFragment;
import com.elmedor.casinog.fragments.MfWebRestorePasswordFragment;
import com.elmedor.casinog.fragments.MfWebStarsRewardsChestListFragment;
import com.elmedor.casinog.fragments.choice.ProvinceChoiceFragment;
import com.elmedor.casinog.fragments.lobby.CasinoRacesMainFragment;
import com.elmedor.casinog.fragments.wizard.SearchWizardMainFragment;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.api.components.WebRamFragment;
import com.elmedor.casinog.fragments.GamesSelectFragment;
import com.elmedor.casinog.fragments.GeoJustifyFragment;
import com.elmedor.casinog.fragments.IdentityChoiceFragment;
import com.elmedor.casinog.fragments.SearchCasinoGameFragment;
import com.elmedor.casinog.fragments.starsweb.HelpCenterFragment;
import com.elmedor.casinog.fragments.starsweb.HomeGamesWebFragment;
import com.elmedor.casinog.fragments.starsweb.LoyaltyDetailsFragment;
import com.elmedor.casinog.fragments.starsweb.LoyaltyGameFragment;
import com.elmedor.casinog.fragments.MfPostLoginPopupFragment;
import com.elmedor.casinog.fragments.MfRevalidationSMSFragment;
import com.elmedor.casinog.fragments.MfSendLogsFragment;
import com.elmedor.casinog.fragments.SwitchEnvironmentsFragment;
import com.elmedor.casinog.fragments.MfWebCashier2Fragment;
import com.elmedor.casinog.fragments.MfWebContactSupportFragment;
import com.elmedor.casinog.fragments.MfWebIceFragment;
import com.elmedor.casinog.fragments.MfWebStarsRewardsInfoFragment;
import com.elmedor.casinog.fragments.MfWebStarsRewardsOptInFragment;
import com.elmedor.casinog.fragments.PokerCategoryFragment;
import com.elmedor.casinog.fragments.PokerProgressiveFragment;
import com.elmedor.casinog.fragments.TournamentDetailsWrapperFragment;
import com.elmedor.casinog.fragments.TournamentTicketDetailFragment;
import com.elmedor.casinog.fragments.TournamentTicketsFragment;
import com.elmedor.casinog.fragments.ChangePasswordFragment;
import com.elmedor.casinog.fragments.CasinoCategoryFragment;
import com.elmedor.casinog.fragments.CasinoGameInfoDetails;
import com.elmedor.casinog.fragments.dialogs.MorePokerSettingsBottomSheetDialog;
import com.elmedor.casinog.fragments.lobby.AvatarMainFragment;
import com.elmedor.casinog.fragments.lobby.MfLobbyFragmentFactory;
import com.elmedor.casinog.models.CasinoGameTileDesign;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.ScreenDesc;
import com.elmedor.library.Library;
import com.elmedor.mf.appstate.MfAppStateContext;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * The "action-sn-show" action: shows the screen named in "d". The JSON may also carry the
 * presentation "mode", a "style", a "target", a "login" flag and "params"; the whole object is
 * handed to the new fragment as its action payload.
 */
public class ShowScreenAction extends LaunchPresentation {

    /**
     * The action type id that buildShowScreenJson writes under "uuid".
     */
    public static final String UUID = "action-sn-show";

    /**
     * Screens that MfLobbyFragmentFactory builds.
     */
    private static final Set<String> LOBBY_SCREENS = new HashSet<>(Arrays.asList(
            "sn.social-casino", "sn.livedealer", "sn.sports", "sn.sports-a.z", "sn.sports-mini",
            "sn.sports-your.bets", "sn.promo.rewards", "sn.poker", "sn.poker.lobbybar", "sn.account",
            "sn.casino", "sn.casino.lobbybar", "sn.casino-launcher", "sn.custom-launcher",
            "sn.poker-launcher", "sn.poker-mtt", "sn.poker-sng", "sn.poker-cash", "sn.casinoraces",
            "sn.mystars", "sn.one.lobby"));

    /**
     * Never null. Ids that the screen names don't describe get a bare ScreenDesc, so perform can
     * still reach createFragment's prefix and web pop-up cases for them.
     */
    public final ScreenDesc screen;
    /**
     * Kept whole: perform reads "login", "mode", "params" and case-specific keys from it late, and
     * passes it on to the presented screen.
     */
    private final JsonObject spec;

    public ShowScreenAction(JsonObject spec) {
        this.spec = spec;
        // A missing "d" becomes the empty string, so the lookups and the switch on screenId never
        // get null, which a switch on a String would throw on.
        final String screenId = StringUtils.nullToEmpty(MfJson.getStringByPath(spec, "d"));
        final ScreenDesc desc = MfScreenNames.getInstance().getScreenDesc(screenId);
        this.screen = desc != null ? desc : new ScreenDesc(screenId, 0, -1);
    }

    @Override
    public void perform(Fragment source) {
        // Login is needed when the action asks for it or when option 1 of the descriptor is set;
        // either one alone is enough.
        final boolean loginRequested = MfJson.getBooleanOr(spec, "login", false) || screen.hasOption(1);
        if (loginRequested && !MfRAMService.getInstance().isLoggedIn()) {
            // The screen needs a logged-in player: it is shown once the login succeeds.
            MfActionFactory.performActionWhenReady(this, source, false);
            return;
        }
        // Read only after the login guard, so an action deferred for login does not reach the
        // routing check on this call.
        final String screenId = screen.getScreenId();
        if (!screen.hasRoutingOptions()) {
            // The app is not in a state that this screen may be opened from.
            CrashReporter.recordException(new IllegalStateException("Screen not available in this state: " + screenId));
            return;
        }
        // Runs only past the login and routing guards, so a deferred or refused action leaves the
        // menu as it is at this point.
        MfActionFactory.closeBurgerIfRequested(spec);
        // Checked before the switch, so a redirector tag wins over any id-specific handling below,
        // sn.game included.
        if (screen.getRedirectorTag() != null) {
            // A page of the redirector: its URL is resolved, then opened.
            MfActionFactory.requestTokenAndOpenUrl(screen, source);
            return;
        }
        // May be null. Cases pass it on as read, and createFragment turns it into an empty string
        // where its fragment needs one.
        final String params = MfJson.getStringByPath(spec, "params");
        // Screens here act without a fragment of their own, or build one asynchronously, and each
        // case returns. Only default falls through to createFragment.
        switch (screenId) {
            case "sn.game":
                // Hands the whole spec to the deep-link path, together with the resolved
                // descriptor.
                MfActionFactory.openDeepLink(spec, screen, source);
                return;
            case "sn.verify-account-idscan":
                // ID-scan verification starts on the platform application instead of being
                // presented as a fragment.
                PlatformApplication.getInstance().openIdScanVerification();
                return;
            case "sn.test-crash-reporting":
                MessageBoxHelper.showCrashTestDialog(source);
                return;
            case "sn.poker-powerpath":
                // The page is built once its web tag or CRM zone is known.
                PowerPathWebFragment.setup(fragment -> {
                    // The mode is read from the spec when the fragment is delivered, with "" for a
                    // missing key, as on the synchronous path below.
                    MfActionFactory.presentScreen(fragment, screen, MfScreenNames.MfPresentationMode.from(StringUtils.nullToEmpty(MfJson.getStringByPath(spec, "mode"))), source, spec);
                    return Unit.INSTANCE;
                });
                return;
            case "sn.rsatoken-action":
                // The RSA token's form, for the action in params (ACTIVATE or ENABLE), is built by its R2D flow.
                R2DFlow.nativeRsaToken(fragment -> {
                    // A null fragment presents nothing and reports nothing.
                    if (fragment != null) MfActionFactory.presentScreen(fragment, screen, MfScreenNames.MfPresentationMode.from(StringUtils.nullToEmpty(MfJson.getStringByPath(spec, "mode"))), source, spec);
                    return Unit.INSTANCE;
                });
                return;
            case "sn.buyin":
                // The raw params string goes to the buy-in dialog unparsed.
                MfActionFactory.showBuyInDialog(params, source);
                return;
            case "sn.buyin-tourn":
                // The tournament buy-in reads nothing from the action.
                MfActionFactory.showTournamentBuyIn();
                return;
            case "sn.live_person":
            case "sn.live_person_auth":
                // The feature flag picks the chat delegate. Either one receives the descriptor,
                // the source fragment and the whole spec, and both ids behave alike.
                if (FeatureFlag.SALESFORCE_CHAT.on()) {
                    Library.getDependencyProvider().getSalesforceDelegate().showSalesforceActivity(screen, source, spec);
                } else {
                    Library.getDependencyProvider().getEvdeDexDelegate().showEvdeDexFragment(screen, source, spec);
                }
                return;
            case "sn.login":
                // Starts the login gate with no callbacks; this case shows no screen itself.
                LoginGate.requireLoginWithCallbacks(null, null, true);
                return;
            case "sn.prompt-races-terms":
                // A new launcher is made for each call and given the spec and the descriptor.
                new RacesTermsLauncher().showRacesTerms(spec, screen, source);
                return;
            case "sn.native.signup.bank-id-option":
                // The BankID option screen is its app state's, which its choices lead on from; from the lobby the
                // sign-up state leads there.
                if (!MfAppStateContext.getInstance().startBankIdSignUp()) MfAppStateContext.getInstance().startSignUp();
                return;
            case "sn.floating-navigator-more-screen":
                // A sheet of the screen that asks for it, outside the navigator: its own dismissal leaves the navigator free.
                new MorePokerSettingsBottomSheetDialog().show(source.getChildFragmentManager(), MorePokerSettingsBottomSheetDialog.TAG);
                return;
            default:
                break;
        }
        // Reached only by ids that no case above handled. createFragment returns null when even
        // its fallbacks find nothing.
        final Fragment fragment = createFragment(screenId, params, spec);
        if (fragment == null) {
            // An unknown id is reported and dropped, so a mistyped "d" shows nothing instead of
            // failing.
            CrashReporter.recordException(new IllegalArgumentException("Unrecognized screen name: " + screenId));
            return;
        }
        final String mode = StringUtils.nullToEmpty(MfJson.getStringByPath(spec, "mode"));
        MfActionFactory.presentScreen(fragment, screen, MfScreenNames.MfPresentationMode.from(mode), source, spec);
    }

    /**
     * Tries, in order, the lobby set, the table of fixed ids, the all-games prefixes, a configured
     * web pop-up and ramFragment. The first hit wins, and null means no source knew the id.
     */
    private static Fragment createFragment(String screenId, String params, JsonObject spec) {
        // A set lookup ahead of the switch, so these ids never reach the cases below.
        if (LOBBY_SCREENS.contains(screenId)) {
            return MfLobbyFragmentFactory.INSTANCE.getFragmentFor(screenId);
        }
        switch (screenId) {
            case "sn.tournament.tickets":
                return TournamentTicketsFragment.newInstance();
            case "sn.tournament.ticket.detail":
                // A null params becomes "" before it reaches the ticket detail screen.
                return TournamentTicketDetailFragment.Companion.newInstance(StringUtils.nullToEmpty(params), true);
            case "sn.tournament.detail":
                return TournamentDetailsWrapperFragment.Companion.newInstance();
            case "sn.poker-progressive":
                return PokerProgressiveFragment.Companion.newInstance();
            case "sn.sendlogs":
                return MfSendLogsFragment.newInstance();
            case "sn.env-switch":
                return new SwitchEnvironmentsFragment();
            // A case label must be a compile-time constant, so this field is one. Its value may
            // not equal any other label in this switch, or the class won't compile.
            case MfScreenNames.kMfSN_login_switch_user:
                return IdentityChoiceFragment.newInstance();
            case "sn.games.control.center":
                return GamesControlCenterFragment.Companion.newInstance();
            case "sn.avatar-main-screen":
                return AvatarMainFragment.Companion.newInstance();
            case "sn.casino.game.info":
                return CasinoGameInfoDetails.Companion.newInstance();
            // true here and false for sn.change.pass; the two screens share
            // ChangePasswordFragment.
            case "sn.weak-password":
                return ChangePasswordFragment.Companion.newInstance(true);
            case "sn.revalidation.sms":
                return MfRevalidationSMSFragment.Companion.newInstance();
            case "sn.prompt-justify-geo-location":
                // The URI comes from the lobby's web pop-up config for this id, with "" when the
                // config has no "uri".
                return GeoJustifyFragment.newInstance(MfJson.asStringOr(MfLobbyService.getInstance().getWebPopupConfig(screenId).get("uri"), ""), null, screenId);
            case "sn.ice":
                return MfWebIceFragment.newInstance();
            case "sn.deposit-postlogin":
            case "sn.stars-crm-post-login":
                // These two ids share one post-login pop-up fragment.
                return MfPostLoginPopupFragment.newInstance();
            case "sn.games.search":
                return new SearchCasinoGameFragment();
            case "sn.races-select-game":
                // The race id is read from "raceID", with "" when it is absent.
                return GamesSelectFragment.newInstance(StringUtils.nullToEmpty(MfJson.getStringByPath(spec, "raceID")));
            case "sn.starsrewards.details":
                return LoyaltyDetailsFragment.newInstance();
            case "sn.starsrewards.game":
                return LoyaltyGameFragment.newInstance();
            case "sn.starsrewards.info":
                return new MfWebStarsRewardsInfoFragment();
            case "sn.starsrewards.optin":
                return new MfWebStarsRewardsOptInFragment();
            case "sn.cashier":
                // The four cashier ids build the same fragment class, each through its own init
                // and with the action's "style".
                return new MfWebCashier2Fragment().initHomeEx(false, MfJson.getString(spec, "style"));
            case "sn.deposit":
                return new MfWebCashier2Fragment().initDepositEx(false, MfJson.getString(spec, "style"));
            case "sn.cashout":
                return new MfWebCashier2Fragment().initCashoutEx(false, MfJson.getString(spec, "style"));
            case "sn.balances":
                return new MfWebCashier2Fragment().initBalancesEx(false, MfJson.getString(spec, "style"));
            case "sn.contact.support":
                // resumeLogoutOnClose defaults to false when the action leaves it out.
                return new MfWebContactSupportFragment().init(params, MfJson.getBooleanOr(spec, "resumeLogoutOnClose", false));
            case "sn.help-center":
                return new HelpCenterFragment().initialize(params);
            case "sn.homegames-web":
                return new HomeGamesWebFragment().initialize();
            case "sn.branded.lobby":
                // A missing category_id becomes "", while title and styleId pass through as read.
                return PokerCategoryFragment.newInstance(StringUtils.nullToEmpty(MfJson.getString(spec, "category_id")),
                        MfJson.getString(spec, "title"), MfJson.getString(spec, "styleId"));
            case "sn.see-more-games":
                // The same call as the all-games prefix case below, except that the category comes
                // from "category_id" instead of from the id.
                return CasinoCategoryFragment.newInstance(StringUtils.nullToEmpty(MfJson.getString(spec, "category_id")), MfJson.getString(spec, "title"),
                        false, screenId, CasinoGameTileDesign.DEFAULT, true, MfJson.getString(spec, "off_tags"));
            case "sn.casino.game.card":
                return GamesDetailsFragment.newInstance();
            case "sn.casinoraces.lobby":
                return CasinoRacesMainFragment.newInstance(true);
            case "sn.wizard":
                // The four wizard ids differ only in the layout key they pass.
                return SearchWizardMainFragment.newInstance(SearchWizardMainFragment.HOME_SCREEN_LAYOUT_KEY);
            case "sn.wizard-tournaments":
                return SearchWizardMainFragment.newInstance(SearchWizardMainFragment.TOURNAMENTS_LAYOUT_KEY);
            case "sn.wizard-sit-n-go":
                return SearchWizardMainFragment.newInstance(SearchWizardMainFragment.SNG_SCREEN_LAYOUT_KEY);
            case "sn.wizard-cash-games":
                return SearchWizardMainFragment.newInstance(SearchWizardMainFragment.CASH_SCREEN_LAYOUT_KEY);
            case "sn.join.club":
                // club_id and invite_code are passed as read.
                return JoinClubFragment.newInstance(MfJson.getString(spec, "club_id"), MfJson.getString(spec, "invite_code"));
            case "sn.idp-adapter":
                // request defaults to 0 and visible to true when the action leaves them out.
                return IDPAdapterFragment.newInstance(MfJson.getString(spec, "uri"), MfJson.getString(spec, "api"), MfJson.getLongByPath(spec, "request", 0), MfJson.getBooleanOr(spec, "visible", true));
            case "sn.native.signup.provinces":
                return ProvinceChoiceFragment.Companion.newInstance(AddressFormatter.ProvinceScope.ALL, false, null);
            case "sn.menu-history":
            case "sn.menu-responsible-gaming":
            case "sn.menu-help":
            case "sn.menu-login-security":
            case "sn.menu-personal-details":
            case "sn.odds":
            case "sn.settings":
            case "sn.sports-settings":
            case "sn.settings-announcements":
            case "sn.settings-app-information":
            case "sn.settings-business-events":
            case "sn.settings-general":
            case "sn.settings-leaderboards":
            case "sn.settings-poker":
            case "sn.settings-privacy":
            case "sn.settings-run-it-twice":
            case "sn.settings-time-bank":
                // The second argument is the id without "sn.", so "sn.settings-poker" gives
                // "settings-poker". The title comes from the screen names and "target" from the
                // action.
                return LobbyScreenFragment.newInstance(MfScreenNames.getScreenTitle(screenId), screenId.substring("sn.".length()), true, screenId,
                        LobbyScreenFragment.DisplayFlag.NONE, false, MfJson.getString(spec, "target"));
            case "sn.forgot.pass":
                return new MfWebRestorePasswordFragment().init();
            case "sn.rmf":
                return new MfWebRMForm2Fragment().init(params);
            case "sn.chests":
                return new MfWebStarsRewardsChestListFragment().init();
            case "sn.chest.opening.game":
                return new MfWebChestAnimationFragment().init(params);
            case "sn.freemium":
                return new MfWebFreemiumFragment().init();
            case "sn.bank-id-validation":
                return new MfWebCashier2Fragment().initBankIdValidation();
            case "sn.transaction-history":
                return new MfWebCashier2Fragment().initHistory();
            case "sn.manage-currencies":
                return new MfWebCashier2Fragment().initManageCurrencies();
            case "sn.instant.bonus":
                // The bonus ids go through bonusesFragment and differ only in the mode they pass.
                return bonusesFragment(WebComponentsEnums.WebBonusesMode.INSTANT_BONUSES, spec);
            case "sn.instant.mgtickets":
                return bonusesFragment(WebComponentsEnums.WebBonusesMode.MINI_GAMES_TICKETS, spec);
            case "sn.instant.spins":
                return bonusesFragment(WebComponentsEnums.WebBonusesMode.FREE_SPINS_BONUSES, spec);
            case "sn.pending.funds":
                return new MfWebRamFragment().initPendingFunds();
            case "sn.sms-validation":
                return new MfWebRamFragment().initSmsValidation();
            case "sn.verify-email":
                return new MfWebRamFragment().initEmailVerification();
            case "sn.verify-account":
                return new MfWebRamFragment().initVerifyAccount();
            case "sn.reset.pass":
                return new MfWebRamFragment().initChangePassword();
            case "sn.change.exclusion":
                return new MfWebRamFragment().initSelfExclude();
            case "sn.change.deposit.limits":
                return new MfWebRamFragment().initRestrictDeposit();
            case "sn.casino.session.reminder.notification":
                // Both reminder ids use the same init and are told apart by the mode they pass.
                return new MfWebRamFragment().initRestrictCasinoSessionReminder(WebComponentsEnums.WebRamMode.RESTRICT_CASINO_SESSION_REMINDER_SETTINGS);
            case "sn.casino.session.reminder":
                return new MfWebRamFragment().initRestrictCasinoSessionReminder(WebComponentsEnums.WebRamMode.CASINO_SESSION_REMINDER_SETTINGS_ACCOUNT);
            case "sn.accumulated-buyin-limit":
            case "sn.seven-day-accu-buyin-limit":
                // These two ids share the accumulated buy-in limits page.
                return new MfWebRamFragment().initAccumulatedBuyInLimits();
            case "sn.mpc-issued":
                return new MfWebRamFragment().initChestNotification();
            case "sn.confirm-limits":
                // params is passed to the page as read.
                return new MfWebRamFragment().initLoginLimit(params);
            case "sn.accept.eula":
                return new MfWebRamFragment().initEula(params);
            case "sn.async-confirm-account-details":
                return new MfWebRamFragment().initConfirmAccountDetails();
            case "sn.migration":
            case "sn.spend-budget-notification":
                // Both ids go straight to the lobby's RAM2 factory; a null result reaches perform
                // as an unrecognized screen.
                return MfLobbyService.getInstance().createRam2Fragment(screenId, spec);
            case "sn.net.deposit.limits":
                return new MfWebRamFragment().initNetDeposit();
            case "sn.block-self-exclusion-login":
                // Expects "params" as a JSON object element, as buildShowScreenJsonWithElement
                // writes it, because the element's text must parse as an object. A missing key
                // yields "null", and a string element keeps its quotes; neither parses as an
                // object.
                try {
                    // The login error's info holds the page's path and the exclusion's end.
                    return new MfWebRamFragment().initRamScreen(WebRamFragment.getBlockSelfExclusionLoginBundle(new JSONObject(String.valueOf(spec.get("params")))));
                } catch (JSONException e) {
                    // The parse failure is reported here, and the null return makes perform report
                    // the id as unrecognized as well.
                    CrashReporter.recordException(e);
                    return null;
                }
            case "sn.web-reality-check":
                // A fixed web path, not one read from the action or from the lobby config.
                return new MfWebRamFragment().initRamScreen(MfWebRamFragment.Companion.getGenericSWBundle("/embedded/modal/notifications/es-reality-check", 0L, true, false, screenId));
            case "sn.sports.freebets":
                return bonusesFragment(WebComponentsEnums.WebBonusesMode.SPORTS_FREE_BETS, spec);
            case "sn.sports.bonus.cash":
                return bonusesFragment(WebComponentsEnums.WebBonusesMode.SPORTS_BONUS_CASH, spec);
            case "sn.release.bonus":
                return bonusesFragment(WebComponentsEnums.WebBonusesMode.RELEASE_BONUSES, spec);
            case "sn.branded.filter":
                // category_id is passed as read, without the "" fallback that sn.branded.lobby
                // uses.
                return PokerFilterFragment.newInstance(MfJson.getString(spec, "category_id"));
            case "sn.branded.lobby/search-mtt":
                return SearchPokerTournamentsFragment.Companion.newInstance(MfJson.getString(spec, "category_id"));
            case "sn.leaderboards":
                return new MfWebLeaderBoardsFragment().init(null);
            case "sn.the-rail":
                return MfTheRailFragment.newInstance();
            case "sn.prompt-fsb-play-or-not":
                // The whole spec is handed over for the pop-up to read.
                return FreeSpinsPopupFragment.newInstance(spec);
            case "sn.privacy-banner":
            case "sn.privacy-center":
                // Both ids open the privacy center, and the flag is true only for the banner id.
                return PrivacyCenterFragment.Companion.newInstance("sn.privacy-banner".equals(screenId));
            case "sn.pin-onboarding-create":
            case "sn.pin-onboarding-change":
                // Onboarding create and change share the ONBOARDING stage, just as enable and
                // disable below share CHANGE_PIN_STATE.
                return ChangePinFragment.Companion.newInstance(ChangePinFragment.Stage.ONBOARDING);
            case "sn.pin-create":
                return ChangePinFragment.Companion.newInstance(ChangePinFragment.Stage.CREATE_PIN);
            case "sn.pin-change-confirm":
                return ChangePinFragment.Companion.newInstance(ChangePinFragment.Stage.CHANGE_PIN_CONFIRM);
            case "sn.pin-new":
                return ChangePinFragment.Companion.newInstance(ChangePinFragment.Stage.CHANGE_PIN_NEW);
            case "sn.pin-enable":
            case "sn.pin-disable":
                return ChangePinFragment.Companion.newInstance(ChangePinFragment.Stage.CHANGE_PIN_STATE);
            case "sn.change.pass":
                return ChangePasswordFragment.Companion.newInstance(false);
            case "sn.rsatoken-native-landing":
                return NativeRSATokenLandingFragment.newInstance();
            case "sn.settings-betting-buttons":
                return PokerBettingButtonsFragment.newInstance();
            case "sn.vegas":
                return VegasLobbyFragment.newInstance();
            case "sn.vip":
                // The VIP store gets the presentation mode from "mode", with "" when it is absent.
                return new MfWebVipStoreFragment().init(MfScreenNames.MfPresentationMode.from(StringUtils.nullToEmpty(MfJson.getString(spec, "mode"))));
            case "sn.twitch":
                return new TwitchFragment().init();
            case "sn.signup":
                return new MfWebSignUpFragment().init();
            case "sn.native.signup":
                return SignUpFragment.newInstance();
            case "sn.native.signup.countries":
                return CountryChoiceFragment.Companion.newInstance(null);
            case "sn.casino.game.details":
                return CasinoGameBonusDetails.Companion.newInstance();
            case "sn.newgames":
                return NewGamesFragment.newInstance(MfLobbyServiceExt.getWebPopupUri(screenId), MfScreenNames.getScreenTitle(screenId));
            case "sn.update":
                // The URI and title come from the lobby config and the screen names, keyed by this
                // id, and the id is passed along too.
                return UpdateRequestFragment.newInstance(MfLobbyServiceExt.getWebPopupUri(screenId), MfScreenNames.getScreenTitle(screenId), screenId);
            case "sn.update.download":
                return UpdateProgressFragment.newInstance();
            default:
                // The filter prefix is tested first, so an id that matches both prefixes opens the
                // filter screen. The rest of the id after the prefix is the category passed on.
                if (screenId.startsWith(MfScreenNames.kMfSN_all_games_filter)) {
                    return CasinoFilterFragment.Companion.newInstance(screenId.substring(MfScreenNames.kMfSN_all_games_filter.length()), MfJson.getString(spec, "title"));
                }
                // The rest of the id after the prefix is the category id.
                if (screenId.startsWith(MfScreenNames.kMfSN_all_games)) {
                    return CasinoCategoryFragment.newInstance(screenId.substring(MfScreenNames.kMfSN_all_games.length()), MfJson.getString(spec, "title"),
                            false, screenId, CasinoGameTileDesign.DEFAULT, true, MfJson.getString(spec, "off_tags"));
                }
                // An empty URI means the lobby config has no pop-up for this id.
                final String popupUri = MfLobbyServiceExt.getWebPopupUri(screenId);
                if (!popupUri.isEmpty()) {
                    // A web pop-up of the lobby's config, with what its sender attaches.
                    return WebScreenPopupFragment.newInstance(popupUri, MfScreenNames.getScreenTitle(screenId), screenId, MfJson.getIntByPath(spec, "caller_id", -1),
                            spec.has("ngData") ? MfJson.getObjectByPath(spec, "ngData") : null, null, null, null,
                            spec.has("panicStatus") ? new Gson().fromJson(MfJson.getString(spec, "panicStatus"), PYRPanicSelfExcludeStatus.class) : null, true, false);
                }
                // The last resort; its null return is perform's unrecognized case.
                return ramFragment(screenId, params, spec);
        }
    }

    /**
     * The RAM2 page that the lobby config's rule for this screen names, else the account-management web page whose
     * mode reports this screen name.
     */
    private static Fragment ramFragment(String screenId, String params, JsonObject spec) {
        // A RAM2 page configured for this id takes precedence over the built-in modes.
        final Fragment ram2 = MfLobbyService.getInstance().createRam2Fragment(screenId, spec);
        if (ram2 != null) {
            return ram2;
        }
        // Scans the modes in declaration order and skips UNKNOWN; the first mode whose mapped
        // screen name equals the id wins.
        for (WebComponentsEnums.WebRamMode mode : WebComponentsEnums.WebRamMode.values()) {
            if (mode != WebComponentsEnums.WebRamMode.UNKNOWN && screenId.equals(ScreenIdMapper.toScreenName(mode.getScreenName()))) {
                final MfWebRamFragment ram = new MfWebRamFragment();
                // Initialised with the action's params and the mode's own title tag.
                ram.initImpl(mode, params, mode.getTitleTranslationTag());
                return ram;
            }
        }
        return null;
    }

    /** The bonuses page in the given mode, for the game session and presentation that the action names. */
    private static Fragment bonusesFragment(WebComponentsEnums.WebBonusesMode bonusesMode, JsonObject spec) {
        // The session id is read under the key MfActionFactory.sessionId, 0 when absent, and
        // widened to BigInteger. The mode comes from "mode", "" when it is missing.
        return new MfWebBonusesFragment().initImplEx(bonusesMode, BigInteger.valueOf(MfJson.asLong(spec.get(MfActionFactory.sessionId), 0)),
                MfScreenNames.MfPresentationMode.from(StringUtils.nullToEmpty(MfJson.getString(spec, "mode"))));
    }

    /**
     * Builds the smallest action this class parses: for "sn.cashier" it gives
     * {"uuid":"action-sn-show","d":"sn.cashier"}. The other builders start from it.
     */
    public static JsonObject buildShowScreenJson(String screenId) {
        final JsonObject json = new JsonObject();
        json.addProperty("uuid", UUID);
        json.addProperty("d", screenId);
        return json;
    }

    public static JsonObject buildShowScreenJsonWithMode(String screenId, MfScreenNames.MfPresentationMode mode) {
        final JsonObject json = buildShowScreenJson(screenId);
        // The mode goes in as its id under "mode", the key perform reads.
        json.addProperty("mode", mode.id);
        return json;
    }

    public static JsonObject buildShowScreenJsonWithParams(String screenId, String params, MfScreenNames.MfPresentationMode mode) {
        final JsonObject json = buildShowScreenJsonWithMode(screenId, mode);
        // Null params are left out, so the key stays absent instead of holding a JSON null.
        if (params != null) {
            json.addProperty("params", params);
        }
        return json;
    }

    public static JsonObject buildShowScreenJsonWithElement(String screenId, JsonElement params, MfScreenNames.MfPresentationMode mode) {
        final JsonObject json = buildShowScreenJsonWithMode(screenId, mode);
        // Adds the element as it is, so an object stays an object, which is the form
        // sn.block-self-exclusion-login can parse.
        json.add("params", params);
        return json;
    }

    /**
     * Each setter writes one key of a built action and replaces any earlier value; "style" is read
     * by the cashier and other cases in createFragment.
     */
    public static void setStyle(JsonObject json, String style) {
        json.addProperty("style", style);
    }

    public static void setTarget(JsonObject json, String target) {
        json.addProperty("target", target);
    }

    /**
     * A true "login" makes perform defer the screen until a player is logged in.
     */
    public static void setLoginFlag(JsonObject json, boolean login) {
        json.addProperty("login", login);
    }

    public static void showSetGamingLimits(Fragment source) {
        // Goes through MfActionFactory.handleAction with a bare show-screen action that has no
        // mode, params or style.
        MfActionFactory.getInstance().handleAction(source, buildShowScreenJson(MfScreenNames.kMfSN_SetGamingLimits));
    }
}
