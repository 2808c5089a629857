package com.elmedor

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.elmedor.casinog.App
import java.lang.ref.WeakReference

/**
 * The app-wide progress spinner: shown over the resumed activity between show() and hide().
 * Callers are on the main thread.
 */
object ProgressService : Application.ActivityLifecycleCallbacks {
    private var activity: WeakReference<Activity>? = null
    private var spinner: FrameLayout? = null
    var isShowing = false
        private set

    private var started = false

    fun start() {
        if (started) return
        started = true
        App.getInstance().applicationInstance?.registerActivityLifecycleCallbacks(this)
    }

    fun show() {
        isShowing = true
        attach()
    }

    fun hide() {
        isShowing = false
        detach()
    }

    /** The sign-up form's calls: Next shows the spinner, the screen that Next leads to hides it. */
    @get:JvmName("instance") val instance: ProgressService get() = this
    fun onNextPressed() = show()
    fun onNextScreenPresented() = hide()

    /** The names the other callers give the service, and the same two steps: the wait starts, or ends with its answer. */
    fun getInstance(): ProgressService = this
    fun showProgress() = show()
    fun hideProgress() = hide()
    fun finish() = hide()
    fun dismiss() = hide()
    fun markGameLoaded() = hide()
    fun reset() = hide()
    fun clearState() = hide()

    /** Puts the spinner back in step with isShowing on the resumed activity. */
    fun refresh() {
        if (isShowing) attach() else detach()
    }

    private fun attach() {
        val current = activity?.get() ?: return
        if (spinner != null) return
        val overlay = FrameLayout(current).apply {
            isClickable = true
            addView(ProgressBar(current), FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
        current.addContentView(overlay, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        spinner = overlay
    }

    private fun detach() {
        spinner?.let { (it.parent as? ViewGroup)?.removeView(it) }
        spinner = null
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = WeakReference(activity)
        if (isShowing) attach()
    }

    override fun onActivityPaused(activity: Activity) {
        detach()
        this.activity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
