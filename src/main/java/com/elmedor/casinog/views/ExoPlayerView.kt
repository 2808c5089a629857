/*
 * Hosts an ExoPlayer inside a PlayerView and feeds it progressive media from app raw resources or
 * from URLs. setupPlayer must run first: it creates or adopts the player, records whether this
 * view owns it, and picks a caching or plain data source factory according to the VIDEO_CACHE
 * flag. playRequested tracks the caller's intent alongside playWhenReady, and isPlaying also needs
 * the player to be ready. release stops an adopted player but releases one this view built.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.net.Uri
import android.util.AttributeSet

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.RawResourceDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSink
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.util.Util
import com.elmedor.VideoCache
import com.elmedor.casinog.App
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.mpbba.api.utils.UrlUtils

class ExoPlayerView: PlayerView {
    private var player: ExoPlayer? = null
    private var playRequested = false
    private var dataSourceFactory: DataSource.Factory? = null
    private var ownsPlayer = true

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun getPlayer(): ExoPlayer? {
        return player
    }

    fun setupPlayer(context: Context, isPlayerMuted: Boolean, withController: Boolean = false, exoPlayer: ExoPlayer? = null) {
        this.player = exoPlayer ?: ExoPlayer.Builder(context).build()
        // Ownership decides whether release frees the player or only stops it, which leaves a
        // shared player to its owner.
        this.ownsPlayer = exoPlayer == null
        dataSourceFactory = if (FeatureFlag.VIDEO_CACHE.on()) {
            @Suppress("DEPRECATION")
            CacheDataSourceFactory(context)
        } else {
            @Suppress("DEPRECATION")
            DefaultDataSourceFactory(context, Util.getUserAgent(context, App.getInstance().appName))
        }
        this.player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
        useController = withController
        this.player?.volume = if (isPlayerMuted) 0f else 1f
        setPlayer(this.player)
    }

    val isPlayRequested: Boolean get() {
        return playRequested
    }

    val isPlaying: Boolean get() {
        // Buffering or idle reports false even after play.
        return playRequested && player?.playbackState == Player.STATE_READY
    }

    fun setRepeatAll() {
        player?.repeatMode = Player.REPEAT_MODE_ALL
    }

    fun pause() {
        playRequested = false
        player?.playWhenReady = false
    }

    fun play() {
        playRequested = true
        player?.playWhenReady = true
    }

    fun playMedia(mediaPath: String) {
        val uri: Uri = UrlUtils.safeParseUri("ExoPlayerView", mediaPath)
        // URIs that UrlUtils counts as blank are ignored, and the current media stays in place.
        if (with(UrlUtils) { uri.isNotAboutBlank() }) {
            val mediaItem = MediaItem.Builder().setUri(uri).build()
            val mediaSource: ProgressiveMediaSource? =
                if (mediaPath.startsWith("android.resource://") && uri.path != null) {
                    // Drops the leading slash of the path, so "/123" becomes "123".
                    val rawResourceId = uri.path?.substring(1) ?: "-1"
                    // The factory lambda makes a new source each time, which the player opens and
                    // closes. toInt throws for a path that is not a number,
                    // such as "/raw/intro".
                    val rawMediaItem = MediaItem.fromUri(RawResourceDataSource.buildRawResourceUri(rawResourceId.toInt()))
                    ProgressiveMediaSource.Factory({RawResourceDataSource(context).toDataSource()}).createMediaSource(rawMediaItem)
                } else {
                    // This is null when setupPlayer has not run, and then nothing is prepared.
                    dataSourceFactory?.let { ProgressiveMediaSource.Factory(it).createMediaSource(mediaItem) }
                }
            if (mediaSource != null) {
                player?.setMediaSource(mediaSource)
                player?.prepare()
            }
            // Only the cached path starts playback by itself; otherwise the caller must call play.
            if (FeatureFlag.VIDEO_CACHE.on()) {
                play()
            }
        }
    }

    fun resume() {
        play()
    }

    fun resetPlayer() {
        // Detaching and then reattaching the same player makes PlayerView bind to it again.
        setPlayer(null)
        setPlayer(player)
    }

    fun release() {
        // Pausing first clears playRequested, so isPlaying and isPlayRequested read false
        // afterwards.
        pause()
        if (ownsPlayer) {
            player?.release()
        } else {
            player?.stop()
        }
    }

    private fun RawResourceDataSource.toDataSource(): DataSource {
        return this as DataSource
    }

    /**
     * Each data source reads through VideoCache's instance. Cached data comes from a
     * FileDataSource, and misses go to an HTTP source with the app's user agent and are written by
     * a sink that splits cache files at 25 MiB (26,214,400 bytes). FLAG_BLOCK_ON_CACHE waits while
     * another reader holds the cached span, and FLAG_IGNORE_CACHE_ON_ERROR falls back to the
     * network if the cache fails.
     */
    class CacheDataSourceFactory(private val context: Context): DataSource.Factory {

        private val upstreamFactory = DefaultDataSource.Factory(context, DefaultHttpDataSource.Factory().setUserAgent(Util.getUserAgent(context, App.getInstance().appName)))
        private fun cacheSink() = CacheDataSink(VideoCache.Companion.getInstance(context), 25L * 1024 * 1024)
        private fun fileSource() = FileDataSource()

        override fun createDataSource(): DataSource {
            return CacheDataSource(
                VideoCache.Companion.getInstance(context),
                upstreamFactory.createDataSource(),
                fileSource(),
                cacheSink(),
                CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR,
                null
            )
        }
    }

}
