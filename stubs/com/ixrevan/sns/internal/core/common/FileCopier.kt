// Stand-in for the identity-verification SDK's file copier: copies a content uri into the app's cache
// (the SDK is served by no registry).
package com.ixrevan.sns.internal.core.common

import android.content.Context
import android.net.Uri
import java.io.File
import java.io.FileNotFoundException

class FileCopier(private val context: Context) {

    /** Returns the path of the cache file that holds the contents behind [uri]. */
    fun copyContentsToCacheFile(uri: Uri): String {
        val file = File.createTempFile("sns_", null, context.cacheDir)
        val input = context.contentResolver.openInputStream(uri) ?: throw FileNotFoundException(uri.toString())
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        return file.absolutePath
    }
}
