/*
 * A FrameLayout that inflates the validation layout and styles itself from the named style's JSON
 * when a style name is given. It shows a validation rule's text next to a Lottie icon. Setting a
 * rule updates the text and plays the valid or invalid animation once. The animation replays only
 * when the shown validity changes or when no rule has been set yet.
 */
package com.elmedor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.airbnb.lottie.LottieDrawable
import com.elmedor.casinog.views.MfLottieAnimationView
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.StyleManager2

class ValidationMessageView(context: Context, styleName: String?) :
    FrameLayout(context) {

    private var messageView: TextView? = null
    private var iconView: MfLottieAnimationView? = null

    private var validationRule: MfValidationRule? = null
    /**
     * Holds the validity last animated. It stays null until the first animation plays.
     */
    private var shownIsValid: Boolean? = null

    init {
        initViews(context, styleName)
    }

    private fun initViews(context: Context, styleName: String?) {
        LayoutInflater.from(context).inflate(R.layout.validation_view, this, true).run {

            messageView = findViewById(R.id.message)
            iconView = findViewById(R.id.explanation_marker)

            styleName?.let {
                StyleBinder.applyStyleObject(this@ValidationMessageView, StyleManager2.getJson(it))
            }
        }
    }

    fun getValidationRule(): MfValidationRule? {
        return validationRule
    }

    fun setValidationRule(validationRule: MfValidationRule?) {
        messageView?.let {
            // A null rule clears the text.
            it.text = validationRule?.text
        }
        // The animation runs before the new rule is stored, so playStateAnimation still sees the
        // previous rule. With no previous rule it always plays. A null rule is treated as invalid.
        playStateAnimation(validationRule?.isValid ?: false)
        this.validationRule = validationRule
    }

    /**
     * Plays only when there is no current rule or the shown validity flips. The new value is
     * recorded as the shown state, so a repeat call with the same value does not replay.
     */
    fun playStateAnimation(isValid: Boolean) {
        if (this.validationRule == null || isValid != shownIsValid) {

            shownIsValid = isValid

            iconView?.let {
                // The icon becomes visible only when an animation actually plays.
                it.visibility = View.VISIBLE

                with(it) {
                    repeatMode = LottieDrawable.RESTART
                    // A repeat count of 0 plays the animation a single time.
                    repeatCount = 0
                    setAnimation(if (isValid) VALID_ANIMATION else INVALID_ANIMATION)
                    playAnimation()
                }
            }
        }
    }

    companion object {
        private val VALID_ANIMATION = R.raw.valid_animation
        private val INVALID_ANIMATION = R.raw.invalid_animation
    }

}
