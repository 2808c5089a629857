/*
 * Upgrades the Room database from schema 6 to 7, mostly by rebuilding tables whose keys or
 * foreign-key targets change, because SQLite's ALTER TABLE cannot alter those constraints. Each
 * rebuilt table goes through the same steps: create a `_new_` table with the target schema, copy
 * the shared columns across, drop the old table, rename the new one into place, recreate its
 * indexes and, for tables with foreign keys, check those keys. Three tables change name along the
 * way: DatabaseDevice through a plain rename, and DatabaseEntriesCrossRef and DatabaseAuth through
 * the rebuild. After the last table is rebuilt, the migration calls the onPostMigrate hook of its
 * AutoMigrationSpec helper with the same database handle.
 */
package com.salesforce.android.smi.core.internal.data.local;

import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import com.elmedor.DefaultPostMigrationCallback;
import androidx.room.migration.AutoMigrationSpec;
import androidx.sqlite.db.SupportSQLiteDatabase;
/**
 * Database Migration number 6 -> 7, has foreign constraints which need to be migrated
 */
final class Migration6To7 extends Migration {

    /**
     * The migration calls this helper's onPostMigrate hook exactly once, at the very end of
     * migrate, after every rebuilt table is in place; each Migration6To7 object creates its own
     * instance.
     */
    private final AutoMigrationSpec schemaHelper = new DefaultPostMigrationCallback();

    /**
     * Registers this migration for the step from schema version 6 to version 7.
     */
    public Migration6To7() {
        super(6, 7);
    }

    /**
     * The statements run strictly in order, and each block leaves its table under its final name,
     * with its indexes, before the next block starts. As a result, later foreign keys that name
     * DatabaseConversationEntry or DatabaseMessage point at tables already rebuilt earlier in this
     * method. Any SQL error or failed foreign-key check throws out of this method.
     */
    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // The device table is only renamed, not rebuilt, so its rows and columns carry over
        // unchanged.
        database.execSQL("ALTER TABLE `DatabaseDevice` RENAME TO `DatabaseNotificationToken`");
        // DatabaseConversation -> table to update
        {
            // Create new table with migrated foreign key
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseConversation`"
                    + " ("
                    + "`identifier` BLOB NOT NULL, "
                    + "`developerName` TEXT NOT NULL, "
                    + "`inboundHighWatermarkEntryId` TEXT, "
                    + "`outboundHighWatermarkEntryId` TEXT, "
                    + "PRIMARY KEY(`identifier`), "
                    + "FOREIGN KEY(`developerName`) "
                    + "REFERENCES `DatabaseDeployment`(`developerName`) "
                    + "ON UPDATE CASCADE ON DELETE CASCADE "
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseConversation` (`identifier`,`developerName`,`inboundHighWatermarkEntryId`,`outboundHighWatermarkEntryId`) SELECT `identifier`,`developerName`,`inboundHighWatermarkEntryId`,`outboundHighWatermarkEntryId` FROM `DatabaseConversation`");
            // The old table can only be dropped after the copy above has finished; dropping it
            // also drops its indexes, which is why they are recreated after the rename.
            database.execSQL("DROP TABLE `DatabaseConversation`");
            // The rename gives the rebuilt table the name that other foreign keys refer to, such
            // as DatabaseConversationEntry.conversationId further down.
            database.execSQL("ALTER TABLE `_new_DatabaseConversation` RENAME TO `DatabaseConversation`");

            // This indexes the foreign-key column developerName, so changes to a deployment can
            // find its conversations without a full scan; ON UPDATE CASCADE rewrites developerName
            // here whenever the deployment's key changes.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversation_developerName` ON `DatabaseConversation` (`developerName`)");

            // Verify we're still correct
            DBUtil.foreignKeyCheck(database, "DatabaseConversation");
        }

