package com.elmedor.mpbba.api.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * Opens the share chooser for the image fileName in dir with text beside it. The file is handed
 * out through the app's FileProvider (authority: package name + ".srv_provider").
 */
fun Activity.shareImageWithText(context: Context, dir: File, fileName: String, text: String) {
    val uri = FileProvider.getUriForFile(context, context.packageName + ".srv_provider", File(dir, fileName))
    val intent = Intent(Intent.ACTION_SEND)
        .setType("image/png")
        .putExtra(Intent.EXTRA_STREAM, uri)
        .putExtra(Intent.EXTRA_TEXT, text)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivity(Intent.createChooser(intent, null))
}
