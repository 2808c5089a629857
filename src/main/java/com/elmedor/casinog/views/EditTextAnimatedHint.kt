/*
 * Turns an EditText's hint into a floating label that the EditText draws itself, without adding it
 * to the view tree. inflateHint inflates a detached container, onMeasure sizes and lays it out to
 * the field's measured size, and draw paints it over the text. A text watcher decides, on each
 * change, whether to snap the label into place or to animate it in or out through setHintShown.
 * The hintTriggered flag, which setText resets, lets only the first settling change after a
 * setText snap. Focus changes are copied onto the label's pressed state.
 */
package com.elmedor.casinog.views

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import com.elmedor.R
import com.elmedor.casinog.utils.StringUtils

class EditTextAnimatedHint(context: Context, attrs: AttributeSet): AppCompatEditText(context, attrs) {

    var hintView: TextView? = null

    private var hint: ViewGroup? = null
    private var positionAnimator: ObjectAnimator? = null
    private var alphaAnimator: ObjectAnimator? = null

    /**
     * Becomes true once a snapped update has run since the last setText; later changes that reach
     * the same branch of the watcher then do nothing.
     */
    private var hintTriggered = false

    init {
        if (!isInEditMode) {
            inflateHint()
        }
    }

    private fun setHintShown(isShown: Boolean, animate: Boolean) {
        val anHintView = hintView ?: return

        // The cast needs the label's parent in the inflated layout to be a FrameLayout, and its
        // topMargin is the shown position.
        val viewLp = anHintView.layoutParams as FrameLayout.LayoutParams
        // The hidden position centres the label vertically, so a 120 px field and a 40 px label
        // give 40.
        val hiddenMargin = (height - anHintView.height) / 2

        if(animate) {
            // Running animations are ended first so they jump to their final values. For a hide,
            // this lets its listener mark the label INVISIBLE before the show below makes it
            // VISIBLE again.
            if (positionAnimator != null && positionAnimator!!.isRunning)
                positionAnimator!!.end()

            if (alphaAnimator != null && alphaAnimator!!.isRunning)
                alphaAnimator!!.end()

            if (isShown) {
                // A show always starts from the centred hidden spot, wherever the label currently
                // sits.
                anHintView.y = hiddenMargin.toFloat()
                anHintView.visibility = VISIBLE
                alphaAnimator = ObjectAnimator.ofFloat(anHintView, "alpha", 1f)
                positionAnimator = ObjectAnimator.ofFloat(anHintView, "y", viewLp.topMargin.toFloat())
            } else {
                positionAnimator = ObjectAnimator.ofFloat(anHintView, "y", hiddenMargin.toFloat())
                alphaAnimator = ObjectAnimator.ofFloat(anHintView, "alpha", 0f)
                positionAnimator!!.addListener(HideOnEndListener(anHintView))
            }

            positionAnimator!!.interpolator = AccelerateDecelerateInterpolator()
            // The label is not attached to a window, so each position frame must invalidate the
            // field to repaint it. The alpha animator relies on these same frames, since both last
            // 250 ms.
            positionAnimator!!.addUpdateListener { invalidateHint(it) }

            positionAnimator!!.setDuration(250L).start()
            alphaAnimator!!.setDuration(250L).start()
        } else {

            if (positionAnimator != null && positionAnimator!!.isRunning)
                positionAnimator!!.end()

            if (alphaAnimator != null && alphaAnimator!!.isRunning)
                alphaAnimator!!.end()

            anHintView.y = if (isShown) viewLp.topMargin.toFloat() else hiddenMargin.toFloat()
            anHintView.alpha = if (isShown) 1f else 0f
            anHintView.visibility = if(isShown) VISIBLE else INVISIBLE
        }

    }

    private fun invalidateHint(animator: ValueAnimator) {
        invalidate()
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        if (!isInEditMode && hint != null) {
            canvas.save()
            // Adding scrollX cancels the field's horizontal scroll, so the label stays fixed while
            // the text scrolls.
            canvas.translate(compoundPaddingLeft.toFloat() + scrollX, 0f)
            hint!!.draw(canvas)
            canvas.restore()
        }
    }

    fun inflateHint() {
        // Inflated with no parent and never attached, so measure, layout and drawing are done by
        // hand in onMeasure and draw.
        val hintContainer = LayoutInflater.from(context).inflate(R.layout.EDIT_TEXT_HINT, null)
        hint = hintContainer.findViewById(R.id.HINT_CONTAINER)

        if (hint != null) {
            hintView = hint!!.findViewById(R.id.HINT_TEXT) as TextView?
            hintView?.text = getHint()

            hintView?.textAlignment = hint!!.textAlignment
            hintView?.gravity = gravity

            addTextChangedListener(object : SimpleTextWatcher() {

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val textLength = s.length
                    // The first branch covers an empty setText (start 0, before 0, length 0) and
                    // any nonempty text other than a first character typed into an empty field;
                    // setText("abc") snaps the label shown. The else branch covers typing the
                    // first character (length 1, before 0), which animates the label in, and
                    // deleting to empty (before > 0), which animates it out.
                    if ((start == 0 && before == 0 && textLength == 0) || (textLength != 0 && !(textLength == 1 && before == 0))) {
                        if (!hintTriggered) {
                            hintTriggered = true
                            setHintShown(s.isNotEmpty(), false)
                        }
                    } else {
                        setHintShown(s.isNotEmpty(), true)
                    }
                }
            })

            // This replaces any focus listener set earlier, and a later setOnFocusChangeListener
            // call removes this one.
            setOnFocusChangeListener { v, hasFocus -> setHintPressed(v, hasFocus) }
        }
    }

    private fun setHintPressed(view: View, pressed: Boolean) {
        hintView?.isPressed = pressed
        hintView?.invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (!isInEditMode) {
            // Sized exactly to the field and laid out at its origin, since no parent does this for
            // the detached container.
            hint?.measure(View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY))
            hint?.layout(0, 0, measuredWidth, measuredHeight)
        }
    }

    fun setHintFontSize(sizeSP: Float) {
        hintView?.setTextSize(sizeSP);
    }

    fun setHintText(hint: CharSequence) {
        // The native hint gets the text wrapped in small markup through StringUtils.fromHtml,
        // while the floating label gets it unchanged.
        setHint(StringUtils.fromHtml("<small>$hint</small>"))
        hintView?.text = hint
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Cleared before the change so the watcher's first settling update for the new text snaps
        // instead of being skipped.
        hintTriggered = false
        super.setText(text, type)
    }

    /**
     * Runs when end() is called as well as on natural completion, and setHintShown depends on this
     * when it ends a hide early.
     */
    private class HideOnEndListener(private val view: TextView) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animator: Animator?) {
            view.visibility = View.INVISIBLE
        }
    }

    /**
     * Empty bodies let the watcher above implement only onTextChanged.
     */
    private abstract class SimpleTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }
    }

}
