/*
 * Checks that initCountryCode, on a device with no last location, answers its callback exactly
 * once and with an error.
 */
package com.elmedor

import android.os.Looper
import com.elmedor.mpsrv.Error
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class MfLocationUtilsTest {
    @Test
    fun aDeviceWithNoLastLocationGetsOneAnswerAnError() {
        val answers = mutableListOf<Error?>()
        MfLocationUtils.initCountryCode(RuntimeEnvironment.getApplication(), null, object : RequestCallback {
            override fun callback(result1: Any?, result2: Any?, error: Error?) {
                answers += error
            }
        })
        // Runs the work posted to the main looper, so any answer has arrived before the answers
        // are counted.
        shadowOf(Looper.getMainLooper()).idle()
        // One answer, not zero or two, and its error is set.
        assertEquals(1, answers.size)
        assertNotNull(answers.single())
    }
}
