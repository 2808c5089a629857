/*
 * Shows a web page in a popup with a transparent background, sized to the screen in dp.
 * newInstance adds the game id and v_id to the default web-screen arguments; onCreate reads them
 * back, and buildUrlBuilder appends them with screen size, language and license code as query
 * parameters.
 */
package com.elmedor.casinog.fragments;

import androidx.core.content.ContextCompat;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.LicenseProfile;
import com.elmedor.DisplayUtils;
import com.elmedor.SoftAssert;
import com.elmedor.casinog.App;
import com.elmedor.casinog.fragments.dialogs.WebScreenPopupFragment;
import com.elmedor.mpbba.api.utils.UrlUtils;

public class DeepInfoFragment extends WebScreenPopupFragment {
	/**
	 * Read from arguments in onCreate; stays 0 and null if the arguments are missing.
	 */
	private long vId;
	private String gameId;

	private Point getScreenSize() {
		return DisplayUtils.getScreenSizeDp(getActivity());
	}

	public static DeepInfoFragment newInstance(String url, String gameId, long id) {
		DeepInfoFragment fragment = (DeepInfoFragment)WebScreenFragment.putDefaultArguments(new DeepInfoFragment(), url, null, "sn.deepinfo");

		Bundle arguments = fragment.getArguments();
		// getArguments is the bundle putDefaultArguments set, so these keys sit beside the
		// defaults.
		arguments.putString("gameId", gameId);
		arguments.putLong("v_id", id);

		fragment.setArguments(arguments);

		return fragment;
	}

	@Override
	protected Uri.Builder buildUrlBuilder(String initialUrl) {
		Uri uri = UrlUtils.safeParseUri("DeepInfoFragment", initialUrl);
		Uri.Builder uriBuilder = uri.buildUpon();
		Point screenSize = getScreenSize();
		uriBuilder.appendQueryParameter("ng_gameid", this.gameId);
		// Size is in dp as "widthxheight", e.g. a 411 by 731 screen gives "411x731".
		uriBuilder.appendQueryParameter("ng_size", screenSize.x + "x" + screenSize.y);
		uriBuilder.appendQueryParameter("ng_language", App.getSimpleLanguage());
		uriBuilder.appendQueryParameter("ng_license", LicenseProfile.getCurrent().getCode());
		uriBuilder.appendQueryParameter("ng_vid", String.valueOf(this.vId));
		WebScreenFragment.addNGWebAppArguments(uriBuilder, 0, 0);

		return uriBuilder;
	}


	@Override
	public Drawable getBackgroundDrawable() {
		return new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.transparent));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		// With no arguments the fields keep their defaults.
		if (SoftAssert.checkAllNotNull(bundle)) {
			this.gameId = bundle.getString("gameId");
			this.vId = bundle.getLong("v_id");
		}
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Point screenSize = getScreenSize();
		// The web view is sized to the full screen in dp.
		resizeWebView(screenSize.x, screenSize.y);
	}
}
