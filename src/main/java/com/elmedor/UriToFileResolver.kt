/*
 * Turns a Uri into a File only when it names an absolute local path; excluded URIs, non-file
 * schemes, relative paths and paths without a first segment give null.
 */
package com.elmedor

import android.net.Uri
import java.io.File

class UriToFileResolver: SuspendAction<Uri, File> {
    override fun perform(input: Uri, payloadLoaderContext: PayloadLoaderContext): File? {
        return resolveFile(input, payloadLoaderContext)
    }

    private fun isFileUri(uri: Uri): Boolean {
        if(UriUtils.isExcludedUri(uri) ) return false

        val scheme = uri.scheme
        if (scheme != null && scheme != "file") return false

        val path = uri.path ?: ""
        if (!path.startsWith('/')) return false

        return UriUtils.firstPathSegment(uri) != null
    }

    fun resolveFile(uri: Uri, context: PayloadLoaderContext): File? {
        if (!isFileUri(uri)) return null

        // A file URI contributes only its path, while a scheme-less one such as "/data/x.bin" is
        // used whole as the path.
        return if(uri.scheme == "file"){
            uri.path?.let { path-> File(path) }
        }else {
            File(uri.toString())
        }
    }
}
