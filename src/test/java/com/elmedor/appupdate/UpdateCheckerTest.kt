/*
 * sh builds an update payload with build, cutoff and urls fields. The tests pass it, with a device
 * version, to isUpdateRequired (which also takes a boolean flag) and to isBelowCutoff. Another
 * test checks which entry selectApiConfig picks from an "apis" list for a given device API level.
 */
package com.elmedor.appupdate

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The rules by which the update payload asks for an update (status 1) or cuts the version off (status 2). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class UpdateCheckerTest {
    /**
     * By default urls holds one quoted https address. Passing "" gives an empty array, and passing
     * an unquoted-looking text gives a string that is not a URL.
     */
    private fun sh(build: Int, cutoff: Int, urls: String = "\"https://updates.example.com/app.apk\"") =
        JsonParser.parseString("""{"build":$build,"cutoff":$cutoff,"urls":[$urls]}""").asJsonObject

    @Test
    fun newerBuildAboveTheCutoffIsAnUpdate() {
        // Version 55 lies between cutoff 50 and build 60, so it is an update and not cut off.
        assertTrue(UpdateChecker.isUpdateRequired(sh(60, 50), false, 55))
        assertFalse(UpdateChecker.isBelowCutoff(sh(60, 50), 55))
    }

    @Test
    fun versionBelowTheCutoffIsCutOffAndOnlyStagingCallsItAnUpdate() {
        // Version 40 is under cutoff 50: the flag set to false gives no update, and set to true
        // gives one.
        assertFalse(UpdateChecker.isUpdateRequired(sh(60, 50), false, 40))
        assertTrue(UpdateChecker.isUpdateRequired(sh(60, 50), true, 40))
        assertTrue(UpdateChecker.isBelowCutoff(sh(60, 50), 40))
    }

    @Test
    fun noUpdateWithoutAUsableUrlOrANewerBuild() {
        // With the only URL unparseable, no update is asked for.
        assertFalse(UpdateChecker.isUpdateRequired(sh(60, 50, "\"not a url\""), false, 55))
        // With no URLs at all, version 40 is not reported as below the cutoff.
        assertFalse(UpdateChecker.isBelowCutoff(sh(60, 50, ""), 40))
        // Build 55 against version 55 is not newer, so there is no update even with the flag set.
        assertFalse(UpdateChecker.isUpdateRequired(sh(55, 50), true, 55))
    }

    @Test
    fun apiConfigIsTheFirstWhoseVersionCoversTheDevice() {
        val config = JsonParser.parseString(
            """{"com":{"sh":{"build":1},"apis":[{"version":30,"sh":{"build":30}},{"version":26,"sh":{"build":26}}]}}"""
        ).asJsonObject
        // API 24 gets the entry with version 26, and 28 gets 30. API 35, above both, also gets 30.
        // The top-level "sh" with build 1 is picked in none of these cases.
        assertEquals(26, build(UpdateChecker.selectApiConfig(config, "com", 24)))
        assertEquals(30, build(UpdateChecker.selectApiConfig(config, "com", 28)))
        assertEquals(30, build(UpdateChecker.selectApiConfig(config, "com", 35)))
    }

    private fun build(sh: JsonObject) = sh.get("build").asInt
}
