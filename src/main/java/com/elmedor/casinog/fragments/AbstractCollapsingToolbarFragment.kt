/*
 * A base fragment that inflates the subclass's layout, keeps its app bar, toolbar, header image,
 * player view and maintenance notice binding, and drops them again in onDestroyView. onViewCreated
 * then sets up the app bar, the toolbar's back icon, title and menu, hides the notice and creates
 * the aux-state listener. Callers fill the header with loadImage or loadVideo once the view
 * exists. The app bar's scroll offset drives the toolbar's colour alpha and its choice of nav icon
 * through applyScrollFade. Companion helpers pass click and offset callbacks back to the instance.
 */
package com.elmedor.casinog.fragments

import androidx.core.graphics.ColorUtils
import android.animation.ObjectAnimator
import android.animation.StateListAnimator
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.material.appbar.AppBarLayout
import com.elmedor.AnalyticsTracker
import androidx.core.content.res.ResourcesCompat
import com.elmedor.ResourceUtils
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.LobbyReloadListener
import com.elmedor.LobbyTranslations
import com.elmedor.MaintenanceBinding
import com.elmedor.TimeFormatUtils
import com.elmedor.UiUtils
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.ExoPlayerView
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.utils.UrlUtils
import kotlin.math.abs

/**
 * Base class for fragments that display a collapsing toolbar with optional background image or video.
 * Subclasses provide the layout, the placeholder image and optional menu hooks.
 */
abstract class AbstractCollapsingToolbarFragment : BaseFragment(), NavigationBarDelegate {

    /**
     * These views exist only between onCreateView and onDestroyView, so every use goes through a
     * null-safe call.
     */
    private var appBar: AppBarLayout? = null
    private var toolbar: Toolbar? = null
    private var headerImage: ImageView? = null
    private var playerView: ExoPlayerView? = null
    private var noticeBinding: MaintenanceBinding? = null

    /**
     * The last URL given to Picasso, so that loading the same URL again is skipped; it is cleared
     * in onDestroyView so a recreated view loads the image again.
     */
    private var loadedImageUrl: String? = null
    private var playerListener: Player.Listener? = null
    private var auxStateDelegate: LobbyReloadListener? = null

    // Nav icon tinting
    private var defaultNavIcon: Drawable? = null
    /**
     * Both nav icon drawables are created once in applyScrollFade and then reused on later offset
     * changes.
     */
    private var tintedNavIcon: Drawable? = null

    abstract override fun gaiScreenName(): String

    abstract val layout: Int

    override fun getNavigationBarDelegate(): NavigationBarDelegate? = null

    /**
     * The resource shown in the header before any remote image arrives, picked from the category
     * id argument.
     */
    open fun getPlaceHolderImage(categoryId: String?): Int =
        ResourceUtils.pickPrimaryIconForKey(categoryId)

    protected open fun shouldInflateMenu(): Boolean = false

    protected open fun onMenuItemAction() {}

    fun loadImage(imageUrl: String) {
        // Nothing happens for an empty URL, a repeat of the loaded URL, or when the view is gone.
        // The URL is recorded as soon as the request starts, not when it succeeds.
        if (imageUrl.isNotEmpty() && imageUrl != loadedImageUrl && headerImage != null) {
            ResourceUtils.buildPicassoRequest(imageUrl)
                .fit().centerCrop()
                .into(headerImage, ResourceUtils.createErrorCallback(imageUrl))
            loadedImageUrl = imageUrl
        }
    }

