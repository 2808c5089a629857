/*
 * Shows the leaderboards page with a web-services token; optional params become its query string,
 * and the loading view is hidden after each navigation.
 */
package com.elmedor.mpbba.impl.components;

import android.text.TextUtils;

import com.elmedor.mpsrv.PYRWebTokenType;

public class LeaderBoardWebViewContainer extends BaseWebViewContainer {

    public static final String ICE_LEADER_BOARDS_TAG = "ice-leaderboards";
    private String params;

    protected LeaderBoardWebViewContainer(){

    }

    public static LeaderBoardWebViewContainer getLeaderBoardWebViewContainer(String param) {
        LeaderBoardWebViewContainer leaderBoardWebViewContainer = new LeaderBoardWebViewContainer();
        leaderBoardWebViewContainer.params = param;
        return leaderBoardWebViewContainer;
    }

    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();
        hideLoadingView();
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected String getWebTag() {
        // Example: params "id=5" give "ice-leaderboards?id=5", and null or empty params give the
        // bare tag.
        return TextUtils.isEmpty(params) ? ICE_LEADER_BOARDS_TAG : String.format("%s?%s", ICE_LEADER_BOARDS_TAG, params);
    }

    @Override
    public boolean loadInitialURLWithToken() {
        return true;
    }
}
