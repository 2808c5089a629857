/*
 * Shows a row of digit boxes that mirror one hidden EditText holding the real PIN. setupViews must
 * run first: it finds the child views, builds the boxes and wires the hidden input. From then on
 * DigitTextWatcher copies each character into its box and moves the highlight through
 * updateFocusedDigit and styleDigitView. Colors and alignment come from StyleManager2 entries,
 * mainly "pin-popup-pinLabel". The eye button switches the boxes between plain and password input
 * types. animateHide, playCompletionAnimation and restoreViews collapse the row into a Lottie
 * animation and bring it back.
 */
package com.elmedor.casinog.views

import androidx.core.content.ContextCompat
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.MfLogger
import com.elmedor.UiUtils
import com.elmedor.casinog.App
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.StyleManager2

class PinView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Holds a single style color under one empty state set, which matches every state; it stays
     * null without drawableBackground, and then the drawables keep their own colors.
     */
    private var digitBackgroundColors: ColorStateList? = null
    /**
     * Last position given to updateFocusedDigit, so a repeat of the same position is skipped; null
     * until the first call.
     */
    private var focusedPosition: Int? = null
    var pinHiddenInputView: EditText? = null
    var pinVisibilityButtonView: AppCompatImageView? = null
    private var lottieAnimationView: MfLottieAnimationView? = null
    private var digitContainer: ViewGroup? = null
    /**
     * Multiplied by 1000 and truncated into the millisecond duration shared by animateHide and
     * restoreViews; 0.35 gives 350.
     */
    private val animationDuration = (MfLobbyService.getInstance().pinCollapsingDuration * 1000).toLong()

    val digits: ArrayList<View> = ArrayList()
    var pinVisible = false

    var listener: PinEntryListener? = null

    /**
     * The real value lives only in the hidden input; this is empty before setupViews has found it.
     */
    val pin: String
        get() = pinHiddenInputView?.text?.toString() ?: ""

    inner class DigitTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(
            s: CharSequence,
            start: Int,
            count: Int,
            after: Int,
        ) {
        }

        override fun onTextChanged(
            s: CharSequence,
            start: Int,
            before: Int,
            count: Int,
        ) {
            // s is the whole current text, so its length is the next box to fill: "12" in four
            // boxes focuses box 2.
            var counterCount = s.length
            updateFocusedDigit(counterCount)
            updateDigitText(s)
            // count is the number of characters just inserted, so the listener hears single typed
            // digits but not deletions (count 0) or whole replacements such as setPin("1234").
            if (count == 1) {
                listener?.onPinDigitsUpdated(s)
            }
        }
    }

    private fun focusHiddenInput() {
        pinHiddenInputView?.let {
            setFocus(true)
            UiUtils.showSoftInput2(it)
            updateFocusedDigit(it.length())
        }
    }

    /**
     * Restyles every box from one position: boxes before it are filled, the box at it is focused
     * and the rest are empty; hasFocus false gives the inactive look.
     */
    private fun updateFocusedDigit(
        focusOnPosition: Int,
        hasFocus: Boolean = true,
    ) {
        var focusOnPosition = focusOnPosition
        // Because of this check, a call that changes only hasFocus while keeping the position
        // restyles nothing.
        if (focusedPosition == null || focusedPosition != focusOnPosition) {
            val size = digits.size
            if (size > 0) {
                focusedPosition = focusOnPosition
                for (i in 0 until size) {
                    val digitView = digits[i]
                    val focused = focusOnPosition == i
                    val inputed = focusOnPosition > i
                    styleDigitView(digitView, focused, inputed, hasFocus)
                }

                // With every box filled, the position equals size and no box matched in the loop,
                // so the last box is restyled as focused; four boxes at position 4 restyle box 3.
                if (focusOnPosition == size && size > 0) {
                    focusOnPosition--
                    styleDigitView(digits[focusOnPosition], true, hasFocus, true)
                }
            }
        }
    }

    private fun applyDigitBackground() {
        val jsonObject = StyleManager2.getInstance().getStyle("pin-popup-pinLabel")
        val labelStyle = MfJson.asObject(jsonObject)
        if (labelStyle.has("drawableBackground")) {
            digitBackgroundColors =
                ColorStateList(
                    arrayOf(intArrayOf()),
                    intArrayOf(
                        StyleBinder.parseColorElement(labelStyle.get("drawableBackground")),
                    ),
                )
        }
    }

    /**
     * Text color depends only on hasFocus, while the background also depends on the focused and
     * filled state.
     */
    private fun styleDigitView(
        v: View,
        focused: Boolean,
        inputed: Boolean,
        hasFocus: Boolean,
    ) {
        val backgroundDrawableId = pickDigitBackground(focused, inputed, hasFocus)
        val backgroundDrawable = ContextCompat.getDrawable(v.context, backgroundDrawableId)
        // Only a GradientDrawable fill can take the ColorStateList; other drawable types keep
        // their colors.
        if (backgroundDrawable is GradientDrawable) {
            digitBackgroundColors?.let {
                backgroundDrawable.setColor(it)
            }
        }
        val hiddenInput = findDigitEditText(v)
        if (hiddenInput != null) {
            val textColor =
                ContextCompat.getColor(
                    hiddenInput.context,
                    if (hasFocus) R.color.pinDigitTextFocused else R.color.pinDigitTextUnfocused,
                )
            hiddenInput.setTextColor(textColor)
        }
        v.background = backgroundDrawable
    }

    /**
     * A tap on any box moves the highlight to the end of the PIN, not to the tapped box.
     */
    private fun onDigitClicked(v: View) {
        updateFocusedDigit(pin.length)
        focusHiddenInputDelayed(0)
    }

    private fun onEditorDone(
        v: TextView,
        actionId: Int,
        event: KeyEvent?,
    ): Boolean {
        // Returns true only for IME done, so other editor actions keep their default handling.
        val done = EditorInfo.IME_ACTION_DONE == actionId
        if (done) {
            listener?.onActionDone()
        }
        return done
    }

    private fun setupVisibilityButton() {
        pinVisibilityButtonView?.setOnClickListener(this::onVisibilityToggled)
        pinVisibilityButtonView?.let {
            StyleBinder.applyStyleElement(it, StyleManager2.getJson("pin-popup-pinVisibility"))
        }
    }

    private fun onVisibilityToggled(v: View) {
        pinVisible = !pinVisible
        updateVisibilityState()
    }

    private fun getAnimationView(): MfLottieAnimationView? = lottieAnimationView

    private fun updateDigitText(text: CharSequence) {
        setTextForDigits(text)
    }

    /**
     * Detaching the old boxes first lets setupDigits be repeated without leaving stale views.
     */
    private fun clearDigits() {
        digits.forEach { element -> digitContainer?.removeView(element) }
        digits.clear()
    }

    private fun createDigitView(): View {
        // The container supplies layout params but the view is not attached here, because
        // setupDigits adds it.
        val inflate = LayoutInflater.from(context).inflate(R.layout.pinDigit, digitContainer, false)
        applyStyle(findDigitEditText(inflate), "pin-popup-pinLabel")
        styleDigitView(inflate, false, false, true)
        return inflate
    }

    private fun setTextForDigits(text: CharSequence) {
        for (i in digits.indices) {
            val editText = findDigitEditText(digits[i])
            // Boxes past the text length are blanked: "12" in four boxes gives "1", "2", "", "".
            val maybeDigit = if (text.length > i) text[i].toString() else ""
            editText?.setText(maybeDigit)
        }
    }

    /**
     * A count below 1 creates no boxes, and layoutDigits then returns early.
     */
    private fun setupDigits(numberOfDigits: Int) {
        clearDigits()
        for (i in 1..numberOfDigits) {
            val view = createDigitView()
            digitContainer?.addView(view)
            digits.add(view)
            view.setOnClickListener((this::onDigitClicked))
        }
        layoutDigits()
    }

    private fun setupHiddenEditText(numberOfDigits: Int) {
        pinHiddenInputView?.let {
            // Appends a limit equal to the box count and keeps the layout's filters, so the text
            // can never outgrow the boxes.
            it.filters = it.filters.plus(InputFilter.LengthFilter(numberOfDigits))
            it.setOnEditorActionListener(this::onEditorDone)
            it.addTextChangedListener(DigitTextWatcher())
            // Makes the input focusable without taking focus; focus comes later from a box tap or
            // focusHiddenInputDelayed.
            setFocus(false)
        }
    }

    private fun findDigitEditText(parent: View): EditText? = parent.findViewById(R.id.pinDigitText)

    /**
     * Focus wins over filled; without hasFocus, focused and filled boxes share the inactive
     * drawable, and empty boxes always use the empty one.
     */
    private fun pickDigitBackground(
        focused: Boolean,
        inputed: Boolean,
        hasFocus: Boolean,
    ): Int =
        if (focused) {
            if (hasFocus) R.drawable.pinDigitFocused else R.drawable.pinDigitInactive
        } else if (inputed) {
            if (hasFocus) R.drawable.pinDigitFilled else R.drawable.pinDigitInactive
        } else {
            R.drawable.pinDigitEmpty
        }

    private fun layoutDigits() {
        if (digits.isEmpty()) {
            return
        }
        // Both specs are 0, which is MeasureSpec.UNSPECIFIED, so measuredWidth is the row's
        // unconstrained width.
        measure(0, 0)

        val screenSizeDp = DisplayUtils.getScreenSize(context)
        val screenSize = DisplayUtils.dpToPx(context, MAX_DIGIT_MARGIN.toFloat())
        // Here x of getScreenSize is taken as the full width; screenSize is the MAX_DIGIT_MARGIN
        // edge margin after dpToPx.
        val availableWidth = screenSizeDp.x - paddingLeft - paddingRight
        // Boxes are resized only when the natural row is wider than the space left after this
        // view's padding.
        if (availableWidth < measuredWidth) {
            val digit = digits[0]
            var digitMarginSides =
                (digit.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0
            digitMarginSides +=
                (digit.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0

            // Splits what is left after both edge margins and every box's side margins: 600 px, a
            // 150 px edge, 20 px sides and six boxes give (600 - 300 - 120) / 6 = 30.
            val digitWidth = (availableWidth - 2 * screenSize - digitMarginSides * digits.size) / digits.size
            val digitHeight = (DIGIT_HEIGHT_TO_WIDTH_RATIO * digitWidth).toInt()

            // New width over the 40 dp reference, then times 0.9: 30 px against 120 px gives 0.25,
            // then 0.225.
            val widthScale = digitWidth.toFloat() / DisplayUtils.dpToPx(context, DIGIT_WIDTH_DP.toFloat())
            val scale = widthScale * DIGIT_SCALING_FACTOR

            digits.forEach {
                val lp = it.layoutParams
                lp.width = digitWidth
                lp.height = digitHeight
                it.layoutParams = lp

                val editText = findDigitEditText(it)
                if (editText != null) {
                    // Scales the current size, which stays correct only because setupDigits
                    // inflates fresh boxes before each layout.
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.textSize * scale)
                }
                with(MfLogger) {
                    this@PinView.debugMessage { "Reduced digit size ($digitWidth, $digitHeight)" }
                }
            }
        }
    }

    /**
     * The watcher then refreshes the boxes; null empties the input.
     */
    fun setPin(text: String?) = pinHiddenInputView?.setText(text)

    fun updateVisibilityState() {
        pinVisibilityButtonView?.setImageResource(if (pinVisible) R.drawable.pinVisibleIcon else R.drawable.pinHiddenIcon)
        for (digit in digits) {
            val editText = findDigitEditText(digit)
            if (editText != null) {
                // Setting inputType can replace the typeface, so the styled one is saved and put
                // back.
                val typeface = editText.typeface
                val visibleFlag = if (pinVisible) InputType.TYPE_NUMBER_FLAG_DECIMAL else InputType.TYPE_NUMBER_VARIATION_PASSWORD
                editText.inputType = InputType.TYPE_CLASS_NUMBER or visibleFlag
                editText.typeface = typeface
            }
        }
    }

    /**
     * Only restyles, leaving the text unchanged: the highlight sits one before the current length
     * with the inactive look, and an empty PIN gives -1, so every box shows empty.
     */
    fun removeLastDigit() {
        updateFocusedDigit(pin.length - 1, false)
    }

    fun adjustEyeButtonConstraints() {
        val jsonObject = StyleManager2.getInstance().getStyle("pin-popup-pinLabel")
        val asObject = MfJson.asObject(jsonObject)
        // A missing eyeAlign key counts as false, and then the constraints stay as laid out.
        if (MfJson.asBoolean(asObject["eyeAlign"], false)) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.clear(R.id.pinVisibilityButton, ConstraintSet.END)
            constraintSet.clear(R.id.pinDigitsContainer, ConstraintSet.END)
            // With the container's end freed, the button sits 4 px after the digits and pins its
            // own end to this view.
            constraintSet.connect(R.id.pinVisibilityButton, ConstraintSet.START, R.id.pinDigitsContainer, ConstraintSet.END, 4)
            constraintSet.connect(R.id.pinVisibilityButton, ConstraintSet.END, this.id, ConstraintSet.END)
            constraintSet.applyTo(this)
        }
    }

    /**
     * Runs through App.sHandler; box taps pass 0 so focusing waits only for the queued post.
     */
    fun focusHiddenInputDelayed(delay: Long = DEFAULT_FOCUS_DELAY) {
        App.sHandler.postDelayed({ focusHiddenInput() }, delay)
    }

    fun setPinVisibleState(visible: Boolean) {
        pinVisible = visible
        updateVisibilityState()
    }

    fun applyStyle(
        v: View?,
        styleId: String?,
    ) {
        StyleBinder.applyStyleElement(v, MfJson.asObject(StyleManager2.getInstance().getStyle(styleId)))
    }

    /**
     * Hides the eye button, then squeezes the row to zero width; when it ends, the Lottie view
     * shows frames 0 to 50 and onAnimationEnd runs.
     */
    fun animateHide(onAnimationEnd: () -> Unit) {
        pinVisibilityButtonView?.visibility = GONE
        digitContainer?.animate()?.apply {
            setListener(
                object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        getAnimationView()?.visibility = VISIBLE
                        getAnimationView()?.setMinAndMaxFrame(0, 50)
                        // A repeat count of -1 loops the frames until restoreViews cancels them.
                        getAnimationView()?.repeatCount = -1
                        getAnimationView()?.playAnimation()
                        onAnimationEnd()
                    }
                },
            )
            setDuration(animationDuration)
            scaleX(0f)
        }
    }

    /**
     * Passing false only keeps the input focusable; it never clears focus already held.
     */
    fun setFocus(focused: Boolean) {
        pinHiddenInputView?.apply {
            isFocusable = true
            isFocusableInTouchMode = true
            if (focused) {
                requestFocus()
            }
        }
    }

    fun setPinVisibilityButtonHorizontalBias(bias: Float) {
        val set = ConstraintSet()
        set.clone(this)
        set.setHorizontalBias(R.id.pinVisibilityButton, bias)
        set.applyTo(this)
    }

    /**
     * One repeat means frames 60 to 99 play twice at 0.7 speed before AnimationEndListener calls
     * function.
     */
    fun playCompletionAnimation(function: () -> Unit) {
        lottieAnimationView?.setMinAndMaxFrame(60, 99)
        lottieAnimationView?.setRepeatCount(1)
        lottieAnimationView?.addAnimatorListener(AnimationEndListener(function))
        lottieAnimationView?.setSpeed(0.7f)
        lottieAnimationView?.playAnimation()
    }

    fun restoreViews() {
        lottieAnimationView?.cancelAnimation()
        lottieAnimationView?.visibility = GONE
        digitContainer?.animate()?.apply {
            // Clears animateHide's listener, which would otherwise restart the Lottie loop when
            // this scale-back ends.
            setListener(null)
            setDuration(animationDuration)
            scaleX(1f)
        }

        pinVisibilityButtonView?.visibility = VISIBLE
    }

    /**
     * Finds children by id, so the layout must already be inflated; later steps need the boxes
     * that setupDigits creates.
     */
    fun setupViews(numberOfDigits: Int) {
        digitContainer = this.findViewById(R.id.pinDigitsContainer)
        pinVisibilityButtonView = this.findViewById(R.id.pinVisibilityButton)
        pinHiddenInputView = this.findViewById(R.id.pinHiddenInput)
        lottieAnimationView = this.findViewById(R.id.pinLottieAnimation)

        // Runs before the digits are styled, so the custom color reaches them from the start.
        applyDigitBackground()
        setupDigits(numberOfDigits)
        setupHiddenEditText(numberOfDigits)
        setupVisibilityButton()
        updateVisibilityState()
        adjustEyeButtonConstraints()
    }

    companion object {
        /**
         * Margin in dp kept free at each screen edge when boxes shrink.
         */
        private const val MAX_DIGIT_MARGIN = 50
        private const val DIGIT_WIDTH_DP = 40
        private const val DIGIT_HEIGHT_TO_WIDTH_RATIO = 1.2f
        private const val DIGIT_SCALING_FACTOR = 0.9f

        private const val DEFAULT_FOCUS_DELAY = 600L

        /**
         * Hosts get onPinDigitsUpdated for single-character inserts and onActionDone for the IME
         * done action.
         */
        interface PinEntryListener {
            fun onPinDigitsUpdated(text: CharSequence)

            fun onActionDone()
        }
    }
}
