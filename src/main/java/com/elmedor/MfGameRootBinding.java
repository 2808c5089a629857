/*
 * Binds the mf_game_root layout, whose FrameLayout root holds twenty buttons and several
 * containers, including a DrawerLayout, a RecyclerView, a ViewPager2 and two view classes from
 * com.elmedor.casinog.views. inflate creates the tree from the layout resource, and bind looks up
 * all twenty-nine children by ID and passes them positionally to the private constructor. Nothing
 * in this class sets adapters, listeners or drawer state; it only holds the references.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import com.elmedor.casinog.views.MfTableRewardsWidgetView;
import com.elmedor.casinog.views.TableViewHost;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binds the mf_game_root layout's root and its child views.
 */
public final class MfGameRootBinding implements ViewBinding {
    private final FrameLayout rootView;
    /**
     * The fields from here through btnSportsPortrait are all typed Button and differ only by ID,
     * so the compiler cannot catch picking the wrong one.
     */
    public final Button btnAddGame;
    public final Button btnAddOn;
    public final Button btnBonus;
    public final Button btnCasino;
    public final Button btnCasinoPortrait;
    public final Button btnChallenges;
    public final Button btnLockout;
    public final Button btnLockoutPortrait;
    public final Button btnMenu;
    public final Button btnMenuLandscape;
    public final Button btnMiniGame;
    public final Button btnPanic;
    public final Button btnPanicPortrait;
    public final Button btnPoker;
    public final Button btnPokerPortrait;
    public final Button btnRebuy;
    public final Button btnSessionSummary;
    public final Button btnSideGame;
    public final Button btnSports;
    public final Button btnSportsPortrait;
    public final FrameLayout burgerContainer;
    /**
     * Found as a child of the FrameLayout root, so the root itself is never this DrawerLayout.
     */
    public final DrawerLayout drawerLayout;
    /**
     * An AndroidX RecyclerView lays out no items until a layout manager and adapter are set on it,
     * and neither is set here.
     */
    public final RecyclerView gamesList;
    public final View sideMenu;
    /**
     * An app-defined view class; bind casts the found view to it, so the layout must use this
     * class or a subclass under the starsRewardWidget ID.
     */
    public final MfTableRewardsWidgetView starsRewardWidget;
    /**
     * A ViewPager2 shows no pages until it has an adapter, and none is set here.
     */
    public final ViewPager2 tablePager;
    /**
     * Like starsRewardWidget, typed to an app class from com.elmedor.casinog.views, so a different
     * view class under this ID fails in bind.
     */
    public final TableViewHost tableViewHost;
    public final LinearLayout toolbarButtons;
    public final View topBar;

    /**
     * Thirty parameters in a fixed order that bind must match exactly; twenty share the Button
     * type, so a misordered pair would compile and silently swap two buttons.
     */
    private MfGameRootBinding(FrameLayout rootView, Button btnAddGame, Button btnAddOn, Button btnBonus, Button btnCasino, Button btnCasinoPortrait, Button btnChallenges, Button btnLockout, Button btnLockoutPortrait, Button btnMenu, Button btnMenuLandscape, Button btnMiniGame, Button btnPanic, Button btnPanicPortrait, Button btnPoker, Button btnPokerPortrait, Button btnRebuy, Button btnSessionSummary, Button btnSideGame, Button btnSports, Button btnSportsPortrait, FrameLayout burgerContainer, DrawerLayout drawerLayout, RecyclerView gamesList, View sideMenu, MfTableRewardsWidgetView starsRewardWidget, ViewPager2 tablePager, TableViewHost tableViewHost, LinearLayout toolbarButtons, View topBar) {
        this.rootView = rootView;
        this.btnAddGame = btnAddGame;
        this.btnAddOn = btnAddOn;
        this.btnBonus = btnBonus;
        this.btnCasino = btnCasino;
        this.btnCasinoPortrait = btnCasinoPortrait;
        this.btnChallenges = btnChallenges;
        this.btnLockout = btnLockout;
        this.btnLockoutPortrait = btnLockoutPortrait;
        this.btnMenu = btnMenu;
        this.btnMenuLandscape = btnMenuLandscape;
        this.btnMiniGame = btnMiniGame;
        this.btnPanic = btnPanic;
        this.btnPanicPortrait = btnPanicPortrait;
        this.btnPoker = btnPoker;
        this.btnPokerPortrait = btnPokerPortrait;
        this.btnRebuy = btnRebuy;
        this.btnSessionSummary = btnSessionSummary;
        this.btnSideGame = btnSideGame;
        this.btnSports = btnSports;
        this.btnSportsPortrait = btnSportsPortrait;
        this.burgerContainer = burgerContainer;
        this.drawerLayout = drawerLayout;
        this.gamesList = gamesList;
        this.sideMenu = sideMenu;
        this.starsRewardWidget = starsRewardWidget;
        this.tablePager = tablePager;
        this.tableViewHost = tableViewHost;
        this.toolbarButtons = toolbarButtons;
        this.topBar = topBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static MfGameRootBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, or addView throws
     * NullPointerException; with false the parent only shapes the root's LayoutParams.
     */
    public static MfGameRootBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mf_game_root, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup's type is inferred from the constructor parameter it feeds. Absent IDs produce
     * null fields rather than an exception, while a wrong view class or a non-FrameLayout root
     * throws ClassCastException.
     */
    public static MfGameRootBinding bind(View rootView) {
        return new MfGameRootBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.btnAddGame),
                ViewBindings.findChildViewById(rootView, R.id.btnAddOn),
                ViewBindings.findChildViewById(rootView, R.id.btnBonus),
                ViewBindings.findChildViewById(rootView, R.id.btnCasino),
                ViewBindings.findChildViewById(rootView, R.id.btnCasinoPortrait),
                ViewBindings.findChildViewById(rootView, R.id.btnChallenges),
                ViewBindings.findChildViewById(rootView, R.id.btnLockout),
                ViewBindings.findChildViewById(rootView, R.id.btnLockoutPortrait),
                ViewBindings.findChildViewById(rootView, R.id.btnMenu),
                ViewBindings.findChildViewById(rootView, R.id.btnMenuLandscape),
                ViewBindings.findChildViewById(rootView, R.id.btnMiniGame),
                ViewBindings.findChildViewById(rootView, R.id.btnPanic),
                ViewBindings.findChildViewById(rootView, R.id.btnPanicPortrait),
                ViewBindings.findChildViewById(rootView, R.id.btnPoker),
                ViewBindings.findChildViewById(rootView, R.id.btnPokerPortrait),
                ViewBindings.findChildViewById(rootView, R.id.btnRebuy),
                ViewBindings.findChildViewById(rootView, R.id.btnSessionSummary),
                ViewBindings.findChildViewById(rootView, R.id.btnSideGame),
                ViewBindings.findChildViewById(rootView, R.id.btnSports),
                ViewBindings.findChildViewById(rootView, R.id.btnSportsPortrait),
                ViewBindings.findChildViewById(rootView, R.id.burgerContainer),
                ViewBindings.findChildViewById(rootView, R.id.drawerLayout),
                ViewBindings.findChildViewById(rootView, R.id.gamesList),
                ViewBindings.findChildViewById(rootView, R.id.sideMenu),
                ViewBindings.findChildViewById(rootView, R.id.starsRewardWidget),
                ViewBindings.findChildViewById(rootView, R.id.tablePager),
                ViewBindings.findChildViewById(rootView, R.id.tableViewHost),
                ViewBindings.findChildViewById(rootView, R.id.toolbarButtons),
                ViewBindings.findChildViewById(rootView, R.id.topBar));
    }
}
