/*
 * A fragment base that hosts a BaseWebViewContainer and passes its own lifecycle on to it, to the
 * loading-screen helper and, outside app mode, to a reconnecting handler. onCreateView inflates
 * the layout and finds the web view parent, loading and overlay containers. onStart reuses the
 * container the navigator holds for this fragment, or asks getWebViewContainer for one, then
 * connects this screen and loads the URL. onStop hands the container back to the navigator so a
 * later onStart can reuse it. Size requests arrive through onSetSize and become minimum height and
 * width fractions of the screen.
 */
package com.elmedor.mpbba.impl.components;

import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.R;
import com.elmedor.mpbba.api.LoadingScreenInterface;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.ReconnectingHandlerInterface;
import com.elmedor.mpbba.api.components.BaseWebScreenInterface;
import com.elmedor.mpbba.api.utils.MessageBoxUtils;
import com.elmedor.mpbba.api.utils.StateMachineHelper;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;
import com.elmedor.mpbba.impl.utils.DisplayUtils;
import com.elmedor.mpsrv.Translation;

public abstract class BaseWebScreen extends Fragment implements BaseWebScreenInterface, WebComponentVisualInterface {
	@NonNull
	public static final String STYLE_NAME = "WebComponentsConstants.StyleName";
	/**
	 * Argument key for the navigator tag; setNavigatorTag writes it and onStart passes it to the
	 * container.
	 */
	public static final String NAVIGATOR_TAG = "BaseWebScreen_NAVIGATOR_TAG";

	protected static final float SET_SIZE_OFFSET_PERCENT = 0.02f;

	@Nullable
	protected LoadingScreenInterface loadingScreenInterface;

	@Nullable
	protected BaseWebViewContainer webViewContainer;

	@Nullable
	private ViewGroup webViewParentView;

	@Nullable
	private ViewGroup topRightOverlayContainer;

	@Nullable
	private ViewGroup loadingViewContainer;

	/**
	 * Minimum height as a fraction of the screen, set by computeMinimumSizes and capped at 1; 0
	 * means no minimum.
	 */
	protected float minimumHeightPercent = 0f;

	protected float minimumWidthPercent = 0f;

	@Nullable
	private ReconnectingHandlerInterface reconnectingHandler;

	/**
	 * Last size request from onSetSize; while null, computeMinimumSizes clears both minimums.
	 */
	@Nullable
	private WebComponentVisualInterface.SetSizeData sizeData = null;

	@NonNull
	public static String getStyleName(@NonNull Fragment fragment, @Nullable String defaultStyle) {
		String res = null;
		Bundle arguments = fragment.getArguments();
		if (arguments != null) {
			res = arguments.getString(BaseWebScreen.STYLE_NAME, null);
		}
		// TextUtils.isEmpty treats null and "" alike, so an empty stored value falls through to
		// the default.
		if (!TextUtils.isEmpty(res)) {
			// use the selected option
		} else if (defaultStyle == null) {
			res = "@platform-screen-big-dialog";
		} else {
			res = defaultStyle;
		}

		return res;
	}

	@NonNull
	public static String getStyleName(@NonNull Fragment fragment) {
		return getStyleName(fragment, null);
	}

	@Override
	public void attach(@NonNull WebView webView) {
		// Only works between onCreateView and onDestroyView, while the parent view is known; at
		// other times the web view is not added.
		if (webViewParentView != null) {
			webViewParentView.addView(webView);
		}
	}

	@Override
	public void close() {
		PlatformApplicationImpl.navigator().dismiss(this, Navigator.AnimationType.SYMMETRIC, null);
	}

	@Override
	public void computeMinimumSizes(@NonNull Point screenSize) {
		// default - use the whole screen
		if ((sizeData == null) || (sizeData.requestedHeight <= 0 && sizeData.requestedWidth <= 0)) {
			minimumHeightPercent = 0;
			minimumWidthPercent = 0;
			return;
		}

		// check the current screens size
		if (screenSize.y <= 0 || screenSize.x <= 0) {
			// this calculation can't happen until this information is retrieved, so exit
			return;
		}

		// get the placement of the toolbar as it will be used to adjust the minimum height
		int toolbarValue = 0;
		Context context = getActivity();
		if (context instanceof BaseActivityImpl) {
			BaseActivityImpl activity = (BaseActivityImpl) context;
			View toolbarView = activity.getToolbarView();
			if (toolbarView != null) {
				// Before the toolbar has been measured this is 0, so no toolbar allowance is
				// added.
				toolbarValue = toolbarView.getMeasuredHeight();
			}
		}

		// calculate the percentages
		int height = toolbarValue + (int) DisplayUtils.webPointsToDp(getContext(), sizeData.requestedHeight);
		int width = (int) DisplayUtils.webPointsToDp(getContext(), sizeData.requestedWidth);
		// The subclass offset is added to the height fraction only. Both fractions are capped at
		// 1.0, so a request larger than the screen means full size.
		minimumHeightPercent = Math.min(1.0f, ((float) height) / screenSize.y + getSetSizeHeightOffset());
		minimumWidthPercent = Math.min(1.0f, ((float) width) / screenSize.x);
	}