        // DatabaseConversationParticipantCrossRef -> table to update
        {
            // Create new table
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseConversationParticipantCrossRef`"
                    + " ("
                    + "`identifier` BLOB NOT NULL, "
                    + "`subject` TEXT NOT NULL, "
                    + "PRIMARY KEY(`identifier`, `subject`)"
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseConversationParticipantCrossRef` (`identifier`,`subject`) SELECT `identifier`,`subject` FROM `DatabaseConversationParticipantCrossRef`");
            // The rebuilt cross-ref table has no foreign keys, so unlike the conversation block
            // above, no foreign-key check follows its rename.
            database.execSQL("DROP TABLE `DatabaseConversationParticipantCrossRef`");
            // After the rename, the composite primary key (identifier, subject) rejects duplicate
            // pairs: the same subject may appear in two conversations, but only once in each.
            database.execSQL("ALTER TABLE `_new_DatabaseConversationParticipantCrossRef` RENAME TO `DatabaseConversationParticipantCrossRef`");

            // The primary-key index leads with identifier, so this separate index on subject
            // serves lookups of every conversation a participant belongs to.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_subject` ON `DatabaseConversationParticipantCrossRef` (`subject`)");
            // This index on identifier alone sits alongside the primary key, which starts with the
            // same column.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationParticipantCrossRef_identifier` ON `DatabaseConversationParticipantCrossRef` (`identifier`)");
        }

        // DatabaseConversationEntryParticipantCrossRef -> table to update
        {
            // Create new table
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseConversationEntryParticipantCrossRef`"
                    + " ("
                    + "`entryId` TEXT NOT NULL, "
                    + "`subject` TEXT NOT NULL, "
                    + "PRIMARY KEY(`entryId`, `subject`)"
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseConversationEntryParticipantCrossRef` (`entryId`,`subject`) SELECT `entryId`,`subject` FROM `DatabaseConversationEntryParticipantCrossRef`");
            // This follows the same drop-and-rename pattern as the conversation participant
            // cross-ref, but is keyed by the TEXT entryId instead of the BLOB conversation
            // identifier.
            database.execSQL("DROP TABLE `DatabaseConversationEntryParticipantCrossRef`");
            // The composite key (entryId, subject) allows one row per participant per entry.
            database.execSQL("ALTER TABLE `_new_DatabaseConversationEntryParticipantCrossRef` RENAME TO `DatabaseConversationEntryParticipantCrossRef`");

            // The subject index supports finding every entry linked to a participant, since the
            // primary key is ordered by entryId first.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_subject` ON `DatabaseConversationEntryParticipantCrossRef` (`subject`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseConversationEntryParticipantCrossRef_entryId` ON `DatabaseConversationEntryParticipantCrossRef` (`entryId`)");
        }

        // DatabaseEntriesCrossRef (Renamed) -> table to update
        {
            // Create new table
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseEntriesParticipantCrossRef`"
                    + " ("
                    + "`unitId` INTEGER NOT NULL, "
                    + "`subject` TEXT NOT NULL, "
                    + "PRIMARY KEY(`unitId`, `subject`)"
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseEntriesParticipantCrossRef` (`unitId`,`subject`) SELECT `unitId`,`subject` FROM `DatabaseEntriesCrossRef`");
            // The source here is the old DatabaseEntriesCrossRef. The unitId values are copied
            // unchanged, so they still match DatabaseEntries.unitId, which the
            // DatabaseActiveParticipant view later joins on.
            database.execSQL("DROP TABLE `DatabaseEntriesCrossRef`");
            // DatabaseEntriesParticipantCrossRef is the name the later schema steps read from.
            database.execSQL("ALTER TABLE `_new_DatabaseEntriesParticipantCrossRef` RENAME TO `DatabaseEntriesParticipantCrossRef`");

            // The subject index complements the (unitId, subject) primary key, whose index cannot
            // serve lookups by subject alone.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntriesParticipantCrossRef_subject` ON `DatabaseEntriesParticipantCrossRef` (`subject`)");
        }

        // DatabaseAuth (Renamed) -> table to update
        {
            // Create new table
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseAuthorizationToken`"
                    + " ("
                    + "`jwt` TEXT NOT NULL, "
                    + "`refreshToken` TEXT NOT NULL, "
                    + "`lastEventId` TEXT NOT NULL DEFAULT '0', "
                    + "`isAuthenticated` INTEGER NOT NULL DEFAULT false, "
                    + "PRIMARY KEY(`isAuthenticated`)"
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseAuthorizationToken` (`jwt`,`refreshToken`) SELECT `jwt`,`refreshToken` FROM `DatabaseAuth`");
            // Only jwt and refreshToken are copied from DatabaseAuth, so every carried-over row
            // takes lastEventId '0' and isAuthenticated false from the column defaults.
            database.execSQL("DROP TABLE `DatabaseAuth`");
            // In the renamed DatabaseAuthorizationToken table, isAuthenticated is the primary key,
            // so the table holds at most one row per value of that flag.
            database.execSQL("ALTER TABLE `_new_DatabaseAuthorizationToken` RENAME TO `DatabaseAuthorizationToken`");
        }

