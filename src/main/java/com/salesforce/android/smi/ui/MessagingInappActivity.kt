/*
 * Reads a UIConfiguration from the "configuration" intent extra, using the typed lookup on Android
 * 13 and later and a cast of the untyped extra before that. A valid configuration is passed to the
 * default provider, and the returned content is shown with finish as its close callback.
 */
package com.salesforce.android.smi.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer

internal class MessagingInappActivity : ComponentActivity() {
    internal companion object {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val configuration = when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra("configuration", UIConfiguration::class.java)
            else -> @Suppress("DEPRECATION") intent.getParcelableExtra<Parcelable>("configuration") as? UIConfiguration?
        }

        if (configuration != null) {
            val uiContent = MessagingInappContent.COMPANION.defaultProvider.getForConfiguration(configuration)
            setContent {
                uiContent.MessagingInAppUI(::finish, currentComposer, 0)
            }
        } else {
            // A missing extra, or one that is not a UIConfiguration, closes the activity without
            // showing anything.
            finish()
        }
    }
}
