/*
 * Turns JSON action specs into LaunchPresentation objects keyed by their "uuid" field, performs
 * them against an optional fragment and then reports a "gai" analytics event when the spec carries
 * one. Screen presentation funnels through presentScreenInternal, which resolves the requested
 * mode against the parent fragment and device type, writes mode and style into the fragment's
 * arguments and hands a request to NavigatorFacade. The visited-screen set and the static
 * pendingAction are shared state written on presentation, and pendingAction is cleared shortly
 * after the presented screen is dismissed. Login-gated actions wait until a login completes.
 */
package com.elmedor;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.casinog.App;
import com.elmedor.casinog.fragments.MfGameRootFragment;
import com.elmedor.casinog.fragments.MfLobbyMainFragment;
import com.elmedor.casinog.fragments.dialogs.MfBuyInFragment;
import com.elmedor.casinog.fragments.dialogs.TournamentBuyInFragment;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.MfBuildConfig;
import com.elmedor.appupdate.MfGameCache;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.ScreenDesc;
import com.elmedor.appupdate.UrlResolverService;
import com.elmedor.mf.appstate.MfAppState;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mf.appstate.MfAppStateLoginPopup;
import com.elmedor.mf.appstate.MfAppStatePreLoginPopup;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;

public class MfActionFactory {

	/**
	 * Generated once when the class is loaded, so it stays the same for as long as the class stays
	 * loaded.
	 */
	public static final String sessionId = UuidGenerator.randomId();
	/**
	 * Screen most recently routed by presentScreenInternal; it is set before presentation and
	 * reset to null 625 ms after the presented screen's dismissal callback fires. Static, so every
	 * caller sees the same value.
	 */
	public static ScreenDesc pendingAction;
	private static final MfActionFactory instance = new MfActionFactory();

	/**
	 * Consulted by createAction only for uuids that no built-in case matches; while it is null
	 * such specs yield no action.
	 */
	private ActionFactory fallbackHandler;
	/**
	 * Screen ids recorded by markScreenVisited; nothing in this class removes entries, so the set
	 * only grows.
	 */
	private final Set visitedScreens = new HashSet<>();

	private MfActionFactory()
	{
	}
	public static MfActionFactory getInstance()
	{
		return instance;
	}
	/**
	 * Wraps the screen name in a show-screen spec and dispatches it like any other action, with
	 * source as the fragment the action runs against.
	 */
	public void performActionFromString(final Fragment source, final String screen)
	{
		JsonObject action = ShowScreenAction.buildShowScreenJson(screen);
		handleAction(source, action);
	}
	/**
	 * Same as performActionFromString, except the action receives a null source fragment.
	 */
	public void performActionWithoutFragment(String screen)
	{
		JsonObject action = ShowScreenAction.buildShowScreenJson(screen);
		handleAction(null, action);
	}
	/**
	 * Null or empty names return false before the set is consulted.
	 */
	public boolean isScreenVisited(String screen)
	{
		return StringUtils.isNonEmptyString(screen) && visitedScreens.contains(screen);
	}
	/**
	 * Builds the action, performs it if one was produced, then handles analytics separately: a
	 * "gai" object is reported only when category and action are non-empty and a label is found.
	 * The label comes from the spec or, for a ShowScreenAction without one, from the target screen
	 * id; ToggleFilterAction sends 1 or 0, everything else 0. Example: gai {category:"menu",
	 * action:"tap"} on a show-screen action for "lobby" reports label "lobby" with value 0.
	 */
	public void handleAction(final Fragment source, final JsonObject spec)
	{
		final LaunchPresentation presentation = createAction(spec);
		// A null presentation, from an unknown uuid with no fallback handler, is skipped rather
		// than performed.
		if (SoftAssert.checkAllNotNull(presentation) && presentation != null)
		{
			presentation.perform(source);
		}
		// Runs even when no action was created, so an unrecognised uuid can still report an event
		// if its gai entry carries a label.
		if (spec.has("gai"))
		{
			final JsonObject params = MfJson.getObjectByPath(spec, "gai");
			String category = MfJson.getStringByPath(params, "category");
			String action = MfJson.getStringByPath(params, "action");
			String label = null;
			long value = 0;
			if (!TextUtils.isEmpty(category) && !TextUtils.isEmpty(action))
			{
				label = MfJson.getStringByPath(params, "label");
				if (presentation instanceof ToggleFilterAction)
				{
					ToggleFilterAction toggle = (ToggleFilterAction)presentation;
					value = toggle.isEnabled() ? 1 : 0;
				}
				else if (TextUtils.isEmpty(label) && presentation instanceof ShowScreenAction)
				{
					ShowScreenAction showScreen = (ShowScreenAction)presentation;
					label = showScreen.screen.getScreenId();
				}
				// Events without any label are dropped.
				if (!TextUtils.isEmpty(label))
				{
					SessionTracker.reportEventWithValue(category, action, label, value);
				}
			}
		}
	}
    /**
     * Callback for requestTokenAndTrack's resolution: a successful response is taken as the final
     * URL string and opened, which also marks the screen visited; otherwise the error's text is
     * shown in a message box on the given fragment.
     */
    private static void onWebTokenResponse(final ScreenDesc screen, final Fragment fragment, final Object reqCtx, final Object response, final com.elmedor.mpsrv.Error error)
    {
        if (error == null && response != null)
        {
            String url = (String)response;
            openExternalUrl(screen, url);
        }
        else
        {
            MessageBoxHelper.showMessageBox(error.getErrStr(), fragment, true);
        }
    }

