package com.elmedor

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.elmedor.casinog.App
import java.lang.ref.WeakReference

/**
 * Accessibility and test-automation support for the sign-up, login and search screens: the view
 * tag key under which automation names are set, the traversal order of related fields, focus moves
 * that TalkBack announces, and the labels of input fields. A focus request is posted to the view;
 * release() drops one that has not run yet.
 */
object AccessibilityHelper {
    private var pendingFocus: WeakReference<View>? = null
    private val focusRunnable = Runnable {
        pendingFocus?.get()?.let {
            it.requestFocus()
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
        pendingFocus = null
    }

    @JvmStatic
    val instance: AccessibilityHelper
        get() = this

    /** View tag key holding a view's automation name. */
    val tagKey: Int
        get() = R.id.automation_tag

    fun getInputTagKey(): Int = tagKey

    fun tagKey(): Int = tagKey

    fun automationTagKey(): Int = tagKey

    // ----- fields -----

    /** Makes the view reachable by TalkBack, as a heading when asked, and labels a text field. */
    @JvmOverloads
    fun configure(view: View, heading: Boolean = false) {
        view.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        ViewCompat.setAccessibilityHeading(view, heading)
        updateAccessibilityLabel(view)
    }

    fun setupField(view: View) = configure(view)

    fun registerField(view: View) = configure(view)

    fun registerInput(view: View) = configure(view)

    fun setupInput(view: View) = configure(view)

    /** The search input comes first, then its clear button. */
    fun setupAccessibility(input: View, clearButton: View) {
        configure(input)
        configure(clearButton)
        linkViews(input, clearButton)
    }

    /** A filled text field is read with its hint as state, so the entered value keeps its meaning. */
    fun updateAccessibilityLabel(view: View) {
        if (view is TextView) {
            ViewCompat.setStateDescription(view, if (view.text.isNullOrEmpty()) null else view.hint)
        }
    }

    // ----- traversal order -----

    /** TalkBack visits the views in the given order; views without an id are skipped. */
    fun setFocusOrder(vararg views: View) {
        for (i in 0 until views.size - 1) {
            val next = views[i + 1]
            if (next.id != View.NO_ID && next !== views[i]) {
                views[i].accessibilityTraversalBefore = next.id
                views[i].nextFocusForwardId = next.id
            }
        }
    }

    fun setTraversalOrder(vararg views: View) = setFocusOrder(*views)

    fun linkFields(vararg views: View) = setFocusOrder(*views)

    fun linkViews(first: View, second: View) = setFocusOrder(first, second)

    fun applyFocusOrder(first: View, second: View) = setFocusOrder(first, second)

    // ----- focus and announcements -----

    fun requestAccessibilityFocus(view: View) {
        release()
        pendingFocus = WeakReference(view)
        view.post(focusRunnable)
    }

    fun focusView(view: View) = requestAccessibilityFocus(view)

    fun requestFocus(view: View) = requestAccessibilityFocus(view)

    fun announceFocus(view: View) = requestAccessibilityFocus(view)

    fun clearFocus(view: View) {
        if (pendingFocus?.get() === view) release()
        view.clearFocus()
    }

    /** Speaks the text through TalkBack when it is on. */
    fun announce(text: CharSequence) {
        val manager = App.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (text.isEmpty() || !manager.isEnabled) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(text)
        manager.sendAccessibilityEvent(event)
    }

    /** A switch changed from code is announced with its new state. */
    fun onSwitchStateChanged(view: View) {
        view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_CLICKED)
    }

    fun onSwitchToggled(view: View) = onSwitchStateChanged(view)

    /** Drops a posted focus request, e.g. when its screen goes away. */
    fun release() {
        pendingFocus?.get()?.removeCallbacks(focusRunnable)
        pendingFocus = null
    }
}
