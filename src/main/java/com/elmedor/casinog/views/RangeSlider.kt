/*
 * Wraps an inflated slider and three text labels in a constraint layout, offering a range with one
 * or two integer thumbs. Most setters store a copy in a private field and push the value to the
 * inner slider, while most getters read back from the slider; text colour, text size and separator
 * live only in fields and labels. Construction applies the defaults first and only then attaches
 * the slider listener, which copies each thumb move back through setStart or setEnd and reports
 * both values to the registered RangeChangeListener.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.elmedor.R
import com.elmedor.RangeSliderBinding

class RangeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * onRangeChanged receives both thumb values after each slider move or an explicit
     * notifyRangeChanged call; initialRangeHasChanged is forwarded from the slider's initial-value
     * event.
     */
    interface RangeChangeListener {
        fun onRangeChanged(start: Int, end: Int)
        fun initialRangeHasChanged()
    }

    private val defaultMin: Int = 0
    private val defaultMax: Int = 100
    private val defaultValueSeparator: String = " - "
    private val defaultStep: Int = 1
    private val defaultTrackColor = ResourcesCompat.getColor(resources, R.color.sliderTrack, null)
    private val defaultRangeColor = ResourcesCompat.getColor(resources, R.color.sliderAccent, null)
    private val defaultThumbsColor = ResourcesCompat.getColor(resources, R.color.sliderAccent, null)
    private val defaultTextColor = ResourcesCompat.getColor(resources, R.color.sliderText, null)
    private val defaultTextSize = 16f
    private val defaultThumb: Drawable? = ResourcesCompat.getDrawable(resources, R.drawable.sliderThumb, null)

    /**
     * Must stay declared above start and end, whose initialisers call getMin and getMax and so
     * read from the inflated slider.
     */
    private val binding = RangeSliderBinding.inflate(LayoutInflater.from(context), this)

    /**
     * These fields mirror what the setters pushed, but the matching getters read the slider
     * instead, so thumb positions moved by the user come from there.
     */
    private var min: Int = defaultMin
    private var max: Int = defaultMax
    private var step: Int = defaultStep
    private var stepsApart: Int = 0
    private var start: Int = getMin()
    private var end: Int = getMax()
    private var trackColor: Int = defaultTrackColor
    private var thumbsColor: Int = defaultThumbsColor
    private var rangeColor: Int = defaultRangeColor
    private var textColor: Int = defaultTextColor
    private var textSize: Float = defaultTextSize
    private var thumb: Drawable? = defaultThumb
    private var valueSeparator: CharSequence = defaultValueSeparator
    private var singleMode: Boolean = false
    /**
     * Starts at 10, but applyDefaults never pushes it, so the slider keeps its own thickness until
     * setThickness is called.
     */
    private var thickness: Float = 10f

    private var rangeChangeListener: RangeChangeListener? = null

    fun getMax(): Int {
        return binding.slider.max
    }

    fun getMin(): Int {
        return binding.slider.min
    }

    fun getStart(): Int {
        return binding.slider.thumbAt(0).currentValue()
    }

    // Without a second thumb (single mode) the default maximum is reported
    fun getEnd(): Int {
        return if (binding.slider.thumbs.size > 1) binding.slider.thumbAt(1).currentValue() else defaultMax
    }

    fun getStep(): Int {
        return binding.slider.step
    }

    fun getStepsApart(): Int {
        return binding.slider.stepsThumbsApart
    }

    fun getTextColor(): Int {
        return textColor
    }

    fun getTextSize(): Float {
        return textSize
    }

    @ColorInt
    private fun getRangeColor(): Int {
        return binding.slider.rangeColor
    }

    fun getThickness(): Float {
        return binding.slider.thickness
    }

    fun getThumbsColor(): Int {
        return binding.slider.thumbsColor
    }

    fun getThumb(): Drawable? {
        return binding.slider.thumbDrawable
    }

    fun getValueSeparator(): CharSequence {
        return valueSeparator
    }

    fun getRangeChangeListener(): RangeChangeListener? {
        return rangeChangeListener
    }

    init {
        applyDefaults()
        // Registered after applyDefaults, so the default range is in place before thumb events
        // reach this view.
        binding.slider.setOnThumbValueChangeListener(object: BaseSlider.OnThumbValueChangeListener {
            override fun onInitialValueChanged() {
                rangeChangeListener?.initialRangeHasChanged()
            }
            override fun onThumbValueChanged(
                slider: BaseSlider?,
                thumb: BaseSlider.Thumb?,
                thumbIndex: Int,
                value: Int
            ) {
                // Index 0 is the start thumb and any other index the end thumb; writing back
                // through the setter keeps the start or end field in step with the slider.
                if (thumbIndex == 0) {
                    setStart(value)
                } else {
                    setEnd(value)
                }

                // Reads both values back from the slider rather than passing value, so the
                // listener receives the whole current range.
                rangeChangeListener?.onRangeChanged(getStart(), getEnd())
            }
        })
    }

    /**
     * Lets a caller report the current range without a slider move, for example right after
     * registering a listener.
     */
    fun notifyRangeChanged() {
        rangeChangeListener?.onRangeChanged(getStart(), getEnd())
    }

    fun setMin(value: Int) {
        min = value
        binding.slider.min = value
    }

    fun setMax(value: Int) {
        max = value
        binding.slider.max = value
    }

    fun setStart(value: Int) {
        start = value
        binding.slider.thumbAt(0).updateValue(value)
    }

    /**
     * With fewer than two thumbs only the field changes and no thumb moves.
     */
    fun setEnd(value: Int) {
        end = value
        if (binding.slider.thumbs.size > 1) {
            binding.slider.thumbAt(1).updateValue(value)
        }
    }

    fun setStep(value: Int) {
        step = value
        binding.slider.step = value
    }

    fun setStepsApart(value: Int) {
        stepsApart = value
        binding.slider.stepsThumbsApart = value
    }

    fun setThumb(value: Drawable?) {
        thumb = value
        binding.slider.thumbDrawable = value
    }

    /**
     * The separator label is nullable in the binding and is skipped when null.
     */
    fun setTextColor(value: Int) {
        textColor = value
        binding.startLabel.setTextColor(value)
        binding.endLabel.setTextColor(value)
        binding.separatorLabel?.setTextColor(value)
    }

    /**
     * Applied in scaled pixels, so the default 16 follows the user's font scale.
     */
    fun setTextSize(value: Float) {
        textSize = value
        binding.startLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        binding.endLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
        binding.separatorLabel?.setTextSize(TypedValue.COMPLEX_UNIT_SP, value)
    }

    fun setThickness(value: Float) {
        thickness = value
        binding.slider.thickness = value
    }

    fun setRangeChangeListener(initialGetListener: RangeChangeListener?) {
        rangeChangeListener = initialGetListener
    }

    /**
     * Labels change only here; thumb moves do not update them.
     */
    fun setLabelTexts(rangeStart: CharSequence?, rangeEnd: CharSequence?) {
        binding.startLabel.text = rangeStart
        binding.endLabel.text = rangeEnd
    }

    fun setThumbsColor(@ColorInt value: Int) {
        thumbsColor = value
        binding.slider.thumbsColor = thumbsColor
    }

    fun setValueSeparator(value: CharSequence) {
        valueSeparator = value
        binding.separatorLabel?.text = value
    }

    private fun setRangeColor(@ColorInt value: Int) {
        rangeColor = value
        binding.slider.rangeColor = value
    }

    private fun setTrackColor(@ColorInt value: Int) {
        trackColor = value
        binding.slider.trackColor = value
    }

    /**
     * Order matters: min and max go first so start and end read the new bounds from the slider,
     * and setSingleMode runs last to rebuild the thumbs from the values just set, giving thumbs at
     * 0 and 100 with the defaults.
     */
    private fun applyDefaults() {
        setValueSeparator(defaultValueSeparator)
        setMin(defaultMin)
        setMax(defaultMax)
        setStart(getMin())
        setEnd(getMax())
        setStep(defaultStep)
        setTrackColor(defaultTrackColor)
        setThumbsColor(defaultThumbsColor)
        setRangeColor(defaultRangeColor)
        setTextColor(defaultTextColor)
        setTextSize(defaultTextSize)
        setThumb(defaultThumb)
        setSingleMode(singleMode)
    }

    /**
     * Reads the thumb values before initThumbs replaces the thumbs, then hides or shows the end
     * and separator labels to match; leaving single mode uses getEnd, which falls back to the
     * default maximum.
     */
    private fun setSingleMode(single: Boolean) {
        singleMode = single
        val start = getStart()
        val end = getEnd()
        if (single) {
            binding.slider.initThumbs(intArrayOf(start))
            binding.separatorLabel?.visibility = GONE
            binding.endLabel.visibility = GONE
        } else {
            binding.slider.initThumbs(intArrayOf(start, end))
            binding.separatorLabel?.visibility = VISIBLE
            binding.endLabel.visibility = VISIBLE
        }
    }
}