    /**
     * Callback for requestTokenAndOpenUrl: the resolved base URL gets its cVer parameter replaced
     * with the build's version name, then time, sVer, product and ip parameters appended from the
     * RAM service, configuration and app before it is opened. Failures show the error text as in
     * onWebTokenResponse.
     */
    private static void onActionUrlResponse(final ScreenDesc screen, final Fragment fragment, final Object reqCtx, final Object response, final com.elmedor.mpsrv.Error error)
    {
        if (error == null && response instanceof String)
        {
            String base = (String)response;
            base = HttpUtils.replaceQueryParameter(base, "cVer", MfBuildConfig.getVERSION_NAME());
            Uri uri = UrlUtils.safeParseUri("MfActionFactory", base);
            MfRAMService ram = MfRAMService.getInstance();
            uri = uri.buildUpon().appendQueryParameter("time", ram.getServerTimeDisplay()).appendQueryParameter("sVer", Configuration.getServerVersion()).appendQueryParameter("product",  App.getInstance().getAppName()).appendQueryParameter("ip", ram.getLastLoginIpAddress()).build();
            String url = uri.toString();
            openExternalUrl(screen, url);
        }
        else
        {
            MessageBoxHelper.showMessageBox(error.getErrStr(), fragment, true);
        }
    }

    /**
     * Records the screen as visited before handing the URL to the app, so isScreenVisited turns
     * true whatever the launch does; screen must be non-null.
     */
    public static void openExternalUrl(ScreenDesc screen, String url)
    {
        final MfActionFactory actionFactory = MfActionFactory.getInstance();
        actionFactory.markScreenVisited(screen.getScreenId());
        App.getInstance().openExternalUrl(url);
    }

    /**
     * Starts an asynchronous resolution of the screen's redirector tag with token type PYRT_None
     * and opens the result through onWebTokenResponse. Screen tracking happens right away, without
     * waiting for the resolution and even when the guard skips it.
     */
    static void requestTokenAndTrack(final ScreenDesc screen, final Fragment fragment)
    {
        if (SoftAssert.checkAllNotNull(PYRWebTokenType.PYRT_None, screen) && SoftAssert.checkNotNull(screen.getRedirectorTag()))
        {
            final UrlResolverService resolverService = UrlResolverService.getInstance();
            resolverService.resolve(screen.getRedirectorTag(), PYRWebTokenType.PYRT_None, (ctx, spec, error) -> onWebTokenResponse(screen, fragment, ctx, spec, error));
        }
        // Screens without an analytics name are tracked under this fixed id instead of their own.
        String id = "sn.gai.dontsend";
        if (screen.getAnalyticsName() != null)
        {
            id = screen.getScreenId();
        }
        SessionTracker.trackScreen(id);
    }

