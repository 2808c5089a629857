package com.elmedor;

import android.database.sqlite.SQLiteDatabase;

/**
 * Stand-in for the evdedex messaging SDK's table contract (the SDK is not served).
 * A table of the messaging database: its name, a readable name, the SQL that creates it, and the
 * step that upgrades it between schema versions.
 */
public interface DatabaseTable {
    String getTableName();

    String getName();

    String getCreateTableSql();

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
