/*
 * Maps the names of toolbar button view ids to integer flags, filled once by the static block and
 * read through getIdsByName.
 */
package com.elmedor;

import java.util.HashMap;
import java.util.Map;

/**
 * Flags of the game toolbar buttons, by the name of the button's view id.
 */
public abstract class ToolbarButtonIds {
    private static final Map<String, Integer> IDS_BY_NAME = new HashMap<>();

    static {
        IDS_BY_NAME.put("btnBonus", 1);
        IDS_BY_NAME.put("btnChallenges", 4);
        IDS_BY_NAME.put("btnMiniGame", 8);
        IDS_BY_NAME.put("starsRewardWidget", 16);
        IDS_BY_NAME.put("btnPokerPortrait", 64);
        IDS_BY_NAME.put("btnPoker", 128);
        IDS_BY_NAME.put("btnSportsPortrait", 256);
        IDS_BY_NAME.put("btnSports", 512);
        IDS_BY_NAME.put("btnCasinoPortrait", 1024);
        IDS_BY_NAME.put("btnCasino", 2048);
    }

    /**
     * Returns the shared map itself, so a caller's change is seen by every later lookup.
     */
    public static Map<String, Integer> getIdsByName() {
        return IDS_BY_NAME;
    }
}
