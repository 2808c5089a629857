package com.elmedor

import java.io.File

object PreferencesDataStoreFactory {
    fun createDataStore(
        produceSerializer: yj8<*>,
        migrations: List<*>,
        scope: br1,
        produceFile: () -> File
    ): vv1<*> {
        val dataStore = wv1.a(
            PreferencesFileType,
            produceSerializer,
            migrations,
            scope,
            {
                // produceFile runs only when the store asks for its file. If the name fails the
                // check below, check throws IllegalStateException.
                produceFile().also {
                    val fileName = it.getFileName()

                    check(fileName == PreferencesFileType.fileExtension) {
                        "File extension for file: $it does not match required extension for Preferences " +
                                "file: ${PreferencesFileType.fileExtension}"
                    }
                }
            },
        )

        return PreferencesDataStore(dataStore)
    }
}