	/**
	 * A button is added only when the host is a BaseActivityImpl; otherwise the container stays
	 * empty.
	 */
	protected void createOverlayCloseButton(@NonNull ViewGroup topRightOverlayContainer) {
		Context context = getActivity();
		if (context instanceof BaseActivityImpl) {
			View close = ((BaseActivityImpl) context).createRightBackButton();

			int padding = getResources().getDimensionPixelSize(R.dimen.overlay_right_button_padding);
			close.setPadding(padding, padding, padding, padding);

			topRightOverlayContainer.addView(close);
		}
	}

	@Override
	public Fragment getFragment() {
		return this;
	}

	@Override
	public float getRequestedMinimumHeightPercent() {
		return minimumHeightPercent;
	}

	@Override
	public float getRequestedMinimumWidthPercent() {
		return minimumWidthPercent;
	}

	/**
	 * Hook for subclasses that adds to the height fraction; the default adds nothing.
	 */
	protected float getSetSizeHeightOffset() {
		return 0f;
	}

	@Nullable
	@Override
	public Context getVisualInterfaceContext() {
		return getActivity();
	}

	public void hideOverlayCloseButton() {
		if (topRightOverlayContainer != null) {
			topRightOverlayContainer.setVisibility(View.GONE);
			// Emptying the container lets showOverlayCloseButton build a fresh button each time.
			topRightOverlayContainer.removeAllViews();
		}
	}

	@Override
	public boolean isLeftBackButtonVisible() {
		return (webViewContainer != null) && webViewContainer.isBackButtonVisible();
	}

	@Override
	public boolean onBackPressed() {
		if (webViewContainer != null) {
			return webViewContainer.onBackPressed();
		}

		return false;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StateMachineHelper.registerStateFinishOnDismiss(this);
	}

