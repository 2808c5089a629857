/*
 * Hosts a navigator-driven screen stack in one Android activity. It builds one or more fragment
 * containers inside a content layout and keeps the toolbar, the side drawers and the floating
 * overlay views in step with the fragment that has focus. The navigator sends show, dismiss,
 * update and task requests through doNavigatorOperation, and each request is closed by a call to
 * finishedScreenRequest. That call is posted at once, made when an animation ends, or made from
 * onResume of a newly started activity. Screen refreshes are merged into one posted runnable,
 * which is skipped once instance state has been saved. Most lookups read the shared fields
 * selectedItem, dialogFragmentTag and saveInstanceStatePerformed.
 */
package com.elmedor.mpbba.impl.activities;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.MutableContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;
import com.elmedor.mpbba.R;
import com.elmedor.mpbba.api.FloatingViewFactory;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.FragmentDelegate.DrawerType;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.Navigator.AnimationType;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.ScreenType;
import com.elmedor.mpbba.api.StyleManager;
import com.elmedor.mpbba.api.components.starsweb.PlaidResultCallback;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpbba.api.utils.ViewUtils;
import com.elmedor.mpbba.impl.NavigatorImpl;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.StyleManagerImpl;
import com.elmedor.mpbba.impl.styler.StyleImpl;
import com.elmedor.mpbba.impl.utils.DrawerArrowDrawableIcon;
import com.elmedor.mpbba.impl.utils.MutableContextLayoutInflater;
import com.elmedor.mpbba.impl.utils.NavigatorBundleUtils;
import com.elmedor.mpbba.impl.utils.NavigatorScreenNode;
import com.elmedor.mpbba.impl.utils.NavigatorUtils;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpbba.impl.utils.Notifications.NotificationType;
import com.elmedor.mpbba.impl.utils.RightCloseButtonDrawable;
import com.elmedor.mpbba.impl.utils.ScreenAnimHelper;
import com.elmedor.mpbba.impl.views.CustomDrawerLayout;
import com.elmedor.mpbba.impl.views.FloatingView;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.impl.ApplicationDelegate;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.activity.OnBackPressedCallback;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import org.jetbrains.annotations.NotNull;

public class BaseActivityImpl extends AppCompatActivity {
    /**
     * Bundle key for the serialized ContainersData, so a restored activity can recreate its
     * containers with the same ids, positions and view ids.
     */
    private static final String CONTAINERS_SAVED_DATA_KEY = "CONTAINERS_SAVED_DATA_KEY";
    /**
     * Bundle key for the navigator UUID. onCreate compares the saved value with the live navigator
     * to tell whether the saved state belongs to a navigator that no longer exists.
     */
    private static final String NAVIGATOR_ID_KEY = "NAVIGATOR_ID_KEY";
    /**
     * Bundle key under which navigatorActivityId survives recreation, so the navigator history
     * kept for this activity stays linked to it.
     */
    private static final String BASE_ACTIVITY_NAVIGATOR_ID = "BASE_ACTIVITY_NAVIGATOR_ID";
    public static final int BACK_BUTTON_RES_ID = R.drawable.backButton;
    /**
     * Static, so the restart callback in onCreate runs at most once while this class stays loaded,
     * even if several stale activities are recreated.
     */
    private static boolean applicationRestartedCalled = false;

    /**
     * setupViews falls back to baseView when the layout has no base_activity_root view.
     */
    @Nullable
    protected View rootView;
    protected View baseView;
    /**
     * The container shown at present. showContainer hides the previous one through this field, and
     * removeSecondaryFragment uses it as the target of the enter animation.
     */
    private View currentContainerView = null;
    /**
     * Shown behind baseView during fade animations and hidden again when they end. It may be
     * absent from the layout, so every access goes through setBlackBgVisibility.
     */
    private View blackBgView = null;
    protected ViewGroup containersBaseView = null;
    protected CustomDrawerLayout drawerLayout;
    private View leftDrawerContainerView;
    private View rightDrawerContainerView;
    /**
     * True from onSaveInstanceState until onCreate, onRestoreInstanceState or onResume clears it.
     * While it is set, screen refreshes and fragment removals are skipped, because fragment
     * transactions are no longer reliable.
     */
    private boolean saveInstanceStatePerformed = false;
    /**
     * Tag of a pushed fragment whose removal is pending, for example while its exit animation
     * runs. onSaveInstanceState finishes the removal at once if this is still set, and a
     * successful removal clears it.
     */
    private String pushedScreenBeingRemovedTag = null;

    /**
     * Receives the floating views that are shared across activities. The field is null when the
     * layout lacks the container, and every floating-view method then does nothing.
     */
    private ViewGroup floatingViewsContainer = null;
    /**
     * Bitmap snapshot of the floating views, shown here after the live views have moved to another
     * activity.
     */
    private ImageView floatingViewsContainerImageView = null;


    private Toolbar toolbar = null;
    private TextView titleTextView = null;
    private ViewGroup titleCustomViewContainer = null;
    private ViewGroup leftButtonsContainer = null;
    private ViewGroup rightButtonsContainer = null;
    /**
     * The drawer toggle's own navigation listener, captured in setupLeftDrawer. Toolbar navigation
     * clicks fall through to it when there is no back button, which lets the drawer open.
     */
    private android.view.View.OnClickListener originalToolbarListener;
    /**
     * Inset read from the layout before anything changes it, and re-applied on every
     * updateActionBar.
     */
    private int originalToolbarContentInsetStartWithNavigation = 0;

    // When true, finish is reported to the navigator (only once)
    protected boolean reportFinishToNavigator;

    /**
     * Id under which the navigator tracks this activity's screens. It is generated on first
     * creation and restored from the bundle afterwards. When it is null, performOnCreate and the
     * back callback are skipped.
     */
    private String navigatorActivityId = null;
    /**
     * Read from the launching intent's extras. It decides whether a right close button appears and
     * whether drawers are allowed.
     */
    private ScreenType screenType = null;
    private static final String PRIMARY_SCREEN_ID = "PrimaryScreenId";

    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Position of the visible container; the base class keeps it at 0 unless a subclass changes
     * it.
     */
    private int selectedItem = 0;

    private boolean isUserLeaving;
    private ActionBarDrawerToggle actionBarDrawerToggle;
    /**
     * Number of dismiss animations still running. finishedScreenRequest is reported only when this
     * drops back to 0. Example: two pushed screens dismissed with animations raise it to 2, and
     * the report happens after the second one ends.
     */
    private int concurrentRemoveSecondaryAnimations = 0;

    /**
     * Set when the primary fragment is shown as a dialog. getCurrentFragment looks this tag up
     * before any container.
     */
    private String dialogFragmentTag;
    /**
     * Milliseconds spent postponing a MODAL, DIALOG or OVERLAY request in handleScreenRequest. It
     * grows by HANDLE_REQUEST_DELAY on each retry and returns to 0 when the activity is finally
     * started.
     */
    private int handleRequestTime = 0;
    public static final int HANDLE_REQUEST_DELAY = 200;

    public static final int REQUEST_SELECT_IMAGE = 1001;
    public static final int REQUEST_GOOGLE_PAYMENT = 1002;
    public static final int REQUEST_ID_PLAID = 3364;

