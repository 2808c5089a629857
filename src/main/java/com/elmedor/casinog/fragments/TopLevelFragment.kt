/*
 * Shows the splash screen. It plays the intro movie once if App has an intro path, otherwise loops
 * the interstitial movie, otherwise shows a static logo with a spinner. Video start and end are
 * reported through a SplashScreenCallback. One Player.Listener drives what is visible: READY
 * reveals the container and plays, ENDED swaps back to the logo and spinner, and an error reports
 * completion. Playback pauses in onPause and resumes in onResume only if a player was set up, and
 * onDestroyView removes the listener and releases the player.
 */
package com.elmedor.casinog.fragments

import androidx.core.content.ContextCompat
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.elmedor.AppVersionText
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.ResourceUtils
import com.elmedor.MfLogger.failIfEnabled
import com.elmedor.VideoPlayerBinding
import com.elmedor.casinog.App
import com.elmedor.casinog.views.ExoPlayerView
import com.elmedor.mpbba.api.FragmentDelegate

class TopLevelFragment : Fragment(), FragmentDelegate {
    private var binding: VideoPlayerBinding? = null
    /**
     * Set only through newInstance; every call on it is null-safe, so without a callback the video
     * events are just not reported.
     */
    private var splashCallback: SplashScreenCallback? = null
    var videoView: ExoPlayerView? = null
    private var videoContainer: ViewGroup? = null
    /**
     * True only when the intro movie was chosen; it makes the video play once and keep the
     * overlay, and the callback receives its negation as isLooping.
     */
    private var usingIntroMovie = false
    /**
     * Records at pause time whether a player existed, so onResume calls resume only when there is
     * a video to continue.
     */
    private var resumeVideoOnResume = false

    interface SplashScreenCallback {
        fun onVideoStarted(isLooping: Boolean)
        fun onVideoCompleted()
    }

    override fun getScreenName() = "sn.splash-screen"

    override fun getScreenOrientation() = DisplayUtils.preferredOrientation

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The bars take the splash color on attach. On first attach view is still null because
        // onCreateView has not run, so the light status bar is cleared again in onViewCreated.
        val bgColor = ContextCompat.getColor(context, R.color.splash_bar_color)
        activity?.window?.let {
            it.navigationBarColor = bgColor
            it.statusBarColor = bgColor

            view?.let { view ->
                DisplayUtils.clearLightStatusBar(view, it)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(callback: SplashScreenCallback): TopLevelFragment {
            return TopLevelFragment().also {
                it.splashCallback = callback
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = VideoPlayerBinding.inflate(inflater, container, false)

        // binding was assigned on the line above, so the !! cannot fail here.
        return binding?.root!!
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.window?.let {
            DisplayUtils.clearLightStatusBar(view, it)
        }

        binding?.let { viewBinding ->
            val app = App.getInstance()

            viewBinding.thumbnailImage.setImageResource(ResourceUtils.resolveLogoId("&logo_psc_compacted"))
            // The logo starts hidden and is shown only in the no-video branch or after a video
            // ends.
            viewBinding.thumbnailImage.visibility = View.GONE
            viewBinding.captionText.text = AppVersionText.getVersionText()

            // The intro movie takes precedence, so when both paths are non-empty only the intro
            // plays, on the secondary player with zoom resizing that crops to fill.
            if (app.introMoviePath.isNotEmpty()) {
                videoView = viewBinding.secondaryPlayerView
                videoContainer = viewBinding.secondaryContainer

                context?.let { videoView?.setupPlayer(it, true) }
                videoView?.playMedia(app.introMoviePath)
                usingIntroMovie = true
                videoView?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            } else if (app.interstitialMoviePath.isNotEmpty()) {
                videoView = viewBinding.playerView
                videoContainer = viewBinding.playerContainer

                context?.let { videoView?.setupPlayer(it, true) }
                videoView?.playMedia(app.interstitialMoviePath)
            } else { // no videos, use static image
                // In this branch videoView stays null, so no listener is attached and the pause
                // and resume handlers do nothing.
                viewBinding.thumbnailImage.visibility = View.VISIBLE
                viewBinding.loadingSpinner.visibility = View.VISIBLE
            }

            // Attached after playMedia; if no video branch ran, videoView is null and this line
            // does nothing.
            videoView?.player?.addListener(playerListener)
        }
    }

    override fun onDestroyView() {
        binding = null

        // The listener is removed before release, so the released player's state changes no longer
        // reach a fragment whose binding is null.
        videoView?.player?.removeListener(playerListener)
        videoView?.player?.release()
        videoView = null

        super.onDestroyView()
    }

    override fun onPause() {
        resumeVideoOnResume = videoView != null
        videoView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        if (resumeVideoOnResume) {
            videoView?.resume()
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            // Events that arrive once binding is null are ignored.
            binding?.let { viewBinding ->
                when (playbackState) {
                    Player.STATE_READY -> {
                        videoContainer?.alpha = 1f
                        videoView?.play()

                        viewBinding.thumbnailImage.visibility = View.GONE

                        // The interstitial is set to repeat and hides the overlay, while the intro
                        // plays once and keeps the overlay.
                        if (!usingIntroMovie) {
                            videoView?.setRepeatAll()
                            viewBinding.overlay.visibility = View.GONE
                        }

                        // Reports isLooping as false for the intro and true for the interstitial.
                        splashCallback?.onVideoStarted(!usingIntroMovie)
                    }

                    Player.STATE_ENDED -> {
                        // Hides the video and brings back the overlay, logo and spinner before
                        // telling the callback.
                        viewBinding.overlay.visibility = View.VISIBLE
                        videoView?.visibility = View.GONE

                        viewBinding.thumbnailImage.visibility = View.VISIBLE
                        viewBinding.loadingSpinner.visibility = View.VISIBLE

                        splashCallback?.onVideoCompleted()
                    }
                }
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            // The error is logged through failIfEnabled and then treated like the end of the
            // video, so the callback still gets onVideoCompleted.
            this.failIfEnabled { "Mf - TopLevel video failed with error: $error" }

            splashCallback?.onVideoCompleted()
        }
    }
}
