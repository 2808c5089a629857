package com.elmedor

import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor

/**
 * Uri matching and cursors for the welcome message provider (authority <packageName>.welcomemessage).
 * Paths are <column> or <column>/<key>; both match code 65536.
 */
object ProviderUtils {
    private const val MATCH_CODE = 65536

    fun authority(context: Context?): String = "${context?.packageName}.welcomemessage"

    fun createUriMatcher(context: Context?): UriMatcher =
        UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(authority(context), "*", MATCH_CODE)
            addURI(authority(context), "*/*", MATCH_CODE)
        }

    /** One row, one column named [column], holding the preference stored under [key] (null if absent). */
    fun createCursor(preferences: SharedPreferences, column: String, key: String): Cursor =
        MatrixCursor(arrayOf(column), 1).apply { addRow(arrayOf(preferences.all[key])) }

    fun getMimeType(context: Context?): String = "vnd.android.cursor.item/vnd.${authority(context)}"
}