        // DatabaseConversationEntry -> table to update
        {
            // Create new table with migrated foreign key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseConversationEntry`"
                    + " ("
                    + "`senderDisplayName` TEXT NOT NULL, "
                    + "`conversationId` BLOB NOT NULL, "
                    + "`identifier` TEXT NOT NULL, "
                    + "`entryType` TEXT NOT NULL, "
                    + "`transcriptedTimestamp` INTEGER, "
                    + "`timestamp` INTEGER NOT NULL, "
                    + "`status` INTEGER NOT NULL, "
                    + "`entryId` TEXT NOT NULL, "
                    + "`isDirty` INTEGER NOT NULL DEFAULT true, "
                    + "`errorMessage` TEXT, "
                    + "`errorCode` INTEGER, "
                    + "PRIMARY KEY(`entryId`), "
                    + "FOREIGN KEY(`conversationId`) "
                    + "REFERENCES `DatabaseConversation`(`identifier`) "
                    + "ON UPDATE CASCADE ON DELETE CASCADE "
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseConversationEntry` (`senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode`) SELECT `senderDisplayName`,`conversationId`,`identifier`,`entryType`,`transcriptedTimestamp`,`timestamp`,`status`,`entryId`,`isDirty`,`errorMessage`,`errorCode` FROM `DatabaseConversationEntry`");
            // isDirty, added by the 4-to-5 step, is copied rather than defaulted, so each entry
            // keeps its flag. This drop comes before the message and routing tables are rebuilt
            // with keys pointing at the new entry table.
            database.execSQL("DROP TABLE `DatabaseConversationEntry`");
            // From here on, DatabaseConversationEntry.conversationId references the rebuilt
            // DatabaseConversation.identifier, and updates and deletes cascade down to the
            // entries.
            database.execSQL("ALTER TABLE `_new_DatabaseConversationEntry` RENAME TO `DatabaseConversationEntry`");

            // This index is unique over (conversationId, transcriptedTimestamp). SQLite treats
            // NULLs as distinct in unique indexes, so many entries without a transcriptedTimestamp
            // can share a conversation, but two entries in one conversation with the same non-null
            // timestamp, say 1000, cannot.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_transcriptedTimestamp` ON `DatabaseConversationEntry` (`conversationId`, `transcriptedTimestamp`)");
            // Each identifier may occur only once per conversation, though the same identifier can
            // appear in two different conversations.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseConversationEntry_conversationId_identifier` ON `DatabaseConversationEntry` (`conversationId`, `identifier`)");

            // Verify we're still correct
            DBUtil.foreignKeyCheck(database, "DatabaseConversationEntry");
        }

        // DatabaseMessage -> table to update
        {
            // Create new table with migrated foreign key
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseMessage`"
                    + " ("
                    + "`entryId` TEXT NOT NULL, "
                    + "`messageType` TEXT NOT NULL, "
                    + "`formatType` TEXT NOT NULL, "
                    + "`text` TEXT, "
                    + "`inReplyToMessageId` TEXT, "
                    + "`messageReason` TEXT, "
                    + "PRIMARY KEY(`entryId`), "
                    + "FOREIGN KEY(`entryId`) "
                    + "REFERENCES `DatabaseConversationEntry`(`entryId`) "
                    + "ON UPDATE CASCADE ON DELETE CASCADE "
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseMessage` (`entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason`) "
                    + "SELECT `entryId`,`messageType`,`formatType`,`text`,`inReplyToMessageId`,`messageReason` FROM `DatabaseMessage`");
            // DatabaseMessage is rebuilt after DatabaseConversationEntry so that its entryId
            // foreign key names the already-renamed entry table.
            database.execSQL("DROP TABLE `DatabaseMessage`");
            // Each message shares its entryId with exactly one conversation entry, as both primary
            // key and foreign key, and is deleted together with that entry through ON DELETE
            // CASCADE.
            database.execSQL("ALTER TABLE `_new_DatabaseMessage` RENAME TO `DatabaseMessage`");

            // Because entryId is already unique on its own, the pair (entryId, inReplyToMessageId)
            // is unique for every row.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseMessage_entryId_inReplyToMessageId` ON `DatabaseMessage` (`entryId`, `inReplyToMessageId`)");

