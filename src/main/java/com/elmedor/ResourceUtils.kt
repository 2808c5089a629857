/*
 * Maps image references to what an ImageView shows. Names prefixed with '&' resolve to bundled
 * drawable, mipmap or raw resources through cached getIdentifier lookups, while other strings go
 * through Picasso after ensureValidUrl and buildIconUrl tag them with the CDN build number.
 * loadIcon and displayIcon are the entry points, and displayIcon keeps the requested URL in the
 * view's tag to skip repeat loads. Failures go to logImageLoadFailure or ImageLoadCallback, which
 * log and may report to CrashReporter. Seeded pickers map a number or a string hash onto fixed
 * icon arrays, and toCircle masks a bitmap into a circle.
 */
package com.elmedor

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.view.Gravity
import android.widget.ImageView
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.utils.UrlUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator
import java.util.Random

@Suppress("unused", "DEPRECATION")
object ResourceUtils {
    /**
     * The pickers index these arrays by seed modulo size, so resizing an array changes which icon
     * a given seed or key gets.
     */
    private val primaryIcons = intArrayOf(
        R.drawable.primaryIcon1, R.drawable.primaryIcon2, R.drawable.primaryIcon3,
        R.drawable.primaryIcon4, R.drawable.primaryIcon5,
    )
    private val secondaryIcons = intArrayOf(
        R.drawable.secondaryIcon1, R.drawable.secondaryIcon2, R.drawable.secondaryIcon3,
        R.drawable.secondaryIcon4, R.drawable.secondaryIcon5,
    )

    private val random = Random()

    /**
     * Each cache also stores a zero id for a name that was not found, so a missing name reaches
     * getIdentifier only once.
     */
    private val drawableIdCache = HashMap<String, Int>()
    private val mipmapIdCache = HashMap<String, Int>()
    private val rawIdCache = HashMap<String, Int>()

    @JvmStatic
    fun pickRandomPrimaryIcon(): Int = pickPrimaryIcon(null)

    @JvmStatic
    fun pickPrimaryIcon(seed: Long?): Int {
        // toInt keeps the low 32 bits, and the remainder can be negative, so abs brings it into 0
        // until size; seed -7 gives -7 % 5 = -2, index 2.
        val actualSeed = seed ?: random.nextLong()
        val primaryIconsIndex = Math.abs(actualSeed.toInt() % primaryIcons.size)
        return primaryIcons[primaryIconsIndex]
    }

    @JvmStatic
    fun pickPrimaryIconForKey(key: String?): Int {
        // Equal non-empty keys hash alike and so always get the same icon; a null or empty key
        // gets a random one.
        val seed = if (key != null && key.isNotEmpty()) key.hashCode() else random.nextInt()
        val primaryIconsIndex = Math.abs(seed % primaryIcons.size)
        return primaryIcons[primaryIconsIndex]
    }

    @JvmStatic
    fun createErrorCallback(url: String?): Callback.EmptyCallback {
        // Only onError is overridden, so a successful load does nothing here.
        return object : Callback.EmptyCallback() {
            override fun onError(e: Exception) {
                logImageLoadFailure(e, url)
            }
        }
    }

    @JvmStatic
    fun buildPicassoRequest(input: String?): RequestCreator {
        // Blank input is swapped for a fixed URL before the build-number parameter is added, so
        // the request URL, and with it Picasso's cache key, changes whenever the CDN build number
        // changes.
        val validated = ensureValidUrl(input)
        val urlWithTag = buildIconUrl(validated)
        val client = Picasso.get()

        return client.load(urlWithTag)
    }

    @JvmStatic
    fun loadIcon(view: ImageView?, input: String?, placeholderResId: Int = 0) {
        if (view == null) return
        // A null input shows the placeholder directly without any network request.
        if (input == null) {
            view.setImageResource(placeholderResId)
            return
        }

        when {
            // a leading '&' names a bundled resource instead of a remote image
            input.startsWith("&") -> {
                view.setImageResource(resolveIconId(input))
            }
            // This prefix test covers both http and https; any other string shows the placeholder.
            input.startsWith("http") -> {
                val request = buildPicassoRequest(input)
                // 0 and -1 both mean no placeholder, so Picasso is only given a real resource id.
                if (placeholderResId != 0 && placeholderResId != -1) {
                    request.placeholder(placeholderResId)
                }
                request.into(view, createErrorCallback(input))
            }
            else -> {
                view.setImageResource(placeholderResId)
            }
        }
    }

