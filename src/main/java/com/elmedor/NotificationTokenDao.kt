/*
 * Abstract suspend operations on the token table. The insert methods return Long values, and
 * update, delete, getByKey and save return Int. getAll yields at most one token row, or null.
 */
package com.elmedor

/**
 * Room DAO for the push-token row.
 */
abstract class NotificationTokenDao {
    abstract suspend fun insertAll(list: List<DatabaseNotificationToken>): List<Long>

    abstract suspend fun insertToken(notificationToken: DatabaseNotificationToken): Long

    abstract suspend fun updateToken(notificationToken: DatabaseNotificationToken): Int

    abstract suspend fun deleteAll(): Int

    abstract suspend fun getAll(): DatabaseNotificationToken?

    abstract suspend fun getByKey(capabilitiesVersion: String): Int

    abstract suspend fun save(status: DeviceRegistrationStatus): Int
}
