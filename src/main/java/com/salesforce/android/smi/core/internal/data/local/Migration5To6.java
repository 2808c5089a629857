/*
 * Upgrades the Room database from schema 5 to 6 by creating the DatabaseWebView table, whose rows
 * are deleted along with their parent DatabaseConversationEntry through ON DELETE CASCADE.
 */
package com.salesforce.android.smi.core.internal.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
/**
 * Database Migration number 5 -> 6
 */
final class Migration5To6 extends Migration {

    public Migration5To6() {
        super(5, 6);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseWebView` "
                + "("
                + "`id` TEXT NOT NULL, "
                + "`title` TEXT NOT NULL, "
                + "`url` TEXT NOT NULL, "
                + "`queryParams` TEXT NOT NULL, "
                + "`pathParams` TEXT NOT NULL, "
                + "`parentEntryId` TEXT NOT NULL, "
                + "`formattedUrl` TEXT, "
                + "PRIMARY KEY(`id`), "
                + "FOREIGN KEY(`parentEntryId`) "
                + "REFERENCES `DatabaseConversationEntry`(`entryId`) "
                + "ON UPDATE NO ACTION ON DELETE CASCADE "
                + ")"
        );
        // The index on the foreign-key column lets cascading deletes and per-entry lookups avoid
        // scanning the whole table.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId` ON `DatabaseWebView` (`parentEntryId`)");
        // This index is unique over (parentEntryId, id); because id is already the primary key,
        // every such pair is unique.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId_id` ON `DatabaseWebView` (`parentEntryId`, `id`)");
    }
}
