package com.elmedor

/**
 * Room DAO for participant menus, keyed by entry id.
 */
abstract class ClientMenuDao {
    abstract suspend fun upsert(participantsMenu: StringHolder): Long
}
