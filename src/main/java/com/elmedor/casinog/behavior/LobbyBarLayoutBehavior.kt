package com.elmedor.casinog.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.elmedor.R
import com.elmedor.UiUtils
import com.elmedor.appupdate.LobbyBarNotifier
import com.elmedor.casinog.App
import com.elmedor.casinog.views.MfWebView
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Custom behavior that governs the lobby's collapsing toolbar/tab layout.
 *
 * The toolbar and tab layout shrink together once the app bar is fully scrolled and the content
 * keeps scrolling up. Tab icons are scaled and faded and tab labels are scaled with the height.
 *
 * Scroll dispatch:
 * - [onNestedPreScroll]: drives height reduction once the app bar is fully scrolled,
 *   and drives the header fade while fading is enabled.
 * - [onNestedScroll]: consumes any unconsumed downward overscroll to restore the header after
 *   content reaches the top.
 * - [onStopNestedScroll]: snaps the header to expanded/collapsed shortly after the gesture stops.
 */
class LobbyBarLayoutBehavior(
    context: Context,
    attrs: AttributeSet?,
) : AppBarLayout.Behavior(context, attrs) {

    // Configuration
    private var expandedHeight = 0
    private var collapsedHeight = 0

    // State
    private var expanded = true
    private var fadeEnabled = false
    private var iconSize = 0

    // Settle debounce handle
    private var pendingRunnable: Runnable? = null

    // --- AppBarLayout.Behavior overrides ---

    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int,
    ): Boolean = axes == ViewCompat.SCROLL_AXIS_VERTICAL

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        layoutDirection: Int,
    ): Boolean {
        val laid = super.onLayoutChild(parent, child, layoutDirection)
        // expandedHeight stays 0 until a layout pass finds a toolbar with a non-zero height. It is
        // read after super's layout so the measured height is used, and it is retried on later
        // layouts while it is still 0.
        if (expandedHeight == 0) {
            val toolbar = child.findViewById<Toolbar>(R.id.toolbar)
            setExpandedHeight(toolbar.height)
        }
        return laid
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)

        val toolbarOffset = child.top
        val fullyOffset = -child.totalScrollRange

        // child.top equals -totalScrollRange only when the app bar is fully scrolled off. dy > 0
        // means the content is being scrolled up.
        if (toolbarOffset == fullyOffset && dy > 0) {
            // App bar is fully scrolled, content wants to scroll further.
            // Shrink the header proportionally and consume the scroll delta.
            val toolbar = child.findViewById<Toolbar>(R.id.toolbar)
            val tabs = child.findViewById<TabLayout>(R.id.tabLayout)
            val currentHeight = toolbar.height

            // Half of dy is taken off, clamped to [collapsedHeight, expandedHeight]. Example:
            // expanded 160, collapsed 100, dy 20 gives 160 - 10 = 150.
            val newHeight = max(collapsedHeight, (currentHeight - dy * 0.5f).toInt())
                .coerceAtMost(expandedHeight)

            // The delta is consumed only while the height actually changes. Once at
            // collapsedHeight, the content scrolls normally.
            if (newHeight != currentHeight) {
                applyHeight(toolbar, tabs, newHeight)
                consumed[1] = abs(dy)
            }
        } else if (fadeEnabled) {
            // Drive header detail opacity from scroll position.
            val scrollOffset = -child.top
            // Alpha is 1 at scroll offset 0 and falls to 0 at the full scroll range.
            val fadeAlpha = offsetFraction(scrollOffset, child.totalScrollRange)

            val headerDetail = child.findViewById<ConstraintLayout>(R.id.headerContent)
            val navigationRoot = child.findViewById<MfWebView>(R.id.headerWebView)

            headerDetail.alpha = fadeAlpha
            navigationRoot.alpha = fadeAlpha
        }
    }

    override fun onNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)

        // Only a negative dyUnconsumed, the downward pull left over by the content, restores the
        // header.
        if (dyUnconsumed >= 0) return // Not an overscroll event we care about

        val contentAtTop = !target.canScrollVertically(-1)
        if (!contentAtTop) return // Content still has room to scroll, don't touch the header

        val toolbar = child.findViewById<Toolbar>(R.id.toolbar)
        val tabs = child.findViewById<TabLayout>(R.id.tabLayout)

        if (toolbar.height < expandedHeight) {
            // dyUnconsumed is negative here, so subtracting it grows the height. The result is
            // capped at expandedHeight.
            val restored = min(toolbar.height - dyUnconsumed, expandedHeight)
            applyHeight(toolbar, tabs, restored)
        }
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: AppBarLayout,
        target: View,
        type: Int,
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)

        val toolbar = child.findViewById<Toolbar>(R.id.toolbar)
        val tabs = child.findViewById<TabLayout>(R.id.tabLayout)
        val headerDetail = child.findViewById<ConstraintLayout>(R.id.headerContent)
        val navigationRoot = child.findViewById<MfWebView>(R.id.headerWebView)

        // Cancelling the earlier pending snap means only the last stop within 50 ms snaps the
        // header.
        pendingRunnable?.let { App.sHandler.removeCallbacks(it) }

        val runnable = Runnable {
            snapToNearest(toolbar, tabs)
            // expanded is set after the snap, so it reflects the final height. Header alpha is
            // reset to 1 only on an expanded result.
            expanded = toolbar.height == expandedHeight
            if (expanded) {
                headerDetail.alpha = 1f
                navigationRoot.alpha = 1f
            }
        }
        pendingRunnable = runnable
        App.sHandler.postDelayed(runnable, 50L)
    }

    // --- Height/scale helpers ---

    /**
     * Maps a height ratio to a tab icon alpha: 0.1 at the collapsed height, 1.0 at the expanded height.
     */
    private fun remapProgress(rawRatio: Float): Float {
        // Example: collapsed 100, expanded 160 gives collapsedRatio 0.625. A ratio of 0.625 maps
        // to 0.1 and a ratio of 1.0 maps to 1.0.
        val collapsedRatio = collapsedHeight.toFloat() / expandedHeight
        val normalised = (rawRatio - collapsedRatio) / (1f - collapsedRatio)
        return normalised * 0.9f + 0.1f
    }

    private fun applyHeight(toolbar: Toolbar, tabLayout: TabLayout, height: Int) {
        scaleTabs(tabLayout, height)
        UiUtils.setViewHeight(toolbar, height)
        UiUtils.setViewHeight(tabLayout, height)
    }

    /** Scales tab icon and label to follow the header height. */
    private fun scaleTabs(tabLayout: TabLayout, height: Int) {
        val heightRatio = height.toFloat() / expandedHeight
        val alpha = remapProgress(heightRatio)

        for (i in 0..tabLayout.tabCount) {
            val tabView = tabLayout.getTabAt(i)?.customView

            tabView?.findViewById<ImageView>(R.id.tabIcon)?.let { icon ->
                if (iconSize == 0) iconSize = if (icon.measuredHeight != 0) icon.measuredHeight else icon.height
                // At the collapsed height alpha is exactly 0.1, which is not above FADE_THRESHOLD,
                // so fully collapsed tabs hide their icons.
                val visible = alpha > FADE_THRESHOLD
                icon.alpha = alpha
                val newSize = (iconSize * alpha).toInt()
                icon.layoutParams.height = newSize
                icon.layoutParams.width = newSize
                // Reassigning layoutParams makes the icon re-layout with the new size.
                icon.layoutParams = icon.layoutParams
                icon.visibility = if (visible) View.VISIBLE else View.GONE
            }

            tabView?.findViewById<TextView>(R.id.tabLabel)?.let { label ->
                val scale = (1f - heightRatio) / 4f + 1f
                label.scaleX = scale
                label.scaleY = scale
            }
        }
    }

    /** Exclusive snap: either fully expanded or fully collapsed. */
    private fun snapToNearest(toolbar: Toolbar, tabLayout: TabLayout) {
        val current = toolbar.height
        // The snap midpoint for 100..160 is 130. A height exactly at the midpoint snaps expanded.
        val target = if (current < collapsedHeight + (expandedHeight - collapsedHeight) / 2) {
            collapsedHeight
        } else {
            expandedHeight
        }
        if (target != current) applyHeight(toolbar, tabLayout, target)
    }

    // --- Public API ---

    fun setExpandedHeight(height: Int) {
        expandedHeight = height
        // Example: an expanded height of 160 gives a collapsed height of 100.
        collapsedHeight = (height / 1.6).toInt()
    }

    fun isExpanded(): Boolean = expanded

    fun postRefresh() {
        // Nothing is posted while the header is collapsed. The update runs after the current
        // handler message.
        if (!expanded) return
        App.sHandler.post { runDeferredUpdate() }
    }

    fun setFadeEnabled(enabled: Boolean) {
        fadeEnabled = enabled
    }

    companion object {
        private const val FADE_THRESHOLD = 0.1f

        private fun runDeferredUpdate() {
            LobbyBarNotifier.INSTANCE.resetScroll()
        }

        /** Returns 1 when the app bar is not scrolled, falling to 0 when it is fully scrolled. */
        private fun offsetFraction(offset: Int, totalScrollRange: Int): Float =
            1f - offset.toFloat() / totalScrollRange
    }
}
