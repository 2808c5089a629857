/*
 * Builds a Preferences DataStore through DataStoreFactory and wraps it in PreferencesDataStore. It
 * passes through the given corruption handler, migrations and scope. The file producer is wrapped
 * so that each produced file is checked against PreferencesFileType's extension before the store
 * uses it.
 */
package com.elmedor

import java.io.File
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import kotlinx.coroutines.CoroutineScope
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.DataMigration
import androidx.datastore.preferences.core.Preferences

object PreferencesDataStoreFactory {
    fun createDataStore(
        produceSerializer: ReplaceFileCorruptionHandler<Preferences>,
        migrations: List<DataMigration<Preferences>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStore<*> {
        val dataStore = DataStoreFactory.create(
            PreferencesFileType,
            produceSerializer,
            migrations,
            scope,
            {
                // check throws IllegalStateException with this message when the text after the
                // last dot differs from the required extension, so a misnamed file fails as soon
                // as the store asks for it.
                produceFile().also {
                    val fileName = it.getFileName()

                    check(fileName.substringAfterLast('.', "") == PreferencesFileType.fileExtension) {
                        "File extension for file: $it does not match required extension for Preferences " +
                                "file: ${PreferencesFileType.fileExtension}"
                    }
                }
            },
        )

        return PreferencesDataStore(dataStore)
    }
}
