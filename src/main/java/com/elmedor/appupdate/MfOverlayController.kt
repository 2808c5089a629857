/*
 * Shows a loading overlay over a host view until it is faded out. The overlay holds a looping
 * Lottie animation, a video player or a plain progress view. createOverlay (or onCreateView, which
 * calls it) must run first. It inflates the binding, applies a style chosen by loaderType, picks
 * the content from getInterstitialPath and registers a player listener. That listener reveals the
 * video, tries getFallbackUri once on error and dismisses the fragment when playback ends.
 * fadeOverlay, updateVideoVisibility and the drawer listener then drive the shared state
 * (videoReady, hasError and the running fade animator in evtAnalytics). onDestroyView drops every
 * reference.
 */
package com.elmedor.appupdate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.view.Window
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.media.AudioAttributesCompat
import com.airbnb.lottie.LottieAnimationView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.elmedor.SessionTracker
import com.elmedor.AppVersionText
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.LoadingMode
import com.elmedor.LobbyTranslations
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import com.elmedor.OverlayBinding
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.ExoPlayerView
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.Navigator
import java.lang.ref.WeakReference

open class MfOverlayController @JvmOverloads constructor(private val videoUrl: String?, private val loaderType: LoadingMode = LoadingMode.PROGRESS) {
    private var exoPlayerView: ExoPlayerView? = null
    private var lottieView: LottieAnimationView? = null
    /**
     * The running fade-out animator. While it is non-null, fadeOverlay(false) does nothing,
     * hideIfIdle does not resume and the player listener skips its reveal sequence. cancelFadeOut
     * and onDestroyView clear it.
     */
    private var evtAnalytics: ViewPropertyAnimator? = null
    private var overlayView: View? = null
    /**
     * Set by the player listener's state callback. Until it is set, pausing and showing the video
     * in hideOverlay and updateVideoVisibility are skipped, and resumePlayback may restart the
     * player.
     */
    private var videoReady: Boolean = false
    /**
     * Set only after the fallback attempt has also failed. It stops resumePlayback from starting
     * the player again.
     */
    private var hasError: Boolean = false
    /**
     * Ensures getFallbackUri is tried at most once per controller; the next error counts as final.
     */
    private var fallbackUsed: Boolean = false
    var mHandlesVideoUntilBack: Boolean = false
    /**
     * Millisecond timestamp used for the published load time. 0 means not yet stamped;
     * createOverlay stamps it, and fadeOverlay(true) stamps it only while it is still 0.
     */
    private var startTime = 0L
    /**
     * True when onCreateView received a restored bundle, or once the load time has been published;
     * either way publishLoadTime is skipped.
     */
    private var savedState: Boolean = false
    private var drawerHidesVideo = false
    private var drawerListener: DrawerLayout.DrawerListener? = null
    private var drawerLayoutRef: WeakReference<DrawerLayout>? = null
    private var playerListener: Player.Listener? = null
    private var listenedPlayer: Player? = null

    private var fragmentRef: WeakReference<Fragment?>? = null
    private var binding: OverlayBinding? = null

    /**
     * Duration in ms of the main overlay fade, and of the GAME_LOADER hide delay.
     */
    private var fadeDuration = 1350

    private fun setSavedState(value: Boolean) {
        savedState = value
    }

    protected open fun createPlayer(): ExoPlayer {
        return buildPlayer()
    }

    /**
     * Used for GAME_LOADER fades. The overlay goes GONE at once, while the player view is hidden
     * 100 ms later, after playback has been paused if it was running.
     */
    private fun hideOverlay() {
        val exoPlayerView = exoPlayerView
        if (exoPlayerView != null) {
            if (videoReady && exoPlayerView.isPlaying) {
                pausePlayback()
            }

            App.sHandler.postDelayed(Runnable { this.hidePlayerView(exoPlayerView) }, 100)
        }
        val overlayView = overlayView
        if (overlayView != null) {
            overlayView.visibility = View.GONE
        }
    }

    private fun hidePlayerView(exoPlayerView: ExoPlayerView) {
        exoPlayerView.visibility = View.GONE
    }

    /**
     * Resets the player first. It then starts it only if no video is ready yet, no final error
     * happened and it is not already playing. Modes other than PROGRESS loop the clip. A paused
     * Lottie animation is restarted as well.
     */
    private fun resumePlayback() {
        val playerView = exoPlayerView
        if (playerView != null) {
            playerView.resetPlayer()

            if (!videoReady && !hasError && !playerView.isPlaying) {
                if (loaderType != LoadingMode.PROGRESS) {
                    playerView.setRepeatAll()
                }

                playerView.play()
            }
        }

        val lottieAnimationView = lottieView
        if (lottieAnimationView != null && !lottieAnimationView.isAnimating) {
            lottieAnimationView.playAnimation()
        }
    }

