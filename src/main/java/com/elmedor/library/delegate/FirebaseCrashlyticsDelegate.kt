/*
 * A crash-reporting facade for the user id, custom keys, logs and exceptions. isUserIdSet is
 * writable apart from setUserId and clearUserId.
 */
package com.elmedor.library.delegate

interface FirebaseCrashlyticsDelegate {
    fun clearUserId()
    fun setUserId(userId: String)
    fun setCustomKey(key: String, value: String)
    fun recordException(throwable: Throwable)
    fun log(log: String)
    var isUserIdSet: Boolean
    /**
     * It has an empty default body, so implementers may skip it.
     */
    fun publishLastAppCrashReportIfAny() {}

}