    @JvmStatic
    fun logImageLoadFailure(e: Throwable?, targetUrl: String?) {
        // With a null error the detail is empty and only the URL is logged.
        val detail = e?.let { "\nError: ${it.javaClass} - ${it.message}" } ?: ""
        val summary = "failed to load image: $targetUrl$detail"
        MfLogger.warnLog(this) { "MPUI $summary" }
        MfLogger.infoLog(this) { "MPUI - $summary" }
        // The crash report depends on this flag, while the two log lines are always written.
        if (MfFeatureGate.isFlagEnabled("logImageFailedLoading")) {
            CrashReporter.logException(e, targetUrl)
        }
    }

    @JvmStatic
    fun preloadIcon(input: String?): RequestCreator {
        val validated = ensureValidUrl(input)
        val urlWithTag = buildIconUrl(validated)
        val client = Picasso.get()
        // Dropping the memory-cached copy first makes Picasso fetch the image again; stableKey
        // keeps the cache key equal to the tagged URL.
        client.invalidate(urlWithTag)
        return client.load(urlWithTag).stableKey(urlWithTag)
    }

    @JvmStatic
    fun resolveIconId(input: String): Int = resolveDrawableId(input)

    @JvmStatic
    fun resolveDrawableId(input: String): Int {
        // "&promo.jpg" becomes "promo": the prefix and the .jpg suffix are stripped before the
        // lookup.
        var trimmed = input
        if (input.startsWith("&")) {
            trimmed = trimmed.substring(1)
        }
        if (trimmed.endsWith(".jpg")) {
            trimmed = trimmed.take(trimmed.length - 4)
        }

        val ctx = App.getContext()
        val res = ctx.resources
        val pkg = ctx.packageName

        val drawableId = drawableIdCache.getOrPut(trimmed) {
            res.getIdentifier(trimmed, "drawable", pkg)
        }

        // Drawable is tried first, then mipmap, and only when both give 0 is the fallback icon
        // returned, so this never returns 0.
        return drawableId.takeIf { it != 0 }
            ?: mipmapIdCache.getOrPut(trimmed) { res.getIdentifier(trimmed, "mipmap", pkg) }.takeIf { it != 0 }
            ?: run {
                MfLogger.debugLog(
                    this, messageBuilder = {
                        "Mf - resolveIcon: unable to find: $trimmed"
                    }
                )
                R.drawable.fallbackIcon
            }
    }

    @JvmStatic
    fun resolveLogoId(input: String): Int {
        // For this partner in the casino flavor the input is ignored and the same logo is always
        // returned.
        return if (LicenseProfile.partner is StateConfig && BuildFlavor.isCasino()) {
            resolveDrawableId("&logo_psc_compacted_us")
        } else {
            resolveIconId(input)
        }
    }

    @JvmStatic
    fun resolveRawId(input: String): Int {
        var workingName = input

        // The swap only happens for these two exact names written with the '&' prefix;
        // "&intro_animation_portrait" becomes "&intro_animation_portrait_vegas" and then
        // "intro_animation_portrait_vegas".
        val shouldSwapToVegas = MfRAMService.getInstance().withVegasBrandingActive() &&
                MfBuildConfig.KIND == "casino" &&
                (workingName == "&intro_animation_landscape" || workingName == "&intro_animation_portrait")
        if (shouldSwapToVegas) {
            workingName = if (workingName.endsWith("_landscape")) {
                "&intro_animation_landscape_vegas"
            } else {
                "&intro_animation_portrait_vegas"
            }
        }

        if (workingName.startsWith("&")) {
            workingName = workingName.substring(1)
        }
        if (workingName.endsWith(".mp4")) {
            workingName = workingName.take(workingName.length - 4)
        }

        val ctx = App.getContext()
        val res = ctx.resources
        val pkg = ctx.packageName

        // Unlike resolveDrawableId there is no fallback, so a missing raw resource yields 0.
        return rawIdCache.getOrPut(workingName) {
            res.getIdentifier(workingName, "raw", pkg)
        }
    }

    fun ensureValidUrl(input: String?): String {
        var resolved = input ?: ""
        // A non-blank input is returned unchanged, without checking that it parses as a URL.
        if (resolved.isBlank()) {
            MfLogger.debugLog(
                this, messageBuilder = {
                    "Mf - Invalid URL value. Can not be used with Picasso. Fix your code"
                }
            )
            resolved = "https://hope.98FE4C00B45F4B3FB2062DFC0A59F03E/mak.png"
        }
        return resolved
    }

