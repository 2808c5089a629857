/*
 * Hosts a mini-game page that loads its first URL with a PYRT_RationalWebServices token and closes
 * on back. Loading is not marked finished when the page load ends. Instead, the loader is cleared
 * when the page sends game/readyForUserInteraction, and the current sound setting is pushed to the
 * page at that moment. Lifecycle and sound changes are forwarded to the page as resume, pause,
 * mute and unmute JavaScript calls.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRWebTokenType;

public class MiniGameWebViewContainer extends BaseWebViewContainer {
    private final String tag;

    protected MiniGameWebViewContainer(@NonNull String tag) {
        this.tag = tag;
    }

    public static MiniGameWebViewContainer getMiniGameWebViewContainer(@NonNull String tag) {
        return new MiniGameWebViewContainer(tag);
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected String getWebTag() {
        return tag;
    }

    @Override
    protected boolean shouldSetStateToLoadedWhenPageLoadFinished() {
        return false;
    }

    @Override
    protected boolean closeOnBackPressed() { return true; }

    @Override
    protected void processJavaScriptMessage(@NonNull String urlExtendedDetails, @NonNull String tag) {
        // Any other message, or this one arriving with an invalid handler tag, goes to the parent.
        if ( isValidJScriptMsgHandler(tag) && "game/readyForUserInteraction".equalsIgnoreCase(urlExtendedDetails)) {
            setSound(Configuration.isSoundOn());
            handleLoadingOff();
        } else {
            super.processJavaScriptMessage(urlExtendedDetails, tag);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        executeCommand("ps.adapt.getAppRef().resume()");
    }

    @Override
    public void onPause() {
        // Pause is sent before super.onPause, the mirror of resume, which is sent after
        // super.onResume.
        executeCommand("ps.adapt.getAppRef().pause()");
        super.onPause();
    }

    @Override
    public void onSoundSettingUpdated(boolean isSoundEnabled) {
        super.onSoundSettingUpdated(isSoundEnabled);
        setSound(isSoundEnabled);
    }

    private void setSound(boolean isSoundEnabled) {
        executeCommand(isSoundEnabled ? "ps.adapt.getAppRef().unmute()" : "ps.adapt.getAppRef().mute()");
    }

    @Override
    public boolean loadInitialURLWithToken() {
        return true;
    }
}
