/*
 * Upgrades the Room database from schema 9 to 10 by adding three timestamp columns to
 * DatabaseConversation and recreating the DatabaseActiveParticipant view with the same query as
 * the 8-to-9 step.
 */
package com.salesforce.android.smi.core.internal.data.local;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
/**
 * Database Migration for 9 -> 10
 * Conversation now has a null-able createdAt timestamp, lastActivityTimestamp
 * and a null-able preChatSubmissionTimestamp
 */
final class Migration9To10 extends Migration {

    public Migration9To10() {
        super(9, 10);
    }

    /**
     * The view has to be dropped before it is created again, because CREATE VIEW without IF NOT
     * EXISTS fails when the view already exists.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {

        // The view is recreated below
        database.execSQL("DROP VIEW DatabaseActiveParticipant");

        // Conversations that already exist get NULL for createdAt.
        database.execSQL("ALTER TABLE `DatabaseConversation` ADD COLUMN `createdAt` INTEGER DEFAULT NULL");
        // SQLite requires a non-null default when adding a NOT NULL column, so existing
        // conversations start with a lastActivityTimestamp of 0.
        database.execSQL("ALTER TABLE `DatabaseConversation` ADD COLUMN `lastActivityTimestamp` INTEGER NOT NULL DEFAULT 0");
        // Like createdAt, this column stays NULL for rows that existed before the migration.
        database.execSQL("ALTER TABLE `DatabaseConversation` ADD COLUMN `preChatSubmissionTimestamp` INTEGER DEFAULT NULL");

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
