package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;

/**
 * Opens the migration confirmation prompt for the license the account moves to.
 */
public final class MigrationNavigator {

    private MigrationNavigator() {
    }

    public static void openMigration(Fragment parent, String licenseCode) {
        JsonObject screenJson = ShowScreenAction.buildShowScreenJson("sn.prompt-migrate-success");
        JsonObject ngData = new JsonObject();
        ngData.addProperty("license", licenseCode);
        screenJson.add("ngData", ngData);
        MfActionFactory.getInstance().handleAction(parent, screenJson);
    }
}
