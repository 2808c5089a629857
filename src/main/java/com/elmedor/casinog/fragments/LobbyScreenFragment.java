/*
 * Shows one lobby screen: a RecyclerView of layout sections that MfLobbyService returns for the
 * fragment's lobby tag, rendered by a LobbyAdapter. The factory methods pack the configuration
 * into the arguments bundle, and onCreate reads it back. onCreateView inflates, styles and
 * prepares the list, and onViewCreated schedules an optional scroll to a target and registers the
 * service delegates. Most delegate callbacks and base-class hooks lead to requestRefresh, which
 * rebuilds the list at once when the fragment is resumed and otherwise sets pendingReload for
 * onResume to handle. For MyStars lobbies, resume and focus also trigger ticket and balance
 * requests, limited to one every 2000 ms, and the delegates are released in onDestroyView.
 */
package com.elmedor.casinog.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.AcmsAvailability;
import com.elmedor.CrashReporter;
import com.elmedor.R;
import com.elmedor.EventListener;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.FragmentTableServiceDelegate;
import com.elmedor.GameLaunchManager;
import com.elmedor.DisplayUtils;
import com.elmedor.LobbyAdapter;
import com.elmedor.LobbyReloadListener;
import com.elmedor.LobbyTranslations;
import com.elmedor.MfLogger;
import com.elmedor.NavigatorFacade;
import com.elmedor.SoftAssert;
import com.elmedor.casinog.models.LobbyItem;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.MfLinearLayoutManager;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.FingerprintLogin;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfCashier;
import com.elmedor.appupdate.MfCashierServiceDelegate;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfPreferencesDelegate;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfTableServiceDelegate;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mf.poker.MfPokerSettingsDelegate;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mppoker.Lobby;
import com.elmedor.mppoker.PKRTimeBankTriggerOption;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.BalanceInfo;
import com.elmedor.mpsrv.BalanceInfoEx;
import com.elmedor.mpsrv.RefillPlayMoneyInfo;
import com.elmedor.mpsrv.RefillPlayMoneyResult;

import java.math.BigInteger;
import java.util.List;

/**
 * Acts as a lobby tab: it supplies scrollToTop and the analytics screen name, and relies on the
 * navigation-bar base class for buttons, drawers and login or logout hooks.
 */
public class LobbyScreenFragment extends BaseNavigationBarFragment implements MfLobbyTabFragment {

    public static final String ARG_SHOW_LEFT_BACK_BUTTON = "show_left_back_button";
    public static final String ARG_SHOW_REGULATORY_ICONS = "show_regulatory_icons";

    /**
     * Each constant carries the drawable shown in displayFlagIcon; NONE holds -1, and
     * refreshLobbyContent hides the icon for it instead of loading that value. The constant's
     * name() goes into the arguments and comes back through valueOf, which throws on an unknown
     * name, so renaming a constant breaks arguments saved under the old name.
     */
    public enum DisplayFlag {
        GRA(R.drawable.ic_display_flag_gra),
        MGA(R.drawable.ic_display_flag_mga),
        NONE(-1);

        final int resource;

        DisplayFlag(int resource) {
            this.resource = resource;
        }
    }

    /**
     * In milliseconds. refreshMyStarsIfDue acts again only once more than this much time has
     * passed since lastStarsUpdateTime.
     */
    public static final int MIN_MY_STARS_UPDATE_INTERVAL = 2000;

    private LobbyAdapter adapter;
    private ImageView displayFlagIcon;
    /**
     * Starts true so the first onResume always runs a refresh. requestRefresh sets it again
     * whenever a refresh arrives while the fragment is not resumed.
     */
    private boolean pendingReload = true;

    private MfPreferencesDelegate preferencesDelegate;
    private MfCashierServiceDelegate cashierDelegate;
    private MfTableServiceDelegate tableServiceDelegate;
    private MfPokerSettingsDelegate pokerSettingsDelegate;
    private EventListener ticketsDelegate;
    private LobbyReloadListener auxDelegate;
    private Authorization.Listener authorizationListener;

    private RecyclerView recyclerView;

    private String titleTag;
    private String lobbyTag;
    private boolean showRegulatoryIcons;
    private DisplayFlag displayFlag = DisplayFlag.NONE;

    /**
     * Set by the tickets delegate on login and cleared by notifyAdapterIfDirty, so one
     * notifyDataSetChanged covers any number of logins that happen between throttled MyStars
     * checks.
     */
    private boolean dataSetDirty = true;

