/*
 * Builds and serves the navigation bar view for a fragment: it inflates a layout, styles it from
 * the "navbar-layout-style" style, and fills each child container with widget holders for the
 * visible lobby items of the matching navigation section. getLeftButtons creates the bar lazily,
 * and updateNavigationBar rebuilds it when the section list changed or a rebuild is forced, then
 * asks NavigatorFacade to refresh. Login, logout, user info, feature-list and lobby-reload events
 * all lead into these refresh paths, while a bar created with the "secondary" argument never
 * builds one. After each build a one-shot layout listener hides or compacts the last scrolling
 * item if it collides with the side buttons.
 */
package com.elmedor.casinog.fragments;

import android.app.Activity;
import com.elmedor.UiUtils;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.elmedor.EventListener;
import com.elmedor.R;
import com.elmedor.LicenseProfile;
import com.elmedor.LobbyReloadListener;
import com.elmedor.NavigatorFacade;
import com.elmedor.PanicManager;
import com.elmedor.StatusBarHelper;
import com.elmedor.ViewUtils2;
import com.elmedor.WidgetHolderFactory;
import com.elmedor.WidgetViewHolder;
import com.elmedor.DisplayUtils;
import com.elmedor.casinog.models.LobbyItem;
import com.elmedor.casinog.models.LobbySection;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.MfAuthorizationServiceDelegate;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpsrv.StarsRewardInfo;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseNavigationBarFragment extends BaseFragment implements NavigationBarDelegate {
	/**
	 * Read from the "secondary" argument in onCreate; when true, updateNavigationBar returns at
	 * once and getLeftButtons never creates a bar.
	 */
	private boolean isSecondary;

	private View navBarView;
	/**
	 * Section list the current bar was built from; buildNavigationBar compares the service's list
	 * against it with equals to skip rebuilding, and nulling it guarantees the next build inflates
	 * a new view.
	 */
	private List lobbySections;
	/**
	 * Holders created for the current bar; emptied at the start of every rebuild.
	 */
	private ArrayList itemHolders = new ArrayList<WidgetViewHolder>();
	private final MfAuthorizationServiceDelegate authorizationDelegate = new MfAuthorizationServiceDelegate() {
		@Override
		public void onEventFeatureListChanged() {
			// Feature hook runs before the non-forced refresh, so subclasses can update state the
			// rebuild reads.
			BaseNavigationBarFragment.this.onFeatureListChanged();
			refreshNavigationBar(false);
		}
	};
	private final LobbyReloadListener lobbyReloadListener = new LobbyReloadListener() {
		@Override
		public void onLobbyReload(boolean fromDeepLink) {
			// Deep-link reloads are ignored; any other reload forces a full rebuild even if the
			// section list is unchanged.
			if (fromDeepLink) {
				return;
			}

			BaseNavigationBarFragment.this.updateNavigationBar(true, false);
		}
	};
	/**
	 * Kept in a field so onDestroyView can detach it when the layout pass never fired.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	/**
	 * Holds DisplayUtils.isDarkMode() as read in onCreate; onConfigurationChanged compares the
	 * current value against it.
	 */
	boolean wasPortrait = false;
	/**
	 * Badge holders from refreshButtons; unbindHolders unbinds and empties this list.
	 */
	private List<WidgetViewHolder> boundHolders = new ArrayList<>();

	private void attachLayoutListener(final View view) {
		if (getActivity() == null) {
			return;
		}

		this.globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
			// Hides or compacts the last content item when it overlaps the side buttons
			private void adjustLayout(boolean recursive) {
				final LinearLayout scrollingContentLayout = view.findViewById(R.id.navBarScrollingContent);
				if (scrollingContentLayout == null || scrollingContentLayout.getChildCount() <= 0) {
					return;
				}

				// Only the last child of the scrolling content is checked and adjusted.
				final int adapterIndex = scrollingContentLayout.getChildCount() - 1;

				final View badgeView = scrollingContentLayout.getChildAt(adapterIndex);
				if (badgeView == null) {
					return;
				}

				final LinearLayout homeButtonView = view.findViewById(R.id.navBarHomeButton);
				final LinearLayout moreButtonView = view.findViewById(R.id.navBarMoreButton);
				if (homeButtonView == null || moreButtonView == null) {
					return;
				}

				final LinearLayout.LayoutParams smalllayoutParams = (LinearLayout.LayoutParams)badgeView.getLayoutParams();
				// The item's own margins widen the content bounds. Example: content left 100 and
				// margin start 8 give boundaryStart 92; with the home button's right edge at 96
				// that counts as a left overlap.
				final int boundaryStart = scrollingContentLayout.getLeft() - smalllayoutParams.getMarginStart();
				final int boundaryEnd = scrollingContentLayout.getRight() + smalllayoutParams.getMarginEnd();

				boolean isOverlappingLeft = boundaryStart < homeButtonView.getRight();
				boolean isOverlappingRight = boundaryEnd > moreButtonView.getLeft();

				if (!isOverlappingLeft && !isOverlappingRight) {
					return;
				}

				// Colliding with both buttons leaves no room, so the item is hidden outright.
				if (isOverlappingLeft && isOverlappingRight) {
					badgeView.setVisibility(View.GONE);
					return;
				}

				final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)badgeView.getLayoutParams();
				final RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams)scrollingContentLayout.getLayoutParams();
				// Content is pinned between the home and more buttons before the item is shrunk.
				contentLayoutParams.addRule(RelativeLayout.START_OF, R.id.navBarMoreButton);
				contentLayoutParams.addRule(RelativeLayout.END_OF, R.id.navBarHomeButton);
				scrollingContentLayout.setLayoutParams(contentLayoutParams);

				if (PanicManager.INSTANCE.isPanicButtonVisible() && DisplayUtils.isPhone()) {
					// With the panic button shown on a phone the item loses a tenth of its width,
					// e.g. 200 becomes 180.
					layoutParams.width = (int)((float)layoutParams.width * 0.9F);
				}

				// Zero side margins mean nothing more can be reclaimed, so the item is hidden;
				// otherwise margins are dropped and one more check runs, with recursive false
				// stopping any further recursion.
				if (layoutParams.leftMargin == 0 && layoutParams.rightMargin == 0) {
					badgeView.setVisibility(View.GONE);
				} else {
					layoutParams.setMargins(0, 0, 0, 0);
					badgeView.setLayoutParams(layoutParams);
					badgeView.setVisibility(View.VISIBLE);
					if (recursive) {
						adjustLayout(false);
					}
				}
			}

			@Override
			public void onGlobalLayout() {
				// Removed before adjusting so it runs once per attach and the layout changes made
				// here do not trigger it again.
				UiUtils.removeGlobalLayoutListenerSafely(view, this);
				adjustLayout(true);
			}
		};

		UiUtils.addGlobalLayoutListenerSafely(view, this.globalLayoutListener);
	}

	private View createNavigationBarView() {
		return buildNavigationBar(false, true);
	}

	/**
	 * Returns the existing view only when not forced and the service's list is non-null and equal
	 * to the cached one; a null list always leads to a new, empty bar. countdownVisibility is not
	 * read here.
	 */
	private View buildNavigationBar(boolean forceRebuild, boolean countdownVisibility) {
		List lasList = MfLobbyService.getInstance().getNavigationSections();
		if (!forceRebuild && lasList != null && lasList.equals(this.lobbySections)) {
			return navBarView;
		}

		this.lobbySections = lasList;

		LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
		int layoutId = R.layout.navigationBar;
		ViewGroup navigationBarView = (ViewGroup)layoutInflater.inflate(layoutId, null, false);

		JsonObject style = MfJson.asObject(StyleManager2.getInstance().getStyle("navbar-layout-style"));
		RelativeLayout sectionView = navigationBarView.findViewById(R.id.navBarSection);
		StyleBinder.applyStyleElement(sectionView, style);
		this.itemHolders.clear();

		if (lasList != null) {
			// Section i fills child container i; the loop stops at the shorter count, so with 3
			// sections and 2 containers the third section is dropped.
			for (int i = 0; i < lasList.size() && i < navigationBarView.getChildCount(); i++) {
				LobbySection section = (LobbySection)lasList.get(i);
				ViewGroup innerLayoutView = (ViewGroup)navigationBarView.getChildAt(i);
				List<LobbyItem> lobbyItems = section.getLobbyItems();

				// An item is skipped if its section is hidden or has no items, or if the item is
				// hidden or has a null uuid or style.
				if (section.getVisibility() && lobbyItems != null) {
					for (LobbyItem lobbyItem : lobbyItems) {
						if (lobbyItem.getVisibility()) {
							String uuid = lobbyItem.getUuid();
							if (uuid != null) {
								String itemStyle = lobbyItem.getStyle();
								if (itemStyle != null) {
									WidgetViewHolder widgetViewHolder = WidgetHolderFactory.createWidget(uuid, itemStyle, innerLayoutView, this);
									WidgetHolderFactory.bindItem(widgetViewHolder, lobbyItem);

									// Each widget without an id gets a unique generated one.
									if (widgetViewHolder.itemView.getId() == View.NO_ID) {
										widgetViewHolder.itemView.setId(View.generateViewId());
									}

									innerLayoutView.addView(widgetViewHolder.itemView);
									this.itemHolders.add(widgetViewHolder);
								}
							}
						}
					}
				}

			}
		}

		// Every build attaches a new layout listener and overwrites the field.
		attachLayoutListener(navigationBarView);

		return navigationBarView;
	}

	/**
	 * Returns the fragment already in the drawer container, or a new lobby screen for it; the left
	 * drawer needs isFeatureEnabled and the right isTimerEnabled, otherwise null.
	 */
	private Fragment findDrawerFragment(FragmentDelegate.DrawerType drawerType) {
		if (getActivity() == null) {
			return null;
		}

		FragmentManager fragmentManager = getFragmentManagerSafe();
		if (fragmentManager == null) {
			return null;
		}

		switch (drawerType) {
			case LEFT:
				if (LicenseProfile.getCurrent().isFeatureEnabled()) {
					Fragment fragment = fragmentManager.findFragmentById(R.id.leftDrawerContainer);
					return fragment != null ? fragment : newLobbyScreen("mainBurger");
				}
				break;

			case RIGHT:
				if (LicenseProfile.getCurrent().isTimerEnabled()) {
					Fragment fragment = fragmentManager.findFragmentById(R.id.rightDrawerContainer);
					return fragment != null ? fragment : newLobbyScreen("account");
				}
				break;


		}

		return null;
	}

	private FragmentManager getFragmentManagerSafe() {
		try {
			// getParentFragmentManager throws when the fragment is not attached to a manager; the
			// catch turns that into null.
			return getParentFragmentManager();
		} catch (Throwable ignored) {
			return null;
		}
	}

	private Fragment newLobbyScreen(String screenName) {
		return LobbyScreenFragment.newInstance("", screenName, false, "", LobbyScreenFragment.DisplayFlag.NONE);
	}

	protected void unbindHolders() {
		for (WidgetViewHolder widgetViewHolder : this.boundHolders) {
			widgetViewHolder.unbind();
		}

		this.boundHolders.clear();
	}

	/**
	 * Default false makes getDrawerFragment return null until a subclass opts in per drawer type.
	 */
	protected boolean hasDrawer(FragmentDelegate.DrawerType type) {
		return false;
	}

	protected void refreshButtons(View view) {
		// Old badge holders are unbound before the list is replaced, so none stays bound to the
		// previous view.
		unbindHolders();
		this.boundHolders = StatusBarHelper.buildBadgeList(this, view, MfLobbyService.getInstance().getRegulatoryArray());
		// Timers show only when the timer feature is enabled on a small screen.
		StatusBarHelper.showTimers(this, view, LicenseProfile.getCurrent().isTimerEnabled() && DisplayUtils.isSmallScreen());
	}

	protected boolean isSecondaryBar() {
		return this.isSecondary;
	}

	protected void onAnnouncementsChanged() {
	}

	protected void onFeaturesChangedHook() {
	}

	protected void onParticipateUpdated() {
	}

	protected void onPlayerDetailsVisibilityChanged(boolean visible) {
	}

	protected void onPlayerOddsModeChanged() {
	}

	protected void onRewardTypeUpdated() {
	}

	protected void onStarsRewardStatusUpdated() {
	}

	protected void onUserInfoUpdated() {
	}

	protected void onLoginHook() {
	}

	protected void onFeatureListChanged() {
		onFeaturesChangedHook();
	}

	/**
	 * The flag is passed as countdownVisibility, not forceRebuild, so a rebuild still depends on
	 * the section list differing from the cached one.
	 */
	protected void refreshNavigationBar(boolean force) {
		updateNavigationBar(false, force);
	}

	protected void updateNavigationBar(boolean forceRebuild, boolean countdownVisibility) {
		if (this.isSecondary) {
			return;
		}

		// Building inflates through getActivity, so nothing happens while the fragment is not
		// added.
		if (isAdded()) {
			this.navBarView = buildNavigationBar(forceRebuild, countdownVisibility);
			NavigatorFacade.updateNavigationElements2(this, null);
		}
	}

	@Override
	protected EventListener createRamServiceModelDelegate() {
		// Login, logout and user-info events also refresh the bar after their hook; the other
		// events only call their hook.
		return new EventListener() {
			@Override
			public void onEventAnnouncementsDisplayChanged() {
				BaseNavigationBarFragment.this.onAnnouncementsChanged();
			}

			@Override
			public void onEventLogin(@NonNull String sessionToken) {
				BaseNavigationBarFragment.this.onLoginHook();
				BaseNavigationBarFragment.this.onFeatureListChanged();
				refreshNavigationBar(false);
			}

			@Override
			public void onEventLogout() {
				BaseNavigationBarFragment.this.onLogout();
				refreshNavigationBar(false);
			}

			@Override
			public void onEventParticipateInUpdated() {
				BaseNavigationBarFragment.this.onParticipateUpdated();
			}

			@Override
			public void onEventPlayerDetailsVisbilityChanged(boolean visible) {
				BaseNavigationBarFragment.this.onPlayerDetailsVisibilityChanged(visible);
			}

			@Override
			public void onEventPlayerOddsModeChanged() {
				BaseNavigationBarFragment.this.onPlayerOddsModeChanged();
			}

			@Override
			public void onEventRewardTypeUpdated(Object ignored) {
				BaseNavigationBarFragment.this.onRewardTypeUpdated();
			}

			@Override
			public void onEventStarsRewardStatusUpdated(@NonNull StarsRewardInfo starsRewardInfo) {
				BaseNavigationBarFragment.this.onStarsRewardStatusUpdated();
			}

			@Override
			public void onEventUserInfo() {
				BaseNavigationBarFragment.this.onUserInfoUpdated();
				refreshNavigationBar(false);
			}
		};
	}

	@Override
	@NonNull
	public abstract String gaiScreenName();

	@Nullable
	@Override
	public Fragment getDrawerFragment(@NonNull FragmentDelegate.DrawerType type) {
		return hasDrawer(type) ? findDrawerFragment(type) : null;
	}

	@Nullable
	@Override
	public List<View> getLeftButtons() {
		// Secondary bars never create a view, so they return null; otherwise the result is a
		// one-element list holding the bar.
		if (!this.isSecondary && this.navBarView == null) {
			this.navBarView = createNavigationBarView();
		}

		List<View> navBarViews = null;
		if (this.navBarView != null) {
			navBarViews = new ArrayList<>();
		}

		if (navBarViews != null) {
			navBarViews.add(this.navBarView);
		}

		return navBarViews;
	}

	@Nullable
	@Override
	public NavigationBarDelegate getNavigationBarDelegate() {
		return this;
	}

	@Override
	public void onConfigurationChanged(@NonNull Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Clearing the cache is what makes the following refresh rebuild, since
		// refreshNavigationBar(true) does not set forceRebuild.
		this.lobbySections = null;

		boolean isPortrait = DisplayUtils.isDarkMode();
		// A lobby reload is posted only when DisplayUtils.isDarkMode() differs from the value
		// recorded in onCreate.
		if (wasPortrait != isPortrait) {
			MfLobbyService.getInstance().postLobbyReload(false);
		}

		refreshNavigationBar(true);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wasPortrait = DisplayUtils.isDarkMode();
		Bundle arguments = getArguments();
		if (arguments != null) {
			this.isSecondary = arguments.getBoolean("secondary", false);
		}
	}

	@Override
	public void onDestroy() {
		// Both listeners live for the whole fragment, not just the view, so they are released
		// here.
		this.authorizationDelegate.destroy();
		this.lobbyReloadListener.destroy();
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Dropping the view and cache makes getLeftButtons build a new bar for the next view.
		this.navBarView = null;
		lobbySections = null;
		UiUtils.removeGlobalLayoutListenerSafely(null, this.globalLayoutListener);
		unbindHolders();
		this.globalLayoutListener = null;
	}

	protected void onLogout() {
	}

	@Override
	public boolean shouldClose() {
		Activity activity = getActivity();
		if (activity == null) {
			return true;
		}

		DrawerLayout drawerLayout = activity.findViewById(R.id.drawerLayout);
		if (drawerLayout == null) {
			return true;
		}

		// The start drawer is checked first; closing an open drawer consumes the back action by
		// returning false.
		if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
			return false;
		}

		if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
			drawerLayout.closeDrawer(GravityCompat.END);
			return false;
		}

		return true;
	}
}