    fun loadVideo(videoUrl: String, enableControls: Boolean = false) {
        val uri = UrlUtils.safeParseUri("AbstractCollapsingToolbarFragment", videoUrl)
        // The restart point comes from the video URL's own query string; when it is absent, an
        // empty string is passed to the seconds parser on loop.
        val restartTime = uri.getQueryParameter(LOOP_RESTART_TIME) ?: ""
        // The URI is parsed before this check, so parsing runs even when there is no player view.
        val view = playerView ?: return

        view.setupPlayer(view.context, false, enableControls)

        // With controls on, the controller starts hidden and a tap on the view toggles it through
        // toggleControllerVisibility.
        if (enableControls) {
            view.controllerAutoShow = false
            view.controllerHideOnTouch = true
            view.setOnClickListener { onPlayerViewClick(this, it) }
            view.hideController()
        }

        view.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        view.playMedia(videoUrl)

        // Without controls, the view stays hidden until the player first reports ready. In both
        // modes, reaching the end seeks to the restart time and plays again, so the video loops.
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (!enableControls && state == Player.STATE_READY) {
                    view.visibility = View.VISIBLE
                }
                if (state == Player.STATE_ENDED) {
                    view.player?.seekTo(TimeFormatUtils.parseSecondsToMillis(restartTime))
                    view.play()
                }
            }
        }
        // The listener is kept so onDestroyView can detach it before the player is released.
        playerListener = listener
        view.player?.addListener(listener)

        if (enableControls) {
            view.play()
            view.visibility = View.VISIBLE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(layout, container, false)
        appBar = root.findViewById(R.id.appBar)
        toolbar = root.findViewById(R.id.toolbar)
        headerImage = root.findViewById(R.id.headerImage)
        playerView = root.findViewById(R.id.playerView)
        noticeBinding = MaintenanceBinding.bind(root.findViewById(R.id.maintenanceNotice))
        return root
    }

    override fun onDestroyView() {
        appBar = null
        toolbar = null
        headerImage = null
        // The view is released first, then the listener is removed from the player and the player
        // itself is released.
        playerView?.let { view ->
            view.release()
            view.player?.let { player ->
                playerListener?.let { player.removeListener(it) }
                player.release()
            }
        }
        playerView = null
        noticeBinding = null
        unregisterDelegates()
        loadedImageUrl = null
        super.onDestroyView()
    }

    override fun onPause() {
        playerView?.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        playerView?.resume()
    }

    /**
     * setupAppBar runs first, so the nav icon set just below replaces any icon that
     * applyScrollFade chose during setup.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAppBar()
        toolbar?.let { bar ->
            bar.setNavigationIcon(R.drawable.navIconOverlay)
            bar.setNavigationOnClickListener { onNavigationClick(this, it) }
            bar.title = arguments?.getString(ARG_TITLE)
        }
        setupMenu()
        showMaintenanceNotice()
        registerDelegates()
    }

    private fun setupAppBar() {
        // A missing ARG_SHOW_IMAGE argument counts as false and takes the fixed-height branch.
        val wantsImage = arguments?.getBoolean(ARG_SHOW_IMAGE) ?: false
        if (wantsImage) {
            headerImage?.setImageResource(getPlaceHolderImage(arguments?.getString(ARG_CATEGORY_ID)))
            appBar?.let { bar ->
                bar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, verticalOffset ->
                    onAppBarOffsetChanged(this, layout, verticalOffset)
                })
                bar.stateListAnimator = StateListAnimator().apply {
                    // An animator under an empty state set matches every state, so the bar's
                    // elevation is held at 14.
                    addState(intArrayOf(), ObjectAnimator.ofFloat(view, "elevation", 14f))
                }
            }
        } else {
            // No image: size the app bar to the action bar height
            val params = appBar?.layoutParams
            // The height and the initial fade at offset 0 apply only when the app bar sits in a
            // CoordinatorLayout.
            if (params is CoordinatorLayout.LayoutParams) {
                val tv = TypedValue()
                if (context?.theme?.resolveAttribute(android.R.attr.actionBarSize, tv, true) == true) {
                    params.height = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
                }
                applyScrollFade(0)
            }
        }
    }

    /**
     * The alpha grows with how far the bar has scrolled. For a range of 400 and an offset of -100,
     * it is 100 / 400 * 255 = 63. When the range is 0 or there is no app bar, the alpha is 255.
     */
    private fun applyScrollFade(verticalOffset: Int) {
        val bar = toolbar ?: return
        val progress = appBar?.let { layout ->
            val range = layout.totalScrollRange
            if (range > 0) {
                (abs(verticalOffset).toFloat() / range * 255).toInt()
                    .coerceIn(0, 255)
            } else {
                255
            }
        } ?: 255

        val baseColor = UiUtils.getColorCompat(bar.resources, R.color.toolbarContent)
        val surfaceColor = UiUtils.getColorCompat(bar.resources, R.color.toolbarBackground)

        bar.setTitleTextColor(ColorUtils.setAlphaComponent(baseColor, progress))
        bar.setBackgroundColor(ColorUtils.setAlphaComponent(surfaceColor, progress))

        tintedNavIcon = tintedNavIcon ?: ResourcesCompat.getDrawable(bar.resources, R.drawable.navIconTintable, null)?.apply {
            setTint(baseColor)
        }
        defaultNavIcon = defaultNavIcon ?: ResourcesCompat.getDrawable(bar.resources, R.drawable.navIconOverlay, null)

        // Below 150 the default overlay icon is shown, otherwise the tinted one; an alpha of 63
        // keeps the overlay icon.
        setNavIcons(progress < ICON_SNAP_ALPHA_THRESHOLD)

        // The status bar colour is recomputed from the current view on each offset change.
        view?.let { v -> activity?.let { DisplayUtils.setStatusBarColor(it, v) } }
    }

    protected fun setupMenu() {
        toolbar?.let { bar ->
            bar.menu.clear()
            if (shouldInflateMenu()) {
                bar.inflateMenu(R.menu.collapsingToolbar)
                bar.setOnMenuItemClickListener { onMenuItemSelected(this, it) }
            }
        }
    }

    private fun toggleControllerVisibility() {
        val view = playerView ?: return
        if (view.isControllerVisible) view.hideController() else view.showController()
    }

    private fun showMaintenanceNotice() {
        noticeBinding?.let { binding ->
            binding.messageView.setText(StringUtils.nullToEmpty(LobbyTranslations.translate("TXTMOB_Our_Servers_are_currently_unde_ELL")))
            // The notice starts hidden and is shown only when the aux-state listener reports state
            // 3.
            binding.root.visibility = View.GONE
        }
    }

    open fun registerDelegates() {
        auxStateDelegate = object : LobbyReloadListener() {
            override fun onAuxStateUpdated() {
                val state = MfLobbyService.getInstance().auxState
                // State 1 hides the notice and 3 shows it; any other value leaves it as it is.
                when (state) {
                    1 -> {
                        noticeBinding?.root?.visibility = View.GONE
                    }
                    3 -> {
                        noticeBinding?.root?.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    open fun setNavIcons(open: Boolean) {
        toolbar?.navigationIcon = if (open) defaultNavIcon else tintedNavIcon
    }

    open fun unregisterDelegates() {
        // Called from onDestroyView, so the listener lives only as long as the view.
        auxStateDelegate?.destroy()
    }

    companion object {
        const val ARG_TITLE = "ARG_TITLE"
        const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        const val ARG_SHOW_IMAGE = "ARG_SHOW_IMAGE"
        const val LOOP_RESTART_TIME = "ng_loopRestartTime"
        /**
         * Compared with the 0 to 255 alpha that applyScrollFade computes.
         */
        const val ICON_SNAP_ALPHA_THRESHOLD = 150

        private fun onNavigationClick(fragment: AbstractCollapsingToolbarFragment, view: View) {
            AnalyticsTracker.trackButton("back")
            fragment.activity?.onBackPressed()
        }

        private fun onAppBarOffsetChanged(fragment: AbstractCollapsingToolbarFragment, appBarLayout: AppBarLayout, verticalOffset: Int) {
            fragment.applyScrollFade(verticalOffset)
        }

        private fun onMenuItemSelected(fragment: AbstractCollapsingToolbarFragment, item: MenuItem): Boolean {
            if (item.itemId == R.id.menuAction) {
                fragment.onMenuItemAction()
            }
            // Returns false in every case, including after handling menuAction, so the click is
            // never reported as consumed.
            return false
        }

        private fun onPlayerViewClick(fragment: AbstractCollapsingToolbarFragment, view: View) {
            fragment.toggleControllerVisibility()
        }
    }
}
