/*
 * Defines the schema migrations for the authorization database, each wrapped in its own
 * transaction and handed out together by getMigrations. The 7→8 step collapses the stored token
 * rows into a single row. The 12→13 step rebuilds the option tables so every option is keyed by
 * its parent. The 13→14 step replays each old token through the database's authorization DAO,
 * checks what was saved, and only then drops the old table. All three share the private log
 * helpers, and the companion builds instances through ResettableCache.
 */
package com.elmedor

import android.content.ContentValues
import android.content.Context
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.salesforce.android.smi.core.internal.data.local.AuthorizationDatabase
import com.salesforce.android.smi.network.data.domain.auth.Auth
import kotlinx.coroutines.runBlocking
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Database migrations for the [AuthorizationDatabase] class
 */
internal class AuthDatabaseMigrations(
    context: Context,
    private val database: AuthorizationDatabase = AuthorizationDatabase.getInstance(context.applicationContext)
) {

    /**
     * Copies at most one token, the one with the latest issuedAt, into a new table. It then swaps
     * that table in for DatabaseAuthorizationToken.
     */
    private val migration7to8 = object : Migration(7, 8) {

        private val tag = "Migration7to8"
        private val logger = Logger.getLogger(tag)

        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()

            // With isAuthenticated as the primary key, the new table can hold at most one row per
            // isAuthenticated value. The copy below writes just one row.
            db.execSQL(
                """
CREATE TABLE IF NOT EXISTS `_new_DatabaseAuthorizationToken` 
(`jwt` TEXT NOT NULL, `refreshToken` TEXT NOT NULL, `lastEventId` TEXT NOT NULL DEFAULT '0', 
`isAuthenticated` INTEGER NOT NULL DEFAULT false, PRIMARY KEY(`isAuthenticated`))
        """.trimIndent()
            )

            // Migrate to a singular AuthToken db entity
            try {
                // Reads only jwt and refreshToken, because the remaining columns of the new row
                // are fixed values set below.
                db.query("SELECT jwt, refreshToken FROM DatabaseAuthorizationToken").use { cursor ->
                    var existingAuth: Auth? = null

                    val jwtIndex = cursor.getColumnIndex("jwt")
                    val refreshTokenIndex = cursor.getColumnIndex("refreshToken")

                    while (cursor.moveToNext()) {
                        // A null in either column is passed on as null, and newerAuth then ignores
                        // that row.
                        val jwt = if (!cursor.isNull(jwtIndex)) cursor.getString(jwtIndex) else null
                        val refreshToken =
                            if (!cursor.isNull(refreshTokenIndex)) cursor.getString(refreshTokenIndex) else null
                        // Folds all rows into one running winner. For rows issued at 100, 200 and
                        // 150, the row from 200 is kept.
                        val auth = newerAuth(existingAuth, jwt, refreshToken)

                        existingAuth = auth
                    }

                    existingAuth?.let {
                        val values = ContentValues()

                        values.put("jwt", it.rawJwt)
                        values.put("refreshToken", it.refreshToken)
                        // The surviving row starts with lastEventId "0" and isAuthenticated false,
                        // whatever the old rows held.
                        values.put("lastEventId", "0")
                        values.put("isAuthenticated", false)

                        db.insert(
                            "_new_DatabaseAuthorizationToken",
                            1,
                            values
                        )
                    } ?: run {
                        // An empty or all-null source table yields an empty new table, which is
                        // then still swapped in.
                        logger.log(Level.INFO, "No existing authorization tokens found")
                    }
                }

                logSuccess(logger)
            } catch (e: java.lang.Exception) {
                // A failure, such as a parse error in parseJwt, is logged and not rethrown, so the
                // finally block below still runs.
                logFailure(logger, e)
            } finally {
                // Runs whether or not the copy succeeded, so after this step the new table always
                // replaces the old one. The drop has to come first, because the rename target name
                // must be free.
                db.execSQL(
                    "DROP TABLE `DatabaseAuthorizationToken`"
                )

                db.execSQL(
                    "ALTER TABLE `_new_DatabaseAuthorizationToken` RENAME TO `DatabaseAuthorizationToken`"
                )

                logTransactionEnd(logger)
                // Marking the transaction successful here commits the drop and the rename even
                // when the copy was skipped by an exception.
                db.setTransactionSuccessful()
                db.endTransaction()
            }
        }

        // Returns the newer of existingAuth and the pair parsed from jwt and refreshToken. If
        // either string is null, existingAuth comes back unchanged, and that may be null.
        private fun newerAuth(
            existingAuth: Auth?,
            jwt: String?,
            refreshToken: String?
        ): Auth? {
            // Parse the new auth entry (jwt + refreshToken entry pair) and verify
            // if we found a more recent auth entry
            return if (jwt != null && refreshToken != null) {
                val auth = Auth.parseJwt(jwt, refreshToken, isAuthenticated = false)

                // Find the most up to date auth object
                if (existingAuth != null &&
                    auth.claims.issuedAt <= existingAuth.claims.issuedAt
                ) {
                    // On a tie, the entry already held is kept. So with two rows issued at 100,
                    // the first one read wins.
                    existingAuth
                } else {
                    auth
                }
            } else {
                existingAuth
            }
        }
    }

    /**
     * Rebuilds DatabaseOptionItem and DatabaseFormOptionItemCrossRef with a parentId column and
     * copies rows into them. Unlike 7→8, any failure is rethrown and the transaction is rolled
     * back.
     */
    private val migration12to13 = object : Migration(12, 13) {

        private val tag = "Migration12to13"
        private val logger = Logger.getLogger(tag)

        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            logger.log(Level.INFO, "Migration transaction begin")

            // Create our new entities. `DatabaseOptionItem` gets a `parentId` column as part of its primary key
            db.execSQL(
                """
CREATE TABLE IF NOT EXISTS `_new_DatabaseOptionItem` (
`optionId` TEXT NOT NULL, 
`title` TEXT, 
`type` TEXT NOT NULL, 
`sortId` INTEGER NOT NULL, 
`optionValue` TEXT DEFAULT NULL, 
`parentId` TEXT NOT NULL, 
PRIMARY KEY(`optionId`,`parentId`)
)
        """.trimIndent()
            )

            // Unlike the 7→8 step, this migrate logs the start of the transaction before any table
            // is created.
            db.execSQL(
                """
CREATE TABLE IF NOT EXISTS `_new_DatabaseFormOptionItemCrossRef` (
`parentSectionId` INTEGER NOT NULL, 
`parentId` TEXT NOT NULL, 
PRIMARY KEY(`parentSectionId`,`parentId`),
FOREIGN KEY(`parentSectionId`) REFERENCES `DatabaseSelectInput`(`parentSectionId`) ON UPDATE CASCADE ON DELETE CASCADE 
)
        """.trimIndent()
            )

            // This table is only created; no statement below copies rows into it.
            db.execSQL(
                """
CREATE TABLE IF NOT EXISTS `DatabaseItemWithInteractionsCrossRef` (
`itemId` INTEGER NOT NULL, 
`parentId` TEXT NOT NULL, 
PRIMARY KEY(`itemId`,`parentId`),
FOREIGN KEY(`itemId`) REFERENCES `DatabaseItemWithInteractions`(`itemId`) ON UPDATE CASCADE ON DELETE CASCADE 
)
            """.trimIndent()
            )

            // The index name and its columns have to match what the entity declares for this
            // table.
            db.execSQL(
                """
CREATE INDEX IF NOT EXISTS `index_DatabaseItemWithInteractionsCrossRef_parentId` 
ON `DatabaseItemWithInteractionsCrossRef` (`parentId`)
            """.trim()
            )

            // Migrate the data on a statement basis
            try {
                // Options referenced from `DatabaseOptionItemCrossRef`, keyed by its `entryId`
                db.execSQL(
                    """
INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseOptionItemCrossRef.entryId as parentId 
FROM DatabaseOptionItem
JOIN DatabaseOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseOptionItemCrossRef.optionId
                """.trimIndent()
                )

                // Options referenced from `DatabaseFormOptionItemSelectionCrossRef`, keyed by its `id`
                db.execSQL(
                    """
INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, DatabaseFormOptionItemSelectionCrossRef.id as parentId 
FROM DatabaseOptionItem
JOIN DatabaseFormOptionItemSelectionCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemSelectionCrossRef.optionId
                """.trimIndent()
                )

                // Options referenced from `DatabaseFormOptionItemCrossRef`, keyed by a parent ID
                // derived from its `parentSectionId`
                db.execSQL(
                    """
INSERT OR REPLACE INTO _new_DatabaseOptionItem (optionId, title, type, sortId, optionValue, parentId)
SELECT DatabaseOptionItem.optionId as optionId, title, type, sortId, optionValue, 
    'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId
FROM DatabaseOptionItem
JOIN DatabaseFormOptionItemCrossRef ON DatabaseOptionItem.optionId=DatabaseFormOptionItemCrossRef.optionId
                """.trimIndent()
                )

                // The cross refs get the same derived parent ID as their options above
                db.execSQL(
                    """
INSERT OR REPLACE INTO _new_DatabaseFormOptionItemCrossRef (parentSectionId, parentId)
SELECT DatabaseFormOptionItemCrossRef.parentSectionId, 
    'FormOptionItemCrossRef' || CAST(DatabaseFormOptionItemCrossRef.parentSectionId AS VARCHAR(255)) as parentId
FROM DatabaseFormOptionItemCrossRef
                """.trimIndent()
                )

                // All the copy statements above read the old tables, so the drops must come after
                // them. INSERT OR REPLACE means that when two sources give the same (optionId,
                // parentId) pair, the row inserted later wins.
                db.execSQL(
                    "DROP TABLE `DatabaseOptionItem`"
                )

                // The rename runs after the drop because the target name has to be free. The
                // derived parentId works like this: a parentSectionId of 5 becomes
                // 'FormOptionItemCrossRef5' in both new tables.
                db.execSQL(
                    "ALTER TABLE `_new_DatabaseOptionItem` RENAME TO `DatabaseOptionItem`"
                )

                db.execSQL(
                    "DROP TABLE `DatabaseFormOptionItemCrossRef`"
                )

                db.execSQL(
                    "ALTER TABLE `_new_DatabaseFormOptionItemCrossRef` RENAME TO `DatabaseFormOptionItemCrossRef`"
                )
                // The index is created after the rename, so it is attached to the renamed table
                // under its final name.
                db.execSQL(
                    """
CREATE INDEX IF NOT EXISTS `index_DatabaseFormOptionItemCrossRef_parentId` 
ON `DatabaseFormOptionItemCrossRef` (`parentId`)
                """.trim()
                )

                logSuccess(logger)
                // Reached only when every statement has succeeded. Without this call,
                // endTransaction rolls back every change made since beginTransaction.
                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logFailure(logger, e)
                // Rethrowing makes the migration fail instead of leaving a half-converted schema
                // behind.
                throw e
            } finally {
                logTransactionEnd(logger)
                db.endTransaction()
            }
        }
    }

    /**
     * Moves each old auth row through database.authorizationDao.process, reads it back to check it, and only
     * then drops the old table.
     */
    private val migration13to14 = object : Migration(13, 14) {

        private val tag = "Migration13to14"
        private val logger = Logger.getLogger(tag)

        override fun migrate(db: SupportSQLiteDatabase) {
            db.beginTransaction()
            logger.log(Level.INFO, "Migration transaction begin")

            try {
                // Every row is loaded into memory and the cursor is closed before any DAO call
                // writes data.
                val authEntries = db.query(
                    """
                    SELECT jwt, refreshToken, isAuthenticated, lastEventId FROM DatabaseAuthorizationToken
                """.trimIndent()
                ).use { it.run {
                    val authTokens = mutableListOf<DatabaseAuthorizationToken>()

                    val jwtIndex = getColumnIndex("jwt")
                    val refreshTokenIndex = getColumnIndex("refreshToken")
                    val isAuthenticatedIndex = getColumnIndex("isAuthenticated")
                    val lastEventIdIndex = getColumnIndex("lastEventId")

                    while (moveToNext()) {
                        val jwt = getString(jwtIndex)
                        val refreshToken = getString(refreshTokenIndex)
                        // Any stored value other than 1 reads as not authenticated.
                        val isAuthenticated = getInt(isAuthenticatedIndex) == 1
                        val lastEventId = getString(lastEventIdIndex)

                        authTokens.add(DatabaseAuthorizationToken(jwt, refreshToken, lastEventId, isAuthenticated))
                    }

                    authTokens
                } }

                logger.log(Level.INFO, "Migrate existing auth tokens: ${authEntries.size}")

                // Each entry is written and then verified one at a time. The first mismatch
                // throws, which skips every entry after it and also skips the drop.
                authEntries.forEach { authToken ->
                    logger.log(Level.INFO, "Migrate auth entry start")

                    // Migrate
                    runBlocking { database.authorizationDao.process(authToken) }

                    // Verify the entry actually matches what we just saved
                    runBlocking {
                        // Reads the saved entry back by its isAuthenticated value and compares
                        // isAuthenticated, jwt and refreshToken against the entry that was sent
                        // in.
                        database.authorizationDao
                            .findByAuthenticated(authToken.isAuthenticated)
                            .let {
                                // A missing entry throws IllegalStateException. Each error call
                                // below also throws IllegalStateException, with the name of the
                                // field that did not match.
                                checkNotNull(it)

                                if (it.isAuthenticated != authToken.isAuthenticated) {
                                    error("isAuthenticated")
                                }

                                if (it.jwt != authToken.jwt) {
                                    error("jwt")
                                }

                                if (it.refreshToken != authToken.refreshToken) {
                                    error("refreshToken")
                                }
                            }
                    }

                    logger.log(Level.INFO, "Migrate auth entry end")
                }

                logSuccess(logger)

                // The old table is dropped only after every entry has been processed and checked,
                // and it is dropped inside the same transaction.
                db.execSQL("DROP TABLE `DatabaseAuthorizationToken`")

                db.setTransactionSuccessful()
            } catch (e: Exception) {
                logFailure(logger, e)
                // The rethrow, together with the missing setTransactionSuccessful call, rolls the
                // drop back, so the old table survives a failed check.
                throw e
            } finally {
                logTransactionEnd(logger)
                db.endTransaction()
            }
        }
    }

    /**
     * Returns the three migrations in order: 7→8, 12→13 and 13→14.
     */
    fun getMigrations(): Array<Migration> = arrayOf(
        migration7to8,
        migration12to13,
        migration13to14
    )

    /**
     * Only the exception message is logged, not its stack trace. Every helper here logs at INFO
     * level.
     */
    private fun logFailure(logger: Logger, e: Exception) {
        logger.log(Level.INFO, "Migration failure: ${e.message}")
    }

    private fun logSuccess(logger: Logger) {
        logger.log(Level.INFO, "Migration end successful")
    }

    private fun logTransactionEnd(logger: Logger) {
        logger.log(Level.INFO, "Migration transaction end")
    }

    /**
     * The factory lambda casts its argument to Context and builds a new instance. getInstance
     * casts whatever getOrCreate returns back to AuthDatabaseMigrations.
     */
    companion object : ResettableCache({ context -> AuthDatabaseMigrations(context as Context) }) {
        fun getInstance(context: Context): AuthDatabaseMigrations = getOrCreate(context) as AuthDatabaseMigrations
    }
}
