/*
 * Checks MfPreferences through its shared instance: values are written and read back, writes are
 * reported to a delegate, and missing keys fall back to defaults. Each test gathers the reported
 * keys in a list, using a delegate built in listen and destroyed in stop. The main looper runs
 * before the list is checked, so reports posted to it are counted. Other tests check that an
 * unchanged value or a write made while suspended is not reported, and that storing a different
 * starsid turns touch id off.
 */
package com.elmedor.appupdate

import com.elmedor.casinog.StartExample
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MfPreferencesTest {
    /**
     * The keys reported to the delegate, in the order they arrive.
     */
    private val changed = mutableListOf<String>()
    private lateinit var delegate: MfPreferencesDelegate
    private val prefs get() = MfPreferences.instance

    @Before
    fun listen() {
        StartExample.forgetPicasso()
        RuntimeEnvironment.getApplication()
        delegate = object : MfPreferencesDelegate() {
            override fun onEventPreferenceChanged(preferenceKey: String) {
                changed.add(preferenceKey)
            }
        }
        // Runs anything that setup posted, so it is done before the test's own writes begin.
        ShadowLooper.idleMainLooper()
    }

    @After
    fun stop() {
        delegate.destroy()
        StartExample.forgetPicasso()
    }


    @Test
    fun preferenceIsStoredReadBackAndNotified() {
        prefs.setString("mfprefs_last_lobby", "casino")
        prefs.setLong("mfprefs_app_login_counter", 3)
        ShadowLooper.idleMainLooper()
        assertEquals("casino", prefs.getString("mfprefs_last_lobby"))
        // With the login counter stored as 3, isFirstLogin reads false.
        assertFalse(prefs.isFirstLogin)
        // Each of the two writes gives exactly one report, in the order written.
        assertEquals(listOf("mfprefs_last_lobby", "mfprefs_app_login_counter"), changed)
    }

    @Test
    fun sameValueOrSuspendedChangeIsNotNotified() {
        prefs.setString("mfprefs_last_lobby", "poker")
        ShadowLooper.idleMainLooper()
        // Starts from an empty list, so only the writes below count.
        changed.clear()
        prefs.setString("mfprefs_last_lobby", "poker")
        prefs.beginSuspend()
        prefs.setInt("mfprefs_tab", 2)
        prefs.endSuspend()
        ShadowLooper.idleMainLooper()
        assertEquals(2, prefs.getInt("mfprefs_tab"))
        assertEquals(emptyList<String>(), changed)
    }

    @Test
    fun anotherStarsIdTurnsTouchIdOff() {
        prefs.setString("mfprefs_starsid", "alice")
        prefs.setBoolean("mfprefs_touchid_on", true)
        // A starsid other than the stored one clears the touch-id flag set just before it.
        prefs.setString("mfprefs_starsid", "bob")
        assertFalse(prefs.getBoolean("mfprefs_touchid_on"))
    }

    @Test
    fun defaultsApplyToMissingKeys() {
        prefs.remove("mfprefs_autoswitchtables_on")
        // Once removed, this key reads true, so its default is true.
        assertTrue(prefs.getBoolean("mfprefs_autoswitchtables_on"))
        assertTrue(prefs.getBooleanOrDefault("mfprefs_unknown_key", true))
        // Here the default passed in does not decide the result: false comes back although true
        // was passed.
        assertFalse(prefs.getBooleanOrDefault("mfprefs_beta_features", true))
    }
}