    /**
     * Resolves the redirector tag like requestTokenAndTrack but opens the result through
     * onActionUrlResponse, which adds extra query parameters, and tracks nothing.
     */
    static void requestTokenAndOpenUrl(final ScreenDesc screen, final Fragment fragment) {
        if (SoftAssert.checkAllNotNull(PYRWebTokenType.PYRT_None, screen) && SoftAssert.checkNotNull(screen.getRedirectorTag())) {
            final UrlResolverService resolverService = UrlResolverService.getInstance();
            resolverService.resolve(
                    screen.getRedirectorTag(),
                    PYRWebTokenType.PYRT_None,
                    (ctx, spec, error) -> onActionUrlResponse(screen, fragment, ctx, spec, error));
        }
    }

    /**
     * No animation, data or priority is passed, so presentScreenInternal falls back to
     * FADE_IN_OUT, or DEFAULT for secondary screens.
     */
    public static String presentScreen(
            final Fragment currentFragment,
            final ScreenDesc screen,
            final MfScreenNames.MfPresentationMode defaultPresentation,
            final Fragment parent,
            final JsonObject payload
    ) {
        return presentScreenInternal(
                currentFragment,
                screen,
                defaultPresentation,
                parent,
                payload,
                null,
                null,
                null);
    }

    public static String presentScreenWithAnimation(
            final Fragment currentFragment,
            final ScreenDesc screen,
            final MfScreenNames.MfPresentationMode defaultPresentation,
            final Fragment parent,
            final JsonObject payload,
            final Navigator.AnimationType animationType
    ){
        return presentScreenInternal(
                currentFragment,
                screen,
                defaultPresentation,
                parent,
                payload,
                animationType,
                null,
                null);
    }

