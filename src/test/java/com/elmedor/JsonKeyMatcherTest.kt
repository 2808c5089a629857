/*
 * Checks that JsonKeyMatcher picks a loader by a key made from a game's gType and vType.
 */
package com.elmedor

import android.app.Application
import com.elmedor.appupdate.MfJson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the app starts once a process: StartTest starts it
class JsonKeyMatcherTest {
    @Test
    fun aGameWithoutVTypeGetsNoTypedLoader() {
        val loaders = MfJson.parse("""{"5_7":{"uri":"typed.mp4"}}""")
        // Game gType 5 with vType 7 finds the "5_7" entry's uri; with vType missing, no uri is
        // found.
        assertEquals("typed.mp4", MfJson.getString(JsonKeyMatcher.selectByTypes(loaders, MfJson.parse("""{"gType":5,"vType":7}""")), "uri"))
        assertNull(MfJson.getString(JsonKeyMatcher.selectByTypes(loaders, MfJson.parse("""{"gType":5}""")), "uri"))
    }
}