    /**
     * GAME_LOADER removes the status, text and progress views. PROGRESS keeps their space as
     * INVISIBLE. RECONNECTING shows all of them, with the version text in reconnectingText. Other
     * modes leave the views unchanged.
     */
    private fun updateLoaderVisibility(mode: LoadingMode) {
        binding?.also {
            when (mode) {
                LoadingMode.GAME_LOADER -> {
                    it.statusContainer.visibility = View.GONE
                    it.connectingText.visibility = View.GONE
                    it.progressView.visibility = View.GONE
                }

                LoadingMode.PROGRESS -> {
                    it.statusContainer.visibility = View.GONE
                    it.connectingText.visibility = View.INVISIBLE
                    it.progressView.visibility = View.INVISIBLE
                }

                LoadingMode.RECONNECTING -> {
                    it.statusContainer.visibility = View.VISIBLE
                    it.connectingText.visibility = View.VISIBLE
                    val reconnectingText = it.reconnectingText
                    reconnectingText.visibility = View.VISIBLE
                    reconnectingText.setText(AppVersionText.getVersionText())
                    it.progressView.visibility = View.VISIBLE
                }

                else -> {
                }
            }
        }
    }

    /**
     * Makes the overlay visible again by cancelling any fade, then after 333 ms lets hideIfIdle
     * decide whether to resume playback.
     */
    private fun showOverlayWithDelay() {
        cancelFadeOut()
        App.sHandler.postDelayed(Runnable { this.hideIfIdle() }, 333L)
    }

    /**
     * Resumes playback only if, 333 ms later, the overlay is still visible and no new fade has
     * started in between.
     */
    private fun hideIfIdle() {
        val overlayView = overlayView
        if (overlayView != null) {
            val visibility = overlayView.visibility
            val playbackAnimator = evtAnalytics
            if (visibility == View.VISIBLE && playbackAnimator == null) {
                resumePlayback()
            }
        }
    }

    /**
     * Cancels the current fade and forces the overlay VISIBLE, so a later fadeOverlay(false) can
     * start a fresh fade.
     */
    fun cancelFadeOut() {
        val player = evtAnalytics
        if (player != null) {
            MfLogger.infoLog(this, LogModule.UGC) { "Mf - UGC - canceling fade out animation..." }
            player.cancel()
            evtAnalytics = null
        }

        val overlayView = overlayView
        if (overlayView != null) {
            overlayView.visibility = View.VISIBLE
        }
    }

    fun setDrawerHidesVideo(value: Boolean) {
        if (drawerHidesVideo != value) {
            drawerHidesVideo = value
        }
    }

