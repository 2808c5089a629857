package com.elmedor

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Shared steps of the poker tests. */
object PokerTestSupport {
    /** Shows the fragment as the app's screens are shown: added to a resumed activity. */
    fun show(fragment: Fragment) {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The engine's record behind a wrapper, as the engine itself holds it. */
    fun ptr(wrapper: Any): Long {
        var type: Class<*>? = wrapper.javaClass
        while (type != null) {
            runCatching { type!!.getDeclaredField("swigCPtr") }.getOrNull()?.let {
                it.isAccessible = true
                return it.getLong(wrapper)
            }
            type = type.superclass
        }
        error("no native pointer")
    }
}
