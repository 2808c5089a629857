/*
 * Lets the user set what each of four preset betting buttons does, with separate presets for
 * preflop and postflop play. The phase toggle and the four slot buttons choose one
 * PKRBettingButtonPosition, kept in preFlopShowing and selectedButton. The option labels and the
 * two numeric inputs write a type and value into Settings for that position. Button labels and the
 * highlighted option are always read back from Settings through refreshButtonLabels,
 * setButtonLabel and selectButton. Every view access goes through the nullable binding, which is
 * set in onCreateView and cleared in onDestroyView, so calls made after the view is gone do
 * nothing.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import com.elmedor.UiUtils
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elmedor.R
import com.elmedor.EventListener
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.PokerBettingButtonsBinding
import com.elmedor.ViewUtils2
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.poker.MfPokerSettingsDelegate
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mppoker.PKRBettingButtonPosition
import com.elmedor.mppoker.PKRBettingButtonType
import com.elmedor.mppoker.Settings
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class PokerBettingButtonsFragment : BaseNavigationBarFragment() {

    /**
     * Null outside the onCreateView to onDestroyView window, so every use goes through binding?.
     */
    var binding: PokerBettingButtonsBinding? = null

    /**
     * Formats big blind counts with at most one fractional digit, e.g. 2.0 shows as "2" and 2.5 as
     * "2.5". The separator comes from the default locale at first use, so 2.5 may show as "2,5".
     */
    val decimalFormat: DecimalFormat by lazy {
        DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.getDefault()))
    }

    /**
     * Created at the end of onViewCreated and destroyed in onDestroyView; its callback keeps the
     * slot labels in step with Settings.
     */
    var pokerSettingsDelegate: MfPokerSettingsDelegate? = null

    /**
     * Setting the same value again does nothing. A real change swaps the toggle states, reloads
     * all four labels for the new phase, and moves the selection to the matching slot of the other
     * phase. Because that position always differs from the current one, selectButton also clears
     * both inputs and their errors.
     */
    var preFlopShowing: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                binding?.apply {
                    preflopToggle.isSelected = value
                    postflopToggle.isSelected = !value
                    refreshButtonLabels()
                    // keep the same slot selected when switching between preflop and postflop
                    selectButton(
                        when (selectedButton) {
                            PKRBettingButtonPosition.PKRBBP_Preflop_First -> PKRBettingButtonPosition.PKRBBP_Postflop_First
                            PKRBettingButtonPosition.PKRBBP_Preflop_Second -> PKRBettingButtonPosition.PKRBBP_Postflop_Second
                            PKRBettingButtonPosition.PKRBBP_Preflop_Third -> PKRBettingButtonPosition.PKRBBP_Postflop_Third
                            PKRBettingButtonPosition.PKRBBP_Preflop_Fourth -> PKRBettingButtonPosition.PKRBBP_Postflop_Fourth
                            PKRBettingButtonPosition.PKRBBP_Postflop_First -> PKRBettingButtonPosition.PKRBBP_Preflop_First
                            PKRBettingButtonPosition.PKRBBP_Postflop_Second -> PKRBettingButtonPosition.PKRBBP_Preflop_Second
                            PKRBettingButtonPosition.PKRBBP_Postflop_Third -> PKRBettingButtonPosition.PKRBBP_Preflop_Third
                            PKRBettingButtonPosition.PKRBBP_Postflop_Fourth -> PKRBettingButtonPosition.PKRBBP_Preflop_Fourth
                        }
                    )
                }
            }
        }

    /**
     * Together with preFlopShowing this names the position being edited; the save paths in the
     * inputs and option labels all write to it.
     */
    var selectedButton: PKRBettingButtonPosition = PKRBettingButtonPosition.PKRBBP_Preflop_First

    /**
     * Both phases share the same four views, so Preflop_Second and Postflop_Second resolve to
     * secondButton. The result is null once the binding is cleared.
     */
    val selectedButtonView: TextView?
        get() = when (selectedButton) {
            PKRBettingButtonPosition.PKRBBP_Preflop_First,
            PKRBettingButtonPosition.PKRBBP_Postflop_First -> binding?.firstButton
            PKRBettingButtonPosition.PKRBBP_Preflop_Second,
            PKRBettingButtonPosition.PKRBBP_Postflop_Second -> binding?.secondButton
            PKRBettingButtonPosition.PKRBBP_Preflop_Third,
            PKRBettingButtonPosition.PKRBBP_Postflop_Third -> binding?.thirdButton
            PKRBettingButtonPosition.PKRBBP_Preflop_Fourth,
            PKRBettingButtonPosition.PKRBBP_Postflop_Fourth -> binding?.fourthButton
        }

    override fun getLeftButtons(): List<View>? {
        return null
    }

    /**
     * The only toolbar action is the reset icon; the left side gets none.
     */
    override fun getRightButtons(): List<View> {
        return ArrayList<View>().apply {
            add(createResetButton())
        }
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        return null
    }

    override fun getTitleText(): String {
        return LobbyTranslations.translate("TXTMOB_Preset_betting_amounts")
    }

    override fun gaiScreenName(): String {
        return "sn.settings-betting-buttons"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PokerBettingButtonsBinding.inflate(inflater, container, false)
        // Safe to unwrap here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // The delegate is torn down before the binding is cleared. Later callbacks then find a
        // null binding and do nothing.
        pokerSettingsDelegate?.run {
            destroy()
        }
        pokerSettingsDelegate = null
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StyleBinder.applyStyleObject(view, StyleManager2.getJson("pkr-betting-buttons-style"))

        binding?.apply {
            // Toggle states come from the field, not from the setter, because the setter skips
            // work when the value is unchanged.
            preflopToggle.isSelected = preFlopShowing
            postflopToggle.isSelected = !preFlopShowing
            preflopToggle.setOnClickListener { preFlopShowing = true }
            postflopToggle.setOnClickListener { preFlopShowing = false }

            // Marks the slot view for the current selectedButton on first display. Slot clicks
            // below keep exactly one of the four views selected.
            selectedButtonView?.isSelected = true

            refreshButtonLabels()
            firstButton.setOnClickListener {
                // The same view stands for a preflop or a postflop position, depending on which
                // phase is showing.
                selectButton(if (preFlopShowing) PKRBettingButtonPosition.PKRBBP_Preflop_First else PKRBettingButtonPosition.PKRBBP_Postflop_First)
                it.isSelected = true
                deselectAll(secondButton, thirdButton, fourthButton)
            }
            secondButton.setOnClickListener {
                selectButton(if (preFlopShowing) PKRBettingButtonPosition.PKRBBP_Preflop_Second else PKRBettingButtonPosition.PKRBBP_Postflop_Second)
                it.isSelected = true
                deselectAll(firstButton, thirdButton, fourthButton)
            }
            thirdButton.setOnClickListener {
                selectButton(if (preFlopShowing) PKRBettingButtonPosition.PKRBBP_Preflop_Third else PKRBettingButtonPosition.PKRBBP_Postflop_Third)
                it.isSelected = true
                deselectAll(firstButton, secondButton, fourthButton)
            }
            fourthButton.setOnClickListener {
                selectButton(if (preFlopShowing) PKRBettingButtonPosition.PKRBBP_Preflop_Fourth else PKRBettingButtonPosition.PKRBBP_Postflop_Fourth)
                it.isSelected = true
                deselectAll(firstButton, secondButton, thirdButton)
            }

            // Min, max and pot share one listener, which tells them apart by view id.
            minLabel.setOnClickListener(buttonClickListener)
            minLabel.text = LobbyTranslations.min

            maxLabel.setOnClickListener(buttonClickListener)
            maxLabel.text = LobbyTranslations.max

            potLabel.setOnClickListener(buttonClickListener)
            potLabel.text = LobbyTranslations.translate("TXTCLI_Pot")

            // The percent row has no listener of its own; tapping it only moves focus into the
            // amount field.
            percentLabel.setOnClickListener { amountInput.requestFocus() }
            // The empty argument fills the number placeholder of the translated text.
            percentLabel.text =
                LobbyTranslations.translate("TXTCLI_NN_of_Pot", "")

            // While either input has focus, the selected slot shows "-" as a placeholder. The
            // labels are restored from Settings only when focus leaves and the other input does
            // not hold it. Moving focus between the two fields therefore keeps the "-".
            amountInput.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    selectedButtonView?.apply {
                        text = "-"
                    }
                    UiUtils.showSoftInput2(view)
                } else if (!blindsInput.hasFocus())
                    refreshButtonLabels()
            }

            amountInput.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(editable: Editable?) {
                    // Text that does not parse, such as an empty field, leaves the current style
                    // and error state as they are.
                    amountInput.text.toString().toFloatOrNull()?.run {
                        // Accepts 1 to 400 inclusive, e.g. 400 is valid and 450 or 0.5 shows the
                        // error. The helpers skip restyling when the tag already holds the style,
                        // so re-running on every keystroke stays cheap.
                        if (this > 400 || this < 1) {
                            applyEditTextStyle("@pkr-button-option-input-error-style", amountInput)
                            applyTextViewStyle("@pkr-button-option-error-text-style", percentLabel)
                            amountError.visibility = View.VISIBLE
                        } else {
                            applyEditTextStyle("@pkr-button-option-input-style", amountInput)
                            applyTextViewStyle("@pkr-button-option-focused-text-style", percentLabel)
                            amountError.visibility = View.GONE
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
            // Saves only on the Done action, with no error showing and a parsable number. It then
            // stores the slot as a percentage of pot with that value, e.g. "75" becomes 75.0.
            // Returning true consumes every editor action, including the ones that do not save.
            amountInput.setOnEditorActionListener { textView, id, _ ->
                val inputContent: Float? =
                    amountInput.text?.toString()?.toFloatOrNull()
                if (id == EditorInfo.IME_ACTION_DONE && amountError.visibility == View.GONE && inputContent != null) {
                    // The button data is read, changed and written back for the same
                    // selectedButton that the user is editing.
                    Settings.getBettingButton(selectedButton).apply {
                        type = PKRBettingButtonType.PKRBBT_PercentageOfPot
                        value = inputContent
                        Settings.setBettingButton(this, selectedButton)
                    }
                    // Hides the keyboard and drops focus, so the focus listener restores the slot
                    // labels.
                    clearInputFocus()
                }
                true
            }

            bigBlindsLabel.setOnClickListener { blindsInput.requestFocus() }
            bigBlindsLabel.text = LobbyTranslations.translate("TXTCLI_Big_Blinds")

            // Mirrors the amount field: it shows "-" while focused and refreshes the labels only
            // when neither input holds focus.
            blindsInput.setOnFocusChangeListener { view, hasFocus ->
                if (hasFocus) {
                    selectedButtonView?.apply {
                        text = "-"
                    }
                    UiUtils.showSoftInput2(view)
                } else if (!amountInput.hasFocus())
                    refreshButtonLabels()
            }

            blindsInput.addTextChangedListener(object : TextWatcher {

                override fun afterTextChanged(editable: Editable?) {

                    // only one decimal separator may be typed
                    if (editable.toString().contains(".") ||
                        editable.toString().contains(",")
                    ) {
                        // After a separator has been typed, only digits are allowed, so a second
                        // '.' or ',' cannot be entered. Deleting the separator lets one back in.
                        blindsInput.keyListener =
                            DigitsKeyListener.getInstance("0123456789")
                    } else
                        blindsInput.keyListener =
                            DigitsKeyListener.getInstance("0123456789,.")
                    // Either separator is accepted by mapping ',' to '.', so "2,5" parses as 2.5.
                    // The valid range is 1 to 4 inclusive, e.g. 4 passes and 4.5 shows the error.
                    blindsInput.text?.toString()?.replace(",", ".")?.toFloatOrNull()?.run {
                        if (this > 4 || this < 1) {
                            applyEditTextStyle("@pkr-button-option-input-error-style", blindsInput)
                            applyTextViewStyle("@pkr-button-option-error-text-style", bigBlindsLabel)
                            blindsError.visibility = View.VISIBLE
                        } else {
                            applyEditTextStyle("@pkr-button-option-input-style", blindsInput)
                            applyTextViewStyle("@pkr-button-option-focused-text-style", bigBlindsLabel)
                            blindsError.visibility = View.GONE
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })

            // Saves only on Done with no visible error and a parsable value, using the same comma
            // mapping. It stores the slot as a number of big blinds and consumes all editor
            // actions.
            blindsInput.setOnEditorActionListener { textView, id, _ ->
                val inputContent: Float? =
                    blindsInput.text?.toString()?.replace(",", ".")?.toFloatOrNull()
                if (id == EditorInfo.IME_ACTION_DONE && blindsError.visibility == View.GONE && inputContent != null) {

                    Settings.getBettingButton(selectedButton).apply {
                        type = PKRBettingButtonType.PKRBBT_NumberOfBigBlinds
                        value = inputContent
                        Settings.setBettingButton(this, selectedButton)
                    }
                    clearInputFocus()
                }
                true
            }
        }

        // Runs after the listeners are attached. Because the position has not changed, it skips
        // the clearing step and only sets row visibility and highlights the stored option.
        selectButton(selectedButton)

        pokerSettingsDelegate = object : MfPokerSettingsDelegate() {

            // A label is rewritten only when the updated position belongs to the phase on screen;
            // updates to the hidden phase are picked up later by refreshButtonLabels when the user
            // toggles.
            override fun onBettingButtonUpdated(buttonIndex: PKRBettingButtonPosition) {
                binding?.apply {
                    val data = Settings.getBettingButton(buttonIndex)

                    // only refresh the label if the updated position is currently shown
                    when (buttonIndex) {
                        PKRBettingButtonPosition.PKRBBP_Preflop_First ->
                            if (preFlopShowing) setButtonLabel(data, firstButton)
                        PKRBettingButtonPosition.PKRBBP_Preflop_Second ->
                            if (preFlopShowing) setButtonLabel(data, secondButton)
                        PKRBettingButtonPosition.PKRBBP_Preflop_Third ->
                            if (preFlopShowing) setButtonLabel(data, thirdButton)
                        PKRBettingButtonPosition.PKRBBP_Preflop_Fourth ->
                            if (preFlopShowing) setButtonLabel(data, fourthButton)
                        PKRBettingButtonPosition.PKRBBP_Postflop_First ->
                            if (!preFlopShowing) setButtonLabel(data, firstButton)
                        PKRBettingButtonPosition.PKRBBP_Postflop_Second ->
                            if (!preFlopShowing) setButtonLabel(data, secondButton)
                        PKRBettingButtonPosition.PKRBBP_Postflop_Third ->
                            if (!preFlopShowing) setButtonLabel(data, thirdButton)
                        PKRBettingButtonPosition.PKRBBP_Postflop_Fourth ->
                            if (!preFlopShowing) setButtonLabel(data, fourthButton)
                    }
                    // Re-highlights the option for the current slot in case its stored type or
                    // value has changed.
                    selectButton(selectedButton)
                }
            }
        }
    }

    /**
     * This is a property initializer, so it already exists when onViewCreated attaches it. The
     * value is zeroed because min, max and pot carry no amount. Any view id other than the three
     * labels falls back to Min.
     */
    private val buttonClickListener = View.OnClickListener {
        val buttonData = Settings.getBettingButton(selectedButton)
        buttonData.value = 0.0f
        when (it.id) {
            R.id.min_label -> buttonData.type = PKRBettingButtonType.PKRBBT_Min
            R.id.max_label -> buttonData.type = PKRBettingButtonType.PKRBBT_Max
            R.id.pot_label -> buttonData.type = PKRBettingButtonType.PKRBBT_Pot
            else -> {
                buttonData.type = PKRBettingButtonType.PKRBBT_Min
            }
        }
        // Focus is dropped before the save, so the keyboard hides and the "-" placeholder is
        // replaced by the labels reloaded from Settings.
        clearInputFocus()
        Settings.setBettingButton(buttonData, selectedButton)
    }

    /**
     * Builds the slot text from the stored type. A percentage is truncated to a whole number, e.g.
     * 33.7 shows as "33%". Big blinds go through decimalFormat into the translated template. A
     * null type gives an empty label.
     */
    private fun setButtonLabel(data: Settings.BettingButton, button: TextView) {
        button.apply {
            text = when (data.type) {
                PKRBettingButtonType.PKRBBT_Min ->
                    LobbyTranslations.min
                PKRBettingButtonType.PKRBBT_Max ->
                    LobbyTranslations.max
                PKRBettingButtonType.PKRBBT_Pot ->
                    LobbyTranslations.translate("TXTCLI_Pot")
                PKRBettingButtonType.PKRBBT_NumberOfBigBlinds ->
                    LobbyTranslations.translate("TXTCLI_N0_BB", decimalFormat.format(data.value))
                PKRBettingButtonType.PKRBBT_PercentageOfPot ->
                    data.value.toInt().toString() + "%"
                null -> ""
            }
        }
    }

    /**
     * Each view's tag remembers the last style name applied here, so a style is only applied when
     * it differs from the tag. This reserves the tag of these views for that purpose.
     */
    private fun applyEditTextStyle(styleName: String, vararg fields: EditText) {

        for (item in fields) {
            if (item.tag != styleName) {
                StyleBinder.applyStyleElement(item, StyleManager2.getJson(styleName))
                item.tag = styleName
            }
        }
    }

    /**
     * Same tag-based skip as applyEditTextStyle. Because both helpers share the tag, a view is
     * restyled only when the requested name changes.
     */
    private fun applyTextViewStyle(styleName: String, vararg fields: TextView) {

        for (item in fields) {
            if (item.tag != styleName) {
                StyleBinder.applyStyleElement(item, StyleManager2.getJson(styleName))
                item.tag = styleName
            }
        }
    }

    /**
     * Reads all four positions of the phase on screen from Settings and overwrites any "-"
     * placeholder.
     */
    private fun refreshButtonLabels() {

        binding?.apply {
            if (preFlopShowing) {
                setButtonLabel(
                    Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Preflop_First),
                    firstButton
                )
                setButtonLabel(
                    Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Preflop_Second),
                    secondButton
                )
                setButtonLabel(
                    Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Preflop_Third),
                    thirdButton
                )
                setButtonLabel(
                    Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Preflop_Fourth),
                    fourthButton
                )
            } else {
                setButtonLabel(
                    Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Postflop_First),
                    firstButton
                )
                setButtonLabel(
                    Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Postflop_Second),
                    secondButton
                )
                setButtonLabel(
                    Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Postflop_Third),
                    thirdButton
                )
                setButtonLabel(
                    Settings.getBettingButton(PKRBettingButtonPosition.PKRBBP_Postflop_Fourth),
                    fourthButton
                )
            }
        }
    }

    /**
     * Switching to a new position drops focus and wipes both inputs and errors, so a half-typed
     * value never carries over to another slot. Everything after that runs on every call: row
     * visibility, resetting all options to the default style, then highlighting the option that
     * matches the stored type.
     */
    private fun selectButton(buttonClicked: PKRBettingButtonPosition) {
        binding?.apply {
            if (selectedButton != buttonClicked) {
                selectedButton = buttonClicked
                clearInputFocus()
                amountInput.text.clear()
                amountError.visibility = View.GONE
                blindsInput.text.clear()
                blindsError.visibility = View.GONE
            }

            val data = Settings.getBettingButton(selectedButton)
            // the big blinds option is offered only preflop
            val visible = if (preFlopShowing) View.VISIBLE else View.GONE
            blindsInput.visibility = visible
            bigBlindsLabel.visibility = visible
            blindsRow.visibility = visible

            amountInput.isSelected = false
            blindsInput.isSelected = false

            // Resets every option to default first, so at most one ends up with the selected style
            // below.
            applyTextViewStyle(
                "@pkr-button-option-default-text-style",
                minLabel,
                maxLabel,
                potLabel,
                percentLabel,
                bigBlindsLabel
            )
            applyEditTextStyle("@pkr-button-option-input-style", amountInput, blindsInput)

            val selectedView: TextView? = when (data.type) {
                PKRBettingButtonType.PKRBBT_Min ->
                    minLabel
                PKRBettingButtonType.PKRBBT_Max ->
                    maxLabel
                PKRBettingButtonType.PKRBBT_Pot ->
                    potLabel
                PKRBettingButtonType.PKRBBT_NumberOfBigBlinds -> {
                    blindsInput.isSelected = true

                    val blindsValue = data.value
                    // The field is only rewritten when its parsed number differs from the stored
                    // one. That avoids resetting the text, cursor and watcher while the user's own
                    // value is already there. Text with a comma does not parse here and counts as
                    // 0.
                    val oldValue = blindsInput.text.toString().toFloatOrNull() ?: 0.0f
                    if (oldValue != blindsValue) {
                        blindsInput.setText(
                            decimalFormat.format(blindsValue),
                            TextView.BufferType.EDITABLE
                        )
                    }

                    bigBlindsLabel
                }
                PKRBettingButtonType.PKRBBT_PercentageOfPot -> {
                    amountInput.isSelected = true
                    // The stored percentage is truncated to an int before comparing, e.g. a stored
                    // 25.0 matches a field holding "25".
                    val percentageValue = data.value.toInt()
                    val oldValue = amountInput.text.toString().toIntOrNull() ?: 0
                    if (oldValue != percentageValue) {
                        amountInput.setText(
                            percentageValue.toString(),
                            TextView.BufferType.EDITABLE
                        )
                    }

                    percentLabel
                }
                // A button with no type highlights no option.
                null -> null
            }
            selectedView?.apply {
                applyTextViewStyle("@pkr-button-option-selected-text-style", this)
            }
        }
    }

    private fun deselectAll(vararg arr: TextView) {
        for (textView in arr) {
            textView.isSelected = false
        }
    }

    /**
     * Hiding the keyboard through amountInput also serves blindsInput. Clearing focus on both
     * fires their focus listeners, which reload the slot labels.
     */
    private fun clearInputFocus() {
        binding?.apply {
            UiUtils.hideKeyboard(amountInput)

            amountInput.clearFocus()
            blindsInput.clearFocus()
        }
    }

    private fun createResetButton(): View {
        // The view is built in code for the navigation bar; its click opens a confirmation dialog
        // instead of resetting at once.
        val resetButton = ImageView(context)
        resetButton.setImageResource(R.drawable.ic_reset)
        resetButton.setOnClickListener {
            val messageScreen = MfInfoDialogFragment()
            val messageData = MfInfoDialogFragment.InfoDialogData()
            messageData.title = LobbyTranslations.translate("TXTMOB_Reset_Defaults")
            messageData.description =
                LobbyTranslations.translate("TXTMOB_This_resets_the_betting_option_ELL")
            // Cancel does nothing beyond closing the dialog. Reset first clears the inputs and
            // errors that the dialog left on screen, then resets the stored buttons.
            messageData.buttons = listOf(
                MessageBoxFragment.AlertScreenButton(
                    LobbyTranslations.cancel,
                    "cancel"
                ) {},
                MessageBoxFragment.AlertScreenButton(
                    LobbyTranslations.translate("TXTCLI_Reset"),
                    "reset"
                ) {
                    // Runs when the dialog is confirmed, which may be after the view is gone;
                    // binding?. then skips the UI part while the settings reset still runs.
                    binding?.apply {
                        clearInputFocus()
                        amountInput.text.clear()
                        blindsInput.text.clear()
                        amountError.visibility = View.GONE
                        blindsError.visibility = View.GONE
                    }
                    Settings.resetBettingButtons()
                }
            )
            messageData.styleName = "@betting-button-reset-confirmation-style"
            messageData.setCancelable(true)
            messageData.withCloseButton = true
            messageData.setAutoDismissOnLogout(true)
            messageData.screenName = "sn.prompt-reset-betting-buttons"
            val screenConfig = messageScreen.init(messageData)
            val presentationRequest = Navigator.PresentationRequest(
                ScreenType.DIALOG,
                screenConfig,
                Navigator.AnimationType.FADE_IN_OUT, null, null
            )
            // Inside the click lambda, this is still the fragment, so the dialog is presented as
            // its child.
            presentationRequest.parentFragment = this
            NavigatorFacade.present3(presentationRequest)
        }
        return resetButton
    }

    companion object {
        @JvmStatic
        fun newInstance(): PokerBettingButtonsFragment {
            return PokerBettingButtonsFragment()
        }
    }
}
