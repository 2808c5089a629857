/*
 * Holds a dialog's two screen ids and three boolean flags as a value type compared by content.
 */
package com.elmedor.mpbba.impl.utils

data class GenericDialogInfo(
    val screenId: String,
    val screenIdForSettings: String,
    val rebootOnCancel: Boolean,
    val sendCustomCloseMsg: Boolean,
    val updateUserInfo: Boolean
)