    /**
     * Routes toolbar navigation clicks. With a back button the click acts like a system back
     * press, otherwise it goes to the drawer toggle's captured listener, if there is one.
     */
    private final View.OnClickListener toolbarNavigationOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (hasLeftBackButton())
                handleBackButtonPressed();
            else if (originalToolbarListener != null)
                originalToolbarListener.onClick(v);
        }
    };

    @NonNull
    public int[] getLocationInWindow() {
        int[] locationXY = new int[2];

        if (baseView != null)
            baseView.getLocationInWindow(locationXY);

        return locationXY;
    }

    /**
     * A fresh start (no saved state) always counts as current. A restored activity counts only if
     * its saved UUID equals the live navigator's id, so a missing or different id yields false.
     */
    private boolean activityCreatedWithCurrentNavigator(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            UUID navigatorIdState = (UUID) BundleCompat.getSerializable(savedInstanceState, NAVIGATOR_ID_KEY, UUID.class);
            return PlatformApplicationImpl.navigator().getNavigatorId().equals(navigatorIdState);
        } else
            return true;
    }

    /**
     * The whole body is guarded: any failure reports the exception and restarts. Stale saved state
     * finishes the activity right away instead of rebuilding screens the navigator no longer knows
     * about.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            if (activityCreatedWithCurrentNavigator(savedInstanceState)) {
                super.onCreate(savedInstanceState);
                setSaveInstanceStatePerformed(false);

                if (savedInstanceState == null) {
                    navigatorActivityId = NavigatorUtils.createActivityId();
                    // Only a freshly created activity arms this flag, so its first onResume
                    // reports the completed show request to the navigator.
                    reportFinishToNavigator = true;
                } else {
                    // Read activityId from savedInstanceState
                    navigatorActivityId = savedInstanceState.getString(BASE_ACTIVITY_NAVIGATOR_ID);
                }

                NavigatorImpl.log("BaseActivityImpl.onCreate() " + navigatorActivityId);

                Intent intent = getIntent();
                if (intent != null) {
                    Bundle extras = intent.getExtras();
                    screenType = NavigatorBundleUtils.getScreenType(extras);
                }

                // A restored bundle without the activity id leaves this null; the activity then
                // gets no layout and no back-press callback.
                if (navigatorActivityId != null) {
                    performOnCreate(savedInstanceState);
                    getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
                }
            } else {
                // Passing null keeps the framework from restoring fragments out of the stale
                // state, while still calling super before finish.
                super.onCreate(null);
                finish();

                if (!applicationRestartedCalled) {
                    Logger.logEvent("BBA", "onApplicationRestart()");

                    ApplicationDelegate applicationDelegate = SrvApplicationImpl.getInstance().applicationDelegate;
                    if (applicationDelegate != null)
                        applicationDelegate.onApplicationRestart();

                    applicationRestartedCalled = true;
                }
            }
        } catch (Throwable e) {
            // The activity may be half built here; reportExceptionAndRestart finishes it and hands
            // the error to the navigator.
            reportExceptionAndRestart("onCreate() failed", e);
        }
    }

    @Override
    protected void onDestroy() {
        NavigatorImpl.log("BaseActivityImpl.onDestroy() " + navigatorActivityId);
        try {
            // Clears the base context of every floating view that points at this activity, so the
            // shared views do not keep a destroyed activity alive.
            detachFloatingViews();
        } catch (Throwable e) {
            reportExceptionAndRestart("onDestroy() failed", e);
        }
        super.onDestroy();
    }

    protected void performOnCreate(@Nullable Bundle savedInstanceState) {
        PlatformApplicationImpl.navigator().getWorkingScreenData();

        // Order matters: the layout must exist before setupViews looks up views, and containers
        // must exist before fragments are added to them.
        setContentView(getContentViewLayoutResId());
        setupViews(savedInstanceState);

        // Not restarting activity, initialize fragment and show the default one
        if (savedInstanceState == null)
            initFragmentsAndShowDefault(false);
    }

    /**
     * Captures every container's tag in child order. visibleFragmentId is the id of the container
     * whose position equals selectedItem. If containersBaseView is null, the result has a null
     * list.
     */
    @NonNull
    protected ContainersData buildContainersData() {
        ContainersData data = new ContainersData();
        if (containersBaseView != null) {
            int containersCount = containersBaseView.getChildCount();
            data.data = new ArrayList<>(containersCount);

            int selectedItem = getSelectedItem();
            for (int n = 0; n < containersCount; n++) {
                View containerView = containersBaseView.getChildAt(n);
                // Every child carries the ContainerData tag set in addScreenContainer, and the
                // cast relies on that.
                ContainerData containerData = (ContainerData) containerView.getTag();
                data.data.add(containerData);

                if (ContainerData.getPosition(containerData) == selectedItem)
                    data.visibleFragmentId = containerData.id;
            }
        }

        return data;
    }

    @Nullable
    private ContainersData getContainersSavedData(@Nullable Bundle savedInstanceState) {
        return (ContainersData) BundleCompat.getSerializable(savedInstanceState, CONTAINERS_SAVED_DATA_KEY, ContainersData.class);
    }

    /**
     * Does nothing if containers already exist. On a restore, containers are recreated with their
     * saved view ids so the restored fragments find their container ids again. Otherwise
     * getContainersCount containers get fresh ids. Example: with the default count of 1, one
     * container is created with id PrimaryScreenId at position 0.
     */
    private void setupFragmentContainers(Bundle savedInstanceState) {
        if (containersBaseView.getChildCount() == 0) {
            ContainersData savedData = getContainersSavedData(savedInstanceState);
            if (savedData != null && savedData.data != null) {
                for (ContainerData data : savedData.data) {
                    addScreenContainer(data.id, ContainerData.getPosition(data), ContainerData.getViewId(data));
                    // The saved visible container becomes the selected one and is shown.
                    if (data.id.equals(savedData.visibleFragmentId)) {
                        setSelectedItem(ContainerData.getPosition(data));
                        showContainer(ContainerData.getPosition(data));
                    }
                }
            } else {
                int containersCount = getContainersCount();
                for (int n = 0; n < containersCount; n++) {
                    addScreenContainer(getPrimaryScreenId(n), n, View.generateViewId());
                }
            }
        }
    }

    @NonNull
    protected String getPrimaryScreenId(int containerNumber) {
        return PRIMARY_SCREEN_ID;
    }

    @Nullable
    protected NavigatorUtils.ScreenData getPrimaryScreenData(int containerNumber) {
        NavigatorUtils.ScreenData screenData = PlatformApplicationImpl.navigator().getWorkingScreenData();
        setActivityIdForScreenData(screenData);
        return screenData;
    }

    protected void setActivityIdForScreenData(@Nullable NavigatorUtils.ScreenData screenData) {
        if (screenData != null)
            screenData.setActivityId(navigatorActivityId);
    }

    /**
     * setupToolbar and setupFragmentContainers dereference baseView and containersBaseView, so the
     * layout must provide both. The root view, black background, drawers, drawer containers and
     * floating container may be missing.
     */
    protected void setupViews(Bundle savedInstanceState) {
        rootView = findViewById(R.id.base_activity_root);
        baseView = findViewById(R.id.base_activity_base_view);

        if (rootView == null)
            rootView = baseView;

        blackBgView = findViewById(R.id.base_activity_black_bg);
        containersBaseView = findViewById(R.id.base_activity_containers);
        drawerLayout = findViewById(R.id.base_activity_navigation_drawer);
        leftDrawerContainerView = findViewById(R.id.base_activity_left_drawer_container_view);
        rightDrawerContainerView = findViewById(R.id.base_activity_right_drawer_container_view);
        floatingViewsContainer = findViewById(R.id.base_activity_floating_views_container);

        setupToolbar();
        setupFragmentContainers(savedInstanceState);
        // Runs after the containers exist, because it sets their visibility.
        initPrimaryScreens();
    }

    protected int getContentViewLayoutResId() {
        return R.layout.base_activity_layout;
    }

    /**
     * Reads the title and button containers from the toolbar and keeps the original inset before
     * the toolbar becomes the support action bar. A layout without a toolbar leaves all these
     * fields null, and the setters below then do nothing.
     */
    private void setupToolbar() {
        toolbar = baseView.findViewById(R.id.base_activity_toolbar);
        if (toolbar != null) {
            titleTextView = toolbar.findViewById(R.id.toolbar_title);
            titleCustomViewContainer = toolbar.findViewById(R.id.toolbar_title_custom_view_container);
            leftButtonsContainer = toolbar.findViewById(R.id.toolbar_left_buttons_container);
            rightButtonsContainer = toolbar.findViewById(R.id.toolbar_right_buttons_container);
            originalToolbarContentInsetStartWithNavigation = toolbar.getContentInsetStartWithNavigation();
        }

        setSupportActionBar(toolbar);

        // The layout may have no toolbar
        if (toolbar != null) {
            toolbar.setVisibility(View.VISIBLE);
            // Replaces the default navigation handling, so back-button clicks go through
            // handleBackButtonPressed.
            toolbar.setNavigationOnClickListener(toolbarNavigationOnClickListener);
        }

        updateActionBar();
    }

    /**
     * Hook that rebuilds fragment bookkeeping after a restore and returns the container index to
     * select; the base class always selects 0.
     */
    protected int rebuildFragmentsMap() {
        return 0;
    }

    /**
     * After a restore, the selection is recomputed. If the navigator's focused fragment differs
     * from the one shown before, focus loss and focus gain are reported as a pair. Otherwise
     * fragments are created fresh. Both paths end by selecting and showing the container.
     */
    protected void initFragmentsAndShowDefault(boolean fromRestoredInstanceState) {
        int selectedItem = 0;

        if (fromRestoredInstanceState) {
            Fragment previouslyOnFocusFragment = getCurrentFragment();
            selectedItem = rebuildFragmentsMap();

            Navigator navigator = PlatformApplicationImpl.navigator();
            Fragment fragmentToHaveFocus = navigator.getFragmentInFocus();
            if (fragmentToHaveFocus != previouslyOnFocusFragment) {
                navigator.reportFragmentFocusChanged(previouslyOnFocusFragment, false);
                navigator.reportFragmentFocusChanged(fragmentToHaveFocus, true);
            }
        } else
            initFragments();

        setSelectedItem(selectedItem);

        showContainer(selectedItem);
    }

    /**
     * Hides every container, then shows the one at the selected position. A container must exist
     * at getSelectedItem(), because its view is dereferenced.
     */
    protected void initPrimaryScreens() {
        int containersCount = containersBaseView.getChildCount();
        for (int n = 0; n < containersCount; n++) {
            containersBaseView.getChildAt(n).setVisibility(View.GONE);
        }

        View selectedContainerView = getContainerView(getSelectedItem());
        selectedContainerView.setVisibility(View.VISIBLE);
    }

    /**
     * Throws a RuntimeException when no container has the given position. After switching, it
     * schedules a refresh so the toolbar and drawers reflect the new container's fragment.
     */
    protected void showContainer(int containerNumber) {
        if (currentContainerView != null)
            currentContainerView.setVisibility(View.GONE);

        currentContainerView = getContainerView(containerNumber);

        if (currentContainerView == null)
            throw new RuntimeException("Container " + containerNumber + " not initialized");

        currentContainerView.setVisibility(View.VISIBLE);
        updateScreen();
    }

    /**
     * Adds one primary fragment per container, asking getPrimaryScreenData for each index.
     */
    protected void initFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        int containersCount = getContainersCount();
        for (int n = 0; n < containersCount; n++)
            useFragmentFromScreenData(fragmentManager, getPrimaryScreenData(n), n);
    }

    /**
     * Throws when screenData is null. OVERLAY and DIALOG screens whose fragment is a
     * DialogFragment are shown as dialogs. Any other screen is added to its container and
     * committed at once, so getCurrentFragment can find it right away.
     */
    protected void useFragmentFromScreenData(FragmentManager fragmentManager, NavigatorUtils.ScreenData screenData, int containerNumber) {
        if (screenData == null)
            throw new RuntimeException("screenData is null");

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment fragment = screenData.useFragment();
        ScreenType screenType = screenData.getType();

        if ((screenType == ScreenType.OVERLAY || screenType == ScreenType.DIALOG) && fragment instanceof DialogFragment) {
            // Overlay/Dialog DialogFragments are shown as dialogs instead of being added to a container
            baseView.setVisibility(View.GONE);
            dialogFragmentTag = screenData.getTag();
            ((DialogFragment) fragment).show(fragmentTransaction, dialogFragmentTag);
            // Floating views are not shown over a dialog-only activity; onResume also skips
            // re-adding them in that case.
            detachFloatingViews();
        } else {
            int containerViewId = getContainerView(containerNumber).getId();
            fragmentTransaction.add(containerViewId, fragment, screenData.getTag());
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    protected boolean hasTabBar() {
        return false;
    }

    /**
     * Linear search over the containers by ContainerData id. Returns null when none matches or
     * before setupViews has run.
     */
    protected View getContainerView(String tag) {
        if (containersBaseView != null) {
            int containerCount = containersBaseView.getChildCount();
            for (int n = 0; n < containerCount; n++) {
                View containerView = containersBaseView.getChildAt(n);
                if (((ContainerData) containerView.getTag()).id.equals(tag))
                    return containerView;
            }
        }

        return null;
    }

    /**
     * Same search by position; showContainer and initPrimaryScreens depend on the position values
     * set in addScreenContainer.
     */
    protected View getContainerView(int containerNumber) {
        if (containersBaseView != null) {
            int containerCount = containersBaseView.getChildCount();
            for (int n = 0; n < containerCount; n++) {
                View containerView = containersBaseView.getChildAt(n);
                if (ContainerData.getPosition((ContainerData) containerView.getTag()) == containerNumber)
                    return containerView;
            }
        }

        return null;
    }

    @Nullable
    public Fragment getContentForDrawerMenu(Fragment drawerFragment) {
        Fragment contentFragment = getContentForDrawerMenu(leftDrawerContainerView, drawerFragment);
        return contentFragment == null ? getContentForDrawerMenu(rightDrawerContainerView, drawerFragment) : contentFragment;
    }

    @Nullable
    private Fragment getContentForDrawerMenu(View drawerContainer, Fragment drawerFragment) {
        if (drawerFragment != null && drawerContainer != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            if (fragmentManager.findFragmentById(drawerContainer.getId()) == drawerFragment) {
                NavigatorUtils.ScreenData firstScreenData = PlatformApplicationImpl.navigator()
                        .getFirstScreenForActivity(navigatorActivityId, getSelectedItem());
                if (firstScreenData != null)
                    return fragmentManager.findFragmentByTag(firstScreenData.getTag());
            }
        }

        return null;
    }

    @NonNull
    protected View addScreenContainer(String id, int position, int viewId) {
        View mutableContextViewContainer = getLayoutInflater().inflate(R.layout.base_activity_container, containersBaseView, false);
        mutableContextViewContainer.setId(viewId);
        mutableContextViewContainer.setTag(new ContainerData(id, position, viewId));
        containersBaseView.addView(mutableContextViewContainer);

        return mutableContextViewContainer;
    }

    public int getContainersCount() {
        // Default container count; subclasses with more containers override it together with
        // getPrimaryScreenId.
        return 1;
    }

    /**
     * If the navigator reports that the top-most screen is showing, the whole activity goes: focus
     * loss is reported, the navigator drops it, and it finishes. Otherwise only the current
     * fragment is dismissed, with the symmetric animation.
     */
    protected void dismissCurrentFragment() {
        if (PlatformApplicationImpl.navigator().showingTopMostScreen()) {
            PlatformApplicationImpl.navigator().reportFragmentFocusChanged(getCurrentFragment(), false);
            PlatformApplicationImpl.navigator().dismissLastActivity(navigatorActivityId);
            finish();
        } else
            PlatformApplicationImpl.navigator().dismiss(getCurrentFragment(), AnimationType.SYMMETRIC, null);
    }


    @NonNull
    private void setDrawerDrawable(@Nullable Drawable drawerArrow, StyleManager.Style style) {
        DrawerArrowDrawable iconDrawerArrow;
        // Supported drawable types are wrapped into an DrawerArrowDrawable, null gives a default
        // icon, and any other type throws.
        if (drawerArrow != null) {
            if (drawerArrow instanceof DrawerArrowDrawable)
                iconDrawerArrow = (DrawerArrowDrawable) drawerArrow;
            else if (drawerArrow instanceof BitmapDrawable)
                iconDrawerArrow = new DrawerArrowDrawableIcon(this, (BitmapDrawable) drawerArrow);
            else if (drawerArrow instanceof StyleManagerImpl.CustomizedStateListDrawable)
                iconDrawerArrow = new DrawerArrowDrawableIcon(this, (StyleManagerImpl.CustomizedStateListDrawable) drawerArrow);
            else if (drawerArrow instanceof VectorDrawable)
                iconDrawerArrow = new DrawerArrowDrawableIcon(this, (VectorDrawable) drawerArrow);
            else if (drawerArrow instanceof VectorDrawableCompat)
                iconDrawerArrow = new DrawerArrowDrawableIcon(this, (VectorDrawableCompat) drawerArrow);
            else
                throw new RuntimeException("Expecting DrawerArrowDrawable, CustomizedStateListDrawable, BitmapDrawable or VectorDrawableCompat");
        } else
            iconDrawerArrow = new DrawerArrowDrawable(this);

        if (style != null) {
            Integer colorInt = style.getColor(StyleManager.buildPath("drawer-button", "color"));
            if (colorInt != null) {
                if (iconDrawerArrow instanceof DrawerArrowDrawableIcon)
                    ((DrawerArrowDrawableIcon) iconDrawerArrow).setTintColor(colorInt);
                else
                    iconDrawerArrow.setColor(colorInt);
            }
        }

        if (actionBarDrawerToggle != null) {
            actionBarDrawerToggle.setDrawerArrowDrawable(iconDrawerArrow);
            actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
        }
    }

    @Nullable
    private StyleManager.Style getCurrentFragmentBackButtonStyle() {
        StyleManager.Style currentfragmentStyle = getFragmentStyle();
        return currentfragmentStyle != null ?currentfragmentStyle.getStyle("close-button"): null;
    }

    /**
     * Returns null, which hides the toolbar in updateActionBar, when the current fragment is not a
     * FragmentDelegate or its style sets navigation-bar/hidden to true. A missing hidden key
     * counts as visible.
     */
    private NavigationBarDelegate getCurrentFragmentNavigationBarDelegate() {
        FragmentDelegate fragmentDelegate = getCurrentFragmentDelegate();
        StyleManager.Style fragmentStyle = getFragmentStyle();
        if (fragmentDelegate != null) {
            Boolean hidden = fragmentStyle == null ? null
                    : fragmentStyle.getBoolean(StyleManager.buildPath("navigation-bar", "hidden"));
            if (hidden == null || !hidden)
                return fragmentDelegate.getNavigationBarDelegate();
        }

        return null;
    }

    /**
     * A missing close-button style or a missing hidden key both mean the back button is shown.
     */
    private boolean isBackButtonHidden() {
        StyleManager.Style currentFragmentBackButtonStyle = getCurrentFragmentBackButtonStyle();
        if (currentFragmentBackButtonStyle != null) {
            Boolean hidden = currentFragmentBackButtonStyle.getBoolean("hidden");
            return hidden != null && hidden;
        }

        return false;
    }

    /**
     * All three conditions must hold: the type is LEFT_BACK, the button is not hidden by style,
     * and either the delegate asks for a back button or a secondary screen is pushed. Example: a
     * pushed screen whose style has no close-button entry gives true.
     */
    public boolean hasLeftBackButton() {
        FragmentDelegate fragmentDelegate = getCurrentFragmentDelegate();
        boolean showInsteadOfDrawer = fragmentDelegate != null
                && (fragmentDelegate.showBackButtonInsteadOfLeftDrawerIcon() || fragmentDelegate.showLeftBackButton());

        return getBackButtonType() == BackButtonType.LEFT_BACK && !isBackButtonHidden() &&
                (showInsteadOfDrawer || hasPushedScreens());
    }

    /**
     * Builds the close button used for RIGHT_CLOSE screens. Size and padding come from dimension
     * resources, then the close-button style may override the image, color and padding. A click
     * dismisses the current fragment unless its delegate's shouldClose returns false.
     */
    public View createRightBackButton() {
        StyleManager.Style currentBackButtonStyle = getCurrentFragmentBackButtonStyle();

        ImageView imageView = new ImageView(this);
        ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(lps);

        Resources resources = getResources();
        int minButtonSize = resources.getDimensionPixelSize(R.dimen.right_button_min_size);
        int padding = resources.getDimensionPixelSize(R.dimen.right_button_padding);
        imageView.setMinimumWidth(minButtonSize);
        imageView.setMinimumHeight(minButtonSize);
        imageView.setPadding(padding, padding, padding, padding);

        if (currentBackButtonStyle != null) {
            // The cast assumes the style objects come from StyleImpl, which exposes raw values and
            // contains().
            StyleImpl styleImpl = (StyleImpl) currentBackButtonStyle;

            Drawable backButtonDr = StyleManagerImpl.getStateListDrawable(
                    styleImpl.getValue(this, "image"), styleImpl.getValue(this, "image-pressed"));

            // With no image or image-pressed value, the built-in close drawable is used and tinted
            // with the style's color, if given.
            if (backButtonDr == null) {
                backButtonDr = new RightCloseButtonDrawable(this);

                if (styleImpl.contains("color"))
                    ((RightCloseButtonDrawable) backButtonDr).setColor(currentBackButtonStyle.getColor("color"));
            }
            imageView.setImageDrawable(backButtonDr);

            StyleImpl.StyleValue paddingValue = styleImpl.getValue(this, "padding");
            if (paddingValue != null) {
                // The padding value is parsed into a Rect in dp and converted to pixels. Without a
                // StyleManagerImpl instance, the dimension-based padding stays.
                Rect paddingRect = StyleImpl.parseRect(paddingValue.getString());
                StyleManagerImpl styleManagerImpl = StyleManagerImpl.getInstance();
                if (styleManagerImpl != null) {
                    styleManagerImpl.convertDpRectToPxRect(paddingRect);
                    imageView.setPadding(paddingRect.left, paddingRect.top, paddingRect.right, paddingRect.bottom);
                }
            }
        } else
            imageView.setImageDrawable(new RightCloseButtonDrawable(this));

        imageView.setOnClickListener(v -> {
            FragmentDelegate fragmentDelegate = getCurrentFragmentDelegate();
            if (fragmentDelegate == null || fragmentDelegate.shouldClose()) {
                dismissCurrentFragment();
            }
        });

        return imageView;
    }

    /**
     * Rebuilds the toolbar from the current fragment's NavigationBarDelegate. The navigation icon,
     * title, custom title view, left and right buttons and inset are all reset each time, so
     * nothing from a previous fragment survives. Styling is applied last, and the bar is shown.
     * Without a delegate the bar is hidden.
     */
    private void updateActionBar() {
        NavigationBarDelegate navigationBarDelegate = getCurrentFragmentNavigationBarDelegate();
        if (navigationBarDelegate != null) {
            StyleManager.Style currentFragmentStyle = getFragmentStyle();
            boolean hasLeftBackButton = hasLeftBackButton();
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowTitleEnabled(false);

            if (actionBarDrawerToggle != null)
                updateActionBarDrawerToggle(hasLeftBackButton, currentFragmentStyle);
            else
                updateActionBarWithoutDrawerToggle(actionBar, hasLeftBackButton);

            View titleCustomView = navigationBarDelegate.getTitleView();
            // A custom title view takes precedence; the text title is dropped when one is
            // provided.
            String title = titleCustomView != null ? null : navigationBarDelegate.getTitleText();
            List<View> rightButtons = navigationBarDelegate.getRightButtons();

            // The drawer icon is set only when no back button occupies the navigation slot.
            if (!hasLeftBackButton()) {
                Drawable drawerArrowDrawable = currentFragmentStyle != null ?
                        currentFragmentStyle.getStateDrawable(StyleManager.buildPath("drawer-button", "image"),
                                StyleManager.buildPath("drawer-button", "image-pressed")) : null;
                setDrawerDrawable(drawerArrowDrawable, currentFragmentStyle);
            }

            setTitleText(title, currentFragmentStyle);
            setTitleCustomView(titleCustomView);
            setLeftButtons(navigationBarDelegate.getLeftButtons());
            setRightButtons(rightButtons);

            // Restores the inset on every refresh, undoing any change made while an earlier
            // fragment was shown.
            if (toolbar != null)
                toolbar.setContentInsetStartWithNavigation(originalToolbarContentInsetStartWithNavigation);

            if (currentFragmentStyle != null)
                applyStyle(currentFragmentStyle, "navigation-bar", toolbar);

            showNavigationBar();
        } else {
            hideNavigationBar();
        }
    }

    /**
     * syncState runs first so the toggle's indicator matches the drawer state before it is enabled
     * or disabled. The drawer indicator shows only when there is no back button and a navigation
     * bar delegate exists. The back icon comes from close-button/image or the default resource.
     */
    private void updateActionBarDrawerToggle(boolean hasLeftBackButton, @Nullable StyleManager.Style currentFragmentStyle) {
        actionBarDrawerToggle.syncState();
        NavigationBarDelegate navigationBarDelegate = getCurrentFragmentNavigationBarDelegate();
        boolean drawerArrowEnabled = !hasLeftBackButton && navigationBarDelegate != null;
        actionBarDrawerToggle.setDrawerIndicatorEnabled(drawerArrowEnabled);

        if (hasLeftBackButton) {
            Drawable closeDrawable = currentFragmentStyle != null ?
                    currentFragmentStyle.getDrawable(StyleManager.buildPath("close-button", "image")) : null;
            actionBarDrawerToggle.setHomeAsUpIndicator(getBackButtonDrawable(currentFragmentStyle, closeDrawable));
        }

        // Set again on every refresh, so navigation clicks keep going through this class's
        // listener rather than the toggle's default one.
        actionBarDrawerToggle.setToolbarNavigationClickListener(toolbarNavigationOnClickListener);
    }

    private void updateActionBarWithoutDrawerToggle(ActionBar actionBar, boolean hasLeftBackButton) {
        actionBar.setHomeAsUpIndicator(getBackButtonDrawable(getFragmentStyle(), null));
        actionBar.setDisplayHomeAsUpEnabled(hasLeftBackButton);
        // The home button is clickable only while a secondary screen is pushed, even if a back
        // button is displayed.
        actionBar.setHomeButtonEnabled(hasLeftBackButton && hasPushedScreens());
    }

    /**
     * Uses defaultDrawable when given, otherwise BACK_BUTTON_RES_ID. A close-button/color value is
     * applied with SRC_IN, which replaces the drawable's colors with that color while keeping its
     * alpha.
     */
    public Drawable getBackButtonDrawable(@Nullable StyleManager.Style currentFragmentStyle, @Nullable Drawable defaultDrawable) {
        Drawable backButtonDr = defaultDrawable != null ?
                defaultDrawable : ResourcesCompat.getDrawable(baseView.getResources(),
                BACK_BUTTON_RES_ID, getTheme());
        if (currentFragmentStyle != null && backButtonDr != null) {
            Integer colorInt = currentFragmentStyle.getColor(StyleManager.buildPath("close-button", "color"));
            if (colorInt != null)
                backButtonDr.setColorFilter(new PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN));
        }

        return backButtonDr;
    }

    /**
     * Left buttons get right padding equal to the right container's right padding only when there
     * is at least one button. A null or empty list leaves the container empty with zero padding.
     */
    private void setLeftButtons(List<View> list) {
        if (toolbar != null) {
            leftButtonsContainer.removeAllViews();
            boolean useRightButtonsPadding = list != null && list.size() > 0;
            int rightPadding = useRightButtonsPadding ? rightButtonsContainer.getPaddingRight() : 0;
            leftButtonsContainer.setPadding(0, 0, rightPadding, 0);

            if (useRightButtonsPadding) {
                for (View view : list)
                    addViewToParent(leftButtonsContainer, view);
            }
        }
    }

    /**
     * Caller-supplied buttons come first; for RIGHT_CLOSE screens with a visible close button, the
     * close button is appended last.
     */
    private void setRightButtons(List<View> list) {
        if (toolbar != null) {
            rightButtonsContainer.removeAllViews();

            if (list != null) {
                for (View view : list)
                    addViewToParent(rightButtonsContainer, view);
            }

            // Add default right button if needed
            if (getBackButtonType() == BackButtonType.RIGHT_CLOSE && !isBackButtonHidden())
                addViewToParent(rightButtonsContainer, createRightBackButton());
        }
    }

    private void setTitleCustomView(View titleCustomView) {
        if (toolbar != null) {
            titleCustomViewContainer.removeAllViews();
            if (titleCustomView != null)
                addViewToParent(titleCustomViewContainer, titleCustomView);
        }
    }

    /**
     * A null or empty title hides the text view instead of showing an empty label; styling applies
     * only to a shown title.
     */
    private void setTitleText(String title, StyleManager.Style style) {
        if (toolbar != null) {
            if (TextUtils.isEmpty(title)) {
                titleTextView.setVisibility(View.GONE);
            } else {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(title);
                if (style != null)
                    applyStyle(style, StyleManager.buildPath("navigation-bar", "title-text"), titleTextView);
            }
        }
    }

    /**
     * Overridable hook, so subclasses can change how style paths are applied to views.
     */
    protected void applyStyle(StyleManager.Style style, String fromKeyPath, View view) {
        StyleManager.applyStyle(style, fromKeyPath, view, null);
    }

    /**
     * LEFT_BACK applies when a secondary screen is pushed or the delegate asks for a left back
     * button. Otherwise MODAL, DIALOG and OVERLAY screens get RIGHT_CLOSE. Any other type gets
     * LEFT_BACK only when the delegate swaps the drawer icon for a back button and has a left
     * drawer fragment. Example: a MODAL screen with nothing pushed gives RIGHT_CLOSE.
     */
    protected BackButtonType getBackButtonType() {
        BackButtonType backButtonType = BackButtonType.NONE;
        FragmentDelegate currentFragmentDelegate = getCurrentFragmentDelegate();

        if (hasPushedScreens() || (currentFragmentDelegate != null && currentFragmentDelegate.showLeftBackButton()))
            backButtonType = BackButtonType.LEFT_BACK;
        else {
            switch (screenType) {
                case MODAL:
                case DIALOG:
                case OVERLAY: {
                    backButtonType = BackButtonType.RIGHT_CLOSE;
                    break;
                }

                default: {
                    if (currentFragmentDelegate != null
                            && currentFragmentDelegate.showBackButtonInsteadOfLeftDrawerIcon()
                            && currentFragmentDelegate.getDrawerFragment(DrawerType.LEFT) != null) {
                        backButtonType = BackButtonType.LEFT_BACK;
                    }
                }
                break;
            }
        }

        return backButtonType;
    }

    @Nullable
    public StyleManager.Style getFragmentStyle() {
        FragmentDelegate currentFragmentDelegate = getCurrentFragmentDelegate();
        if (currentFragmentDelegate != null) {
            String styleName = currentFragmentDelegate.getStyleName();
            if (styleName == null)
                styleName ="@platform-screen";

            return StyleManager.getStyle(styleName);
        }

        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Remove history
        Navigator navigator = PlatformApplicationImpl.navigator();
        navigator.removeAllScreenForActivity(navigatorActivityId);

        if (reportFinishToNavigator) {
            reportFinishToNavigator = false;
            navigator.finishedScreenRequest("finish()", this);
        }
    }

    /**
     * Registered in onCreate, bound to this activity's lifecycle, and always enabled, so every
     * system back press goes through handleBackButtonPressed.
     */
    private final OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            handleBackButtonPressed();
        }
    };

    /**
     * A delegate can stop the dismissal by consuming the press in onBackPressed or by returning
     * false from shouldClose. Example: onBackPressed false and shouldClose true lead to
     * dismissCurrentFragment. A non-delegate fragment is always dismissed.
     */
    public void handleBackButtonPressed() {
        NavigatorImpl.log("handleBackButtonPressed() - " + getNavigatorActivityId());
        boolean shouldClose = true;
        FragmentDelegate fragmentDelegate = getCurrentFragmentDelegate();
        if (fragmentDelegate != null)
            shouldClose = !fragmentDelegate.onBackPressed() && fragmentDelegate.shouldClose();

        if (shouldClose)
            dismissCurrentFragment();
    }

    /**
     * Finishes before reporting, so the failing activity is already leaving when the navigator
     * restarts.
     */
    protected void reportExceptionAndRestart(@Nullable String msg, @Nullable Throwable exception) {
        finish();
        PlatformApplicationImpl.navigator().reportExceptionAndRestart(getClass().getName() + " " + msg, exception);
    }

    @SuppressLint("RtlHardcoded")
    private void enableDrawer(DrawerType drawerType, boolean show, boolean disableGestures) {
        if (drawerLayout != null) {
            drawerLayout.setDisableGestures(disableGestures);
            int drawerGravity = drawerType == DrawerType.LEFT ? Gravity.LEFT : Gravity.RIGHT;
            boolean disabled = !show || getDrawerFragment(drawerType) == null;
            drawerLayout.setDrawerLockMode(disabled ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED, drawerGravity);
        }
    }

    /**
     * The toggle is created once and reused. Its default navigation listener is captured before
     * this class replaces it, and it is registered so it follows drawer slides.
     */
    private void setupLeftDrawer(Fragment drawerFragment) {
        // This will not be called for every updateDrawer, only when drawerFragment != null
        attachDrawerToContainer(leftDrawerContainerView, drawerFragment);

        if (actionBarDrawerToggle == null) {
            actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawerLayout, getToolbarView(), 0, 0);
            originalToolbarListener = actionBarDrawerToggle.getToolbarNavigationClickListener();
            drawerLayout.addDrawerListener(actionBarDrawerToggle);
        }
    }

    /**
     * Reads drawer/disable-gestures from the current fragment's style; a missing style or key
     * leaves gestures enabled.
     */
    private boolean isDisableDrawerGesture() {
        StyleManager.Style fragmentStyle = getFragmentStyle();
        if (fragmentStyle != null) {
            Boolean disabled = fragmentStyle.getBoolean(StyleManager.buildPath("drawer", "disable-gestures"));
            return disabled != null && disabled;
        }

        return false;
    }

    public Toolbar getToolbarView() {
        return toolbar;
    }

    @Nullable
    public View getBaseView() {
        return baseView;
    }

    /**
     * Requires both a back button and a shown navigation bar, since a hidden bar shows no button.
     */
    public boolean isLeftBackButtonVisible() {
        return hasLeftBackButton() && getCurrentFragmentNavigationBarDelegate() != null;
    }

    /**
     * True when the navigator has a secondary screen visible in the selected container of this
     * activity.
     */
    private boolean hasPushedScreens() {
        return getVisibleSecondaryScreen() != null;
    }

    private NavigatorUtils.ScreenData getVisibleSecondaryScreen() {
        return getVisibleSecondaryScreenForContainer(getSelectedItem());
    }

    private NavigatorUtils.ScreenData getVisibleSecondaryScreenForContainer(int fragmentContainerId) {
        return PlatformApplicationImpl.navigator().getVisibleSecondaryScreenForActivityContainer(navigatorActivityId, fragmentContainerId);
    }

    /**
     * Every path returns WAITING_FOR_COMPLETION; completion is reported later by the new
     * activity's onResume or by pushSecondaryScreen. TOP_LEVEL and PRIMARY screens start a new
     * root activity and finish this one. SECONDARY screens are pushed into the current container.
     */
    private OperationStatus handleScreenRequest(@Nullable NavigatorUtils.ScreenData screenData) {
        NavigatorImpl.log("handleScreenRequest()" + screenData);

        OperationStatus retval = OperationStatus.WAITING_FOR_COMPLETION;

        if (screenData != null) {
            ScreenType screenType = screenData.getType();
            switch (screenType) {
                case TOP_LEVEL:
                case PRIMARY: {
                    startNewActivity(screenData, true);
                    break;
                }

                case MODAL:
                case DIALOG:
                case OVERLAY: {
                    Fragment fragment = screenData.getFragment();
                    // A MODAL, DIALOG or OVERLAY screen starts only once its fragment exists and
                    // is not yet added. Otherwise the request is retried every
                    // HANDLE_REQUEST_DELAY ms until the accumulated wait exceeds the navigator
                    // timeout, and then it starts anyway with a non-fatal report. Example: with a
                    // 1000 ms timeout, the checks at 0 to 1000 ms postpone, and the check at 1200
                    // ms starts it.
                    if (fragment != null && !fragment.isAdded()) {
                        handleRequestTime = 0;
                        startNewActivity(screenData, false);
                    } else if (handleRequestTime > PlatformApplicationImpl.navigator().getDefaultHandleRequestTimeout()) {
                        SrvApplicationImpl.getInstance().reportNonFatalError("startNewActivity() after timeout. Screen data = " + screenData);
                        handleRequestTime = 0;
                        startNewActivity(screenData, false);
                    } else {
                        NavigatorImpl.log("Postpone screen request");
                        PlatformApplication.getInstance().postDelayed(() -> {
                            handleRequestTime += HANDLE_REQUEST_DELAY;
                            handleScreenRequest(screenData);
                        }, HANDLE_REQUEST_DELAY);
                    }
                    break;
                }

                case SECONDARY: {
                    pushSecondaryScreen();
                    break;
                }
            }
        }

        return retval;
    }

    /**
     * When setNewRoot is true, this activity finishes right after starting the new one. The
     * transition override must follow startActivity and finish so that it applies to that switch.
     */
    private void startNewActivity(NavigatorUtils.ScreenData screenData, boolean setNewRoot) {
        Activity contextToUse = this;

        NavigatorImpl.log("startNewActivity() from " + navigatorActivityId + " for screenData " + screenData);
        startActivity(
                NavigatorUtils.getNewActivityIntent(contextToUse, screenData,
                        NavigatorBundleUtils.getOrientation(screenData.getData()), setNewRoot, screenData.getData()));

        if (setNewRoot) {
            finish();
        }

        // Get and run animation
        ScreenAnimHelper animHelper = ScreenAnimHelper.buildAnimDataForActivity(screenData.getTag(), screenData);
        if (animHelper.isValid())
            overridePendingTransition(animHelper.enterAnim, animHelper.exitAnim);
    }

    /**
     * Returns DONE unless a removal is animating or the whole activity is being dismissed; in
     * those cases completion is reported later.
     */
    private OperationStatus handleDismissFragmentRequest(NavigatorUtils.ScreenData screenData) {
        OperationStatus retval = OperationStatus.DONE;
        String tagToDismiss = screenData.getTag();

        // For a cascaded dismiss, if the parent of this activity's current screen node has the
        // target tag pushed and is not the root node, dismissal starts from this activity's
        // current screen instead.
        if (NavigatorBundleUtils.isCascadedDismiss(screenData.getData())) {
            // If the parent of the current screen node has tagToDismiss pushed (and is not the root node),
            // dismiss starting from this activity's current screen instead
            String fragmentTag = PlatformApplicationImpl.navigator().getActivityCurrentScreenTag(navigatorActivityId);

            NavigatorScreenNode navigatorScreenNode = PlatformApplicationImpl.navigator().getScreenNodeWithTag(fragmentTag);
            if (navigatorScreenNode != null) {
                navigatorScreenNode = navigatorScreenNode.getParent();

                if (navigatorScreenNode != null && navigatorScreenNode.findPushedScreenWithTag(tagToDismiss) != null
                        && !PlatformApplicationImpl.navigator().isRootNavigatorNode(navigatorScreenNode))
                    tagToDismiss = fragmentTag;
            }
        }

        // Dismiss fragments pushed in this activity
        ArrayList<String> listOfPushedScreensForTag = new ArrayList<>();
        // A non-null result means the tag has pushed screens in this activity, and the list has
        // been filled with the tags to remove.
        if (PlatformApplicationImpl.navigator().getListOfPushedScreensForTag(navigatorActivityId, tagToDismiss, listOfPushedScreensForTag) != null) {
            for (String tag : listOfPushedScreensForTag) {
                OperationStatus removeResult = removeSecondaryFragment(tag, screenData);
                if (removeResult == OperationStatus.WAITING_FOR_COMPLETION)
                    retval = OperationStatus.WAITING_FOR_COMPLETION;
            }
        } else {
            // No pushed screens for the tag in this activity: dismiss the whole activity
            dismissCurrentActivity(screenData, tagToDismiss);
            retval = OperationStatus.WAITING_FOR_COMPLETION;
        }

        return retval;
    }

    /**
     * Reports the removal of this activity's current screen. If the requested tag is a different
     * screen, the navigator also dismisses the previous one. The flag is armed so finish reports
     * completion, and the animation comes from the dismiss request's tag.
     */
    private void dismissCurrentActivity(NavigatorUtils.ScreenData screenData, String tagToDismiss) {
        String activityCurrentScreenTag = PlatformApplicationImpl.navigator().getActivityCurrentScreenTag(navigatorActivityId);

        // Build ScreenAnimData
        ScreenAnimHelper animHelper = ScreenAnimHelper.buildAnimDataForActivity(screenData.getTag(), screenData);

        PlatformApplicationImpl.navigator().reportFragmentRemoved(activityCurrentScreenTag, true);
        if (!tagToDismiss.equals(activityCurrentScreenTag))
            PlatformApplicationImpl.navigator().dismissPrevious();

        reportFinishToNavigator = true;
        NavigatorImpl.log("BaseActivityImpl.dismissCurrentActivity() -> finish() " + navigatorActivityId);
        finish();

        // Run animation
        if (animHelper.isValid())
            overridePendingTransition(animHelper.enterAnim, animHelper.exitAnim);
    }

    /**
     * Always returns DONE, so doNavigatorOperation posts completion at once even when a drawer is
     * still animating.
     */
    private OperationStatus handleUpdateScreenRequest(NavigatorUtils.ScreenData screenData) {
        OperationStatus retval = OperationStatus.DONE;

        switch (NavigatorBundleUtils.getUpdateScreenAction(screenData.getData())) {
            case UPDATE_NAVIGATION_ELEMENTS:
                updateScreen();
                break;

            case OPEN_LEFT_DRAWER:
                openDrawer(DrawerType.LEFT);
                break;

            case OPEN_RIGHT_DRAWER:
                openDrawer(DrawerType.RIGHT);
                break;

            case CLOSE_DRAWERS:
                closeDrawers();
                break;
        }

        return retval;
    }

    /**
     * Gives the task a reference to this activity only while it runs, and clears it afterwards so
     * the task does not keep the activity.
     */
    private void handleRunTask(@NotNull NavigatorUtils.ScreenData screenData) {
        Runnable task = screenData.getTask();
        if (task instanceof Navigator.TaskActivityRunnable) {
            ((Navigator.TaskActivityRunnable) task).setActivity(this);
        }
        task.run();
        if (task instanceof Navigator.TaskActivityRunnable) {
            ((Navigator.TaskActivityRunnable) task).setActivity(null);
        }
    }

    /**
     * Interactions are ignored after onUserLeaveHint until the next onResume.
     */
    private void handleUserInteraction() {
        if (!isUserLeaving)
            PlatformApplicationImpl.navigator().handleUserInteraction();
    }

    private ObjectAnimator inflateAnimator(int resId) { // Returns null for resId 0
        return resId == 0 ? null : (ObjectAnimator) AnimatorInflater.loadAnimator(this, resId);
    }

    public void presentFloatingView(FloatingViewFactory factory, boolean hidden) {
        NavigatorImpl.log("BaseActivityImpl.presentFloatingView() " + navigatorActivityId);

        if (factory != null && floatingViewsContainer != null) {
            MutableContextWrapper viewContext = new MutableContextWrapper(this);

            FrameLayout containerView = new FrameLayout(viewContext);

            FloatingView floatingView = new FloatingView(viewContext);
            containerView.addView(floatingView, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            if (hidden)
                containerView.setVisibility(View.INVISIBLE);

            // The factory may attach the view to floatingView itself; it is added here only when
            // it has no parent.
            View view = factory.getView(MutableContextLayoutInflater.createMutableContextLayoutInflater(viewContext), floatingView);
            setViewMutableContext(view);

            if (view.getParent() == null)
                floatingView.addView(view);

            String styleName = factory.getStyleName();
            StyleManager.Style style = StyleManager.getStyle(styleName == null ? "@platform-default-floating-view" : styleName);
            showFloatingView(containerView);
            floatingView.setStyleName(styleName);

            PlatformApplicationImpl.navigator().getFloatingViewsMap().put(factory, containerView);

            // Position and visibility are applied once the container has been added
            handler.post(() -> {
                floatingView.setTranslationX(StyleManagerImpl.getStylePropertySizeWithSavedData(
                        this, style, styleName, "offset-x", true));
                floatingView.setTranslationY(StyleManagerImpl.getStylePropertySizeWithSavedData(
                        this, style, styleName, "offset-y", false));

                Boolean movable = style == null ? null : style.getBoolean("movable");
                // A missing or absent movable setting makes the view movable.
                floatingView.setMovable(movable == null || movable);

                if (hidden)
                    containerView.setVisibility(View.VISIBLE);
            });
        }
    }

    /**
     * Moves the view from whatever parent it had, possibly another activity's container, then
     * rebinds its contexts to this activity. It throws if any view in the tree lacks a
     * MutableContextWrapper context.
     */
    public void showFloatingView(View floatingView) {
        NavigatorImpl.log("BaseActivityImpl.showFloatingView() " + navigatorActivityId);
        if (floatingView != null && floatingViewsContainer != null) {
            ViewParent parent = floatingView.getParent();
            if (parent instanceof ViewGroup)
                ((ViewGroup) parent).removeView(floatingView);

            setViewMutableContext(floatingView);

            floatingViewsContainer.addView(floatingView);
        }
    }

    /**
     * Removes the view registered for the factory from this activity, clears its contexts and
     * unregisters it. An unknown factory gives a null view, which the calls below skip.
     */
    public void dismissFloatingView(FloatingViewFactory factory) {
        if (factory != null && floatingViewsContainer != null) {
            NavigatorImpl.log("BaseActivityImpl.dismissFloatingView() " + navigatorActivityId);
            HashMap<FloatingViewFactory, View> floatingViewsMap = PlatformApplicationImpl.navigator().getFloatingViewsMap();
            View floatingView = floatingViewsMap.get(factory);
            floatingViewsContainer.removeView(floatingView);
            disconnectFloatingView(floatingView);
            floatingViewsMap.remove(factory);
        }
    }

    /**
     * Children are copied before removeAllViews, because removal empties the container. Only
     * contexts still pointing at this activity are cleared.
     */
    private void detachFloatingViews() {
        if (floatingViewsContainer != null) {
            int viewCount = floatingViewsContainer.getChildCount();

            // Build list of views to be disconnected from this activity
            ArrayList<View> viewList = new ArrayList<>();
            for (int n = 0; n < viewCount; ++n)
                viewList.add(floatingViewsContainer.getChildAt(n));

            floatingViewsContainer.removeAllViews();
            for (View view : viewList)
                disconnectFloatingView(view);
        }
    }

    /**
     * Walks the whole view tree. A base context is cleared only if it is this activity, so views
     * already rebound to another activity keep theirs.
     */
    private void disconnectFloatingView(View view) {
        if (view != null) {
            if (view instanceof ViewGroup) {
                for (int n = 0; n < ((ViewGroup) view).getChildCount(); ++n)
                    disconnectFloatingView(((ViewGroup) view).getChildAt(n));
            }

            Context context = view.getContext();
            if (context instanceof MutableContextWrapper) {
                MutableContextWrapper contextWrapper = (MutableContextWrapper) context;
                if (contextWrapper.getBaseContext() == this)
                    contextWrapper.setBaseContext(null);
            }
        }
    }

    /**
     * Rebinds the whole view tree to this activity. Any view without a MutableContextWrapper
     * throws, so views shown this way must be built from such contexts, as presentFloatingView
     * does.
     */
    private void setViewMutableContext(View view) {
        Context floatingViewContext = view.getContext();
        if (floatingViewContext instanceof MutableContextWrapper)
            ((MutableContextWrapper) floatingViewContext).setBaseContext(this);
        else
            throw new RuntimeException("View " + view + " doesn't have a MutableContextWrapper");

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int n = 0; n < viewGroup.getChildCount(); ++n)
                setViewMutableContext(viewGroup.getChildAt(n));
        }
    }

    /**
     * Replaces the live floating views with a full-size bitmap of them, so this activity still
     * looks the same after the real views move elsewhere. Any earlier snapshot is removed first,
     * so only one is ever stacked.
     */
    public void showImageInsteadOfFloatingViews() {
        NavigatorImpl.log("BaseActivityImpl.showImageInsteadOfFloatingViews() " + navigatorActivityId);
        removeFloatingViewContainerImageView();

        Bitmap b = ViewUtils.getViewBitmap(floatingViewsContainer);

        floatingViewsContainerImageView = new ImageView(this);
        floatingViewsContainerImageView.setImageDrawable(new BitmapDrawable(getResources(), b));
        FrameLayout.LayoutParams lps = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        floatingViewsContainer.addView(floatingViewsContainerImageView, lps);
    }

    private void removeFloatingViewContainerImageView() {
        if (floatingViewsContainerImageView != null) {
            NavigatorImpl.log("BaseActivityImpl.removeFloatingViewContainerImageView() " + navigatorActivityId);
            floatingViewsContainer.removeView(floatingViewsContainerImageView);
            floatingViewsContainerImageView = null;
        }
    }


    /**
     * For each registered factory, an existing view is moved into this activity and a missing one
     * is built and shown at once. At most one previous owner is asked to show a snapshot: the
     * first view whose context belongs to another BaseActivityImpl triggers it.
     */
    private void addAllFloatingViews() {
        if (floatingViewsContainer != null) {
            NavigatorImpl.log("BaseActivityImpl.addAllFloatingViews() " + navigatorActivityId);
            removeFloatingViewContainerImageView();
            HashMap<FloatingViewFactory, View> floatingViewsMap = PlatformApplicationImpl.navigator().getFloatingViewsMap();

            boolean result = false;
            ArrayList<FloatingViewFactory> viewsToBuild = new ArrayList<>();
            for (FloatingViewFactory floatingViewFactory : PlatformApplicationImpl.navigator().getFloatingViewFactories()) {
                View view = floatingViewsMap.get(floatingViewFactory);
                if (view != null) {
                    if (!result) {
                        Context context = view.getContext();
                        if (context instanceof MutableContextWrapper) {
                            Context activity = ((MutableContextWrapper) context).getBaseContext();
                            if (activity != this && activity instanceof BaseActivityImpl) {
                                ((BaseActivityImpl) activity).showImageInsteadOfFloatingViews();
                                result = true;
                            }
                        }
                    }
                    showFloatingView(view);
                } else
                    viewsToBuild.add(floatingViewFactory);
            }

            for (FloatingViewFactory floatingViewFactory : viewsToBuild) {
                boolean hidden = false; // Just created, show it immediately
                presentFloatingView(floatingViewFactory, hidden);
            }
        }
    }

    /**
     * Dialogs and overlays never have drawers, so null is returned for them before the delegate is
     * consulted.
     */
    @Nullable
    private Fragment getDrawerFragment(DrawerType drawerType) {
        if (screenType == ScreenType.DIALOG || screenType == ScreenType.OVERLAY)
            return null; // No drawers in dialogs and overlays

        FragmentDelegate fragmentDelegate = getCurrentFragmentDelegate();
        return fragmentDelegate == null ? null : fragmentDelegate.getDrawerFragment(drawerType);
    }

    /**
     * Assumes a toolbar exists; layouts without one must not reach this.
     */
    public void showNavigationBar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    public void hideNavigationBar() {
        toolbar.setVisibility(View.GONE);
    }

    /**
     * Empty hook, run on each screen refresh, for subclasses that resize the activity.
     */
    protected void updateActivitySize() {
    }

    /**
     * Attaches any drawer fragments, then locks or unlocks both sides together; a side without a
     * fragment stays locked. Drawer styling and widths come from the drawer sub-style keys
     * left-side-width and right-side-width.
     */
    protected void updateDrawer() {
        Fragment leftDrawerFrgament = getDrawerFragment(DrawerType.LEFT);
        Fragment rightDrawerFragment = getDrawerFragment(DrawerType.RIGHT);
        boolean hasLeftDrawer = leftDrawerFrgament != null;
        boolean hasRightDrawer = rightDrawerFragment != null;
        boolean showDrawers = hasLeftDrawer || hasRightDrawer;

        // Only a left drawer creates the drawer toggle, so a screen with only a right drawer has
        // no toggle icon.
        if (hasLeftDrawer)
            setupLeftDrawer(leftDrawerFrgament);

        if (hasRightDrawer)
            attachDrawerToContainer(rightDrawerContainerView, rightDrawerFragment);

        boolean disableGestures = showDrawers && isDisableDrawerGesture();
        enableDrawer(DrawerType.LEFT, showDrawers, disableGestures);
        enableDrawer(DrawerType.RIGHT, showDrawers, disableGestures);

        // Set styles
        StyleManager.Style style = getFragmentStyle();
        if (style != null) {
            applyStyle(style, "drawer", leftDrawerContainerView);
            applyStyle(style, "drawer", rightDrawerContainerView);

            StyleManager.Style drawerStyle = style.getStyle("drawer");
            if (drawerStyle != null) {
                HashMap<String, StyleImpl.StyleValue> styleDic = ((StyleImpl) drawerStyle).getStyleDictionary();
                StyleManagerImpl.setViewWidth(this, leftDrawerContainerView, styleDic.get("left-side-width"));
                StyleManagerImpl.setViewWidth(this, rightDrawerContainerView, styleDic.get("right-side-width"));
            }
        }
    }

    /**
     * Replaces the container's fragment only when it differs, so repeated refreshes do not
     * recreate the same drawer.
     */
    private void attachDrawerToContainer(View container, Fragment drawerFrgament) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(container.getId()) != drawerFrgament) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(container.getId(), drawerFrgament);
            fragmentTransaction.commitNowAllowingStateLoss();
        }
    }

    /**
     * Removing before posting merges repeated calls. Example: three calls in one frame produce a
     * single refresh. Once state has been saved, nothing is posted.
     */
    private void updateScreen() { // Posts a single pending update of the screen
        if (baseView != null) {
            baseView.removeCallbacks(updateScreenRunnable);
            if (!saveInstanceStatePerformed)
                baseView.post(updateScreenRunnable);
        }
    }

    /**
     * The flag is checked again because state may be saved between posting and running. Refresh
     * order: drawers, then action bar, which reads the drawer toggle set up by updateDrawer, then
     * size. Failures finish and restart.
     */
    private final Runnable updateScreenRunnable = () -> {
        try {
            if (!saveInstanceStatePerformed) {
                updateDrawer();
                updateActionBar();
                updateActivitySize();
            }
        } catch (Throwable e) {
            reportExceptionAndRestart("updateScreenRunnable failed", e);
        }
    };

    /**
     * Does nothing when there is no layout or no fragment for that side. The opposite drawer is
     * closed first, so only one is open.
     */
    private void openDrawer(DrawerType drawerType) {
        if (drawerLayout != null && getDrawerFragment(drawerType) != null) {
            View drawerContainer = drawerType == DrawerType.LEFT ?
                    leftDrawerContainerView : rightDrawerContainerView;

            View oppositeDrawerContainer = drawerType == DrawerType.LEFT ?
                    rightDrawerContainerView : leftDrawerContainerView;

            drawerLayout.closeDrawer(oppositeDrawerContainer);
            drawerLayout.openDrawer(drawerContainer);
        }
    }

    private void closeDrawers() {
        if (drawerLayout != null)
            drawerLayout.closeDrawers();
    }

    /**
     * Completion is posted right away only for DONE results. A null screenData also counts as DONE
     * and is reported. PERFORM_TASK keeps DONE because the task runs synchronously.
     */
    public void doNavigatorOperation(NavigatorImpl.NavigatorAction action, @Nullable NavigatorUtils.ScreenData screenData) {
        OperationStatus retval = OperationStatus.DONE;

        if (screenData != null) {
            switch (action) {
                case SHOW_SCREEN:
                    retval = handleScreenRequest(screenData);
                    break;

                case DISMISS_SCREEN:
                    retval = handleDismissFragmentRequest(screenData);
                    break;

                case UPDATE_SCREEN:
                    retval = handleUpdateScreenRequest(screenData);
                    break;

                case PERFORM_TASK:
                    handleRunTask(screenData);
                    break;
            }
        }

        if (retval == OperationStatus.DONE) {
            handler.post(() -> PlatformApplicationImpl.navigator().finishedScreenRequest("doNavigatorOperation() " + screenData, this));
        }
    }

    /**
     * With a usable animation, the exit animation runs on the dismissed view, then the enter
     * animation on the visible container, and completion is reported when the last concurrent set
     * ends. A fade animates baseView twice over a black background and removes the fragment once
     * the exit part has faded the screen out. Without an animation, removal is immediate and DONE
     * reflects whether it succeeded.
     */
    private OperationStatus removeSecondaryFragment(String tag, NavigatorUtils.ScreenData screenData) {
        OperationStatus retval = OperationStatus.WAITING_FOR_COMPLETION;
        pushedScreenBeingRemovedTag = tag;

        if (tag != null) {
            final Fragment dismissedFragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (dismissedFragment != null) {
                AnimationType animationType = ScreenAnimHelper.getDismissAnimationType(tag, screenData);
                ScreenAnimHelper animHelper = ScreenAnimHelper.buildAnimDataForFragmentDismiss(animationType);

                View fragmentView = currentContainerView;
                View dismissedFragmentView = dismissedFragment.getView();
                if (animationType == AnimationType.FADE_IN_OUT) {
                    // For a fade, both animations target the whole base view, so the fragment swap
                    // happens while the screen is dark.
                    setBlackBgVisibility(View.VISIBLE); // Will be removed when animation ends
                    dismissedFragmentView = fragmentView = baseView;
                }

                if (animHelper.isValid() && !animHelper.isNoAnimation() && fragmentView != null && dismissedFragmentView != null) {
                    AnimatorSet set = new AnimatorSet();

                    ObjectAnimator exitAnim = inflateAnimator(animHelper.exitAnim);
                    if (exitAnim != null) {
                        exitAnim.setTarget(dismissedFragmentView);
                        exitAnim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (animationType == AnimationType.FADE_IN_OUT) {
                                    updateScreen();
                                    performRemovePushedFragment(tag, dismissedFragment);
                                }
                            }
                        });
                    }

                    ObjectAnimator enterAnim = inflateAnimator(animHelper.enterAnim);
                    if (enterAnim != null)
                        enterAnim.setTarget(fragmentView);

                    // The set listener runs after both animations have ended
                    set.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // For non-fade animations the fragment is removed only after both
                            // animations end, so it stays visible during the exit.
                            if (animationType != AnimationType.FADE_IN_OUT) {
                                performRemovePushedFragment(tag, dismissedFragment);
                                updateScreen();
                            } else
                                setBlackBgVisibility(View.GONE);

                            --concurrentRemoveSecondaryAnimations;
                            if (concurrentRemoveSecondaryAnimations == 0) {
                                PlatformApplicationImpl.navigator().finishedScreenRequest("removeSecondaryFragment() animation end", BaseActivityImpl.this);
                            }
                        }
                    });

                    ArrayList<Animator> animatorList = new ArrayList<>();
                    if (exitAnim != null) animatorList.add(exitAnim);
                    if (enterAnim != null) animatorList.add(enterAnim);
                    // The exit plays before the enter; a missing animator is just left out of the
                    // sequence.
                    set.playSequentially(animatorList);
                    ++concurrentRemoveSecondaryAnimations;
                    set.start();
                } else {
                    if (performRemovePushedFragment(tag, dismissedFragment))
                        retval = OperationStatus.DONE;
                }
            }
        } else {
            // No tag to remove
            NavigatorImpl.log("Did not find requested tag");
            retval = OperationStatus.DONE;
        }

        return retval;
    }

    /**
     * Skipped after state has been saved or when the tag or fragment is missing; the tag then
     * stays pending for onSaveInstanceState. Returns true only after a committed removal has been
     * reported to the navigator. A failed commit restarts.
     */
    private boolean performRemovePushedFragment(String tag, Fragment dismissedFragment) {
        if (!saveInstanceStatePerformed && tag != null && dismissedFragment != null) {
            try {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.remove(dismissedFragment);
                transaction.commitNowAllowingStateLoss();

                PlatformApplicationImpl.navigator().reportFragmentRemoved(tag, false);
                pushedScreenBeingRemovedTag = null;

                return true;
            } catch (Throwable e) {
                reportExceptionAndRestart("performRemovePushedFragment failed", e);
            }
        }

        return false;
    }

    /**
     * Null when the current fragment is absent or does not implement FragmentDelegate; toolbar,
     * drawer and back logic then fall back to defaults.
     */
    @Nullable
    protected FragmentDelegate getCurrentFragmentDelegate() {
        Fragment currentFragment = getCurrentFragment();
        return (currentFragment instanceof FragmentDelegate) ? (FragmentDelegate) currentFragment : null;
    }

    @Nullable
    public Fragment getCurrentFragment() {
        Fragment currentFragment = null;
        int selectedFragment = getSelectedItem();

        String tagToSearch = dialogFragmentTag;
        if (tagToSearch == null) {
            NavigatorUtils.ScreenData screenData = getVisibleSecondaryScreenForContainer(selectedFragment);
            tagToSearch = screenData == null ? null : screenData.getTag();
        }

        if (tagToSearch != null) {
            currentFragment = getSupportFragmentManager().findFragmentByTag(tagToSearch);
        } else
            currentFragment = getFragmentByContainerNumber(selectedFragment);

        return currentFragment;
    }

    @Nullable
    private Fragment getFragmentByContainerNumber(int containerNumber) {
        View view = getContainerView(containerNumber);
        return view != null ? getSupportFragmentManager().findFragmentById(view.getId()) : null;
    }

    /**
     * Throws a RuntimeException when the navigator has no working screen data. The fragment is
     * added to the selected container and committed at once. Non-fade screens use fragment
     * transaction animations and report completion on the next loop pass, while fade screens
     * report when their animator set ends.
     */
    private void pushSecondaryScreen() {
        NavigatorUtils.ScreenData screenData = PlatformApplicationImpl.navigator().getWorkingScreenData();
        if (screenData == null)
            throw new RuntimeException("No secondary fragment available");

        String tag = screenData.getTag();
        int selectedFragment = getSelectedItem();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        View containerView = getContainerView(selectedFragment);

        boolean isFadeInOut = screenData.getAnimationType() == AnimationType.FADE_IN_OUT;
        if (!isFadeInOut) {
            ScreenAnimHelper animHelper = ScreenAnimHelper.buildAnimDataForFragmentEnter(screenData);
            if (animHelper.isValid() && !animHelper.isNoAnimation()) {
                fragmentTransaction.setCustomAnimations(animHelper.enterAnim, animHelper.exitAnim);
            }
        }

        fragmentTransaction.add(containerView.getId(), screenData.useFragment(), tag);
        fragmentTransaction.commitNowAllowingStateLoss();

        // Stamped after the commit, so the navigator links the pushed screen to this activity.
        setActivityIdForScreenData(screenData);

        if (isFadeInOut)
            performPushSecondaryFadeAnimation();
        else {
            handler.post(() -> {
                updateScreen();
                PlatformApplicationImpl.navigator().finishedScreenRequest("pushSecondaryScreen()", BaseActivityImpl.this);
            });
        }
    }

    private void setBlackBgVisibility(int visibility) {
        if (blackBgView != null)
            blackBgView.setVisibility(visibility);
    }

    /**
     * baseView fades out and back in over the black background. The refresh is posted when the
     * fade-out ends, so the toolbar changes while the screen is dark. requireNonNull holds because
     * inflateAnimator returns null only for resource id 0.
     */
    private void performPushSecondaryFadeAnimation() {
        setBlackBgVisibility(View.VISIBLE);  // Will be removed when animation ends

        ObjectAnimator fadeOutAnim = inflateAnimator(R.animator.fade_out);
        Objects.requireNonNull(fadeOutAnim).setTarget(baseView);
        fadeOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                handler.post(() -> updateScreen());
            }
        });

        ObjectAnimator fadeInAnim = inflateAnimator(R.animator.fade_in);
        Objects.requireNonNull(fadeInAnim).setTarget(baseView);

        AnimatorSet set = new AnimatorSet();
        set.setTarget(baseView);
        set.playSequentially(fadeOutAnim, fadeInAnim);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setBlackBgVisibility(View.GONE);
                PlatformApplicationImpl.navigator().finishedScreenRequest("performPushSecondaryFadeAnimation()", BaseActivityImpl.this);
                updateScreen();
            }
        });

        set.start();
    }

    /**
     * Serializable description of one container, kept as the container view's tag and saved in the
     * bundle. The view id lets restored fragments find their container.
     */
    protected static class ContainerData implements Serializable {
        public static final long serialVersionUID = 0;
        protected String id;
        private int position;
        private int viewId;

        protected ContainerData(String id, int containerPosition, int viewId) {
            this.id = id;
            this.position = containerPosition;
            this.viewId = viewId;
        }

        @Override
        @NonNull
        public String toString() {
            return "{" + id + ", " + position + " , " + viewId + "}";
        }

        static int getPosition(ContainerData data) {
            return data.position;
        }

        static int getViewId(ContainerData data) {
            return data.viewId;
        }
    }

    /**
     * Everything setupFragmentContainers needs to recreate the containers and reselect the visible
     * one.
     */
    protected static class ContainersData implements Serializable {
        public static final long serialVersionUID = 0;
        protected ArrayList<ContainerData> data;
        protected String visibleFragmentId;

        @Override
        @NonNull
        public String toString() {
            return "{" + visibleFragmentId + ", " + data + "}";
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        setSaveInstanceStatePerformed(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (pushedScreenBeingRemovedTag != null) {
            Fragment dismissedFragment = getSupportFragmentManager().findFragmentByTag(pushedScreenBeingRemovedTag);
            performRemovePushedFragment(pushedScreenBeingRemovedTag, dismissedFragment);
        }

        super.onSaveInstanceState(outState);

        if (navigatorActivityId != null) {
            outState.putString(BASE_ACTIVITY_NAVIGATOR_ID, navigatorActivityId);
            outState.putSerializable(CONTAINERS_SAVED_DATA_KEY, buildContainersData());
        }

        // Set after super has saved, so later refreshes and removals are skipped until the next
        // resume.
        setSaveInstanceStatePerformed(true);
        outState.putSerializable(NAVIGATOR_ID_KEY, PlatformApplicationImpl.navigator().getNavigatorId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isUserLeaving = false;

        try {
            NavigatorImpl.log("BaseActivityImpl.onResume() " + navigatorActivityId);
            setSaveInstanceStatePerformed(false);
            PlatformApplicationImpl.navigator().checkOperationDone(this, false);

            // Report a pending finished request to the navigator
            handler.post(() -> {
                if (reportFinishToNavigator) {
                    reportFinishToNavigator = false;
                    PlatformApplicationImpl.navigator().finishedScreenRequest("onResume()", this);
                }

                // Activity is showing again. restore floating views if needed
                if (PlatformApplicationImpl.navigator().isCurrentNodeActivityId(navigatorActivityId)) {
                    Fragment currentFragment = getFragmentByContainerNumber(0);
                    if (!(currentFragment instanceof DialogFragment))
                        addAllFloatingViews();
                }
            });

            updateScreen();
        } catch (Throwable e) {
            reportExceptionAndRestart("onResume() failed", e);
        }
    }

    @Override
    protected void onPause() {
        NavigatorImpl.log("BaseActivityImpl.onPause() " + navigatorActivityId);
        super.onPause();

        try {
            if (!isFinishing()) {
                handler.postDelayed(() -> {
                    removeFloatingViewContainerImageView();
                }, 400);
            }

            closeDrawers();
        } catch (Throwable e) {
            reportExceptionAndRestart("onPause() failed", e);
        }

        PlatformApplicationImpl.navigator().clearLastActivity(navigatorActivityId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
            case REQUEST_ID_PLAID:
                if (plaidResultCallback != null) {
                    final boolean isFinalRequest = plaidResultCallback.execute(requestCode, resultCode, intent);
                    if (isFinalRequest) {
                        plaidResultCallback = null;
                    }
                }
                break;

            case REQUEST_SELECT_IMAGE:
                PlatformApplicationImpl.navigator().handleImagePickerResult(intent);
                break;

            case REQUEST_GOOGLE_PAYMENT:
                Bundle data = new Bundle();
                data.putInt("RESULT_CODE_KEY", resultCode);
                data.putParcelable("INTENT_DATA_KEY", intent);
                Notifications.notify(NotificationType.GOOGLE_PAY_RESPONSE, data);
                break;

            default:
                super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Bundle data = new Bundle();
        data.putStringArray("PERMISSIONS_KEY", permissions);
        data.putIntArray("GRANT_RESULTS_KEY", grantResults);
        data.putInt("PERMISSIONS_REQUEST_CODE_KEY", requestCode);

        Notifications.notify(NotificationType.PERMISSION_RESPONSE, data);
    }

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        handler.post(() -> {
            handleUserInteraction();
        });
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        isUserLeaving = true;
    }

    @Nullable
    public String getNavigatorActivityId() {
        return navigatorActivityId;
    }

    public boolean isSaveInstanceStatePerformed() {
        return saveInstanceStatePerformed;
    }

    private void setSaveInstanceStatePerformed(boolean saveInstanceStatePerformed) {
        this.saveInstanceStatePerformed = saveInstanceStatePerformed;
    }

    protected int getSelectedItem() {
        return selectedItem;
    }

    /**
     * Only stores the index; callers show the matching container with showContainer.
     */
    public void setSelectedItem(int selectedItem) {
        if (selectedItem != this.selectedItem) {
            this.selectedItem = selectedItem;
        }
    }

    /**
     * DONE means the request's effect is complete and finishedScreenRequest may be posted.
     * WAITING_FOR_COMPLETION means an animation or another activity will report later.
     */
    public enum OperationStatus {DONE, WAITING_FOR_COMPLETION}

    /**
     * A view added to a parent must not already have one, so it is detached first; buttons reused
     * across refreshes move without error.
     */
    private void addViewToParent(ViewGroup parentView, View v) {
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);

        parentView.addView(v);
    }

    /**
     * NONE shows no back control, LEFT_BACK uses the toolbar navigation slot, and RIGHT_CLOSE
     * appends a close button to the right buttons.
     */
    private enum BackButtonType {
        NONE, LEFT_BACK, RIGHT_CLOSE
    }

    /**
     * Without the read permission, it requests the permission with code 0 and reports a null
     * result at once, so the waiting caller is not left pending; the picker is not opened. With
     * the permission, the gallery picker opens and its result arrives in onActivityResult.
     */
    public void startImagePicker() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            PlatformApplicationImpl.navigator().handleImagePickerResult(null);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(intent, REQUEST_SELECT_IMAGE);
        }
    }

    /**
     * Pass null to clear the callback; onActivityResult also clears it after a final request.
     */
    public void setPlaidResultCallback(@Nullable PlaidResultCallback resultCallback) {
        plaidResultCallback = resultCallback;
    }

    private PlaidResultCallback plaidResultCallback = null;
}
