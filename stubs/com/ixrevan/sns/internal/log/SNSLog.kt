// Stand-in for the identity-verification SDK's logger, writing to the Android log (the SDK is served by no
// registry).
package com.ixrevan.sns.internal.log

import android.util.Log

object SNSLog {
    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable? = null) {
        Log.e(tag, message, throwable)
    }
}

fun SNSLog.logError(tag: String, message: String, throwable: Throwable? = null) = e(tag, message, throwable)

fun logTag(owner: Any): String = LogTagProvider.tag(owner)