	@NonNull
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState) {
		// Layout views that are not found leave their fields null, and the methods that use them
		// then do nothing.
		ViewGroup picker = (ViewGroup) inflater.inflate(R.layout.webview_screen, container, false);
		loadingScreenInterface = PlatformApplication.getInstance().getLoadingScreenInterface(this);

		loadingViewContainer = picker.findViewById(R.id.webview_screen_loading_container);
		if (loadingViewContainer != null) {
			loadingViewContainer.addView(loadingScreenInterface.onCreateView(this, inflater, loadingViewContainer,
					savedInstanceState));
		}

		webViewParentView = picker.findViewById(R.id.webview_screen_web_view_parent);
		topRightOverlayContainer = picker.findViewById(R.id.webview_screen_top_right_overlay_container);
		return picker;
	}

	@Override
	public void onDestroy() {
		// The container is always disconnected from this screen. It is recycled only when the
		// fragment is being removed or its activity is gone or finishing; otherwise it stays
		// intact, since onStop has handed it to the navigator for reuse.
		if (webViewContainer != null) {
			webViewContainer.disconnectWebView(this);
			if (isRemoving() || (getActivity() == null) || getActivity().isFinishing()) {
				webViewContainer.recycleContainer();
			}
			// Clearing the field makes the next onStart fetch the container from the navigator
			// again.
			webViewContainer = null;
		}

		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (loadingScreenInterface != null) {
			loadingScreenInterface.onDestroy(this);
		}

		// With these cleared, attach, showLoadingViewVisible and the overlay methods do nothing
		// until the view is created again.
		loadingViewContainer = null;
		webViewParentView = null;
		topRightOverlayContainer = null;
		if (reconnectingHandler != null) {
			reconnectingHandler.onParentViewDestroyed();
		}

		// Dropped so that onViewCreated fetches a handler again for the new view.
		reconnectingHandler = null;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		if (webViewContainer != null) {
			webViewContainer.onDetachFromActivity();
		}
	}

	@Override
	public void onError(@NonNull com.elmedor.mpsrv.Error error) {
		if (loadingScreenInterface != null) {
			loadingScreenInterface.onError(this, error);
		}

		// The loading helper is told first; the error message box is shown either way.
		MessageBoxUtils.showErrorMessage(error, true, this);

	}

	@Override
	public void onFragmentFocusChanged(boolean isFocused) {
		if (loadingScreenInterface != null) {
			loadingScreenInterface.onFragmentFocusChanged(this, isFocused);
		}
	}

	@Override
	public void onLogout() {
		PlatformApplicationImpl.navigator().dismiss(this, Navigator.AnimationType.SYMMETRIC, null);
	}

	@Override
	public void onPause() {
		super.onPause();

		if (webViewContainer != null) {
			webViewContainer.onPause();
		}

		if (loadingScreenInterface != null) {
			loadingScreenInterface.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		if (webViewContainer != null) {
			webViewContainer.onResume();
		}

		if (loadingScreenInterface != null) {
			loadingScreenInterface.onResume(this);
		}
	}

	@Override
	public void onSetSize(@NonNull SetSizeData data) {
		// The request is stored before recomputing, because computeMinimumSizes reads sizeData;
		// the navigator then refreshes this screen's navigation elements.
		this.sizeData = data;
		computeMinimumSizes(DisplayUtils.getScreenSize(getContext()));
		updateNavigationElements();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Prefer the container saved with the navigator in onStop; fall back to a new one when
		// none is saved or the saved one is destroyed.
		if (webViewContainer == null) {
			webViewContainer = (BaseWebViewContainer) PlatformApplicationImpl.navigator()
					.getFragmentData(this);
		}

		if (webViewContainer == null) {
			webViewContainer = getWebViewContainer();
		} else if (webViewContainer.isDestroyed()) {
			webViewContainer = getWebViewContainer();
			webViewContainer.webLog(true, "onStart()", "Destroyed container was used, created a new one instead");
		}

		if (webViewContainer != null) {
			Bundle arguments = getArguments();
			if (arguments != null) {
				String navigatorTag = arguments.getString(BaseWebScreen.NAVIGATOR_TAG);
				webViewContainer.setNavigatorTag(navigatorTag);
			}
			// The screen is connected before loadUrl, so the container has a screen to report to
			// while loading.
			webViewContainer.connectScreen(this);
			webViewContainer.loadUrl();
		} else {
			// With no container to load, an error message box is shown instead.
			MessageBoxUtils.showErrorMessage(Translation.translate("TXTCLI_Error"), Translation.translate("TXTCLI_This_feature_is_currently_unav_ELL"), true, this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();

		if (webViewContainer != null) {
			// Stored under this fragment so that onStart can pick up the same container again.
			PlatformApplicationImpl.navigator().setFragmentData(this, webViewContainer);
		}
	}

	@Override
	public void onViewCreated(@NonNull View containerWebView, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(containerWebView, savedInstanceState);

		if (loadingScreenInterface != null) {
			loadingScreenInterface.onViewCreated(containerWebView, savedInstanceState, this);
		}

		// init reconnecting handler for all types of dialogs except app
		if (!PlatformApplication.getInstance().isAppMode()) {
			if (reconnectingHandler == null) {
				reconnectingHandler = PlatformApplication.getInstance().getReconnectingHandler();
			}
			reconnectingHandler.onParentViewCreated(containerWebView);
		}
	}

	public void setBgColor(int backgroundColor) {
		View view = getView();
		if (view != null) {
			view.setBackgroundColor(backgroundColor);
		}
	}

	public void setNavigatorTag(@Nullable String tag) {
		Bundle arguments = getArguments();
		if (arguments == null) {
			// Creates the arguments bundle when the fragment has none, so the tag can be stored
			// either way.
			arguments = new Bundle();
		}
		arguments.putString(BaseWebScreen.NAVIGATOR_TAG, tag);
		setArguments(arguments);
	}

	@Override
	public boolean shouldClose() {
		// A screen without a container may always close; otherwise the container decides.
		return (webViewContainer == null) || webViewContainer.shouldClose();
	}

	@Override
	public boolean showLeftBackButton() {
		if (webViewContainer != null) {
			return webViewContainer.showLeftBackButton();
		}

		return false;
	}

	@Override
	public void showLoadingViewVisible(boolean isVisible) {
		// Both the helper and its container view are needed, so this does nothing before
		// onCreateView or after onDestroyView.
		if ((loadingScreenInterface != null) && (loadingViewContainer != null)) {
			loadingScreenInterface.showLoadingViewVisible(this, loadingViewContainer, isVisible);
		}
	}

	public void showOverlayCloseButton() {
		if (topRightOverlayContainer != null) {
			// Clearing first keeps repeated calls from stacking several close buttons.
			topRightOverlayContainer.removeAllViews();
			createOverlayCloseButton(topRightOverlayContainer);
			topRightOverlayContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void updateNavigationElements() {
		PlatformApplicationImpl.navigator().updateNavigationElements(this, null);
	}

}