    /**
     * Gives the window a dark transparent background. If the activity has a drawerLayout, it also
     * registers a slide listener, keeping weak references so onDestroyView can unregister it.
     */
    fun attachDrawerListener(activity: Activity?) {
        val window: Window?
        if (activity != null) {
            window = activity.getWindow()
            window?.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)

            val drawerLayout = activity.findViewById<DrawerLayout>(R.id.drawerLayout)
            if (drawerLayout != null) {
                // Any earlier listener is replaced on each call. Only slide events act, and only
                // while drawerHidesVideo is set.
                drawerListener?.let { drawerLayoutRef?.get()?.removeDrawerListener(it) }
                val listener = object : DrawerLayout.DrawerListener {
                    override fun onDrawerStateChanged(newState: Int) {
                    }

                    override fun onDrawerSlide(view: View, slideOffset: Float) {
                        if (drawerHidesVideo) {
                            updateVideoVisibility(!drawerLayout.isDrawerOpen(GravityCompat.START))
                        }
                    }

                    override fun onDrawerOpened(view: View) {
                    }

                    override fun onDrawerClosed(view: View) {
                    }
                }
                drawerLayout.addDrawerListener(listener)
                drawerListener = listener
                drawerLayoutRef = WeakReference(drawerLayout)
            }
        }
    }

    /**
     * With show=true, the navigation bar takes the overlay color when a fragment with an activity
     * is known. Timing and the delayed resume start only outside RECONNECTING and while startTime
     * is 0. With show=false, a fade starts only if none is running and the overlay exists.
     */
    fun fadeOverlay(show: Boolean) {
        val overlayView = overlayView
        if (overlayView != null) {
            if (show) {
                val fragment: Fragment? = fragmentRef?.get()
                if (fragment != null) {
                    val context: FragmentActivity? = fragment.getActivity()
                    if (context != null) {
                        DisplayUtils.setNavigationBarColor(context, overlayView, R.color.overlayBackground, true)
                    }
                }

                if (loaderType != LoadingMode.RECONNECTING && 0L == this.startTime) {
                    this.startTime = System.currentTimeMillis()
                    showOverlayWithDelay()
                }
            } else if (evtAnalytics == null) {
                MfLogger.infoLog(this, LogModule.UGC) {
                    "Mf - UGC - creating fade out animation (duration: $fadeDuration ms)"
                }
                MfLogger.infoLog(this, LogModule.UGC) { "Mf - UGC - requesting the fade out animation..." }

                // GAME_LOADER hides the overlay after fadeDuration ms without animating. PROGRESS
                // runs a two-stage alpha fade and publishes the load time. RECONNECTING and any
                // other mode do nothing.
                when (loaderType) {
                    LoadingMode.GAME_LOADER -> App.sHandler.postDelayed(
                        Runnable { this.hideOverlay() },
                        fadeDuration.toLong()
                    )

                    LoadingMode.PROGRESS -> {
                        pausePlayback()

                        // The view faded first is the player view if one exists, else the Lottie
                        // view, else the progress view.
                        val playbackView: View? = if (exoPlayerView != null)
                            exoPlayerView
                        else
                            lottieView ?: binding?.progressView

                        // Stage one fades the content to alpha 0 in 100 ms. When it ends, the
                        // content goes GONE and stage two fades the whole overlay over
                        // fadeDuration, replacing evtAnalytics so a fade still counts as running.
                        // 100 ms after that, the overlay goes GONE. With the default 1350 ms, the
                        // overlay is gone about 1550 ms after the request.
                        evtAnalytics = playbackView?.animate()?.alpha(0f)
                            ?.setDuration(100)
                            ?.setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    playbackView?.visibility = View.GONE
                                    val overlayView = this@MfOverlayController.overlayView
                                    evtAnalytics = overlayView?.animate()?.alpha(0f)
                                        ?.setDuration(fadeDuration.toLong())
                                        ?.setListener(object : AnimatorListenerAdapter() {
                                            override fun onAnimationEnd(animation: Animator) {
                                                MfLogger.infoLog(this, LogModule.UGC) {
                                                    "Mf - UGC - removing the fade out animation..."
                                                }
                                                App.sHandler.postDelayed(
                                                    Runnable {
                                                        this@MfOverlayController.overlayView?.visibility = View.GONE
                                                    },
                                                    100 /*delay*/
                                                )
                                            }
                                        })
                                }

                                // When cancelFadeOut interrupts stage one, only the content view
                                // is hidden; the overlay itself stays visible.
                                override fun onAnimationCancel(animation: Animator) {
                                    playbackView?.visibility = View.GONE
                                }
                            })

                        // Published at most once per controller. For example, startTime 1000 and
                        // now 3500 publish 2500 ms.
                        if (SessionTracker.ANALYTICS_ENABLED && !savedState) {
                            savedState = true

                            SessionTracker.publishLoadTime(
                                System.currentTimeMillis() - startTime, "show",
                                StringUtils.nullToEmpty(videoUrl)
                            )
                        }
                    }

                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Hiding makes the player INVISIBLE, so it keeps its layout space, and pauses it if it is
     * playing. It shows the video cover unless the side overlay is used, and makes Lottie GONE and
     * paused. Showing always resumes the player, but makes it VISIBLE only once videoReady is set.
     */
    fun updateVideoVisibility(hideVideo: Boolean) {
        val exoPlayerView = exoPlayerView
        if (exoPlayerView != null) {
            if (hideVideo) {
                exoPlayerView.visibility = View.INVISIBLE
                if (videoReady && exoPlayerView.isPlaying) {
                    exoPlayerView.pause()
                }
                if (!usesSideOverlay()) {
                    binding?.videoCover?.visibility = View.VISIBLE
                }
            } else {
                exoPlayerView.resume()
                if (videoReady) {
                    exoPlayerView.visibility = View.VISIBLE
                    if (!exoPlayerView.isPlaying) {
                        exoPlayerView.resume()
                    }
                }
            }
        }

        val lottieAnimationView = lottieView
        if (lottieAnimationView != null) {
            if (hideVideo) {
                lottieAnimationView.visibility = View.GONE
                if (lottieAnimationView.isAnimating) {
                    lottieAnimationView.pauseAnimation()
                }
            } else {
                lottieAnimationView.visibility = View.VISIBLE
                if (!lottieAnimationView.isAnimating) {
                    lottieAnimationView.resumeAnimation()
                }
            }
        }
    }

    /**
     * Subclasses return true to play in sidePlayerView with zoom resizing. In that case the video
     * cover and video frame are never shown.
     */
    open fun usesSideOverlay(): Boolean {
        return false
    }

    /**
     * Consulted on the first player error only; a null result simply uses up the single fallback
     * attempt.
     */
    open fun getFallbackUri(): Uri? {
        return null
    }

    fun createOverlay(view: View, inflater: LayoutInflater, fragment: Fragment?): View {
        // The binding is inflated against a separate throwaway root only to obtain layout params;
        // it is not attached there.
        this.binding = OverlayBinding.inflate(
            inflater,
            OverlayBinding.inflate(inflater).root,
            false
        )
        // Stamped here, so a later fadeOverlay(true) does not restart timing or the delayed resume
        // unless startTime has been reset to 0.
        startTime = System.currentTimeMillis()

        val viewGroup = view as? ViewGroup

        if (fragment != null) {
            fragmentRef = WeakReference<Fragment?>(fragment)
        }

        // If the host view is not a ViewGroup, nothing is added and overlayView stays null. Then
        // fadeOverlay, hideIfIdle and pausePlayback have no effect.
        if (viewGroup != null) {
            overlayView = binding!!.overlayContainer

            val styleName = if (loaderType == LoadingMode.RECONNECTING)
                "overlay-reconnecting-style"
            else
                "overlay-loading-style"

            StyleBinder.applyStyleObject(binding!!.root, StyleManager2.getJson(styleName))

            viewGroup.addView(overlayView)

            binding?.also { binding ->
                binding.progressView.visibility = View.VISIBLE

                val connectingMsg = LobbyTranslations.translate("TXTCLI_Connecting_XX")
                binding.connectingText.setText(connectingMsg)

                updateLoaderVisibility(loaderType)

                // The content depends on getInterstitialPath. Null gives an endlessly restarting
                // Lottie animation, a non-empty path gives video, and an empty path shows only the
                // status and progress views.
                if (loaderType != LoadingMode.RECONNECTING) {
                    val overlayPath = getInterstitialPath()

                    if (overlayPath == null) {
                        lottieView = binding.lottieAnimation
                        lottieView!!.visibility = View.VISIBLE
                        lottieView!!.repeatMode = ValueAnimator.RESTART
                        lottieView!!.repeatCount = ValueAnimator.INFINITE
                        lottieView!!.playAnimation()
                    } else if (StringUtils.isNonEmptyString(overlayPath)) {
                        exoPlayerView = if (usesSideOverlay())
                            binding.sidePlayerView
                        else
                            binding.playerView
                        // createPlayer returns, by default, the single lazily built ExoPlayer from
                        // the companion, so every controller shares one instance.
                        exoPlayerView?.setupPlayer(view.getContext(), true, false, createPlayer())

                        if (usesSideOverlay())
                            exoPlayerView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

                        // A resource URI plays the app's interstitial movie in a loop. Any other
                        // path gets an ng_build query carrying the version code, so "/v/intro.mp4"
                        // with version code 42 plays "/v/intro.mp4?ng_build=42".
                        if (overlayPath.startsWith("android.resource://")) {
                            exoPlayerView?.also { exoPlayerView ->
                                exoPlayerView.playMedia(App.getInstance().interstitialMoviePath)
                                exoPlayerView.resetPlayer()
                                exoPlayerView.setRepeatAll()
                                exoPlayerView.play()
                            }
                        } else {
                            val verParam = MfBuildConfig.Companion.VERSION_CODE.toString()
                            val uriWithSafe = Uri.Builder().encodedPath(overlayPath)
                                .appendQueryParameter("ng_build", verParam)
                                .build()

                            exoPlayerView?.playMedia(uriWithSafe.toString())
                        }

                        MfLogger.infoLog(binding, LogModule.UGC) { "Mf - UGC - Video @ $overlayPath" }
                    } else {
                        binding.statusContainer.visibility = View.VISIBLE
                        binding.connectingText.visibility = View.INVISIBLE
                        binding.progressView.visibility = View.VISIBLE

                        binding.lottieAnimation.visibility = View.GONE
                    }

                    AudioAttributesCompat.Builder().setUsage(5)
                    val playerView = exoPlayerView
                    if (playerView != null) {
                        val exoPlayer: Player? = playerView.player
                        if (exoPlayer != null) {
                            // A listener left from an earlier createOverlay call is removed first,
                            // so repeated calls do not stack listeners on the shared player.
                            playerListener?.let { listenedPlayer?.removeListener(it) }
                            val listener = object : Player.Listener {
                                // On the first error, the fallback URI is played if there is one.
                                // On any later error, the overlay is marked failed, the progress
                                // view is shown and the fade-out is requested.
                                override fun onPlayerError(error: PlaybackException) {
                                    if (!fallbackUsed) {
                                        val fallback: Uri? = getFallbackUri()
                                        if (fallback != null) {
                                            exoPlayerView?.playMedia(fallback.toString())
                                        }
                                        fallbackUsed = true
                                    } else {
                                        hasError = true
                                        binding.progressView.visibility = View.VISIBLE
                                        fadeOverlay(false)
                                    }
                                }

                                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                                    MfLogger.infoLog(this, LogModule.UGC) { "Mf - UGC - Video Ready..." }

                                    // This is set on every state callback, whatever the state, and
                                    // it hides the progress view.
                                    videoReady = true

                                    binding.progressView.visibility = View.GONE

                                    // Unless a fade is running, the cover appears now, the player
                                    // and frame at 200 ms, and the cover is removed at 500 ms.
                                    // This leaves the cover over the video for about 300 ms.
                                    if (evtAnalytics == null) {
                                        if (!usesSideOverlay()) {
                                            binding.videoCover.visibility = View.VISIBLE
                                        }

                                        App.sHandler.postDelayed({
                                            exoPlayerView?.visibility = View.VISIBLE
                                            if (!usesSideOverlay()) {
                                                binding.videoFrame.visibility = View.VISIBLE
                                            }
                                        }, 200)

                                        App.sHandler.postDelayed(Runnable { binding.videoCover.visibility = View.GONE }, 500)
                                    }

                                    // When playback ends, the player is released and the owning
                                    // fragment is dismissed, but only when createOverlay was given
                                    // a fragment.
                                    if (playbackState == Player.STATE_ENDED) {
                                        pausePlayback()

                                        if (fragmentRef != null) {
                                            val fragment: Fragment? = fragmentRef!!.get()
                                            if (fragment != null) {
                                                NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC, null)
                                            }
                                        }
                                    }
                                }
                            }
                            exoPlayer.addListener(listener)
                            playerListener = listener
                            listenedPlayer = exoPlayer
                        }
                    }
                }

                binding.overlayContainer.visibility = View.VISIBLE
            }
        }

        return view
    }

    /**
     * No fragment is passed here, so on this path the ended-video dismissal and the navigation bar
     * coloring do not happen. A non-null bundle marks a restored view and suppresses the load-time
     * analytics.
     */
    open fun onCreateView(view: View, inflater: LayoutInflater?, bundle: Bundle?): View {
        val rv = createOverlay(view, inflater!!, null)

        setSavedState(bundle != null)

        return rv
    }

    /**
     * Drops references and listeners; the player is not released here.
     */
    fun onDestroyView() {
        playerListener?.let { listenedPlayer?.removeListener(it) }
        playerListener = null
        listenedPlayer = null
        drawerListener?.let { drawerLayoutRef?.get()?.removeDrawerListener(it) }
        drawerListener = null
        drawerLayoutRef = null
        exoPlayerView = null
        lottieView = null
        evtAnalytics = null
        overlayView = null
        fragmentRef?.clear()
        fragmentRef = null
        binding = null
    }

    /**
     * This does nothing until createOverlay has set overlayView. It calls release on the player
     * view and pauses the Lottie animation.
     */
    fun pausePlayback() {
        if (overlayView != null) {
            exoPlayerView?.release()
            lottieView?.pauseAnimation()
        }
    }

    /**
     * Returns null when MfRAMService asks for the Lottie animation. Otherwise it returns the app's
     * interstitial movie path, and an empty path there leads to the progress-only layout.
     */
    open fun getInterstitialPath(): String? {
        val app = App.getInstance()

        return if (MfRAMService.getInstance().withOverlayLottieAnimation()) null else app.interstitialMoviePath
    }

    companion object {
        /**
         * Built on first access with the application context and reused by all controllers for the
         * life of the process; Kotlin's lazy initializes it once, synchronized by default.
         */
        private val lazyPlayer: Lazy<ExoPlayer> = lazy {
            val appContext = App.getContext()

            val rv = ExoPlayer.Builder(appContext).build()

            rv
        }

        private fun buildPlayer(): ExoPlayer {
            val rv = lazyPlayer.value

            return rv
        }
    }
}
