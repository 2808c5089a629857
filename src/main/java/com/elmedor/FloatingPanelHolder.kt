/*
 * Builds a floating panel of lobby widgets from a JSON detail; the panel can be collapsed and
 * dragged. setup reads the options, restores the saved expanded state and position, creates the
 * child widgets, wires dragging and the toggle, and then measures the content. This order matters:
 * setupDrag and setupToggle read the restored state, and measureParts needs the added children.
 * The position is a percentage from 0 to 100 between panelY and maxPosition; it and the expanded
 * flag are saved in MfPreferences under preferencesKey with _position and _state suffixes.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.StyleManager2

class FloatingPanelHolder(
    itemView: View,
    holderUUID: String,
    fragment: Fragment?,
) : FilterBaseHolder(itemView, holderUUID, fragment, true) {

    /**
     * Nullable so release can drop it; every later use goes through binding?. and does nothing
     * once released.
     */
    private var binding: FloatingPanelBinding? = FloatingPanelBinding.bind(itemView)
    private val margin = ViewUtils2.dpToPx(80)
    private var scrollable = false
    private var style: String? = null
    private var closeTint: String? = null
    private var colorFilter: ColorFilter? = null
    private var colorFilterSaved = false
    private var preferencesKey: String? = null
    private var contentWidth = 0
    private var panelY = 0f
    /**
     * Percentage along the drag range; 100 places the panel at maxPosition.
     */
    private var panelPosition = 0f
    private var expanded = true

    private fun addItems(items: JsonArray) {
        val gson = Gson()

        // Each element becomes a LobbyItem. Only visible items with a uuid get a widget, created
        // with the uuid as its tag, and nothing is added when there is no fragment or itemView is
        // not a ViewGroup.
        for (i in items) {
            val item = gson.fromJson(
                i,
                LobbyItem::class.java
            )

            var locked = false
            if (i is JsonObject) {
                locked = MfJson.getBooleanOr(i, "detail.locked", false)
            }

            val container = itemView as? ViewGroup
            val tag = item.uuid
            if (item.visibility && tag != null && container != null) {
                fragment?.let {
                    WidgetHolderFactory.createWidget(tag, item.style ?: "", container, it)
                        .let {
                            it.bindItem(item)
                            // Locked items stay in the fixed row even when the panel is
                            // scrollable; unlocked ones go to the scrolling row.
                            if (scrollable && !locked) binding?.scrollItems?.addView(it.itemView)  else binding?.fixedItems?.addView(it.itemView)
                        }
                }

            }
        }
    }

    private fun loadCloseTint(): String? {
        return MfJson.getStringByPath(StyleManager2.getJson(style), "floatingViewToggle.close_tint")
    }

    private fun loadToggleIcon(open: Boolean): Drawable? {
        // The open state shows the uri-normal icon and the closed state the uri-pressed one; an
        // icon id of 0 or less yields no drawable.
        val uri = MfJson.getStringByPath(
            StyleManager2.getJson(style),
            if (open) "floatingViewToggle.uri-normal" else "floatingViewToggle.uri-pressed"
        )

        if (uri != null) {
            val icon = ResourceUtils.resolveIconId(uri)
            return if (icon > 0) {
                ContextCompat.getDrawable(itemView.context, icon)
            } else {
                null
            }
        }

        return null
    }

    private val heightLimit: Float
        get() {
            // Without a fragment view the height counts as 0, so the limit becomes minus the
            // margin.
            return (fragment?.view?.height ?: 0) - margin.toFloat()
        }

    private val widthLimit: Float
        get() {
            return fragment?.view?.width?.toFloat() ?: 0f
        }

    private val maxPosition: Float
        get() {
            // Phones use the height limit; tablets take the larger of the height and width limits
            // in landscape and the smaller in portrait.
            return if (DisplayUtils.isTablet) {
                if (DisplayUtils.isLandscape) {
                    Math.max(heightLimit, widthLimit)
                } else {
                    Math.min(heightLimit, widthLimit)
                }
            } else {
                heightLimit
            }
        }

    /**
     * panelPosition is kept per holder, so each panel has its own stored value.
     */
    private fun restoreState(hasToggle: Boolean, isRec: Boolean) {
        // Without a preferences key nothing is read and the defaults stay: expanded, at position
        // 100. Without a toggle the panel is always expanded, and a non-floating panel is always
        // at 100.
        preferencesKey?.let {
            val prefs = MfPreferences.getInstance()

            expanded = if (hasToggle) prefs.getBooleanOrDefault("${it}_state", true) else true
            panelPosition = if (isRec) prefs.getFloat("${it}_position", 100f) else 100f
        }
    }

    private fun setupDrag(isRec: Boolean, toggle: View?) {
        if (!isRec) return

        // A non-negative saved position is applied at once if the view already has a valid layout;
        // otherwise a one-shot layout listener applies it after the first layout.
        if (panelPosition >= 0) {
            with(itemView) {
                if (isLaidOut && !isLayoutRequested) {
                    // With panelY 0, maxPosition 1000 and panelPosition 25, lerp gives 250, and
                    // the panel is centered there.
                    positionPanel(lerp(panelY, maxPosition, panelPosition))
                } else {
                    itemView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            positionPanel(lerp(panelY, maxPosition, panelPosition))
                        }
                    })
                }
            }
        }

        // Shared by the listener across events: LOCATION updates it and ENDED saves it, so the
        // last clamped y is what gets stored.
        var panelYRef = 0f
        fragment?.view?.setOnDragListener { _, event ->
            when (event.action) {
                DragEvent.ACTION_DRAG_LOCATION -> {
                    val itemY = event.y
                    val limitY = panelY
                    // Clamps the drag y to [panelY, maxPosition]; with maxPosition 1000, a y of
                    // 1200 gives 1000, and a y below panelY gives panelY.
                    panelYRef = if (itemY < limitY) panelY else if (event.y > maxPosition) maxPosition else event.y
                    positionPanel(panelYRef)
                }

                DragEvent.ACTION_DRAG_ENDED -> {
                    // Ensure final position is applied
                    positionPanel(panelYRef)
                    // Stored as a percentage and restored later through lerp against the current
                    // maxPosition; 250 of 1000 saves 25.
                    panelPosition = toPercent(panelY, maxPosition, panelYRef)
                    preferencesKey?.let {
                        MfPreferences.getInstance().setFloat("${it}_position", panelPosition)
                    }
                }
            }

            return@setOnDragListener true
        }

        // A long press on the toggle starts a global drag with the panel as its shadow; the drag
        // listener on the fragment view then moves the panel.
        toggle?.setOnLongClickListener { v ->
            v.startDragAndDrop(null, View.DragShadowBuilder(itemView), null, View.DRAG_FLAG_GLOBAL)
            return@setOnLongClickListener true
        }
    }

    private fun measureParts(hasToggle: Boolean) {
        // With a toggle the scroll row is capped at 0.75 of the screen width; without one, at the
        // full width.
        val maxWidthCoef =  if (hasToggle) 0.75 else 1.0

        binding?.let {
            // Measure spec 1: unspecified mode
            it.fixedItems.measure(1, 1)

            if (scrollable) {
                val lrPadding = ViewUtils2.dpToPx(5)

                it.scrollItems.measure(1, 1)
                val scrollWidth = it.scrollItems.measuredWidth + lrPadding

                val maxWidth = DisplayUtils.getScreenSize(itemView.context).x * maxWidthCoef

                var width = scrollWidth

                // Caps the container width: on a 1080-pixel screen with a toggle the cap is 810,
                // so a scroll width of 1000 becomes 810 while 600 stays 600.
                it.scrollContainer.layoutParams = it.scrollContainer.layoutParams.apply {
                    this.width = if (width > maxWidth) maxWidth.toInt() else width
                }

                // contentWidth uses the uncapped scroll width plus the fixed row, and serves as
                // the slide distance for the toggle animations.
                contentWidth = scrollWidth + it.fixedItems.measuredWidth
            } else {
                contentWidth = it.fixedItems.measuredWidth
            }
        }
    }

    private fun setupToggle(hasToggle: Boolean) {
        binding?.let {
            if (hasToggle) {
                closeTint = loadCloseTint()
                // Scrollable panels toggle the scroll container with the fixed row as its
                // companion view; otherwise only the fixed row toggles. Tint and icon are
                // refreshed after the new state is set.
                it.toggleButton.setOnClickListener { _ ->
                    if (scrollable) {
                        togglePair(it.scrollContainer, it.fixedItems)
                    } else {
                        togglePair(it.fixedItems, null)
                    }
                    updateTint()
                    updateIcon()
                }
                it.fixedItems.visibility = if (expanded) View.VISIBLE else View.GONE
                it.scrollContainer.visibility = if (expanded && scrollable) { View.VISIBLE } else { View.GONE }
                it.expandedIndicator.visibility = if (expanded) View.VISIBLE else View.GONE
                updateTint()
                updateIcon()
            } else {
                // Without a toggle the panel cannot be collapsed, so it is forced open and the
                // button is hidden.
                expanded = true
                it.fixedItems.visibility = if (expanded) View.VISIBLE else View.GONE
                it.scrollContainer.visibility = if (expanded && scrollable) View.VISIBLE else View.GONE
                it.toggleButton.visibility = View.GONE
            }
        }
    }

    private fun slideIn(v: View, views: Array<View?>, width: Int) {
        views.forEach { it?.visibility = View.VISIBLE }

        // Slides the panel from -width to 0 over 300 ms, slowing toward the end, after the views
        // have been made visible.
        ValueAnimator.ofFloat(-width.toFloat(), 0f).apply {
            duration = 300
            interpolator = DecelerateInterpolator()
            addUpdateListener { v.x = it.animatedValue as Float }
            start()
        }
    }

    private fun slideOut(v: View, views: Array<View?>, width: Int) {
        ValueAnimator.ofFloat(0f, -width.toFloat()).apply {
            duration = 300
            addUpdateListener { v.x = it.animatedValue as Float }
            interpolator = AccelerateInterpolator()
            addListener(AnimationEndHider(views))
            start()
        }
    }

    private fun updateIcon() {
        loadToggleIcon(expanded).also {
            binding?.toggleIcon?.setImageDrawable(it)
        }
    }

    private fun togglePair(v: View?, extra: View?) {
        if (v == null) return

        // The current state is read from the view's visibility, not from expanded; INVISIBLE left
        // by slideOut and GONE from setup both count as closed.
        val open = v.visibility == View.VISIBLE

        binding?.let {
            val bg = it.panel
            if (open) slideOut(bg, arrayOf(v, extra), contentWidth) else slideIn(bg, arrayOf(v, extra), contentWidth)
            it.expandedIndicator.visibility = if (open) View.GONE else View.VISIBLE
        }

        expanded = !open
        preferencesKey?.let() {
            MfPreferences.getInstance().setBoolean("${it}_state", expanded)
        }
    }

  private fun positionPanel(y: Float) {
      with(itemView) {
          // Centers the panel on y without going above the top: height 200 at y 500 gives 400, and
          // at y 50 gives 0. height / 2 is integer division.
          this.y = (y - height / 2).coerceAtLeast(0f)
      }
  }

    private class AnimationEndHider(val views: Array<View?>): Animator.AnimatorListener {
        override fun onAnimationEnd(animation: Animator) {
            views.forEach { it?.visibility = View.INVISIBLE }
        }

        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    private fun updateTint() {
        binding?.let {
            if (!colorFilterSaved) {
                colorFilter = it.toggleIcon.colorFilter
                colorFilterSaved = true
            }
            // A collapsed panel with a close_tint gets that color as its filter and returns early;
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            if (!expanded) {
                closeTint?.let {
                    Color.parseColor(it).let {
                        binding?.toggleIcon?.setColorFilter(it)
                        return
                    }
                }
            }

            // Restores the filter captured on the first call, before any close tint was applied.
            binding?.toggleIcon?.colorFilter = colorFilter
        }
    }

    override fun setup(detail: JsonObject, position: Int) {
        super.setup(detail, position)
        preferencesKey = MfJson.getStringByPath(detail, "detail.preferences-key")
        scrollable= MfJson.getBooleanOr(detail, "detail.scrollable", false)

        style = MfJson.getStringByPath(detail, "style")

        val rec = MfJson.getBooleanOr(detail, "detail.floating", false)
        val hasToggle= MfJson.getBooleanOr(detail, "detail.toggle", true)
        val items = MfJson.getArrayByPath(detail, "items")

        restoreState(hasToggle, rec)
        addItems(items)
        setupDrag(rec, binding?.toggleButton)
        setupToggle(hasToggle)
        measureParts(hasToggle)
    }

    override fun release() {
        super.release()
        binding = null
    }


    internal companion object {

        /**
         * fraction is a percentage: start 100, stop 500 and fraction 50 give 100 + 400 × 0.5 =
         * 300.
         */
        private fun lerp(start: Float, stop: Float, fraction: Float): Float {
            return start + (stop - start) * (fraction / 100)
        }

        private fun toPercent(
            prev: Float,
            next: Float,
            value: Float
        ): Float {
            // Clamps value to [prev, next] and maps it to 0..100: prev 0, next 1000 and value 1200
            // become 1000, which returns 100. next must not be below prev, since coerceIn throws
            // for an empty range.
            val clampedValue = value.coerceIn(prev, next)
            return ((clampedValue - prev) / (next - prev) * 100)
        }
    }
}