    /**
     * Resolves a presentation mode and returns NavigatorFacade's result, or null when
     * currentFragment is null, the screen has no routing options, the mode is OVERLAY, or a
     * secondary presentation lacks a parent. Order matters: forced-dialog parents turn a requested
     * PUSHED into MODAL, ADAPT becomes DIALOG on tablets or under a useParentForDeepLink parent
     * and MODAL otherwise, and a still-PUSHED mode without parent becomes MODAL. Example: ADAPT on
     * a phone with a null parent gives ScreenType.MODAL.
     */
    public static String presentScreenInternal(
            final Fragment currentFragment,
            final ScreenDesc screen,
            final MfScreenNames.MfPresentationMode defaultPresentation,
            final Fragment parent,
            final JsonObject payload,
            Navigator.AnimationType aniType,
            final Object data,
            Navigator.DialogPriority dialogPriority
    )
    {
        // Shared by every presentation made here, including overlays, so pendingAction is cleared
        // after any of them is dismissed.
        final Navigator.OnCompletedListener onDismissedListener = MfActionFactory::clearPendingActionDelayed;

        // Stored before the routing checks, so the payload lands in the fragment's arguments even
        // when nothing is presented.
        if (payload != null && currentFragment != null)
        {
            storeActionPayload(currentFragment, payload);
        }
        // screen is dereferenced here, so it must be non-null; failing either check reports
        // through requireCondition(false) and returns null.
        if (SoftAssert.checkAllNotNull(currentFragment) && screen.hasRoutingOptions())
        {
            pendingAction = screen;
            MfScreenNames.MfPresentationMode presentation = defaultPresentation;
            ScreenType screenType = null;

            Navigator.DialogPriority priority = dialogPriority;
            Navigator.AnimationType animationType = aniType != null ? aniType : Navigator.AnimationType.FADE_IN_OUT;
            Fragment parentFragment = parent;
            Fragment presentingFragment = currentFragment;
            Bundle arguments;

            final MfActionFactory actionFactory = MfActionFactory.getInstance();
            // Marked before the mode is known to be presentable, so a secondary screen dropped for
            // lacking a parent still counts as visited.
            actionFactory.markScreenVisited(screen.getScreenId());

            boolean isForcedDialogPresentationOfChildren = parentFragment instanceof FragmentDelegate
                    && ((FragmentDelegate) parentFragment).forceDialogPresentationOfChildren();

            if (isForcedDialogPresentationOfChildren && defaultPresentation == MfScreenNames.MfPresentationMode.PUSHED) {
                presentation = MfScreenNames.MfPresentationMode.MODAL;
            }

            boolean useParentForDeepLink = parentFragment instanceof FragmentDelegate
                    && ((FragmentDelegate) parentFragment).useParentForDeepLink();

            // The tablet check comes first; both it and the parent flag give DIALOG, so the flag
            // only matters on non-tablets.
            if (presentation == MfScreenNames.MfPresentationMode.ADAPT) {
                if (DisplayUtils.isTablet()) {
                    presentation = MfScreenNames.MfPresentationMode.DIALOG;
                } else if (useParentForDeepLink) {
                    presentation = MfScreenNames.MfPresentationMode.DIALOG;
                } else {
                    presentation = MfScreenNames.MfPresentationMode.MODAL;
                }
            }
            // Use modal instead of push if parent fragment is null in the PUSHED mode.
            if (presentation == MfScreenNames.MfPresentationMode.PUSHED && parentFragment == null) {
                presentation = MfScreenNames.MfPresentationMode.MODAL;
            }

            // Only PresentationStyleReceiver fragments receive a presentation mode and a style. A "style"
            // in the payload wins over the default chosen per mode.
            if(presentingFragment instanceof PresentationStyleReceiver) {
                String style = StringUtils.nullToEmpty(MfJson.getStringByPath(payload, "style"));

                // Only WIDE_DIALOG and DIALOG get a default style; other modes keep an empty one
                // when the payload gives none.
                if (!StringUtils.isNonEmptyString(style)) {
                    switch (presentation) {
                        case WIDE_DIALOG:
                            style = "@wide-screen-dialog";
                            break;
                        case DIALOG:
                            // A phone under a parent with useParentForDeepLink set gets the
                            // full-screen style instead of the big dialog.
                            if (useParentForDeepLink && DisplayUtils.isPhone()) {
                                style = "@platform-screen-full-screen";
                            } else {
                                style = "@platform-screen-big-dialog";
                            }
                            break;
                        default:
                            break;
                    }
                }

                // Normalises style references to start with "@": "compact" becomes "@compact",
                // "@compact" is kept and an empty style stays empty.
                if (StringUtils.isNonEmptyString(style) && !style.startsWith("@")) {
                    style = "@" + style;
                }

                // Existing arguments are reused so the "action-payload" stored earlier and any
                // other entries survive.
                arguments = presentingFragment.getArguments();
                if (arguments == null) {
                    arguments = new Bundle();
                }
                // Stores the resolved mode, not the caller's default, so ADAPT never reaches the
                // fragment.
                arguments.putString(MfScreenNames.PRESENTATION_MODE, presentation.id);

                arguments.putString("WebComponentsConstants.StyleName", StringUtils.nullToEmpty(style));
                presentingFragment.setArguments(arguments);
            }

            switch (presentation) {
                case DIALOG:
                case WIDE_DIALOG:
                    screenType = ScreenType.DIALOG;
                    // Dialogs without a caller-supplied priority default to REGULAR; other types
                    // carry a priority only if the caller passed one.
                    if (priority == null) {
                        priority = Navigator.DialogPriority.REGULAR;
                    }
                    break;

                case MODAL:
                    // A parent forcing dialog presentation of children turns modal requests into
                    // dialogs as well.
                    screenType = isForcedDialogPresentationOfChildren ? ScreenType.DIALOG : ScreenType.MODAL;
                    break;

                case OVERLAY:
                    // Overlays are presented directly; screenType stays null, so no request is
                    // built and null is returned.
                    NavigatorFacade.presentOverlay2(presentingFragment, animationType, onDismissedListener);
                    break;

                default:
                    // Reached with a null parent only by modes other than PUSHED, since PUSHED
                    // without a parent was already turned into MODAL; the error is recorded, not
                    // thrown, and nothing is presented.
                    if (parentFragment == null) {
                        String message = "Unable to open fragment " + screen.getScreenId() + " as secondary because it's parent fragment is null.";
                        IllegalArgumentException exception = new IllegalArgumentException(message);
                        CrashReporter.recordException(exception);
                        break;
                    }
                    screenType = ScreenType.SECONDARY;
                    // Secondary screens replace the FADE_IN_OUT fallback with DEFAULT unless the
                    // caller chose an animation.
                    animationType = aniType != null ? aniType : Navigator.AnimationType.DEFAULT;
                    break;
            }
            if (screenType != null) {
                final Navigator.PresentationRequest presentationRequest = new Navigator.PresentationRequest(
                        screenType,
                        presentingFragment,
                        animationType,
                        onDismissedListener,
                        null,
                        data);
                presentationRequest.setParentFragment(parentFragment);
                if (priority != null) {
                    presentationRequest.setPriority(priority);
                }
                return NavigatorFacade.present3(presentationRequest);
            }
        }
        else
        {
            SoftAssert.requireCondition(false);
        }
        return null;
    }

