/*
 * Builds a lobby screen as a vertical set of widget rows, driven by a JSON layout array that the
 * lobby service returns for a payload key chosen by each subclass. Every refresh goes through
 * redrawRows, which waits until the fragment is resumed. applyRows then compares the new array
 * with currentRows, and bindRows turns the DiffUtil result into view inserts, removals and moves
 * on the Flexbox container. During this, rowViewHolders stays in the same order as the container's
 * children. Delegates created once in onCreate react to lobby reloads, aux state, poker and lobby
 * bar events by redrawing, and they are destroyed in onDestroy. A feature flag decides whether
 * view references are dropped in onDestroyView or only in onDestroy.
 */
package com.elmedor.casinog.fragments.lobby;

import com.elmedor.DisplayUtils;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DiffUtil;

import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.JsonArrayDiffCallback;
import com.elmedor.WidgetHolderFactory;
import com.elmedor.MessageBoxHelper;
import com.elmedor.RequestTracker;
import com.elmedor.casinog.App;
import com.elmedor.casinog.fragments.BaseNavigationBarFragment;
import com.elmedor.casinog.fragments.MfLobbyTabFragment;
import com.elmedor.casinog.fragments.TournamentDetailsWrapperFragment;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.R;
import com.elmedor.WidgetViewHolder;
import com.elmedor.MfLogger;
import com.elmedor.MfActionFactory;
import androidx.recyclerview.widget.ListUpdateCallback;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfPokerDelegate;
import com.elmedor.appupdate.MfPokerLobbyBarServiceDelegate;
import com.elmedor.appupdate.MfPreferences;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.FeaturedGamesStore;
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider;
import com.elmedor.appupdate.BonusCategory;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.appupdate.MfOverlayController;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.BuildFlavor;
import com.elmedor.mf.MfGamesService;
import com.elmedor.mppoker.VectorLobbyListInfo;
import com.elmedor.LobbyReloadListener;
import com.elmedor.SoftAssert;
import com.elmedor.NavigatorFacade;
import com.elmedor.DeviceInfo;
import com.elmedor.LobbyTranslations;
import com.elmedor.UiUtils;
import com.elmedor.LogLevel;
import com.elmedor.PokerRoute;
import com.elmedor.ShowScreenAction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

public abstract class AbstractLobbyFragment extends BaseNavigationBarFragment implements MfGamesService.GamesReadyListener, MfLobbyTabFragment {
    /**
     * Set from the result of processDeepLink the first time games become ready, and read by the
     * featured-games check in the same method.
     */
    boolean hasPendingDeepLink;
    /**
     * Only insertRow sets this to true, when it meets a row whose uuid is
     * casino-races-lobby-widget. onResume then refreshes races, and a forced applyRows clears it
     * before rebinding.
     */
    protected boolean hasCasinoRaces = false;
    protected View scrollView;
    protected FlexboxLayout rowsContainer;
    protected View overlayView;
    /**
     * Entry i is the holder of rowsContainer child i. Every insert, removal and move in bindRows
     * edits both lists together so this pairing holds.
     */
    final List<WidgetViewHolder> rowViewHolders = new LinkedList<>();
    /**
     * The last array bound to the views and the baseline for the next diff. It is null before the
     * first bind and briefly during a forced rebuild.
     */
    private JsonArray currentRows;
    @Nullable
    private LobbyReloadListener lobbyEventDelegate = null;
    @Nullable
    private MfPokerDelegate pokerDelegate = null;
    @Nullable
    private MfPokerLobbyBarServiceDelegate lobbyBarDelegate = null;
    /**
     * Records that a forced redraw was requested while the fragment was not resumed, so onResume
     * can pass the forced flag on.
     */
    private boolean redrawPending = false;
    /**
     * Kept so onCreateView hands back the same inflated layout until clearViews drops it.
     */
    private View rootView = null;
    private View maintenanceView;
    /**
     * Both listeners are kept in fields so clearViews can unregister the exact instances it added.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;

    /**
     * Created at most once, and only while the poker lobby bar flag is on. Its reset event jumps
     * straight to the top, whereas scrollToTop animates.
     */
    private void initLobbyBarDelegate() {
        if (FeatureFlag.POKER_LOBBY_BAR.on() && lobbyBarDelegate == null) {
            lobbyBarDelegate = new MfPokerLobbyBarServiceDelegate() {
                @Override
                public void onEventLobbyResetScroll() {
                    View view = scrollView;
                    if (view != null) {
                        view.scrollTo(0, 0);
                    }
                }
            };
        }
    }