    fun displayIcon(
        view: ImageView?,
        input: String?,
        fallbackResId: Int,
        onComplete: ((Boolean) -> Unit)? = null,
        gravity: Int = Gravity.CENTER,
        forcePreload: Boolean = false,
        usePreviewPlaceholder: Boolean = true,
    ) {
        val target = view ?: return
        // The tag holds the last URL requested for this view, so asking again for the same URL
        // returns early unless forcePreload asks for a fresh fetch.
        if (input != null && input == target.tag && !forcePreload) {
            return
        }

        if (StringUtils.isNonEmptyString(input)) {
            // The drawable currently shown is captured before loading, so it can serve as the
            // placeholder when forcePreload reloads without the preview placeholder.
            val placeholder = target.drawable
            val request = if (forcePreload) preloadIcon(input) else buildPicassoRequest(input)
            val width = target.width
            val height = target.height
            // A view that is not laid out yet has zero size, so fit() waits for measurement
            // instead of resizing to 0.
            if (width > 0 && height > 0) {
                request.resize(width, height)
            } else {
                request.fit()
            }

            val callback = ImageLoadCallback(onComplete, input)

            // The preview branch is taken by default and wins over forcePreload; only with
            // usePreviewPlaceholder false does the old image stay visible while reloading.
            when {
                usePreviewPlaceholder -> {
                    request.centerCrop(gravity)
                        .placeholder(fallbackResId)
                        .into(target, callback)
                }
                placeholder != null && forcePreload -> {
                    request.placeholder(placeholder)
                        .into(target, callback)
                }
                else -> {
                    request.placeholder(fallbackResId)
                        .into(target, callback)
                }
            }

            // The tag is set right after the request is queued, before it finishes, so a repeat
            // call during loading is skipped too.
            target.tag = input
        } else {
            // Clearing the tag means a later non-empty URL is never mistaken for the one already
            // shown.
            target.tag = null
            target.scaleType = ImageView.ScaleType.CENTER_CROP
            target.setImageResource(fallbackResId)
            onComplete?.invoke(false)
        }
    }

    /**
     * Appends the cdn build number to the url as the "ng_cbn" query parameter.
     */
    private fun buildIconUrl(input: String): String {
        // appendQueryParameter adds the pair even if the URL already carries ng_cbn.
        val parsed = UrlUtils.safeParseUri("ResourceUtils", input)

        return parsed.buildUpon()
            .appendQueryParameter("ng_cbn", MfLobbyService.getInstance().cdnBuildNumber)
            .build()
            .toString()
    }

    /**
     * Build a bitmap having the Image Profile in a Circle View
     */
    fun toCircle(bitmap: Bitmap): Bitmap {

        // The output is a square with the shorter side; a 200x100 bitmap gives 100x100 and a
        // radius of 50.
        val output = if (bitmap.width > bitmap.height) {
            Bitmap.createBitmap(bitmap.height, bitmap.height, Bitmap.Config.ARGB_8888)
        } else {
            Bitmap.createBitmap(bitmap.width, bitmap.width, Bitmap.Config.ARGB_8888)
        }

        val canvas = Canvas(output)

        val paint = Paint()
        // Source and destination are the full bitmap at the origin, so a non-square bitmap keeps
        // its top-left square and the rest falls outside the output.
        val rect = Rect(0, 0, bitmap.width, bitmap.height)

        val r: Float = if (bitmap.width > bitmap.height) {
            bitmap.height / 2f
        } else {
            bitmap.width / 2f
        }

        paint.isAntiAlias = true
        // Clearing to transparent leaves everything outside the circle with zero alpha.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = -0xbdbdbe
        canvas.drawCircle(r, r, r, paint)

        // SRC_IN keeps bitmap pixels only where the circle was drawn, so the circle works as a
        // mask.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, rect, rect, paint)
        return output
    }

    fun pickSecondaryIcon(seed: Long?): Int {
        val actualSeed = seed ?: random.nextLong()
        // Same seed handling as pickPrimaryIcon, applied to the secondary array.
        val secondaryIconsIndex = Math.abs(actualSeed.toInt() % secondaryIcons.size)
        return secondaryIcons[secondaryIconsIndex]
    }

    fun pickSecondaryIconForKey(key: String?): Int {
        // Same key handling as pickPrimaryIconForKey, but emptiness is judged by
        // StringUtils.isNonEmptyString.
        val seed = if (key != null && StringUtils.isNonEmptyString(key)) key.hashCode() else random.nextInt()
        val secondaryIconsIndex = Math.abs(seed % secondaryIcons.size)
        return secondaryIcons[secondaryIconsIndex]
    }

    /**
     * Reports true on success and false on error; unlike logImageLoadFailure, its crash report
     * does not depend on a feature flag.
     */
    class ImageLoadCallback(
        private val completionCallback: ((Boolean) -> Unit)?,
        private val imageUrl: String?,
    ) : Callback.EmptyCallback() {

        override fun onSuccess() {
            completionCallback?.invoke(true)
        }

        override fun onError(e: Exception) {
            // The completion callback runs before the crash report, so the caller hears of the
            // failure even if reporting throws.
            completionCallback?.invoke(false)
            CrashReporter.logException(e, "MPUI - failed to load image: $imageUrl")
        }
    }
}
