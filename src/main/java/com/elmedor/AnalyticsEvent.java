package com.elmedor;

import com.elmedor.appupdate.CasinoGameInfo;

/**
 * The context of one game launch, kept for analytics and health reports: the game, where the
 * launch came from (source), when the launch request was made and when the launch started.
 */
public class AnalyticsEvent {
    private final CasinoGameInfo gameInfo;
    private final String source;
    private long timestamp;
    private long startTime;

    public AnalyticsEvent(CasinoGameInfo gameInfo, String source) {
        this.gameInfo = gameInfo;
        this.source = source;
    }

    public CasinoGameInfo getGameInfo() {
        return gameInfo;
    }

    public String getSource() {
        return source;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
