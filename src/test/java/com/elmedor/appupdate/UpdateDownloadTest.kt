/*
 * A MockWebServer serves 5000 bytes as the update file. Their SHA-256, as lower-case hex, goes to
 * UpdateProgressDialog together with the file's URL. After startDownload, the test polls until the
 * activity has started an install intent. It then checks the intent's type and content URI, and
 * the dialog's progress counted in kB.
 */
package com.elmedor.appupdate

import android.app.Activity
import android.content.Intent
import com.elmedor.casinog.StartExample
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.security.MessageDigest

/** The self-hosted update: a download whose checksum matches reaches the install step, its progress shown in kB. */
@RunWith(RobolectricTestRunner::class)
class UpdateDownloadTest {
    @Test
    fun downloadWithTheRightChecksumOpensTheInstaller() {
        StartExample.installProviders(RuntimeEnvironment.getApplication())
        // The bytes count 0 to 255 and wrap, so the content is not all one value.
        val apk = ByteArray(5000) { it.toByte() }
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(Buffer().write(apk)))
        // Two lower-case hex digits per byte, the same form the dialog compares against.
        val checksum = MessageDigest.getInstance("SHA-256").digest(apk).joinToString("") { "%02x".format(it) }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val dialog = UpdateProgressDialog(activity, false, UpdateChecker.UpdateDetails(arrayListOf(server.url("/app.apk").toUrl()), checksum), null)
        dialog.show()
        dialog.startDownload()

        var install: Intent? = null
        val end = System.currentTimeMillis() + 10000
        // Runs the main looper and sleeps between passes so other threads can progress, giving up
        // after 10 seconds.
        while (install == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            install = shadowOf(activity).nextStartedActivity
        }
        server.shutdown()
        assertEquals("application/vnd.android.package-archive", install!!.type)
        assertEquals("content://eu.betstars.betstars.srv_provider/cache/update.apk", install.dataString)
        // 5000 / 1024 is about 4.88, which shows as 4 for both the maximum and the final progress.
        assertEquals(4, dialog.max) // 5000 bytes
        assertEquals(4, dialog.progress)
    }
}
