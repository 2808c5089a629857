/*
 * Upgrades the Room database from schema 8 to 9: existing participants get a displayName that
 * defaults to 'User', two client-menu tables are created, and the DatabaseActiveParticipant view
 * is defined. The menu table holds one row per participant subject and cascades with
 * DatabaseParticipant; the cross-ref table links each menu subject to option ids and cascades with
 * the menu.
 */
package com.salesforce.android.smi.core.internal.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
/**
 * Database Migration for 8 -> 9
 * Adds participant display names and the client menu tables
 */
final class Migration8To9 extends Migration {

    public Migration8To9() {
        super(8, 9);
    }

    /**
     * The view joins each participant cross-ref row to its DatabaseEntries row by unitId, then to
     * its ParticipantChanged conversation entry, and groups the result by conversation and
     * subject. Because of MAX, SQLite takes the other columns from the latest row in each group,
     * and HAVING keeps only groups whose latest operation is Add. For example, a subject added at
     * time 10 and removed at time 20 is left out.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {

        // Add displayName to participants
        database.execSQL("ALTER TABLE `DatabaseParticipant` ADD COLUMN `displayName` TEXT NOT NULL DEFAULT 'User'");

        // Create tables for the client menu
        database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseClientMenu` "
                + "("
                + "`subject` TEXT NOT NULL, "
                + "PRIMARY KEY(`subject`), "
                + "FOREIGN KEY(`subject`) REFERENCES `DatabaseParticipant`(`subject`) ON UPDATE CASCADE ON DELETE CASCADE "
                + ")"
        );
        database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseClientMenuOptionItemCrossRef` "
                + "("
                + "`subject` TEXT NOT NULL, "
                + "`optionId` TEXT NOT NULL, "
                + "PRIMARY KEY(`subject`, `optionId`), "
                + "FOREIGN KEY(`subject`) REFERENCES `DatabaseClientMenu`(`subject`) ON UPDATE CASCADE ON DELETE CASCADE "
                + ")"
        );
        // Lookups by option need this index, because the primary key leads with subject.
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseClientMenuOptionItemCrossRef_optionId` ON `DatabaseClientMenuOptionItemCrossRef` (`optionId`)");

        // Update views to reflect appropriate schema
        database.execSQL("CREATE VIEW `DatabaseActiveParticipant` AS"
                + " SELECT conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp"
                + " FROM DatabaseEntriesParticipantCrossRef\n"
                + "       \n"
                + "        INNER JOIN(SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)\n"
                + "            ON unitId = parentUnitId\n"
                + "            \n"
                + "            INNER JOIN(SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)\n"
                + "            ON entryId = parentEntryId AND entryType = \"ParticipantChanged\"\n"
                + "\n"
                + "        GROUP BY conversationId, subject\n"
                + "        HAVING operation = \"Add\"\n"
                + "        ORDER BY transcriptedTimestamp ASC"
        );
    }
}
