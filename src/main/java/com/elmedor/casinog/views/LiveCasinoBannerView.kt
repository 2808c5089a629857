/*
 * Shows a horizontal strip of recent results, either number labels with coloured badges or labels
 * with "x" multiplier badges, inside numbersLayout. Size and text settings come from styled
 * attributes in init, falling back to defaultMaxNumbers chosen by screen class. updateLabels and
 * updateMultiplierLabels share one flow. A batch already held in currentLabels is ignored, and an
 * empty strip is filled with up to maxRouletteNumbers items. Otherwise the last item is dropped
 * and the batch's first label is inserted in front, giving a newest-first rolling list. In
 * multiplier mode, badge height also sets spacerView's top margin and the extra container height.
 */
package com.elmedor.casinog.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elmedor.AspectRatioAttrs
import com.elmedor.BadgeDrawable
import com.elmedor.ColorPicker
import com.elmedor.DisplayUtils
import com.elmedor.R

class LiveCasinoBannerView(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {

    /**
     * Limits how many items a first fill adds; a child count above it forces a full clear before
     * updating.
     */
    var maxRouletteNumbers = 0
    var maxBlackJackNumbers = 0
    /**
     * Both sizes go to TextView.textSize (scaled sp) and to BadgeDrawable.
     */
    var rouletteMultiplierTextSize = 0f
    var rouletteNumbersTextSize = 0f
    /**
     * In dp; showContainer converts it to px after adding any multiplier height.
     */
    var containerHeight = 0f
    var containerStartEndPadding = 0

    private lateinit var inflatedView: View
    private lateinit var numbersLayout: LinearLayout
    private lateinit var spacerView: View

    var textViewChildren = ArrayList<Pair<TextView, TextView>>()
    var imageViewChildren = arrayListOf<AppCompatImageView>()

    private val rowLabels = arrayListOf<Pair<String, String>>()
    /**
     * Holds the last batch shown and serves as the duplicate check; the second value is nullable
     * for multipliers.
     */
    private val currentLabels = arrayListOf<Pair<String, String?>>()
    private val multiplierLabels = arrayListOf<Pair<String, String>>()

    init {
        // The try/finally recycles the TypedArray even if reading an attribute throws.
        context.obtainStyledAttributes(attributeSet, AspectRatioAttrs.I0).apply {
            try {
                maxRouletteNumbers = getInt(AspectRatioAttrs.M0, defaultMaxNumbers)
                maxBlackJackNumbers = getInt(AspectRatioAttrs.L0, defaultMaxNumbers)
                rouletteMultiplierTextSize = getFloat(AspectRatioAttrs.N0, 11f)
                rouletteNumbersTextSize = getFloat(AspectRatioAttrs.O0, 7.5f)
                containerHeight = getFloat(AspectRatioAttrs.J0, 30f)
                containerStartEndPadding = getInt(AspectRatioAttrs.K0, 20)
            } finally {
                recycle()
            }
        }

        inflatedView = LayoutInflater.from(context).inflate(R.layout.Z1, this, true)
        numbersLayout = inflatedView.findViewById(R.id.ba)
        spacerView = inflatedView.findViewById(R.id.E2)

        // The dp value is converted to px and applied to the start and end sides only.
        val padding = DisplayUtils.dpToPx(context, containerStartEndPadding.toFloat())
        numbersLayout.setPadding(padding, 0, padding, 0)
    }

    private fun addRouletteItem(pair: Pair<String, String>, index: Int): Int {
        val textView = createLabelView(context, pair.first)
        // pair.second must parse as an Int to pick the badge colour. Returns the badge's intrinsic
        // height.
        val badgeDrawable = BadgeDrawable(context.resources, pair.second, rouletteNumbersTextSize, ContextCompat.getColor(context, ColorPicker.INSTANCE.pickColor(pair.second.toInt(), null)), 0)
        textView.setCompoundDrawablesWithIntrinsicBounds(null, badgeDrawable, null, null)
        numbersLayout.addView(textView, index)
        setupMainLayoutParams(textView)
        return badgeDrawable.intrinsicHeight
    }

    private fun addMultiplierItem(pair: Pair<String, String?>, index: Int): Int {
        val textView = createLabelView(context, pair.first)
        // Built with the text "x" followed by the multiplier.
        val badgeDrawable = BadgeDrawable(context.resources, "x${pair.second}", rouletteMultiplierTextSize)
        // Keep the slot's height but hide the badge when there is no multiplier
        if(pair.second == null) badgeDrawable.alpha = 0
        textView.setCompoundDrawablesWithIntrinsicBounds(null, badgeDrawable, null, null)
        numbersLayout.addView(textView, index)
        setupMainLayoutParams(textView)
        return badgeDrawable.intrinsicHeight
    }

    private fun createLabelView(context: Context, text: String): TextView {
        val textView = TextView(context)
        textView.maxLines = 1
        textView.textSize = rouletteNumbersTextSize
        // The text colour comes from the label's numeric value, so a non-numeric label throws
        // NumberFormatException.
        textView.setTextColor(ContextCompat.getColor(context, ColorPicker.INSTANCE.pickColor(text.toInt(), null)))
        textView.gravity = Gravity.CENTER
        textView.text = text
        return textView
    }

    /**
     * multiplierSize is in dp and added to the base height: 30 + 15.7 gives a container of 45.7
     * dp.
     */
    private fun showContainer(multiplierSize: Float = 0f) {
        numbersLayout.visibility = VISIBLE
        val layoutParams = numbersLayout.layoutParams
        layoutParams.height =
            DisplayUtils.dpToPx(context, containerHeight + multiplierSize)

        numbersLayout.layoutParams = layoutParams
        inflatedView.visibility = VISIBLE
        inflatedView.invalidate()
        invalidate()
    }

    private fun clearViews() {
        numbersLayout.removeAllViews()
        numbersLayout.invalidate()
        spacerView.invalidate()
        inflatedView.invalidate()
        invalidate()
    }

    private fun removeLastView() {
        // Always keeps at least one child, so with a single item nothing is removed.
        if (numbersLayout.childCount > 1) {
            numbersLayout.removeViews(numbersLayout.childCount - 1, 1)
        }
        inflatedView.invalidate()
        invalidate()
    }

    private fun setupMainLayoutParams(tv: View) {
        // The cast holds because the view was just added to a LinearLayout, which gives it
        // LinearLayout.LayoutParams.
        val layoutParams = tv.layoutParams as LinearLayout.LayoutParams
        layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
        // Weight 1 on every item spreads them evenly across the strip.
        layoutParams.weight = 1f
        tv.layoutParams = layoutParams
        tv.invalidate()
    }


    /**
     * Emptying currentLabels and the views makes the next update do a full fill.
     */
    fun clear() {
        rowLabels.clear()
        currentLabels.clear()
        multiplierLabels.clear()
        val layoutParams = spacerView.layoutParams as LayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        spacerView.layoutParams = layoutParams
        clearViews()
    }

    fun updateLabels(labels: List<Pair<String, String>>){
        // Order is not compared, and an empty list always passes containsAll, so it returns here.
        if (currentLabels.containsAll(labels)) return

        currentLabels.clear()

        // A count above the limit wipes everything, so the code below takes the full-fill path.
        if (numbersLayout.childCount > maxRouletteNumbers) {
            clear()
        }

        multiplierLabels.clear()
        rowLabels.clear()
        currentLabels.addAll(labels)

        // Already showing items: drop the oldest and put the new one in front
        if(numbersLayout.childCount >= 1) {
            // Strip [17, 5, 32] with new first label 8 becomes [8, 17, 5].
            removeLastView()
            addRouletteItem(labels.first(), 0)
        } else
            labels.forEachIndexed { index, pair ->
                if (index < maxRouletteNumbers) {
                    addRouletteItem(pair, index)
                }
            }
        // Resets the top margin that multiplier mode may have set.
        val layoutParams = spacerView.layoutParams as LayoutParams
        layoutParams.setMargins(0, 0, 0, 0)
        spacerView.layoutParams = layoutParams
        showContainer()
    }

    fun updateMultiplierLabels(labels: List<Pair<String, String?>>) {
        // Same flow as updateLabels, except that the badge height drives the spacing.
        if (currentLabels.containsAll(labels)) return

        currentLabels.clear()

        if (numbersLayout.childCount > maxRouletteNumbers) {
            clear()
        }

        multiplierLabels.clear()
        rowLabels.clear()
        currentLabels.addAll(labels)
        // Ends as the intrinsic height of the last badge added.
        var maxHeight = 0

        if(numbersLayout.childCount >= 1) {
            removeLastView()
            maxHeight = addMultiplierItem(labels.first(), 0)
        }
        else
            labels.forEachIndexed { index, pair ->
                if (index < maxRouletteNumbers) {
                    maxHeight = addMultiplierItem(pair, index)
                }
            }


        val layoutParams = spacerView.layoutParams as LayoutParams
        // Top margin in px is the badge height minus 15: a 45 px badge gives 30 px.
        layoutParams.setMargins(0, maxHeight-15, 0, 0)
        spacerView.layoutParams = layoutParams

        // The same offset is converted to dp, and 0.7 is added to the extra container height.
        showContainer((DisplayUtils.pxToDp(maxHeight-15) + 0.7).toFloat())
    }

    companion object {
        /**
         * Evaluated once when the companion loads. Tablets get 8 when large, 7 when medium and 5
         * otherwise; phones get 7 when large or medium and 5 otherwise.
         */
        val defaultMaxNumbers = { if (DisplayUtils.isTablet) { if (DisplayUtils.isLarge) 8 else if (DisplayUtils.isMedium) 7 else 5 } else { if (DisplayUtils.isLarge || DisplayUtils.isMedium) 7 else 5 }
        }.invoke()
    }

}