    /**
     * Picks DIALOG or PUSHED; a PUSHED request with a null parent ends up MODAL inside
     * presentScreenInternal.
     */
    public static String presentDialogOrPushed(
            final Fragment currentFragment,
            final ScreenDesc screen,
            final boolean isDialog,
            final Fragment parent,
            final JsonObject payload
    ){
        final MfScreenNames.MfPresentationMode defaultPresentation = isDialog ? MfScreenNames.MfPresentationMode.DIALOG : MfScreenNames.MfPresentationMode.PUSHED;
        return presentScreen(
                currentFragment, screen, defaultPresentation, parent, payload);
    }

    /**
     * With no parent, useParentForDeepLink is false, so a style-receiving fragment gets the
     * big-dialog style unless the payload names one.
     */
    public static void presentDialog(
            final Fragment currentFragment,
            final ScreenDesc screen,
            final JsonObject payload
    ){
        presentScreen(currentFragment, screen, MfScreenNames.MfPresentationMode.DIALOG, null, payload);
    }

    public static void presentModal(
            final Fragment currentFragment,
            final ScreenDesc screen,
            final Fragment parent,
            final JsonObject payload
    ) {
        presentScreen(currentFragment, screen, MfScreenNames.MfPresentationMode.MODAL, parent, payload);
    }

    public static void presentModalWithData(
            final Fragment currentFragment,
            final ScreenDesc screen,
            final Fragment parent,
            final JsonObject payload,
            final Object data
    ){
        presentScreenInternal(currentFragment, screen, MfScreenNames.MfPresentationMode.MODAL,
                parent, payload, null, data, null);
    }

    /**
     * Closes the drawer menu only when the payload sets autoCloseBurger to true and a game root
     * fragment exists; a missing flag counts as false.
     */
    static void closeBurgerIfRequested(JsonObject payload)
	{
		final boolean autoClose = MfJson.getBooleanOr(payload, "autoCloseBurger", false);
		if (autoClose)
		{
			final MfGameRootFragment root = MfGameRootFragment.getInstance();
			if (root != null)
			{
				root.closeDrawerMenu(null);
			}
		}
	}

    /**
     * Does nothing for users reported as AML suspended or while a MfBuyInFragment is already on
     * top, so repeated calls don't stack buy-in dialogs.
     */
    static void showBuyInDialog(final String ctx, final Fragment currentFragment)
    {
        if (MfRAMService.getInstance().isUserAMLSuspended())
        {
            return;
        }
        Fragment buyinDialog = NavigatorFacade.getCurrentFragment();
        if (!(buyinDialog instanceof MfBuyInFragment))
        {
            MfBuyInFragment showDialog = MfBuyInFragment.newInstance(MfGameRootFragment.isShowing(), ctx);
            NavigatorFacade.presentRegularDialog(showDialog, currentFragment, Navigator.AnimationType.NONE, null);
        }

    }

