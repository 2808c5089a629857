package com.elmedor;

import android.database.sqlite.SQLiteDatabase;

/**
 * A table of the messaging database: its name, a readable name, the SQL that creates it, and the
 * step that upgrades it between schema versions.
 */
public interface DatabaseTable {
    String getTableName();

    String getName();

    String getCreateTableSql();

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
}