    /**
     * Defaults to true when there are no arguments or the key is absent, so only an explicit false
     * disables the maintenance view.
     */
    private boolean shouldShowMaintenance() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("ARG_SHOW_MAINTENANCE", true);
        }
        return true;
    }

    /**
     * Same default rule as for maintenance: only an explicit false in the arguments suppresses the
     * overlay controller.
     */
    private boolean shouldShowOverlay() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getBoolean("ARG_SHOW_OVERLAY", true);
        }
        return true;
    }

    /**
     * Unregisters the layout and scroll listeners before nulling the views they are attached to.
     * Afterwards onCreateView must inflate a fresh root view.
     */
    private void clearViews() {
        UiUtils.removeGlobalLayoutListenerSafely(rowsContainer, globalLayoutListener);
        // The row holders go with their views, so a recreated view starts with none.
        for (WidgetViewHolder holder : rowViewHolders) {
            holder.unbind();
        }
        rowViewHolders.clear();
        View view = scrollView;
        if (view != null && view.getViewTreeObserver() != null) {
            scrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
        }
        scrollChangedListener = null;
        globalLayoutListener = null;
        rowsContainer = null;
        maintenanceView = null;
        scrollView = null;
        overlayView = null;
        stateDelegate = null;
        rootView = null;
    }

    /**
     * Inflates the maintenance layout only when the fragment layout did not already contain one.
     * It then fills the translated text and hides the view until onAuxStateUpdated reports state
     * 3.
     */
    private void addMaintenanceView(LayoutInflater inflater, ViewGroup container) {
        if (maintenanceView == null) {
            View inflate = inflater.inflate(R.layout.maintenance_layout, container, false);
            maintenanceView = inflate;
            container.addView(inflate);
        }
        if (SoftAssert.checkAllNotNull(maintenanceView)) {
            TextView textView = maintenanceView.findViewById(R.id.maintenance_text);
            if (SoftAssert.checkAllNotNull(textView)) {
                textView.setText(StringUtils.nullToEmpty(LobbyTranslations.translate("TXTMOB_Our_Servers_are_currently_unde_ELL")));
            }
            maintenanceView.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the difference between currentRows and newRows to the container. applyRows calls
     * this with null before a forced rebuild. DiffUtil reports positions as they stand at each
     * callback, so every callback edits the container in place.
     */
    private void bindRows(final JsonArray newRows) {
        DiffUtil.calculateDiff(new JsonArrayDiffCallback(currentRows, newRows)).dispatchUpdatesTo(new ListUpdateCallback() {
            private String changedMessage(int position, int count, Object payload) {
                return AbstractLobbyFragment.this.getClass().getSimpleName() + " - onChanged position = " + position + ", count = " + count + ", payload = " + payload;
            }

            // Looks up the holder by view identity rather than by index, then unbinds it and drops
            // both. When no child exists at the position, nothing is removed.
            private void removeRow(int position) {
                View view = rowsContainer.getChildAt(position);
                Iterator it = rowViewHolders.iterator();
                while (it.hasNext()) {
                    WidgetViewHolder widgetViewHolder = (WidgetViewHolder) it.next();
                    if (widgetViewHolder.itemView == view) {
                        rowViewHolders.remove(widgetViewHolder);
                        widgetViewHolder.unbind();
                        break;
                    }
                }
                if (view != null) {
                    rowsContainer.removeView(view);
                }
            }

            private String insertedMessage(int position, int count) {
                return AbstractLobbyFragment.this.getClass().getSimpleName() + " - onInserted position = " + position + ", count = " + count;
            }

            private String movedMessage(int fromPosition, int toPosition) {
                return AbstractLobbyFragment.this.getClass().getSimpleName() + " - onMoved fromPosition = " + fromPosition + ", toPosition = " + toPosition;
            }

            private String removedMessage(int position, int count) {
                StringBuilder sb = new StringBuilder();
                sb.append(AbstractLobbyFragment.this.getClass().getSimpleName());
                sb.append(" - onRemoved ");
                sb.append(getClass().getSimpleName());
                sb.append(" position = ");
                sb.append(position);
                sb.append(", count = ");
                sb.append(count);
                return sb.toString();
            }

            // Builds the row for newRows[position]. A row with visibility false still gets a
            // divider widget, so child indexes stay aligned with array indexes. A position past
            // the end of newRows is ignored.
            private void insertRow(int position) {
                WidgetViewHolder createWidget;
                if (position >= newRows.size()) {
                    return;
                }
                JsonObject asObject = MfJson.asObject(newRows.get(position));
                boolean visible = MfJson.asBoolean(asObject.get("visibility"), true);
                // The flag is only ever raised here; clearing it is left to a forced applyRows.
                if (!hasCasinoRaces && "casino-races-lobby-widget".equals(MfJson.asStringOrNull(asObject.get("uuid")))) {
                    hasCasinoRaces = true;
                }
                if (visible) {
                    // A missing style becomes an empty string and a missing uuid becomes "default"
                    // before the factory picks a widget.
                    String style = MfJson.asStringOrDefault(asObject.get("style"), "");
                    String uuid = MfJson.asStringOrDefault(asObject.get("uuid"), "default");
                    createWidget = WidgetHolderFactory.createWidget(uuid, style, rowsContainer, AbstractLobbyFragment.this.getFragment());
                    WidgetHolderFactory.bindJson(createWidget, asObject, position);
                    // A generated id gives each row view an id that is unique within the
                    // hierarchy.
                    if (createWidget.itemView.getId() == View.NO_ID) {
                        createWidget.itemView.setId(View.generateViewId());
                    }
                } else {
                    createWidget = WidgetHolderFactory.createWidget("common-divider-widget", "", rowsContainer, AbstractLobbyFragment.this.getFragment());
                }
                // The row can only go at an existing index or at the end. With 3 children,
                // position 3 appends, while position 4 creates the widget but never adds it.
                if (rowsContainer.getChildCount() >= position) {
                    rowsContainer.addView(createWidget.itemView, position);
                    rowViewHolders.add(position, createWidget);
                }
            }

            @Override
            public void onChanged(final int position, final int count, @Nullable final Object payload) {
                MfLogger.INSTANCE.infoLogWithModule(this, LogModule.LOBBIES, () -> changedMessage(position, count, payload));
                for (int i = 0; i < count; i++) {
                    int index = i + position;
                    removeRow(index);
                    insertRow(index);
                }
            }

            @Override
            public void onInserted(final int position, final int count) {
                MfLogger.INSTANCE.infoLogWithModule(this, LogModule.LOBBIES, () -> insertedMessage(position, count));
                for (int i = 0; i < count; i++) {
                    insertRow(i + position);
                }
            }

            @Override
            public void onMoved(final int fromPosition, final int toPosition) {
                // The view and its holder are taken from the old index first, so both lists change
                // in the same way.
                MfLogger.INSTANCE.infoLogWithModule(this, LogModule.LOBBIES, () -> movedMessage(fromPosition, toPosition));
                View childAt = rowsContainer.getChildAt(fromPosition);
                WidgetViewHolder widgetViewHolder = (WidgetViewHolder) rowViewHolders.get(fromPosition);
                rowsContainer.removeView(childAt);
                rowsContainer.addView(childAt, toPosition);
                // The row moves along with its holder. For example, [A,B,C,D] moved from 1 to 3
                // ends as [A,C,D,B].
                rowViewHolders.remove(fromPosition);
                rowViewHolders.add(toPosition, widgetViewHolder);
            }

            @Override
            public void onRemoved(final int position, final int count) {
                // Always removes at the same index, because each removal shifts later rows down.
                // For example, position 1 with count 3 removes the rows originally at 1, 2 and 3.
                MfLogger.INSTANCE.infoLogWithModule(this, LogModule.LOBBIES, () -> removedMessage(position, count));
                for (int i = 0; i < count; i++) {
                    removeRow(position);
                }
            }
        });
    }

    private static String changedRowsMessage(boolean forced) {
        return "redrawRows(forced = " + forced + "): rows changed, recreate views";
    }

    private static String sameRowsMessage(boolean forced) {
        return "redrawRows(forced = " + forced + "): same rows, do nothing";
    }

    private String executeRedrawMessage(boolean forced) {
        return String.format("Execute redrawRows for: %s, forced: %s", getClass().getSimpleName(), Boolean.valueOf(forced));
    }

    private static String notResumedMessage() {
        return "redrawRows: view is not resumed";
    }

    private String requestRedrawMessage(boolean forced) {
        return String.format("Request redrawRows for: %s, forced: %s", getClass().getSimpleName(), Boolean.valueOf(forced));
    }

    private void onUserInfoChanged() {
        if (FeatureFlag.UPDATE_ROWS_ON_USER_INFO_CHANGE.on()) {
            redrawRows(false);
        }
    }

    private static String viewNullMessage() {
        return "redrawRows: view is null";
    }

    // Fades the top cell widget out as the lobby is scrolled down.
    private void updateTopCellAlpha(int scrollY) {
        // The last row whose uuid matches the top-cell widget wins. data.topCell is read as a
        // boolean primitive, or through getBoolean when it is an array. Any other shape stops the
        // fade.
        JsonArray jsonArray = this.currentRows;
        if (jsonArray != null && jsonArray.size() > 0) {
            JsonObject jsonObject = new JsonObject();
            int topCellIndex = Integer.MAX_VALUE;
            for (int i = 0; i < this.currentRows.size(); i++) {
                JsonElement jsonElement = this.currentRows.get(i);
                String uuid = MfJson.getString(jsonElement, "uuid");
                if (uuid != null && uuid.equalsIgnoreCase("widget-lobby-top-cell-web") && (jsonElement instanceof JsonObject)) {
                    jsonObject = (JsonObject) jsonElement;
                    topCellIndex = i;
                }
            }
            if (MfJson.asBoolean(jsonObject.get("visibility"), true)) {
                JsonElement topCell = MfJson.getElement(jsonObject, "data.topCell");
                if (topCell == null) {
                    return;
                }
                boolean fadeTopCell;
                if (topCell.isJsonPrimitive()) {
                    fadeTopCell = topCell.getAsBoolean();
                } else if (!topCell.isJsonArray()) {
                    return;
                } else {
                    fadeTopCell = MfJson.getBoolean(jsonObject, "data.topCell");
                }
                if (!fadeTopCell || rowsContainer.getChildCount() < topCellIndex) {
                    return;
                }
                View childAt = rowsContainer.getChildAt(topCellIndex);
                if (childAt != null) {
                    int height = childAt.getHeight();
                    if (height == 0) {
                        return;
                    }
                    // Opacity falls linearly with scroll. A 400 px cell at scrollY 100 gets
                    // (400-100)/400 = 0.75, and at scrollY 400 it gets 0. The zero-height check
                    // above keeps this division from running on a cell that has not been laid out.
                    childAt.setAlpha((float) (height - scrollY) / height);
                }
            }
        }
    }

    /**
     * Created once per fragment instance. onDestroy calls destroy on it and nulls it.
     */
    private void initLobbyEventDelegate() {
        if (this.lobbyEventDelegate == null) {
            this.lobbyEventDelegate = new LobbyReloadListener() {
                // An explicit "mode" value always decides the presentation. Without one, a poker
                // route opens as DIALOG on tablets inside TournamentDetailsWrapperFragment and as
                // MODAL elsewhere, and any other category is PUSHED. The category id comes from
                // key "d".
                private void openShowAll(Fragment fragment, JsonObject object) {
                    String categoryId = MfJson.getString(object, "d");
                    String title = MfJson.getString(object, "title");
                    String styleId = MfJson.getString(object, "styleId");
                    String offTags = MfJson.getString(object, "off_tags");
                    String mode = StringUtils.nullToEmpty(MfJson.getString(object, "mode"));
                    MfScreenNames.MfPresentationMode presentationModeFrom = TextUtils.isEmpty(mode) ? PokerRoute.isPokerRoute(categoryId) ? (DisplayUtils.isTablet() && (fragment instanceof TournamentDetailsWrapperFragment)) ? MfScreenNames.MfPresentationMode.DIALOG : MfScreenNames.MfPresentationMode.MODAL : MfScreenNames.MfPresentationMode.PUSHED : MfScreenNames.MfPresentationMode.from(mode);
                    JsonObject buildShowScreenJsonWithMode = ShowScreenAction.buildShowScreenJsonWithMode(PokerRoute.isPokerRoute(categoryId) ? "sn.branded.lobby" : "sn.see-more-games", presentationModeFrom);
                    buildShowScreenJsonWithMode.addProperty("category_id", categoryId);
                    buildShowScreenJsonWithMode.addProperty("title", title);
                    buildShowScreenJsonWithMode.addProperty("styleId", styleId);
                    buildShowScreenJsonWithMode.addProperty("off_tags", offTags);
                    MfActionFactory.getInstance().handleAction(fragment, buildShowScreenJsonWithMode);
                }

                @Override
                public void onAuxStateUpdated() {
                    // Aux state 3 shows the maintenance view and state 1 hides it and redraws. Any
                    // other state leaves the view as it is. Nothing changes when the arguments
                    // disable maintenance or the view is gone.
                    int auxState = MfLobbyService.getInstance().getAuxState();
                    if (auxState != 1) {
                        if (auxState == 3 && SoftAssert.checkAllNotNull(AbstractLobbyFragment.this.maintenanceView) && AbstractLobbyFragment.this.shouldShowMaintenance()) {
                            AbstractLobbyFragment.this.maintenanceView.setVisibility(View.VISIBLE);
                            AbstractLobbyFragment.this.maintenanceView.bringToFront();
                            return;
                        }
                        return;
                    }
                    if (SoftAssert.checkAllNotNull(AbstractLobbyFragment.this.maintenanceView) && AbstractLobbyFragment.this.shouldShowMaintenance()) {
                        AbstractLobbyFragment.this.maintenanceView.setVisibility(View.GONE);
                        AbstractLobbyFragment.this.maintenanceView.bringToFront();
                        AbstractLobbyFragment.this.redrawRows(false);
                    }
                }

                @Override
                public void onLobbyReload(boolean fetching) {
                    if (!fetching) {
                        AbstractLobbyFragment.this.redrawRows(false);
                    }
                }

                @Override
                public void onLobbyShowAll(@NonNull JsonObject json) {
                    String lobby = MfJson.getString(json, "lobby");
                    if (StringUtils.equalsIgnoreCase(AbstractLobbyFragment.this.getLobbyKind(), lobby)) {
                        openShowAll(NavigatorFacade.getFragmentInFocus2(), json);
                    }
                }
            };
        }
    }

    /**
     * Created only when the RAM service reports poker. A branded-lobby update forces a rebuild
     * according to an overridable hook, while a pool block change always forces one.
     */
    private void initPokerDelegate() {
        if (MfRAMService.getInstance().isWithPoker() && this.pokerDelegate == null) {
            this.pokerDelegate = new MfPokerDelegate() {
                @Override
                public void onBrandedLobbiesUpdated(long menuKey, @Nullable VectorLobbyListInfo brandedLobbies) {
                    AbstractLobbyFragment abstractLobbyFragment = AbstractLobbyFragment.this;
                    abstractLobbyFragment.redrawRows(abstractLobbyFragment.shouldForceUpdateOnBrandedLobbiesUpdated());
                }

                @Override
                public void onPoolBlockStateUpdated() {
                    AbstractLobbyFragment.this.redrawRows(true);
                }
            };
        }
    }

    @Override
    protected void onLoginHook() {
        super.onLoginHook();
        onUserInfoChanged();
    }

    @Override
    protected void onUserInfoUpdated() {
        super.onUserInfoUpdated();
        onUserInfoChanged();
    }

    @Override
    public void applyStyle(@NonNull View rootView) {
        super.applyStyle(rootView);
        // Applies the stylesheet named by getStylesheetTag on top of the base styling, so
        // subclasses can change the style by overriding that tag.
        StyleBinder.applyStyleObject(rootView, MfJson.asObject(StyleManager2.getInstance().getStyle(getStylesheetTag())));
    }

    @Override
    @NonNull
    public abstract String gaiScreenName();

    /**
     * Maps the screen name to the lobby kind that onLobbyShowAll compares against. For example,
     * sn.poker.lobbybar gives poker. An unmapped name raises a developer warning and yields
     * "other".
     */
    @NonNull
    public String getLobbyKind() {
        String gaiScreenName = gaiScreenName();
        switch (gaiScreenName) {
            case "sn.poker":
            case "sn.poker.lobbybar":
                return "poker";
            case "sn.vegas":
                return "vegas";
            case "sn.social-casino":
            case "sn.casino":
                return "casino";
            case "sn.casino.lobbybar":
                return "casino-lobby-bar";
            default:
                MessageBoxHelper.showDeveloperWarning("Unknown lobby kind for screen with name: " + gaiScreenName(), getClass().getSimpleName() + ".getLobbyKind()");
                return "other";
        }
    }

    /**
     * The key that transformRows passes to the lobby service to select this lobby's layout array.
     */
    protected abstract String getPayloadKey();

    @NonNull
    public String getStylesheetTag() {
        return "casino-lobby-style";
    }

    @Override
    @Nullable
    public String getTitleText() {
        return MfScreenNames.getScreenTitle(gaiScreenName());
    }

    /**
     * Removes every child fragment in one transaction, and skips the transaction when there are
     * none. commitAllowingStateLoss lets it run from onViewStateRestored without failing if state
     * was already saved.
     */
    void clearChildFragments(FragmentManager manager) {
        List<Fragment> fragments = manager.getFragments();
        if (fragments.isEmpty()) {
            return;
        }
        FragmentTransaction beginTransaction = manager.beginTransaction();
        Iterator<Fragment> it = fragments.iterator();
        while (it.hasNext()) {
            beginTransaction.remove(it.next());
        }
        beginTransaction.commitAllowingStateLoss();
    }

    /**
     * An unforced call with rows equal to currentRows does nothing. A forced call first empties
     * the container and then binds every row anew. currentRows is updated after each bind so the
     * next diff starts from what is shown.
     */
    protected void applyRows(boolean force) {
        JsonArray transformRows = transformRows();
        if (force || !transformRows.equals(this.currentRows)) {
            MfLogger.INSTANCE.infoLogMessage(this, () -> changedRowsMessage(force));
            if (force) {
                // insertRow sets this flag again when it inserts the casino races widget, so it is
                // cleared before binding. An unforced diff reinserts only changed rows, so it keeps
                // the flag.
                this.hasCasinoRaces = false;
                bindRows(null);
                this.currentRows = null;
            }
            bindRows(transformRows);
            this.currentRows = transformRows;
            return;
        }
        MfLogger.INSTANCE.infoLogMessage(this, () -> sameRowsMessage(force));
    }

    /**
     * Lets the anonymous callbacks pass this fragment to the widget factory.
     */
    Fragment getFragment() {
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MfGamesService.INSTANCE.addListener(this);
        initLobbyEventDelegate();
        initPokerDelegate();
        initLobbyBarDelegate();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // While rootView survives, the same view tree with its bound rows is reused rather than
        // inflated again.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.lobby_fragment_layout, container, false);
        }
        return this.rootView;
    }

    @Override
    public void onDestroy() {
        if (FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE.on()) {
            clearViews();
        }
        LobbyReloadListener lobbyReloadListener = this.lobbyEventDelegate;
        if (lobbyReloadListener != null) {
            lobbyReloadListener.destroy();
            this.lobbyEventDelegate = null;
        }
        MfPokerDelegate mfPokerDelegate = this.pokerDelegate;
        if (mfPokerDelegate != null) {
            mfPokerDelegate.destroy();
            this.pokerDelegate = null;
        }
        MfPokerLobbyBarServiceDelegate mfPokerLobbyBarServiceDelegate = this.lobbyBarDelegate;
        if (mfPokerLobbyBarServiceDelegate != null) {
            mfPokerLobbyBarServiceDelegate.destroy();
            this.lobbyBarDelegate = null;
        }
        MfGamesService.INSTANCE.removeListener(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // With the flag off, the opposite path applies: every view destruction drops references,
        // and the next view rebuilds rows from scratch.
        if (FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE.off()) {
            clearViews();
        }
        super.onDestroyView();
    }

    @Override
    public void onGamesReady() {
        MfPreferences mfPreferences = MfPreferences.getInstance();
        if (!mfPreferences.getBoolean("mfprefs_app_started_processed")) {
            mfPreferences.setBoolean("mfprefs_app_started_processed", true);
            NavigatorFacade.updateNavigationElements2(this, null);
            hasPendingDeepLink = App.getInstance().processDeepLink();
            if (!BuildFlavor.isSports() && !hasPendingDeepLink && BuildFlavor.isCasino() && MfPreferences.getInstance().getLong("mfprefs_app_login_counter") > 2L) {
                BonusCategory findCasinoItem = MfLobbyService.getInstance().findCasinoItem("featured_new_games");
                if (findCasinoItem != null) {
                    FeaturedGamesStore.updateFeaturedGames(findCasinoItem);
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Iterator it = this.rowViewHolders.iterator();
        while (it.hasNext()) {
            ((WidgetViewHolder) it.next()).setResumed(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Iterator it = this.rowViewHolders.iterator();
        while (it.hasNext()) {
            ((WidgetViewHolder) it.next()).setResumed(true);
        }
        // A deep link is processed on resume only once games are ready; before that, onGamesReady
        // handles it.
        if (MfGamesService.isGamesReady()) {
            App.getInstance().processDeepLink();
        }
        if (this.hasCasinoRaces && MfRAMService.getInstance().isCasinoRacesVisible()) {
            MfCasinoRacesProvider.instance.refreshRacesSimple(false);
        }
        if (shouldRedrawRowsOnResume()) {
            // Passing redrawPending turns a forced request made while paused into a forced rebuild
            // here. Otherwise this is an unforced diff.
            redrawRows(this.redrawPending);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewGroup viewGroup = (ViewGroup) view;
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        this.scrollView = view.findViewById(R.id.scroll_view);
        this.rowsContainer = view.findViewById(R.id.rows_container);
        this.maintenanceView = viewGroup.findViewById(R.id.maintenance_view);
        this.overlayView = viewGroup.findViewById(R.id.overlay_view);
        this.scrollChangedListener = new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public final void onScrollChanged() {
                AbstractLobbyFragment.this.onRowsScrolled();
            }
        };
        View scrollContainer = this.scrollView;
        if (scrollContainer != null) {
            scrollContainer.getViewTreeObserver().addOnScrollChangedListener(this.scrollChangedListener);
        }
        addMaintenanceView(from, viewGroup);
        if (this.overlayView == null) {
            View inflate = from.inflate(R.layout.overlay_layout, viewGroup, false);
            this.overlayView = inflate;
            viewGroup.addView(inflate);
        }
        // With the view-clearance flag on, the controller lasts until clearViews in onDestroy, so
        // a recreated view does not build a second one.
        if (shouldShowOverlay() && (FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE.off() || this.stateDelegate == null)) {
            MfOverlayController mfOverlayController = new MfOverlayController(gaiScreenName());
            this.stateDelegate = mfOverlayController;
            mfOverlayController.onCreateView(viewGroup, from, savedInstanceState);
            this.stateDelegate.fadeOverlay(false);
        }
        if (SoftAssert.checkAllNotNull(MfRAMService.getInstance().getEndpoint_cws())) {
            MfLobbyService.getInstance().requestAuxStateUpdate();
        }
    }

    /**
     * Reads the current scroll offset to refade the top cell. Nothing happens once the scroll view
     * reference is cleared.
     */
    private void onRowsScrolled() {
        View view = this.scrollView;
        if (view != null) {
            updateTopCellAlpha(view.getScrollY());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE.off()) {
            clearChildFragments(getChildFragmentManager());
            redrawRows(true);
        }
    }

    /**
     * Hook for subclasses. While the present-only flag is on, returning false makes redrawRows
     * skip entirely, without even recording a pending force.
     */
    protected boolean isPresented() {
        return true;
    }

    /**
     * Checks, in order, presence, an existing view and the resumed state, and only then binds
     * rows. Afterwards it fades the overlay. It also registers a one-shot layout listener that
     * sets the top-cell alpha once the new rows have real heights.
     */
    void redrawRows(final boolean forced) {
        MfLogger.INSTANCE.infoWithEmoji(this, LogModule.LOBBIES, LogLevel.SUCCESS, () -> requestRedrawMessage(forced));
        if (!FeatureFlag.LOAD_LOBBIES_WHEN_PRESENTED.on() || isPresented()) {
            MfLogger mfLogger = MfLogger.INSTANCE;
            LogModule logModule = LogModule.LOBBIES;
            mfLogger.infoWithEmoji(this, logModule, LogLevel.SUCCESS, () -> executeRedrawMessage(forced));
            if (getView() == null) {
                mfLogger.infoLogWithModule(this, logModule, () -> viewNullMessage());
                return;
            }
            if (!isResumed()) {
                mfLogger.infoLogWithModule(this, logModule, () -> notResumedMessage());
                // Remember a forced redraw until the fragment is resumed.
                this.redrawPending = forced | this.redrawPending;
                return;
            }
            this.redrawPending = false;
            applyRows(forced);
            MfOverlayController mfOverlayController = this.stateDelegate;
            if (mfOverlayController != null) {
                mfOverlayController.fadeOverlay(false);
            }
            this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    UiUtils.removeGlobalLayoutListenerSafely(AbstractLobbyFragment.this.rowsContainer, this);
                    View view = AbstractLobbyFragment.this.scrollView;
                    if (view != null) {
                        AbstractLobbyFragment.this.updateTopCellAlpha(view.getScrollY());
                    }
                }
            };
            UiUtils.addGlobalLayoutListenerSafely(this.rowsContainer, this.globalLayoutListener);
        }
    }

    @Override
    public void scrollToTop() {
        View view = this.scrollView;
        if (view != null) {
            ObjectAnimator.ofInt(view, "scrollY", view.getScrollY(), 0).setDuration(250L).start();
        }
    }

    /**
     * Default forces a full rebuild on every branded-lobby update; subclasses may return false to
     * diff instead.
     */
    public boolean shouldForceUpdateOnBrandedLobbiesUpdated() {
        return true;
    }

    /**
     * Default redraws on every resume; subclasses may return false, which also leaves a pending
     * forced redraw unapplied.
     */
    public boolean shouldRedrawRowsOnResume() {
        return true;
    }

    /**
     * Fetches the layout array for the payload key. The fetch is wrapped in a RequestTracker trace
     * named getRows_ followed by the key.
     */
    JsonArray transformRows() {
        String payloadKey = getPayloadKey();
        UUID uuid = RequestTracker.beginTrace("getRows_" + payloadKey);
        JsonArray rows = MfLobbyService.getInstance().getLayoutArray(new String[]{payloadKey});
        RequestTracker.endTrace(uuid);
        return rows;
    }
}