	/**
	 * Looks up the game from game_g_type and game_v_type (missing values become 0) and tags the
	 * launch event with game_context, or "internal.deep-link" when absent. Dialog content on top
	 * is dismissed first and the launch waits for a successful dismissal; otherwise an existing
	 * table for the game's room is selected, and only when none is found is the launch restored.
	 * An unknown game or empty room name ends without a launch.
	 */
	static void openDeepLink(final JsonObject data, final ScreenDesc screen, final Fragment currentFragment)
	{
		if (SoftAssert.checkAllNotNull(data, screen))
		{
			final long gType = MfJson.getLongByPath(data, "game_g_type", 0);
			final long vType = MfJson.getLongByPath(data, "game_v_type", 0);
			final String featureContext = MfJson.getStringByPath(data, "game_context");
			final CasinoGameInfo game = MfGameCache.getGameByIds(gType, vType);
			if (game != null)
			{
				final String roomName = game.getRoomName();
				if (SoftAssert.requireCondition(StringUtils.isNonEmptyString(roomName)))
				{
					final String whereTag = featureContext != null ? featureContext : "internal.deep-link";

					final AnalyticsEvent event = new AnalyticsEvent(game, whereTag);
					event.setTimestamp(System.currentTimeMillis());

					if (currentFragment != null && NavigatorFacade.isDialogContent2(currentFragment))
					{
						NavigatorFacade.dismissFragment(currentFragment, Navigator.AnimationType.SYMMETRIC, result -> onDeepLinkPresented(event, result));
					}
					else
					{
						final int index = TableManager.indexOfTable(roomName, 2);
						if (index < 0)
						{
							GameLaunchManager.restoreLaunch(event);
						}
						else
						{
							TableManager.selectGame(index);
							TableManager.notifyTableVisible();
						}
					}
				}
			}
		}
	}

	/**
	 * Launches only when the dismissal succeeded; any other result drops the event.
	 */
	private static void onDeepLinkPresented(final AnalyticsEvent event, final Navigator.ActionResult result)
	{
		if (Navigator.ActionResult.SUCCESS == result)
		{
			GameLaunchManager.restoreLaunch(event);
		}
	}
	/**
	 * The dismissal result is ignored; the reset runs on the app handler after 600 + 25 = 625 ms,
	 * so pendingAction still holds the dismissed screen during that window.
	 */
	private static void clearPendingActionDelayed(final Navigator.ActionResult result)
	{
		App.sHandler.postDelayed(MfActionFactory::clearPendingAction, 600 + 25);
	}
	private static void clearPendingAction()
	{
		pendingAction = null;
	}
	/**
	 * Shows the translated notice without a parent fragment and hands action to the message box as
	 * its callback.
	 */
	public static void showRealMoneyUnavailable(final Runnable action)
	{
		final String msg = LobbyTranslations.translate("TXTCLI_We_are_sorry_but_playing_Real__ELL");
		MessageBoxHelper.showMessageBox(msg, null, true, action);
	}

    /**
     * Dispatches on the spec's "uuid"; a missing uuid becomes an empty string and, like any
     * unlisted value, goes to the fallback handler, or yields null without one. Each call builds a
     * fresh action object.
     */
    private LaunchPresentation createAction(JsonObject actionJSON) {
        LaunchPresentation action;
        String type = StringUtils.nullToEmpty(MfJson.getStringByPath(actionJSON, "uuid"));
        switch (type) {
            case "action-sn-show":
                action = new ShowScreenAction(actionJSON);
                break;
            case "prefs-action-toggle":
                action = new PrefsToggleAction(actionJSON);
                break;
            case "prefs-poker-action-toggle":
                action = new PokerPrefsToggleAction(actionJSON);
                break;
            case "action-lobby-show_all":
                action = new LobbyShowAllAction(actionJSON);
                break;
            case "action-logout":
                action = new LogoutAction();
                break;
            case "action-toggle-filter":
                action = new ToggleFilterAction(actionJSON);
                break;
            case "action-game-generic":
                action = new GenericGameAction(actionJSON);
                break;
            case "action-autoaccept-button-toggle":
                action = new AutoAcceptToggleAction(actionJSON);
                break;
            case "action-generic-open-url":
                action = new OpenUrlAction(actionJSON);
                break;
            case "launch-app-action":
                action = new AppLaunchAction(actionJSON);
                break;
            case "action-set-leaderboards-display":
                action = new SetLeaderboardsDisplayAction(actionJSON);
                break;
            case "action-show-search-tournaments":
                action = new ShowSearchTournamentsAction(actionJSON);
                break;
            case "action-show-wizard-query-results":
                action = new ShowWizardQueryResultsAction(actionJSON);
                break;
            case "action-show-wizard-page":
                action = new ShowWizardPageAction(actionJSON);
                break;
            default:
                ActionFactory fallbackActionFactory = getFallbackHandler();
                action = fallbackActionFactory != null ? fallbackActionFactory.create(actionJSON) : null;

        }
        return action;
    }

