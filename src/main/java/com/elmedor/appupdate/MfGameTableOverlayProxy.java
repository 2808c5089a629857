/*
 * Game-loader overlay controller that supplies no player, falls back to a bundled raw video
 * resource, and always uses the side overlay.
 */
package com.elmedor.appupdate;

import com.elmedor.R;

import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.elmedor.LoadingMode;
import com.elmedor.mpbba.api.utils.UrlUtils;

public final class MfGameTableOverlayProxy extends MfOverlayController {
    private final String title;
    private final boolean resourceOnly;

    public MfGameTableOverlayProxy(String source, String title, boolean resourceOnly) {
        super(source, LoadingMode.GAME_LOADER);
        this.title = title;
        this.resourceOnly = resourceOnly;
    }

    @Override
    protected ExoPlayer createPlayer() {
        return null;
    }

    @Override
    public Uri getFallbackUri() {
        return UrlUtils.safeParseUri("MfGameTableOverlayProxy", "android.resource://" + MfBuildConfig.Companion.getAPPLICATION_ID() + "/" + R.raw.gameLoaderMovie);
    }

    /**
     * A non-empty title from the constructor replaces the parent's interstitial path; a null or
     * empty title keeps the parent's.
     */
    @Override
    public String getInterstitialPath() {
        String title = this.title;
        return (title == null || title.length() == 0) ? super.getInterstitialPath() : title;
    }

    @Override
    public boolean usesSideOverlay() {
        return true;
    }
}
