/*
 * Exposes one private SharedPreferences file through the ContentProvider interface and broadcasts
 * each change to it. Every operation first checks the URI against the UriMatcher from
 * ProviderUtils and acts only when the match code is 65536. Query reads a value chosen by path
 * segments, insert and update write ContentValues, and delete removes one entry or clears the
 * file. The provider registers itself as the preference listener in onCreate, so writes reach
 * onSharedPreferenceChanged.
 */
package com.evdedex.messaging.wm

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.content.UriMatcher
import android.database.Cursor
import android.net.Uri
import com.elmedor.BroadcastNotifier
import com.elmedor.ProviderUtils
import com.elmedor.applyContentValues

/**
 * WelcomeMessageContentProvider exposes the welcome message preferences.
 */
class WelcomeMessageContentProvider : ContentProvider(), OnSharedPreferenceChangeListener {

    /**
     * Opened on first access, which is the listener registration in onCreate; context!! throws if
     * the provider has no context at that point.
     */
    private val preferencesLazy =
        lazy { context!!.getSharedPreferences("welcome.message.preferences.local", Context.MODE_PRIVATE) }
    private val preferences: SharedPreferences by preferencesLazy
    private val uriMatcherLazy = lazy { ProviderUtils.createUriMatcher(context) }
    private val uriMatcher: UriMatcher by uriMatcherLazy

    override fun onCreate(): Boolean {
        preferences.registerOnSharedPreferenceChangeListener(this)
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {

        return uriMatcher
            .takeIf { it.match(uri) == 65536 }
            ?.let { uri }
            ?.pathSegments
            ?.let { segments ->

                val column = segments.first()
                val key = segments.last()

                return ProviderUtils.createCursor(preferences, column, key)
            }
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return uriMatcher
            .takeIf { it.match(uri) == 65536 }
            ?.let { uri }
            ?.also { values?.let { preferences.edit().applyContentValues(it).commit() } }
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {

        // Gives 1 when commit succeeds and 0 for a non-matching URI, null values or a failed
        // commit; selection and its arguments are not used.
        return uriMatcher
            .takeIf { it.match(uri) == 65536 }
            ?.let { uri }
            ?.let { values ?: return 0 }
            ?.let { preferences.edit().applyContentValues(it) }
            ?.commit()
            ?.let { if (it) 1 else 0 } ?: 0

    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {

        return uriMatcher
            .takeIf { it.match(uri) == 65536 }
            ?.let { uri }
            ?.pathSegments
            ?.let { segments ->
                when (segments.first()) {
                    "key" -> preferences.edit().clear().commit()
                    else -> preferences.edit().remove(segments.first()).commit()
                }
            }
            ?.let { if (it) 1 else 0 } ?: 0
    }

    override fun getType(uri: Uri): String? = ProviderUtils.getMimeType(context)

    override fun onSharedPreferenceChanged(
        sharedPreferences: SharedPreferences?,
        key: String?
    ) {
        // Without a context nothing is sent; the changed key, which may be null, goes out with the
        // broadcast.
        context?.let {
            BroadcastNotifier.sendBroadcast(
                it,
                "action.welcome.message.changed",
                key
            )
        }
    }
}