    public void setFallbackHandler(ActionFactory fallbackHandler) {
        this.fallbackHandler = fallbackHandler;
    }

    public ActionFactory getFallbackHandler() {
        return fallbackHandler;
    }

    /**
     * Null or empty ids fail the soft requirement and are not added; duplicates are absorbed by
     * the set.
     */
    public void markScreenVisited(String screen) {
        if (SoftAssert.requireCondition(StringUtils.isNonEmptyString(screen))) {
            visitedScreens.add(screen);
        }
    }

    static void showTournamentBuyIn(){
        Fragment detailsOrBuyinFragment = TournamentBuyInFragment.newInstance();
        NavigatorFacade.presentOverlayOption(detailsOrBuyinFragment, Navigator.AnimationType.NONE, false, null);
    }

    /**
     * Two translated paragraphs joined by a blank line, with runnable handed to the message box as
     * its callback.
     */
    public static void showBeforeRealMoneyNotice(Runnable runnable)
	{
		final String msg = TextUtils.join("\n\n", new String[]{LobbyTranslations.translate("TXTCLI_Before_playing_for_real_moneyX_ELL"), LobbyTranslations.translate("TXTCLI_After_your_personal_details_ar_ELL")});
		MessageBoxHelper.showMessageBox(msg, null, true, runnable);
	}
	public static void showAccountLimitedAccess(Runnable onCompletion)
	{
		String str = TextUtils.join("\n\n", new String[]{LobbyTranslations.translate("TXTCLI_Please_note_that_your_account__ELL"), LobbyTranslations.translate("TXTCLI_You_are_only_able_to_access_yo_ELL")});
		MessageBoxHelper.showMessageBox(str, null, true, onCompletion);

	}

	/**
	 * Chooses texts by branding first, then license: withVegasBrandingActive gives three keys,
	 * PYRL_PT two, PYRL_ES three, and any other license one text already translated with the app
	 * name. The texts are joined with two <br> breaks and shown; true is returned only when the
	 * joined message is non-empty. Example: PYRL_ES without that branding yields three translated
	 * paragraphs separated by "<br><br>".
	 */
	public static boolean showAccountRestrictions() {

		final List formattedText = new LinkedList();
		final List restrictionTitles = new LinkedList();
		if (!MfRAMService.getInstance().withVegasBrandingActive()) {
			switch (LicenseProfile.getCurrent().getLicense()) {
				case PYRL_PT:
					restrictionTitles.add("TXTCLI_Please_note_that_your_account__ELL");
					restrictionTitles.add("TXTCLI_You_are_only_able_to_access_yo_ELL");
					break;
				case PYRL_ES:
					restrictionTitles.add("TXTACL_Your_account_privileges_have_b_ELL_1");
					restrictionTitles.add("TXTACL_You_can_still_make_withdrawals_ELL");
					restrictionTitles.add("TXTACL_For_more_informationX_please_v_ELL");
					break;
				default:
					// Added straight to the output rather than the key list, because it is already
					// translated with an argument.
					formattedText.add(LobbyTranslations.translate("TXTCLI_Unfortunately_you_are_not_perm_ELL", App.getInstance().getAppName()));
					break;
			}
		} else {
			restrictionTitles.add("TXTCLI_We_cannot_proceed_with_your_re_ELL_2");
			restrictionTitles.add("TXTCLI_Your_playing_privileges_have_b_ELL_3");
			restrictionTitles.add("TXTCLI_If_you_have_any_questionsX_ple_ELL_16");
		}
		for (final String title : (List<String>) restrictionTitles) {
			formattedText.add(LobbyTranslations.translate(title));
		}

		String msg = TextUtils.join("<br>" + "<br>", formattedText);
		if (StringUtils.isNonEmptyString(msg)) {
			MessageBoxHelper.showMessageBox(msg, null, true);
			return true;
		}
		return false;
	}