            // Verify we're still correct
            DBUtil.foreignKeyCheck(database, "DatabaseMessage");
        }

        // DatabaseEntries -> table to update
        {
            // Create new table with migrated foreign key
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseEntries`"
                    + " ("
                    + "`entryId` TEXT NOT NULL, "
                    + "`operation` TEXT NOT NULL, "
                    + "`displayName` TEXT NOT NULL, "
                    + "`unitId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                    + "FOREIGN KEY(`entryId`) "
                    + "REFERENCES `DatabaseConversationEntry`(`entryId`) "
                    + "ON UPDATE CASCADE ON DELETE CASCADE "
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseEntries` (`entryId`,`operation`,`displayName`,`unitId`) "
                    + "SELECT `entryId`,`operation`,`displayName`,`unitId` FROM `DatabaseEntries`");

            // The unitId values are inserted explicitly, so existing ids survive. With
            // AUTOINCREMENT, SQLite records the largest id inserted and new rows continue above
            // it; for example, after copying ids 1 to 40, the next insert gets 41.
            database.execSQL("DROP TABLE `DatabaseEntries`");
            // After the rename, participant cross-ref rows that point at a unitId still find their
            // matching DatabaseEntries row.
            database.execSQL("ALTER TABLE `_new_DatabaseEntries` RENAME TO `DatabaseEntries`");

            // The index on entryId, the foreign-key column, lets cascades from a conversation
            // entry reach its rows without a table scan.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseEntries_entryId` ON `DatabaseEntries` (`entryId`)");

            // Verify we're still correct
            DBUtil.foreignKeyCheck(database, "DatabaseEntries");
        }

        // DatabaseRoutingResult -> table to update
        {
            // Create new table with migrated foreign key
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseRoutingResult`"
                    + " ("
                    + "`id` TEXT NOT NULL, "
                    + "`recordId` TEXT NOT NULL, "
                    + "`failureType` TEXT NOT NULL, "
                    + "`routingType` TEXT NOT NULL, "
                    + "`failureReason` TEXT NOT NULL DEFAULT '', "
                    + "`parentEntryId` TEXT NOT NULL, "
                    + "`isEWTRequested` INTEGER, "
                    + "`estimatedWaitTimeInSeconds` INTEGER, "
                    + "PRIMARY KEY(`id`), "
                    + "FOREIGN KEY(`parentEntryId`) "
                    + "REFERENCES `DatabaseConversationEntry`(`entryId`) "
                    + "ON UPDATE CASCADE ON DELETE CASCADE "
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseRoutingResult` (`id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds`) "
                    + "SELECT `id`,`recordId`,`failureType`,`routingType`,`failureReason`,`parentEntryId`,`isEWTRequested`,`estimatedWaitTimeInSeconds` FROM `DatabaseRoutingResult`");

            // All eight columns are copied, so migrated rows don't rely on the failureReason
            // default; it only fills later inserts that leave that column out.
            database.execSQL("DROP TABLE `DatabaseRoutingResult`");
            // The rebuilt table cascades both updates and deletes from its parent conversation
            // entry.
            database.execSQL("ALTER TABLE `_new_DatabaseRoutingResult` RENAME TO `DatabaseRoutingResult`");

            // The index on parentEntryId serves those cascades and per-entry lookups.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingResult_parentEntryId` ON `DatabaseRoutingResult` (`parentEntryId`)");

            // Verify we're still correct
            DBUtil.foreignKeyCheck(database, "DatabaseRoutingResult");
        }

        // DatabaseRoutingWorkResult -> table to update
        {
            // Create new table with migrated foreign key
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseRoutingWorkResult`"
                    + " ("
                    + "`id` TEXT NOT NULL, "
                    + "`workType` TEXT NOT NULL, "
                    + "`parentEntryId` TEXT NOT NULL, "
                    + "PRIMARY KEY(`id`), "
                    + "FOREIGN KEY(`parentEntryId`) "
                    + "REFERENCES `DatabaseConversationEntry`(`entryId`) "
                    + "ON UPDATE CASCADE ON DELETE CASCADE "
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseRoutingWorkResult` (`id`,`workType`,`parentEntryId`) "
                    + "SELECT `id`,`workType`,`parentEntryId` FROM `DatabaseRoutingWorkResult`");

            // This repeats the rebuild used for the routing result table, here with only the id,
            // workType and parentEntryId columns.
            database.execSQL("DROP TABLE `DatabaseRoutingWorkResult`");
            database.execSQL("ALTER TABLE `_new_DatabaseRoutingWorkResult` RENAME TO `DatabaseRoutingWorkResult`");

            // This indexes parentEntryId, the column that the foreign key checks against
            // DatabaseConversationEntry.entryId.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRoutingWorkResult_parentEntryId` ON `DatabaseRoutingWorkResult` (`parentEntryId`)");

            // Verify we're still correct
            DBUtil.foreignKeyCheck(database, "DatabaseRoutingWorkResult");
        }

        // DatabaseAttachment -> table to update
        {
            // Create new table with migrated foreign key
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseAttachment`"
                    + " ("
                    + "`id` TEXT NOT NULL, "
                    + "`name` TEXT NOT NULL, "
                    + "`mimeType` TEXT NOT NULL, "
                    + "`url` TEXT, "
                    + "`parentEntryId` TEXT NOT NULL, "
                    + "PRIMARY KEY(`id`, `parentEntryId`), "
                    + "FOREIGN KEY(`parentEntryId`) "
                    + "REFERENCES `DatabaseMessage`(`entryId`) "
                    + "ON UPDATE CASCADE ON DELETE CASCADE "
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseAttachment` (`id`,`name`,`mimeType`,`url`,`parentEntryId`) "
                    + "SELECT `id`,`name`,`mimeType`,`url`,`parentEntryId` FROM `DatabaseAttachment`");
            // Attachments are rebuilt after DatabaseMessage because their foreign key now targets
            // DatabaseMessage.entryId, so deleting a message also removes its attachments.
            database.execSQL("DROP TABLE `DatabaseAttachment`");
            // The primary key (id, parentEntryId) lets the same attachment id appear under
            // different messages, but only once per message.
            database.execSQL("ALTER TABLE `_new_DatabaseAttachment` RENAME TO `DatabaseAttachment`");

            // parentEntryId is the second primary-key column, so it needs its own index for
            // per-message lookups and cascades.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseAttachment_parentEntryId` ON `DatabaseAttachment` (`parentEntryId`)");

            // Verify we're still correct
            DBUtil.foreignKeyCheck(database, "DatabaseAttachment");
        }

        // DatabaseRichLink -> table to update
        {
            // Create new table with migrated foreign key
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseRichLink`"
                    + " ("
                    + "`imageId` TEXT NOT NULL, "
                    + "`title` TEXT NOT NULL, "
                    + "`url` TEXT NOT NULL, "
                    + "`assetUrl` TEXT NOT NULL, "
                    + "`mimeType` TEXT NOT NULL, "
                    + "`description` TEXT, "
                    + "`name` TEXT NOT NULL, "
                    + "`parentEntryId` TEXT NOT NULL, "
                    + "PRIMARY KEY(`imageId`), "
                    + "FOREIGN KEY(`parentEntryId`) "
                    + "REFERENCES `DatabaseMessage`(`entryId`) "
                    + "ON UPDATE CASCADE ON DELETE CASCADE "
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseRichLink` (`imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId`) "
                    + "SELECT `imageId`,`title`,`url`,`assetUrl`,`mimeType`,`description`,`name`,`parentEntryId` FROM `DatabaseRichLink`");
            // Rich links also depend on DatabaseMessage, so this block has to come after the
            // message rebuild.
            database.execSQL("DROP TABLE `DatabaseRichLink`");
            // Unlike attachments, rich links use imageId alone as the primary key, so each image
            // id maps to at most one row across all messages.
            database.execSQL("ALTER TABLE `_new_DatabaseRichLink` RENAME TO `DatabaseRichLink`");

            // This is a plain index on parentEntryId, used for cascades and per-message queries.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId` ON `DatabaseRichLink` (`parentEntryId`)");
            // Since imageId is already unique on its own, every (parentEntryId, imageId) pair is
            // unique too.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseRichLink_parentEntryId_imageId` ON `DatabaseRichLink` (`parentEntryId`, `imageId`)");

            // Verify we're still correct
            DBUtil.foreignKeyCheck(database, "DatabaseRichLink");
        }

        // DatabaseWebView -> table to update
        {
            // Create new table with migrated foreign key
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseWebView`"
                    + " ("
                    + "`id` TEXT NOT NULL, "
                    + "`title` TEXT NOT NULL, "
                    + "`url` TEXT NOT NULL, "
                    + "`queryParams` TEXT NOT NULL, "
                    + "`pathParams` TEXT NOT NULL, "
                    + "`parentEntryId` TEXT NOT NULL, "
                    + "`formattedUrl` TEXT, "
                    + "PRIMARY KEY(`id`), "
                    + "FOREIGN KEY(`parentEntryId`) "
                    + "REFERENCES `DatabaseMessage`(`entryId`) "
                    + "ON UPDATE CASCADE ON DELETE CASCADE "
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseWebView` (`id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl`) "
                    + "SELECT `id`,`title`,`url`,`queryParams`,`pathParams`,`parentEntryId`,`formattedUrl` FROM `DatabaseWebView`");
            // The 5-to-6 step created this table with a foreign key to DatabaseConversationEntry
            // and no update action; this rebuild points the key at DatabaseMessage, with cascading
            // updates and deletes.
            database.execSQL("DROP TABLE `DatabaseWebView`");
            database.execSQL("ALTER TABLE `_new_DatabaseWebView` RENAME TO `DatabaseWebView`");

            // Both web view indexes from the 5-to-6 step are recreated under the same names,
            // because they went away with the dropped table.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId` ON `DatabaseWebView` (`parentEntryId`)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_DatabaseWebView_parentEntryId_id` ON `DatabaseWebView` (`parentEntryId`, `id`)");

            // Verify we're still correct
            DBUtil.foreignKeyCheck(database, "DatabaseWebView");
        }

        // DatabasePreChatField
        {
            // Create new table
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabasePreChatField`"
                    + " ("
                    + "`name` TEXT NOT NULL, "
                    + "`order` INTEGER NOT NULL, "
                    + "`type` TEXT NOT NULL, "
                    + "`required` INTEGER NOT NULL, "
                    + "`maxLength` INTEGER NOT NULL, "
                    + "`userInput` TEXT NOT NULL, "
                    + "`errorType` TEXT NOT NULL, "
                    + "`isHidden` INTEGER NOT NULL DEFAULT false, "
                    + "`conversationId` BLOB NOT NULL, "
                    + "`display` TEXT NOT NULL, "
                    + "PRIMARY KEY(`name`, `conversationId`)"
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabasePreChatField` (`name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`display`) "
                    + "SELECT `name`,`order`,`type`,`required`,`maxLength`,`userInput`,`errorType`,`isHidden`,`conversationId`,`display` FROM `DatabasePreChatField`");

            // This table has no foreign keys, so no foreign-key check follows; all ten columns,
            // including isHidden, are copied unchanged.
            database.execSQL("DROP TABLE `DatabasePreChatField`");
            // The `order` column stays back-quoted in every statement because ORDER is an SQL
            // keyword, and any new query on this column needs the same quoting.
            database.execSQL("ALTER TABLE `_new_DatabasePreChatField` RENAME TO `DatabasePreChatField`");

            // The primary key (name, conversationId) leads with name, so this index serves
            // fetching all pre-chat fields of one conversation; the same field name can repeat
            // across conversations.
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_DatabasePreChatField_conversationId` ON `DatabasePreChatField` (`conversationId`)");
        }

        // DatabaseDeployment
        {
            // Create new table
            database.execSQL("CREATE TABLE IF NOT EXISTS `_new_DatabaseDeployment`"
                    + " ("
                    + "`developerName` TEXT NOT NULL, "
                    + "`organizationId` TEXT NOT NULL, "
                    + "PRIMARY KEY(`developerName`)"
                    + ")"
            );

            // Copy old table into new table
            database.execSQL("INSERT INTO `_new_DatabaseDeployment` (`developerName`,`organizationId`) "
                    + "SELECT `developerName`,`organizationId` FROM `DatabaseDeployment`");

            // DatabaseDeployment is rebuilt last and keeps developerName as its key, which
            // DatabaseConversation.developerName references with cascading updates and deletes.
            database.execSQL("DROP TABLE `DatabaseDeployment`");
            // This table defines no indexes or foreign keys, so the rename completes its rebuild.
            database.execSQL("ALTER TABLE `_new_DatabaseDeployment` RENAME TO `DatabaseDeployment`");
        }

        // Run the post-migration step
        schemaHelper.onPostMigrate(database);
    }
}
