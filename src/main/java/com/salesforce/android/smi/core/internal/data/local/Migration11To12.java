/*
 * Moves the message store from schema 11 to 12. It drops the active-participant view and the
 * client-menu tables, adds optionValue to DatabaseOptionItem, and creates the participant-menu,
 * carousel and carousel-item tables. It then recreates the participant view, adds a
 * choices-response view, and finally runs the post-migrate hook of a DefaultMigrationCallback.
 */
package com.salesforce.android.smi.core.internal.data.local;

import androidx.room.migration.Migration;
import com.elmedor.DefaultMigrationCallback;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
final class Migration11To12 extends Migration {
    /**
     * A new helper is created with each migration object and is used only for the closing
     * post-migrate call.
     */
    private final AutoMigrationSpec migrationHelper = new DefaultMigrationCallback();

    public Migration11To12() {
        super(11, 12);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        database.execSQL("DROP VIEW DatabaseActiveParticipant");
        // There is no IF EXISTS on either DROP, so both client-menu tables must exist at version
        // 11 or the migration throws.
        database.execSQL("DROP TABLE `DatabaseClientMenu`");
        database.execSQL("DROP TABLE `DatabaseClientMenuOptionItemCrossRef`");
        // Existing option items get a null optionValue.
        database.execSQL("ALTER TABLE `DatabaseOptionItem` ADD COLUMN `optionValue` TEXT DEFAULT NULL");
        // Each participant menu is one row per conversation entry, and it is removed with that
        // entry through the cascade.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseParticipantMenu` (`entryId` TEXT NOT NULL, PRIMARY KEY(`entryId`), FOREIGN KEY(`entryId`) REFERENCES `DatabaseConversationEntry`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseCarousel` (`parentEntryId` TEXT NOT NULL, PRIMARY KEY(`parentEntryId`), FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseMessage`(`entryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        // Carousel items get their own autoincrement itemId and hang off the carousel row.
        // Deleting the carousel's message therefore removes the carousel and then its items
        // through two cascades.
        database.execSQL("CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractions` (`parentEntryId` TEXT NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `imageId` TEXT NOT NULL, `itemId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`parentEntryId`) REFERENCES `DatabaseCarousel`(`parentEntryId`) ON UPDATE CASCADE ON DELETE CASCADE )");
        database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractions_parentEntryId` ON `DatabaseItemWithInteractions` (`parentEntryId`)");
        database.execSQL("CREATE VIEW `DatabaseActiveParticipant` AS SELECT " +
                "conversationId, subject, operation, entryId, MAX(transcriptedTimestamp) as transcriptedTimestamp " +
                "FROM DatabaseEntriesParticipantCrossRef" +
                "\n       " +
                "\n        INNER JOIN" +
                "(" +
                "SELECT unitId as parentUnitId, operation, entryId FROM DatabaseEntries)" +
                "\n            ON unitId = parentUnitId" +
                "\n            " +
                "\n            INNER JOIN" +
                "(" +
                "SELECT conversationId, entryId as parentEntryId, transcriptedTimestamp, entryType FROM DatabaseConversationEntry)" +
                "\n            ON entryId = parentEntryId AND entryType = \"ParticipantChanged\"" +
                "\n" +
                "\n        GROUP BY conversationId, subject" +
                "\n        HAVING operation = \"Add\"" +
                "\n        ORDER BY transcriptedTimestamp ASC");
        // Links each selected option to the entry it answered. The chain goes from the option's
        // entry to the message, follows its inReplyToMessageId to the entry with the matching
        // identifier, and exposes that entry as originalEntryId. Because all three joins are inner
        // joins, selections whose message or original entry is missing are left out.
        database.execSQL("CREATE VIEW `DatabaseChoicesResponse` AS SELECT " +
                "DatabaseOptionItemCrossRef.entryId as entryId, DatabaseOptionItemCrossRef.optionId as optionId, originalEntryId " +
                "FROM DatabaseOptionItemCrossRef " +
                "\n        INNER JOIN" +
                "(" +
                "SELECT entryId as parentEntryId FROM DatabaseConversationEntry)" +
                " ON entryId = parentEntryId" +
                "\n            INNER JOIN" +
                "(" +
                "SELECT entryId as messageEntryId, inReplyToMessageId FROM DatabaseMessage)" +
                " ON parentEntryId = messageEntryId" +
                "\n            " +
                "\n                INNER JOIN" +
                "(" +
                "SELECT entryId as originalEntryId, identifier FROM DatabaseConversationEntry)" +
                " ON inReplyToMessageId = identifier");
        // The hook runs last, after both views exist, so whatever it does sees the finished
        // version 12 schema.
        migrationHelper.onPostMigrate(database);
    }
}