	/**
	 * Closes drawers and switches the lobby to the page, then dismisses the current fragment
	 * cascade unless the lobby itself is on top; the lobby instance must be non-null.
	 */
	static void openLobbyPage(final String lobbyPage)
	{
		App.getInstance().closeDrawers();
		final MfLobbyMainFragment lobby = MfLobbyMainFragment.getInstance();

		lobby.selectLobbyPage(lobbyPage);
		final Fragment current = NavigatorFacade.getCurrentFragment();
		if (current != null && current != lobby)
		{
			NavigatorFacade.dismissCascadeDefault(current);
		}
	}

    /**
     * Serialises the spec to JSON text under "action-payload", reusing the fragment's existing
     * arguments so other entries are kept.
     */
    private static void storeActionPayload(final Fragment fragment, final JsonObject spec)
    {
        Bundle arguments = fragment.getArguments();
        if (arguments == null)
        {
            arguments = new Bundle();
        }
        final String payload = MfJson.toJsonText(spec);
        arguments.putString("action-payload", payload);
        fragment.setArguments(arguments);
    }

    static void performAction(LaunchPresentation action, Fragment currentFragment) {
        performActionWhenReady(action, currentFragment, false);
    }

    /**
     * If a login or pre-login popup is already active, the listener is attached to that popup
     * instead of starting another login. Otherwise, when dismissCurrent is set, the current fragment is
     * dismissed before login is requested. The action runs only after a successful login and only
     * when no migration is active. A failed login does nothing.
     */
    static void performActionWhenReady(final LaunchPresentation action, final Fragment currentFragment, boolean dismissCurrent) {
        class LoginListenerImpl implements MfAppState.OnLoginListener {
            LoginListenerImpl() {
                super();
            }

            @Override
            public void onCompleted() {
                // Migration is checked when login completes, not when the action is queued.
                if (!MfRAMService.getInstance().isMigrationActive()) {
                    action.perform(currentFragment);
                }
            }

            @Override
            public void onFailed() {
            }
        }

        MfAppState.OnLoginListener loginListener = new LoginListenerImpl();

        // An open login or pre-login popup receives the listener instead of a new login request,
        // and nothing is dismissed.
        if (MfAppStateContext.getInstance().getCurrentState() instanceof MfAppStateLoginPopup) {
            MfAppStateContext.getInstance().setCurrentOnLoginListener(loginListener);
        } else if (MfAppStateContext.getInstance().getCurrentState() instanceof MfAppStatePreLoginPopup) {
            MfAppStateContext.getInstance().setCurrentOnLoginListener(loginListener);
        } else {
            // Dismissal happens before the login request, and only when asked for and a fragment
            // exists.
            if (dismissCurrent && currentFragment != null) {
                NavigatorFacade.dismissFragment(currentFragment, Navigator.AnimationType.SYMMETRIC, null);
            }
            com.elmedor.LoginGate.requireLoginWithCallbacks(() -> notifyLoginCompleted(loginListener),
                    () -> notifyLoginDismissed(loginListener), true);
        }
    }

    private static Unit notifyLoginCompleted(final MfAppState.OnLoginListener loginListener) {
        loginListener.onCompleted();
        return null;
    }

    private static Unit notifyLoginDismissed(final MfAppState.OnLoginListener loginListener) {
        loginListener.onFailed();
        return null;
    }
}
