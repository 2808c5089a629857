/*
 * Holds a logout notice's title and message as a Serializable data class.
 */
package com.elmedor.mpbba.impl.utils

import java.io.Serializable

internal object NotificationsBundleUtils {
    internal data class LogOutAndShowMessage(
        val title: String,
        val message: String,
    ) : Serializable
}
