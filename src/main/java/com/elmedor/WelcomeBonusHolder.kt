/*
 * Drives a sign-up step where the user picks either the CRM welcome bonus or a typed bonus code.
 * bindData wires the tab buttons, the code watcher and the keyboard observer, sets the starting
 * selection, and calls resetBonusSelection, which redraws through updateBonusUi. The widget data
 * from getData() carries the selection, the switch state, the typed text and the chosen bonusCode
 * across rebinds and visibility changes. In validate, welcome mode passes at once, while code mode
 * sends the code to WelcomeBonusManager and lets the async callback move forward or raise a Yes/No
 * dialog. unbind detaches the listeners that bindData attached.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import com.elmedor.appupdate.MfFeatureGate
import android.text.InputFilter
import android.text.SpannedString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.casinog.fragments.MfMessageBoxFragment
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.utils.HtmlCompat
import com.elmedor.mpsrv.Error

class WelcomeBonusHolder(itemView: View, channelId: String, fragment: Fragment?) : BaseWidget(itemView, channelId, fragment) {

    private val affiliateContainer: LinearLayoutCompat? = itemView.findViewById(R.id.affiliate_container)
    private val welcomeBonusButton: TextView? = itemView.findViewById(R.id.welcome_bonus_button)
    private val bonusCodeButton: TextView? = itemView.findViewById(R.id.bonus_code_button)
    private val bonusCard: CardView? = itemView.findViewById(R.id.bonus_card)
    private val bonusImage: ImageView? = itemView.findViewById(R.id.bonus_image)
    private val bonusName: TextView? = itemView.findViewById(R.id.bonus_name)
    private val bonusInfo: TextView? = itemView.findViewById(R.id.bonus_info)
    private val termsLabel: TextView? = itemView.findViewById(R.id.terms_label)
    private val chooseBonusSwitch: SwitchCompat? = itemView.findViewById(R.id.choose_bonus_switch)
    private val bonusDetails: LinearLayout? = itemView.findViewById(R.id.bonus_details)
    private val termsText: TextView? = itemView.findViewById(R.id.terms_text)
    private val bonusCodeNote: TextView? = itemView.findViewById(R.id.bonus_code_note)
    private val bonusCodeInputLayout: TextInputLayout? = itemView.findViewById(R.id.bonus_code_input_layout)
    private val bonusCodeInput: EditText? = itemView.findViewById(R.id.bonus_code_input)

    /**
     * Keyboard observer from bindData, kept so unbind can detach it from itemView.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Held so a rebind or unbind can remove the previous watcher before a new one is added,
     * keeping exactly one watcher on the input.
     */
    private var bonusCodeWatcher: TextChangeListener? = null
    /**
     * Set when switching tabs takes focus away from the code input; while true, each keyboard
     * close re-lays out the bonus card.
     */
    private var layoutPending = false

    /**
     * Checks the bonus code through ValidateBonusCodeFunction, which defers to validateBonusCode
     * below.
     */
    private val bonusCodeValidator = EditTextValidator(FieldType.BONUS_CODE, bonusCodeInput, ValidateBonusCodeFunction(this))
    private val invalidCodeTitle = LobbyTranslations.translate("TXTMOB_Incorrect_Bonus_Code")
    private val invalidCodeMessage = LobbyTranslations.translate("TXTMOB_You_have_entered_an_incorrect__ELL")
    private val validationUnavailableTitle = LobbyTranslations.translate("TXTMOB_Validation_not_possible")
    private val validationUnavailableMessage = LobbyTranslations.translate("TXTMOB_Currently_we_are_unable_to_val_ELL")

    /**
     * One listener instance is shared by every bind of the terms text.
     */
    private val spanTouchListener = SpanTouchListener()

    private fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Null input or blank text fails, so "   " counts as no code.
     */
    private fun validateBonusCode(): Boolean {
        return bonusCodeInput?.text?.isNotBlank() == true
    }

    /**
     * Disables Next and shows loading until the server answers; each path in the callback restores
     * one or both.
     */
    private fun submitBonusCode(code: String) {
        getWidgetListener()?.setNextButtonEnabled(false)
        getWidgetListener()?.showLoadingAnimation(true)
        WelcomeBonusManager.validateCode(StringUtils.nullToEmpty(code), object : RequestCallback {
            override fun callback(complex: Any?, result: Any?, error: Error?) {
                // Answers arriving after the widget went inactive or the fragment stopped being
                // resumed are dropped.
                if (isActive()) {
                    if (getFragment()?.isResumed == true) {
                        if (result is Boolean) {
                            if (result) {
                                getData()?.bonusCode = code
                                getWidgetListener()?.moveForward()
                            } else {
                                getWidgetListener()?.setNextButtonEnabled(true)
                                showInvalidCodeDialog(invalidCodeTitle, invalidCodeMessage, code)
                            }
                            updateWidget(result)
                            getWidgetListener()?.showLoadingAnimation(false)
                        } else {
                            // Any non-Boolean result, such as null alongside an error, is treated
                            // as validation being unavailable; the dialog itself re-enables Next
                            // and stops loading.
                            showInvalidCodeDialog(validationUnavailableTitle, validationUnavailableMessage, code)
                        }
                    }
                }
            }
        })
    }

    /**
     * Null data defaults to welcome mode. The card contents are refreshed only in welcome mode,
     * but tab backgrounds, visibilities and the stored bonusCode are updated in both modes.
     */
    private fun updateBonusUi() {
        val data = getData()
        val isWelcomeBonus = data?.isWelcomeBonusSelected ?: true

        if (isWelcomeBonus) {
            val crmBonus = WelcomeBonusManager.crmBonus

            ResourceUtils.loadIcon(bonusImage, crmBonus?.image, R.drawable.bonus_placeholder)

            bonusName?.let { view ->
                val name = crmBonus?.name ?: ""
                view.text = name
                view.visibility = if (name.isNotEmpty()) View.VISIBLE else View.GONE
            }
            bonusInfo?.let { view ->
                view.text = HtmlCompat.fromHtml(getFragment(), crmBonus?.info)
                view.movementMethod = LinkMovementMethod.getInstance()
            }
            termsLabel?.let { view ->
                view.text = LobbyTranslations.translate("TXTCLI_Terms_X_Conditions")
            }
            // Terms are trimmed and converted with the lobby's resolve-URL regex; the shared touch
            // listener lets links in this text respond to taps.
            termsText?.let { view ->
                view.text = HtmlUtils.fromHtmlWithMatch(getFragment(), crmBonus?.terms?.trim(), MfLobbyService.getInstance().getResolveUrlRegex()?.toRegex())
                view.setOnTouchListener(spanTouchListener)
            }
            chooseBonusSwitch?.let {
                it.setTag(AccessibilityHelper.automationTagKey(), "chooseBonus")
                // Attached before isChecked is assigned, so a change of state below already runs
                // onChooseBonusChecked.
                it.setOnCheckedChangeListener { _, isChecked -> onChooseBonusChecked(it, isChecked)  }

                // If the config preselects the welcome bonus the switch is always on; otherwise
                // the saved chooseBonusState is restored, and null data gives off.
                it.isChecked = if (!R2dConfig.INSTANCE.isWelcomeBonusSelected()) {
                    if (getData()?.chooseBonusState == true) true else false
                } else
                    true
            }

            UiUtils.setTouchFeedback(bonusDetails)
        }

        welcomeBonusButton?.let { setBonusSelectedBackground(it, isWelcomeBonus) }
        bonusCodeButton?.let { setBonusSelectedBackground(it, !isWelcomeBonus) }
        bonusCard?.let { setViewVisible(it, isWelcomeBonus) }
        bonusCodeNote?.let { setViewVisible(it, !isWelcomeBonus) }
        bonusCodeInputLayout?.let { setViewVisible(it, !isWelcomeBonus) }
        chooseBonusSwitch?.let { updateSelectedBonusCode(it.isChecked) }
    }

    /**
     * Checking the switch clears the typed code, and the text watcher unchecks the switch on any
     * non-empty input, so a CRM bonus and a typed code are never both active.
     */
    private fun onChooseBonusChecked(chooseBonusSwitch: SwitchCompat, checked: Boolean) {
        updateSelectedBonusCode(checked)
        getData()?.chooseBonusState = checked
        if(checked) bonusCodeInput?.setText("")
        AccessibilityHelper.onSwitchToggled(chooseBonusSwitch)
    }

    /**
     * Selecting welcome mode then redraws through resetBonusSelection.
     */
    private fun onWelcomeBonusClick(view: View) {
        AnalyticsTracker.trackButton("welcomeBonus")
        getData()?.isWelcomeBonusSelected = true
        resetBonusSelection()
    }

    /**
     * Selecting code mode then redraws through resetBonusSelection.
     */
    private fun onBonusCodeClick(view: View) {
        AnalyticsTracker.trackButton("bonusCode")
        getData()?.isWelcomeBonusSelected = false
        resetBonusSelection()
    }

    private fun requestBonusCodeFocus() {
        UiUtils.showSoftInput2(bonusCodeInput)
    }

    /**
     * Yes keeps the rejected code and moves forward anyway, while No reopens the keyboard on the
     * code field.
     */
    private fun showInvalidCodeDialog(title: String, message: String, code: String) {
        AnalyticsTracker.trackEventDetails("INVALID_BONUS_CODE", "", "signUp", "bonusCode")
        getWidgetListener()?.setNextButtonEnabled(true)
        getWidgetListener()?.showLoadingAnimation(false)
        val buttons: MutableList<MessageBoxFragment.AlertScreenButton> = mutableListOf()
        buttons.add(
            MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Yes"), "yes", { applyBonusCodeAndContinue(code) })
        )
        buttons.add(
            MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_No"), "no", { refocusBonusCodeInput() })
        )
        val mFMessageBoxFragment: MfMessageBoxFragment = MfMessageBoxFragment().init(title, message, true, buttons, false)
        val presentationRequest: Navigator.PresentationRequest = Navigator.PresentationRequest(ScreenType.DIALOG, mFMessageBoxFragment, Navigator.AnimationType.FADE_IN_OUT, null)
        // Tags the dialog with this widget's navigator tag so it is presented over that screen.
        presentationRequest.parentFragmentTag = getNavigatorTag()
        NavigatorFacade.present3(presentationRequest)
    }

    private fun applyBonusCodeAndContinue(code: String) {
        getData()?.bonusCode = code
        getWidgetListener()?.moveForward()
    }

    private fun refocusBonusCodeInput() {
        UiUtils.showSoftInput2(bonusCodeInput)
    }

    /**
     * bonusCode becomes the CRM code only in welcome mode with the switch on; welcome mode with
     * the switch off, or code mode, stores null, and a typed code is written later by
     * submitBonusCode or the dialog.
     */
    private fun updateSelectedBonusCode(switchChecked: Boolean) {
        getData()?.let { data ->
            data.bonusCode = if (data.isWelcomeBonusSelected && switchChecked) {
                WelcomeBonusManager.crmBonus?.code
            } else {
                null
            }
        }
    }

    private fun setBonusSelectedBackground(view: View, selected: Boolean) {
        view.background = ContextCompat.getDrawable(view.context, if (selected) R.drawable.tab_selected_background else R.drawable.tab_unselected_background)
    }

    /**
     * Dropping focus and hiding the keyboard before a tab switch marks layoutPending so the card
     * is laid out again once the keyboard has closed.
     */
    private fun resetBonusSelection() {
        bonusCodeInputLayout?.let { input ->
            if (input.hasFocus()) {
                input.clearFocus()
                UiUtils.hideKeyboard(input)
                layoutPending = true
            }
        }
        updateBonusUi()
    }

    /**
     * In code mode with an empty field this focuses the input, opens the keyboard after the
     * current frame, and returns true straight out of requestFocus through the non-local return.
     * Welcome mode returns false; code mode with text falls through to the base class.
     */
    override fun requestFocus(): Boolean {
        val isFailedValidation = getData()?.let { widgetData ->
            if (!widgetData.isWelcomeBonusSelected) {
                if (!StringUtils.isNonEmptyString(bonusCodeInput?.text?.toString())) {
                    bonusCodeInputLayout?.requestFocus()
                    bonusCodeInput?.post { requestBonusCodeFocus() }
                    return true
                }
            }
            false
        } ?: false

        return if (!isFailedValidation && getData()?.isWelcomeBonusSelected == true) {
            false
        } else {
            super.requestFocus()
        }
    }

    override fun getFields(): List<EditTextValidator> {
        return listOf(bonusCodeValidator)
    }

    /**
     * Welcome mode passes. In code mode, fields that pass start the async check and return false
     * so the step waits for the callback; fields that fail return true.
     */
    override fun validate(): Boolean {
        return if (getData()?.isWelcomeBonusSelected == true) {
            true
        } else if (validateFields()) {
            submitBonusCode(bonusCodeInput?.text.toString())
            false
        } else {
            true
        }
    }

    /**
     * Runs on each bind, so listeners are replaced rather than added twice.
     */
    override fun bindData(wData: JsonObject?, position: Int) {
        super.bindData(wData, position)

        welcomeBonusButton?.setOnClickListener { view -> onWelcomeBonusClick(view) }
        bonusCodeButton?.setOnClickListener { view -> onBonusCodeClick(view) }

        bonusCodeInput?.let { input ->
            input.setTag(AccessibilityHelper.automationTagKey(), "bonusCode")
            // Detaches the watcher from a previous bind before a new one is attached.
            bonusCodeWatcher?.let { input.removeTextChangedListener(it) }
            val watcher = object : TextChangeListener() {
                override fun onTextChange(text: String) {
                    if (text.isNotEmpty()) {
                        chooseBonusSwitch?.isChecked = false
                    }
                    // The raw text is saved so onVisibilityChanged can put it back into the field.
                    getData()?.bonusCodeState = text
                }
            }
            bonusCodeWatcher = watcher
            input.addTextChangedListener(watcher)
            if (R2dConfig.INSTANCE.isUpperCaseBonusCodeInputEnabled()) {
                // Replaces any existing input filters with one that upper-cases each typed
                // character.
                input.filters = arrayOf<InputFilter>(InputFilter.AllCaps())
            }
        }

        val data = getData()
        // Each bind resets the selection to whether the manager's welcome bonus is enabled.
        data?.isWelcomeBonusSelected = WelcomeBonusManager.isEnabled()
        val isInitial = data == null
        val isValidCrmBonus = WelcomeBonusManager.cachedValid == true
        val swcBonusEnabled = MfFeatureGate.isEnabled("swc-affiliate-bonus")

        affiliateContainer?.visibility = if (isValidCrmBonus && swcBonusEnabled) View.VISIBLE else View.GONE

        // Welcome is preselected only for a cached valid CRM bonus, and only when data is missing
        // or not already in code mode.
        val selectWelcome = isValidCrmBonus && (isInitial || data?.isWelcomeBonusSelected != false)
        // With the affiliate bonus feature on, a missing or bonus-code selection is refreshed first
        if (swcBonusEnabled && (data == null || !data.isWelcomeBonusSelected)) {
            resetBonusSelection()
        } else if (selectWelcome) {
            resetBonusSelection()
        }

        getFragment()?.let {
            // Each time the keyboard closes after a tab switch took focus from the code input, the
            // bonus card is laid out again.
            layoutListener = KeyboardObserver.attach(it, this.itemView, object : KeyboardListener {
                override fun isKeyboardOpened(isOpened: Boolean) {
                    if (layoutPending && !isOpened) {
                        bonusCard?.requestLayout()
                    }
                }
            })
        }
    }

    private fun getScreenId(): String {
        return "sn.r2d.bonuses"
    }

    /**
     * Restoring bonusCodeState runs the watcher, so saved text such as "ABC" unchecks the switch
     * again.
     */
    override fun onVisibilityChanged(isSelected: Boolean) {
        super.onVisibilityChanged(isSelected)
        if (isSelected) {
            SessionTracker.trackScreen(getScreenId())
            AnalyticsTracker.trackScreen(getScreenId())
            bonusCodeInput?.let { input -> AccessibilityHelper.setupInput(input) }
            UiUtils.hideKeyboard(bonusCodeInput)
            bonusCodeInput?.setText(getData()?.bonusCodeState)
            getWidgetListener()?.setNextButtonEnabled(true)

        }
    }

    /**
     * Removes the keyboard observer and the code watcher so they no longer call into an unbound
     * holder.
     */
    override fun unbind() {
        super.unbind()
        UiUtils.removeGlobalLayoutListenerSafely(itemView, layoutListener)
        layoutListener = null
        bonusCodeWatcher?.let { bonusCodeInput?.removeTextChangedListener(it) }
        bonusCodeWatcher = null
    }

    /**
     * Lets the validator call the holder's private blank check as a plain function.
     */
    private class ValidateBonusCodeFunction(private val holder: WelcomeBonusHolder) : () -> Boolean {
        override fun invoke(): Boolean {
            return holder.validateBonusCode()
        }
    }

    // Forwards taps on clickable spans; other touches are left to the view
    class SpanTouchListener : View.OnTouchListener {
        /**
         * Maps the touch point to a character offset and looks for a ClickableSpan there.
         */
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            val widget = (v as? TextView) ?: return false
            val text = widget.text

            // Only SpannedString text and the DOWN or UP actions are handled; any other case
            // returns false and is left to the view.
            if (event == null || text !is SpannedString || (event.action != MotionEvent.ACTION_UP && event.action != MotionEvent.ACTION_DOWN)) {
                return false
            }

            var x = event.x.toInt()
            var y = event.y.toInt()

            // Converts view coordinates to layout coordinates: with x 50, left padding 10 and
            // scrollX 0, the layout x is 40.
            x -= widget.totalPaddingLeft
            y -= widget.totalPaddingTop

            x += widget.scrollX
            y += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            val links = text.getSpans(off, off, ClickableSpan::class.java)

            // DOWN is consumed over a link so the matching UP also arrives; only UP fires the
            // first span found at that offset.
            if (links.isNotEmpty()) {
                if (event.action == MotionEvent.ACTION_UP) {
                    links[0].onClick(widget)
                }
                return true
            }
            return false
        }
    }
}
