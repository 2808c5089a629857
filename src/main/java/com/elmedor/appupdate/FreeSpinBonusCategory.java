/*
 * Lazily created singleton category named "free_spin_bonuses" that selects active games. matches
 * tests one game's active flag. getItems walks every section from MfGameCache.buildSections and
 * collects the room names of active games in iteration order. collect adds nothing.
 */
package com.elmedor.appupdate;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FreeSpinBonusCategory extends BonusCategory {
    private static FreeSpinBonusCategory INSTANCE;

    public static synchronized FreeSpinBonusCategory getInstance() {
        FreeSpinBonusCategory freeSpinBonusCategory;

        synchronized (FreeSpinBonusCategory.class) {
            if (INSTANCE == null) {
                INSTANCE = new FreeSpinBonusCategory();
            }
            freeSpinBonusCategory = INSTANCE;
        }

        return freeSpinBonusCategory;
    }

    @Override
    public boolean matches(CasinoGameInfo gameInfo) {
        return gameInfo.active;
    }

    @Override
    public List getItems() {
        ArrayList arrayList = new ArrayList();
        // Each section value is treated as a set of CasinoGameInfo. A room name is added once per
        // section that holds an active game, so names repeated across sections stay duplicated.
        for (Map.Entry entry : (Set<Map.Entry>) MfGameCache.buildSections().entrySet()) {
            for (CasinoGameInfo gameInfo : (Set<CasinoGameInfo>) entry.getValue()) {
                if (gameInfo.active) {
                    arrayList.add(gameInfo.getRoomName());
                }
            }
        }
        return arrayList;
    }

    @Override
    public void collect(LinkedHashSet found) {
    }

    private FreeSpinBonusCategory() {
        // Built unordered and with empty off-tag and order lists, so no tag or order constraints
        // apply.
        super("free_spin_bonuses", false, new ArrayList(), new ArrayList());
    }
}
