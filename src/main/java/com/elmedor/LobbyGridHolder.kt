/*
 * Builds a lobby row as a flexbox grid, with one cell per visible child item, each sized from a
 * column count and aspect ratio read from the item's style JSON. bindFragment clears the flexbox,
 * rebuilds and sizes the cells, then installs a layout-change listener that resizes every child
 * whenever the flexbox width changes. lastWidth is the state shared by the first sizing pass and
 * that listener.
 */
package com.elmedor

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.elmedor.casinog.App
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import kotlin.math.roundToInt

class LobbyGridHolder(view: View) : LobbyAdapterViewHolder(view) {
    private val binding: FlexboxBinding = FlexboxBinding.bind(view)

    private var lastWidth = 0
    private var layoutChangeListener: View.OnLayoutChangeListener? = null

    override fun bindFragment(fragment: Fragment) {
        val lUuid = binding
        val json = StyleManager2.getJson(lobbyItem.style)
        val isPhone = DisplayUtils.isPhone
        // Falls back to 3 columns on phones and 4 otherwise.
        val columns = MfJson.getIntByPath(json, "columns", if (isPhone) 3 else 4)
        // The floor keeps the height division from using zero or a tiny ratio, so a style value of
        // 0 becomes 0.1.
        val ar = MfJson.getFloatByPath(json, "ar", 1f).coerceAtLeast(MIN_AR)
        val pulseEnabled = MfJson.getBooleanOr(json, "pulseAnimationEnabled", true)

        val screenWidth = DisplayUtils.getRealScreenSize().x
        // Estimates the width before any layout: the full screen width on phones, two thirds of it
        // otherwise (1200 becomes 800), or 400 when the screen size reports 0.
        lastWidth = if (screenWidth != 0) {
            if (isPhone) screenWidth else (screenWidth / 1.5).roundToInt()
        } else {
            400
        }
        
        lUuid.flexboxLayout.removeAllViews()
        
        val items = lobbyItem.lobbyItems.filter { it.visibility }

        // Removing the previous listener first means repeated binds never stack listeners on the
        // same flexbox.
        lUuid.flexboxLayout.removeOnLayoutChangeListener(layoutChangeListener)

        layoutChangeListener = View.OnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            val width = v.width
            if (width != lastWidth) {
                // A zero width keeps the last known width but still re-applies the sizes
                lastWidth = if (width == 0) lastWidth else width
                val userContactCount = lUuid.flexboxLayout.childCount
                for (index in 0..<userContactCount) {
                    applyItemSize(lUuid.flexboxLayout.getChildAt(index), columns, ar)
                }
                // Posting defers the layout request until after the current layout callback has
                // returned.
                App.sHandler.post {
                    itemView.requestLayout()
                }
            }
        }.apply {
            lUuid.flexboxLayout.addOnLayoutChangeListener(this)
        }

        items.forEach { model ->
            LobbyCellFactory.createCell(model.uuid, lUuid.flexboxLayout).apply {
                LobbyCellFactory.bindCell(this, model, fragment)

                if (pulseEnabled) {
                    itemView.setOnTouchListener { view, motionEvent ->
                        if (motionEvent?.action == MotionEvent.ACTION_UP) {
                            ViewHelper.pulse(view)
                        }

                        // Passing the event on keeps the view's normal touch and click handling,
                        // and the event counts as handled when the view is null.
                        view?.onTouchEvent(motionEvent) ?: true
                    }
                }

                applyItemSize(itemView, columns, ar)
                lUuid.flexboxLayout.addView(itemView)
            }
        }
    }

    override fun onViewDetached() {
        // Removing the listener stops a detached holder from resizing the cells.
        binding.flexboxLayout.removeOnLayoutChangeListener(layoutChangeListener)
        layoutChangeListener = null
        super.onViewDetached()
    }

    private fun applyItemSize(view: View, columns: Int, ar: Float) {
        // For example, with a lastWidth of 900 and 3 columns, each slot is 300. Margins of 8 and 8
        // leave a width of 284, and an ar of 1.5 gives a height of round(189.33), which is 189.
        val itemSize = lastWidth / columns
        val lp = view.layoutParams
        val margins = when (lp) {
            is ViewGroup.MarginLayoutParams -> lp
            else -> null
        }
        val itemWidth = itemSize - ((margins?.leftMargin ?: 0) + ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0))
        view.layoutParams.height = (itemWidth / ar).roundToInt()
        view.layoutParams.width = itemWidth
    }

    companion object {
        private const val MIN_AR = 0.1f
    }
}