    /**
     * Uses no regulatory icons and no scroll target; the back-button setting comes from the next
     * overload.
     */
    @NonNull
    public static LobbyScreenFragment newInstance(@NonNull String title,
                                                  @NonNull String tag,
                                                  boolean secondary,
                                                  @NonNull String gaiScreenName,
                                                  @NonNull DisplayFlag displayFlag) {
        return newInstance(title, tag, secondary, gaiScreenName, displayFlag, false, null);
    }

    /**
     * Takes showLeftBackButton from AcmsAvailability as it is at creation time, not when the
     * screen is shown.
     */
    @NonNull
    public static LobbyScreenFragment newInstance(@NonNull String title,
                                                  @NonNull String tag,
                                                  boolean secondary,
                                                  @NonNull String gaiScreenName,
                                                  @NonNull DisplayFlag displayFlag,
                                                  boolean showRegulatoryIcons,
                                                  @Nullable String target) {
        return newInstance(title, tag, secondary, gaiScreenName, displayFlag, showRegulatoryIcons, target, AcmsAvailability.isAvailable());
    }

    /**
     * Stores every setting under a key that onCreate, gaiScreenName, showLeftBackButton or
     * onViewCreated reads back, so the keys here must match those readers.
     */
    @NonNull
    public static LobbyScreenFragment newInstance(@NonNull String title,
                                                  @NonNull String tag,
                                                  boolean secondary,
                                                  @NonNull String gaiScreenName,
                                                  @NonNull DisplayFlag displayFlag,
                                                  boolean showRegulatoryIcons,
                                                  @Nullable String target,
                                                  boolean showLeftBackButton) {
        LobbyScreenFragment fragment = new LobbyScreenFragment();
        Bundle args = new Bundle();
        args.putString("title_tag", title);
        args.putString("lobby_tag", tag);
        args.putBoolean("secondary", secondary);
        args.putBoolean(ARG_SHOW_REGULATORY_ICONS, showRegulatoryIcons);
        args.putBoolean(ARG_SHOW_LEFT_BACK_BUTTON, showLeftBackButton);
        args.putString("target", target);

        // An empty screen name only logs a warning, and the two burger lobby tags (matched
        // ignoring case) are exempt. The lambda builds the message only if the log is emitted, and
        // the empty name is still stored.
        if (!StringUtils.isNonEmptyString(gaiScreenName)
                && !tag.equalsIgnoreCase("gameBurger")
                && !tag.equalsIgnoreCase("mainBurger")) {
            MfLogger.INSTANCE.warnLogWithModule(LobbyScreenFragment.class,
                    LogModule.LOBBIES,
                    () -> getMissingScreenNameMessage(tag));
        }
        args.putString("gai_screen_name", gaiScreenName);
        args.putString("display_flag", displayFlag.name());
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates each listener lazily behind its own null check, so a repeat call leaves existing
     * listeners in place. releaseDelegates nulls them in onDestroyView, so the next onViewCreated
     * builds a fresh set. The table, poker-settings, tickets and authorization listeners exist
     * only when poker is enabled.
     */
    private void initDelegates() {
        if (preferencesDelegate == null) {
            preferencesDelegate = new MfPreferencesDelegate() {

                @Override
                public void onEventPreferenceChanged(@NonNull String key) {
                    // Only the odds screen reacts, and only to the odds-visibility preference; any
                    // other key or screen is ignored.
                    if ("sn.odds".equals(gaiScreenName()) && key.equals("mfprefs_odds_visible")) {
                        requestRefresh();
                    }
                }
            };
        }

        if (cashierDelegate == null) {
            // Every balance, refill, free-spin, instant-bonus and mini-game event ignores its
            // payload and just requests a refresh.
            cashierDelegate = new MfCashierServiceDelegate() {

                @Override
                public void onEventBalanceExUpdated(@NonNull BalanceInfoEx info) {
                    requestRefresh();
                }

                @Override
                public void onEventBalanceUpdated(@NonNull BalanceInfo info) {
                    requestRefresh();
                }

                @Override
                public void onEventRefillPlayMoneyInfoUpdated(@NonNull RefillPlayMoneyInfo info) {
                    requestRefresh();
                }

                @Override
                public void onEventRefillPlayMoneyUpdated(@NonNull RefillPlayMoneyResult result) {
                    requestRefresh();
                }

                @Override
                public void onEventFreeSpinsAccepted(boolean success) {
                    requestRefresh();
                }

                @Override
                public void onEventFreeSpinsAwarded(int xWin, @NonNull String gameIds, @NonNull String expDate) {
                    requestRefresh();
                }

                @Override
                public void onEventFreeSpinsExpiring(int xWin, @NonNull String gameIds, @NonNull String expDate) {
                    requestRefresh();
                }

                @Override
                public void onEventInstantBonusAccepted(boolean success) {
                    requestRefresh();
                }

                @Override
                public void onEventInstantBonusAwarded(int val, @NonNull String dt, @NonNull String exp) {
                    requestRefresh();
                }

                @Override
                public void onEventInstantBonusCleared(@NonNull String dt, @NonNull String exp) {
                    requestRefresh();
                }

                @Override
                public void onEventMiniGameTicketAccepted(boolean success) {
                    requestRefresh();
                }

                @Override
                public void onEventMiniGameTicketAwarded(@NonNull BigInteger id, @NonNull String dt, @NonNull String exp) {
                    requestRefresh();
                }
            };
        }

        if (auxDelegate == null) {
            auxDelegate = new LobbyReloadListener() {

                @Override
                public void onAuxStateUpdated() {
                    requestRefresh();
                }

                @Override
                public void onLobbyReload(boolean allCategories) {
                    requestRefresh();
                }
            };
        }

        if (MfRAMService.getInstance().isWithPoker()) {
            if (tableServiceDelegate == null) {
                // Table events refresh the list, while performDismiss closes the screen through
                // the same secondary or tablet-dialog check that logout uses.
                tableServiceDelegate = new FragmentTableServiceDelegate(this) {

                    @Override
                    public void onTableTournInfoUpdated() {
                        requestRefresh();
                    }

                    @Override
                    public void onTableButtonsUpdated() {
                        requestRefresh();
                    }

                    @Override
                    public void onSelectGame(int tableId, int gameId, boolean isPfm) {
                        requestRefresh();
                    }

                    @Override
                    public void performDismiss() {
                        dismissFromDelegate();
                    }
                };
            }

            if (pokerSettingsDelegate == null) {
                pokerSettingsDelegate = new MfPokerSettingsDelegate() {
                    @Override
                    public void onTimeBankTriggerOptionChanged(@NonNull PKRTimeBankTriggerOption option) {
                        requestRefresh();
                    }

                    @Override
                    public void onRunItTwiceChanged() {
                        requestRefresh();
                    }
                };

                // The tickets listener is created only together with a new poker-settings
                // delegate, and only for MyStars lobbies. On login it marks the data dirty instead
                // of refreshing, so the adapter is notified at the next throttled MyStars check.
                if (isMyStarsLobby()) {
                    ticketsDelegate = new EventListener() {
                        @Override
                        public void onEventLogin(@NonNull String errorId) {
                            dataSetDirty = true;
                        }

                        @Override
                        public void onEventTournamentTicketsUpdated() {
                            requestRefresh();
                        }
                    };
                }
            }

            // For MyStars lobbies, a feature-list change re-picks the lobby tag from the MyRewards
            // flag and refreshes only if the tag changed. For example, with the flag on and
            // lobbyTag "mystarsV2", the tag becomes "mystars_categorized" and the list is rebuilt
            // from that tag's sections. Both values pass isMyStarsLobby, so MyStars behaviour
            // continues.
            if (authorizationListener == null && isMyStarsLobby()) {
                authorizationListener = new Authorization.Listener() {
                    @Override
                    public void onFeatureListChanged() {
                        String tag = MfFeatureGate.isEnabledWithDefault("Loyalty_Mobile_MyRewards", false) ? "mystars_categorized" : "mystarsV2";
                        if (!tag.equals(lobbyTag)) {
                            lobbyTag = tag;
                            requestRefresh();
                        }
                        super.onFeatureListChanged();
                    }
                };
            }
        }
    }

    /**
     * Tears down each listener and nulls its field so initDelegates can recreate it for the next
     * view. The authorization listener is released with delete() rather than destroy().
     */
    private void releaseDelegates() {
        if (auxDelegate != null) {
            auxDelegate.destroy();
            auxDelegate = null;
        }

        if (cashierDelegate != null) {
            cashierDelegate.destroy();
            cashierDelegate = null;
        }

        if (preferencesDelegate != null) {
            preferencesDelegate.destroy();
            preferencesDelegate = null;
        }

        if (tableServiceDelegate != null) {
            tableServiceDelegate.destroy();
            tableServiceDelegate = null;
        }

        if (pokerSettingsDelegate != null) {
            pokerSettingsDelegate.destroy();
            pokerSettingsDelegate = null;
        }

        if (ticketsDelegate != null) {
            ticketsDelegate.destroy();
            ticketsDelegate = null;
        }

        if (authorizationListener != null) {
            authorizationListener.delete();
            authorizationListener = null;
        }
    }

    /**
     * Dismisses only a secondary-bar screen, or on a tablet a screen shown as dialog content. A
     * primary tab on a phone stays open.
     */
    private void dismissSecondaryScreen() {
        if (isSecondaryBar()
                || (DisplayUtils.isTablet() && NavigatorFacade.isDialogContent2(this))) {
            MfLogger.INSTANCE.infoLogWithModule(this,
                    LogModule.LOBBIES,
                    this::getDismissLogMessage);
            NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);
        }
    }

    /**
     * Case-sensitive exact match against the two MyStars tag values that the authorization
     * listener switches between.
     */
    private boolean isMyStarsLobby() {
        return lobbyTag != null
                && (lobbyTag.equals("mystarsV2")
                || lobbyTag.equals("mystars_categorized"));
    }

    private String getDismissLogMessage() {
        return "Mf - dismiss secondary screen, or in case of tablets the primary popup @ " + this;
    }

    private static String getMissingScreenNameMessage(String tag) {
        return "Mf - gaiScreen Name not defined @ " + tag;
    }

    private void dismissFromDelegate() {
        dismissSecondaryScreen();
    }

    private void scrollToTarget(String target) {
        scrollToItemWithAction(target);
    }

    /**
     * Scans items in order and skips null ones, comparing the action with the string at path "d"
     * of each item's action JSON. It scrolls to the first match only; with no adapter or no match
     * nothing happens.
     */
    private void scrollToItemWithAction(String action) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); ++i) {
            LobbyItem item = adapter.itemAt(i);
            if (item == null)
                continue;

            if (action.equals(MfJson.getStringByPath(item.getAction(), "d"))) {
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(i);
                }
                break;
            }
        }
    }

    /**
     * Throttled by wall-clock time. With lastStarsUpdateTime at 10000, a call at 11500 gives 9500
     * > 10000, which is false, so nothing happens; a call at 12001 gives 10001 > 10000, so it
     * proceeds. A pending dirty flag is flushed only when this check passes.
     */
    private void refreshMyStarsIfDue() {
        if (isMyStarsLobby()
                && System.currentTimeMillis() - MIN_MY_STARS_UPDATE_INTERVAL > lastStarsUpdateTime) {
            lastStarsUpdateTime = System.currentTimeMillis();
            if (MfRAMService.getInstance().isWithPoker()) {
                Lobby.requestTournamentTickets();
            }
            if (MfRAMService.getInstance().isIspActive()
                    && MfFeatureGate.isEnabledWithDefault("Visibility_MyStars_FreeBets", false)) {
                MfCashier.requestBalanceEx();
            }
            notifyAdapterIfDirty();
        }
    }

    /**
     * Starting at 0 means the first check always passes, since the current time minus 2000 exceeds
     * 0.
     */
    private long lastStarsUpdateTime = 0;

    /**
     * A null adapter leaves the dirty flag set, so the notify happens on a later call once the
     * adapter exists.
     */
    private void notifyAdapterIfDirty() {
        if (adapter == null || !dataSetDirty) {
            return;
        }
        dataSetDirty = false;
        adapter.notifyDataSetChanged();
    }

    // While not resumed, the refresh is deferred until onResume.
    private void requestRefresh() {
        if (!isResumed()) {
            pendingReload = true;
            return;
        }
        // Reached only while resumed, so the RecyclerView and adapter are updated while visible.
        refreshLobbyContent();
    }

    /**
     * Does nothing until both the list view and the lobby tag exist. The first call after a view
     * is built creates the adapter, hosted by the parent fragment when nested or by this fragment
     * otherwise, and later calls only swap in new sections.
     */
    private void refreshLobbyContent() {
        if (recyclerView == null || lobbyTag == null) {
            return;
        }

        List sectionList = MfLobbyService.getInstance().getLayoutSections(lobbyTag);

        if (adapter == null) {
            Fragment parent = getParentFragment();
            adapter = new LobbyAdapter(sectionList, parent == null ? this : parent);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setSections(sectionList);
        }

        // Shows the flag drawable for GRA or MGA and hides the icon for NONE. Runs on every
        // refresh, so the icon follows the current displayFlag.
        if (displayFlag != DisplayFlag.NONE && displayFlagIcon != null) {
            displayFlagIcon.setVisibility(View.VISIBLE);
            displayFlagIcon.setImageResource(displayFlag.resource);
        } else if (displayFlagIcon != null) {
            displayFlagIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Any drawer type is offered only when the tab bar is visible, that is, when this is not a
     * secondary screen.
     */
    @Override
    protected boolean hasDrawer(FragmentDelegate.DrawerType type) {
        return isTabBarVisible();
    }

    /**
     * Without regulatory icons, the base class's button refresh is skipped entirely.
     */
    @Override
    protected void refreshButtons(View contentView) {
        if (showRegulatoryIcons) {
            super.refreshButtons(contentView);
        }
    }

    @Override
    protected void onAnnouncementsChanged() {
        super.onAnnouncementsChanged();
        requestRefresh();
    }

    @Override
    protected void onFeaturesChangedHook() {
        super.onFeaturesChangedHook();
        requestRefresh();
    }

    @Override
    protected void onParticipateUpdated() {
        super.onParticipateUpdated();
        requestRefresh();
    }

    @Override
    protected void onPlayerDetailsVisibilityChanged(boolean visible) {
        super.onPlayerDetailsVisibilityChanged(visible);
        requestRefresh();
    }

    @Override
    protected void onPlayerOddsModeChanged() {
        super.onPlayerOddsModeChanged();
        requestRefresh();
    }

    @Override
    protected void onRewardTypeUpdated() {
        super.onRewardTypeUpdated();
        requestRefresh();
    }

    @Override
    protected void onStarsRewardStatusUpdated() {
        super.onStarsRewardStatusUpdated();
        requestRefresh();
    }

    @Override
    protected void onUserInfoUpdated() {
        super.onUserInfoUpdated();
        requestRefresh();
        // Notifies the launch manager with the current login request id minus one, after the
        // refresh has been requested.
        GameLaunchManager.getInstance().onLoginCompleted(MfRAMService.getInstance().getLoginRequestId() - 1);
    }

    @Override
    protected void onLoginHook() {
        // Buttons are refreshed from the current view, which may be null if no view exists yet.
        refreshButtons(getView());
        requestRefresh();
    }

    /**
     * Falls back to "sn.gai.dontsend" when arguments are missing, after recording a non-fatal
     * exception naming the parent class, or when the key is absent. A stored empty name is
     * returned as is.
     */
    @Override
    @NonNull
    public String gaiScreenName() {
        Bundle args = getArguments();
        if (args == null) {
            String parentName = getParentFragment() != null ? getParentFragment().getClass().getName() : "";
            String errorMessage = "Arguments bundle for LobbyScreenFragment is null, parent is " + parentName;
            CrashReporter.recordException(new IllegalArgumentException(errorMessage));
            return "sn.gai.dontsend";
        }
        String gaiScreenName = args.getString("gai_screen_name");
        return gaiScreenName != null ? gaiScreenName : "sn.gai.dontsend";
    }

    @Override
    @Nullable
    public List<View> getLeftButtons() {
        // Tablets get no left buttons; phones use the base class's.
        if (DisplayUtils.isTablet()) {
            return null;
        }
        return super.getLeftButtons();
    }

    @Override
    @Nullable
    public String getTitleText() {
        // Uses the translation when it is a non-empty string, otherwise the raw title tag.
        String title = LobbyTranslations.translate(titleTag);
        return !StringUtils.isNonEmptyString(title) ? titleTag : title;
    }

    public boolean isAccountsLobbySubScreen() {
        if (lobbyTag != null) {
            // Prefixes "sn." before matching; for example "settings" becomes "sn.settings" and
            // returns true, while any other tag or a null tag returns false.
            switch ("sn." + lobbyTag) {
                case "sn.settings":
                case "sn.menu-responsible-gaming":
                    return true;
                default:
                    return false;
            }
        }

        return false;
    }

    public boolean isLoginSecurityScreen() {
        // True only for the tag "menu-login-security", matched case-sensitively after the same
        // "sn." prefixing.
        return lobbyTag != null ? ("sn." + lobbyTag).equals("sn.menu-login-security") : false;
    }

    @Override
    public boolean isTabBarVisible() {
        // Secondary screens hide the tab bar, which in turn disables drawers through hasDrawer.
        return !isSecondaryBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Bundle args = getArguments();
        // With no arguments, the fields keep their defaults: null tags, no regulatory icons and
        // NONE. refreshLobbyContent then returns early, so the list stays empty. A missing flag
        // key parses as NONE.
        if (SoftAssert.checkAllNotNull(args) && args != null) {
            titleTag = args.getString("title_tag");
            lobbyTag = args.getString("lobby_tag");
            showRegulatoryIcons = args.getBoolean(ARG_SHOW_REGULATORY_ICONS);
            displayFlag = DisplayFlag.valueOf(args.getString("display_flag", DisplayFlag.NONE.name()));
        }

        if (getActivity() != null) {
            FingerprintLogin.getInstance().disableIfUnavailable(getActivity());
        }
    }

    @Override
    @NonNull
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lobby_screen, container, false);

        // Looks for a per-lobby style first; for example, tag "casino" gives
        // "@lobby-screen-casino-style". Otherwise it uses the default lobby style.
        String styleName = "@lobby-screen-" + lobbyTag + "-style";
        StyleBinder.applyStyleObject(v, MfJson.asObject(StyleManager2.getInstance().hasStyle(styleName)
                ? StyleManager2.getInstance().getStyle(styleName)
                : StyleManager2.getInstance().getStyle("lobby-screen-default-style")));

        refreshButtons(v);

        recyclerView = v.findViewById(R.id.lobby_list);
        // Tags the list with the analytics screen name, for example "list.sn.odds".
        recyclerView.setTag("list." + gaiScreenName());
        displayFlagIcon = v.findViewById(R.id.display_flag_icon);
        if (recyclerView != null) {
            // Predictive item animations are turned off for this list's layout manager.
            recyclerView.setLayoutManager(new MfLinearLayoutManager(getActivity()) {
                @Override
                public boolean supportsPredictiveItemAnimations() {
                    return false;
                }
            });
        }
        // Reset so the next refresh builds a new adapter and attaches it to this view's
        // RecyclerView, instead of only swapping sections on an adapter bound to a destroyed view.
        adapter = null;

        // Before onResume this only sets pendingReload, and onResume then performs the actual
        // build.
        requestRefresh();

        MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Listeners are released before the base class tears down the view, so no callback
        // outlives the view it refreshes.
        releaseDelegates();
        super.onDestroyView();
    }

    @Override
    public void onFragmentFocusChanged(boolean hasFocus) {
        super.onFragmentFocusChanged(hasFocus);
        if (hasFocus) {
            // Gaining focus reruns the throttled MyStars check, just as onResume does.
            refreshMyStarsIfDue();
        }
    }

    @Override
    protected void onLogout() {
        // After logout, buttons and list are refreshed first, and then a secondary or
        // tablet-dialog screen is closed.
        refreshButtons(getView());
        requestRefresh();
        dismissSecondaryScreen();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The MyStars check runs first, then any deferred refresh. The flag is cleared before
        // requestRefresh, which now builds immediately because the fragment is resumed.
        refreshMyStarsIfDue();
        if (pendingReload) {
            pendingReload = false;
            requestRefresh();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
            }
        }

        Bundle args = getArguments();
        if (args != null) {
            String target = args.getString("target");
            if (target != null) {
                // target should be consumed.
                args.remove("target");
                // the scroll is delayed by the medium animation duration.
                int delay = getResources().getInteger(android.R.integer.config_mediumAnimTime);
                // If the adapter is still missing when the scroll runs, scrollToItemWithAction
                // returns without scrolling.
                recyclerView.postDelayed(() -> scrollToTarget(target), delay);
            }
        }

        // Delegates are registered once the view exists and released again in onDestroyView.
        initDelegates();
    }

    @Override
    public void scrollToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void setNavColor(@NonNull View view, @NonNull FragmentActivity activity) {
        // The game burger lobby, matched ignoring case, keeps the current navigation colour
        // instead of applying the base one.
        if (lobbyTag != null && lobbyTag.equalsIgnoreCase("gameBurger")) {
            return;
        }

        super.setNavColor(view, activity);
    }

    @Override
    public boolean shouldClose() {
        // A nested fragment always reports that it should close; a top-level one defers to the
        // base class.
        return getParentFragment() != null ? true : super.shouldClose();
    }

    @Override
    public boolean showLeftBackButton() {
        Bundle args = getArguments();
        // Without arguments or the key, falls back to AcmsAvailability as it is now, not as it was
        // at creation time.
        return args == null ? AcmsAvailability.isAvailable() : args.getBoolean(ARG_SHOW_LEFT_BACK_BUTTON, AcmsAvailability.isAvailable());
    }
}
