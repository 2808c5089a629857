/*
 * Drives a form section with two questions, each picked from a list, and a free-text answer for
 * each. bindData sets up the info label and the four fields, then restoreChallengeQuestions fills
 * the shared ChallengeQuestions store from the saved user info and may lock those inputs. Question
 * inputs are read-only and open a choice fragment. Each time the holder becomes visible,
 * refreshQuestion1/2 copy the store's selection into the inputs and into data, and
 * updateAnswer1/2Enabled dim each answer until its question exists. The store outlives the holder,
 * so unbind clears it.
 */
package com.elmedor

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.casinog.fragments.choice.Question1ChoiceFragment
import com.elmedor.casinog.fragments.choice.Question2ChoiceFragment
import com.elmedor.casinog.views.MfInfoLabelView
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.PYRUserDataUpdateType

/**
 * Form widget for two challenge questions and their answers. The chosen questions live in
 * ChallengeQuestions, which is cleared on unbind, and the ids and answers are written into
 * data.
 */
class ChallengeQuestionsHolder(view: View, screenName: String, fragment: Fragment?) : BaseWidget(view, screenName, fragment) {
    private val infoLabel: MfInfoLabelView = view.findViewById(R.id.challenge_questions_info)


    private val question1Label: TextView? = view.findViewById(R.id.question1_label)
    private val question1Layout: TextInputLayout? = view.findViewById(R.id.question1_layout)
    private val question1Input : TextInputEditText? = view.findViewById(R.id.question1_input)
    /**
     * The question and answer hints share one translation key each, with the number passed as its
     * argument.
     */
    private val question1Hint = LobbyTranslations.translate("TXTWCL_Question_N0", "1")
    private val question1Item = DocumentFieldFormatter(DocumentFieldKind.Question1)
    /**
     * The wrapper whose events are bound in bindQuestion1Choice. getFields always returns it,
     * while the matching answer field is returned only under conditions.
     */
    private val question1Field = FormTextField(
        FieldType.CHALLENGE_QUESTION1,
        question1Input,
        question1Layout,
        question1Hint,
        question1Item
    )

    private val answer1Layout: TextInputLayout? = view.findViewById(R.id.answer1_layout)
    private val answer1Input : TextInputEditText? = view.findViewById(R.id.answer1_input)
    private val answer1Hint = LobbyTranslations.translate("TXTWCL_Answer_N0", "1")
    private val answer1Item = DocumentFieldFormatter(DocumentFieldKind.Answer1)
    private val answer1Field = FormTextField(
        FieldType.CHALLENGE_ANSWER1,
        answer1Input,
        answer1Layout,
        answer1Hint,
        answer1Item
    )

    private val question2Label: TextView? = view.findViewById(R.id.question2_label)
    private val question2Layout: TextInputLayout? = view.findViewById(R.id.question2_layout)
    private val question2Input: TextInputEditText? = view.findViewById(R.id.question2_input)
    private val question2Hint = LobbyTranslations.translate("TXTWCL_Question_N0", "2")
    private val question2Item = DocumentFieldFormatter(DocumentFieldKind.Question2)
    private val question2Field = FormTextField(
        FieldType.CHALLENGE_QUESTION2,
        question2Input,
        question2Layout,
        question2Hint,
        question2Item
    )

    private val answer2Layout: TextInputLayout? = view.findViewById(R.id.answer2_layout)
    private val answer2Input: TextInputEditText? = view.findViewById(R.id.answer2_input)
    private val answer2Hint = LobbyTranslations.translate("TXTWCL_Answer_N0", "2")
    private val answer2Item = DocumentFieldFormatter(DocumentFieldKind.Answer2)
    private val answer2Field = FormTextField(
        FieldType.CHALLENGE_ANSWER2,
        answer2Input,
        answer2Layout,
        answer2Hint,
        answer2Item
    )

    /**
     * Shown in both question labels while no question is chosen. refreshQuestion1/2 hide a label
     * once the store holds its question.
     */
    private val selectPrompt = LobbyTranslations.translate("TXTMOB_Please_select_2")
    /**
     * Set to false only when a saved question is restored while locking is enabled. After that the
     * question id is no longer written to data and the answer field is left out of
     * getEditFields().
     */
    private var question1Editable = true
    /**
     * Plays the same role as question1Editable for the second pair. isLocked is true only when
     * both flags are false.
     */
    private var question2Editable = true

    /**
     * Every text change is copied into data.challengeQuestion1Answer, and nothing is written while
     * data is null. The enabled state is then taken from whatever the store already holds.
     */
    private fun bindAnswer1Field() {
        answer1Field.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Text, onTextChanged = { text ->
            data?.challengeQuestion1Answer = text
        })
        updateAnswer1Enabled()
    }

    private fun bindAnswer2Field() {
        answer2Field.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Text, onTextChanged = { text ->
            data?.challengeQuestion2Answer = text
        })
        updateAnswer2Enabled()
    }

    /**
     * The input is made read-only, so a question can change only through the picker, and a tap on
     * either the layout or the input opens it.
     */
    private fun bindQuestion1Choice() {
        question1Field.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Text)
        question1Label?.text = selectPrompt
        question1Input?.let {
            TextInputHelper.makeReadOnly(it)
        }

        // Both views stay disabled while the picker is up, so a second tap cannot open another
        // one. The callback given to present enables them again.
        val openPicker = { _: View ->
            question1Layout?.isEnabled = false
            question1Input?.isEnabled = false

            Question1ChoiceFragment.present {
                question1Layout?.isEnabled = true
                question1Input?.isEnabled = true
            }
        }

        question1Layout?.setOnClickListener(openPicker)
        question1Input?.setOnClickListener(openPicker)
    }

    /**
     * Mirrors bindQuestion1Choice for the second question, using Question2ChoiceFragment.
     */
    private fun bindQuestion2Choice() {
        question2Field.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.Text)
        question2Label?.text = selectPrompt
        question2Input?.let {
            TextInputHelper.makeReadOnly(it)
        }

        val openPicker = { _: View ->
            question2Layout?.isEnabled = false
            question2Input?.isEnabled = false

            Question2ChoiceFragment.present {
                question2Layout?.isEnabled = true
                question2Input?.isEnabled = true
            }
        }

        question2Layout?.setOnClickListener(openPicker)
        question2Input?.setOnClickListener(openPicker)
    }

    /**
     * Handles each saved id separately. Only an id that findQuestion resolves sets the store, so
     * one pair can be restored and locked while the other stays open.
     */
    private fun restoreChallengeQuestions() {
        val pyrInfo = MfRAMService.getInstance().userInfo
        val store = ChallengeQuestions

        store.findQuestion(pyrInfo?.challengeQuestionId1)?.let {
            store.setQuestion1(it)

            if (R2dConfig.INSTANCE.isChallengeQuestionsLockingEnabled()) {
                // lockInput needs non-null views, so each question or answer pair is locked only
                // when both of its views exist. A missing answer view does not stop the question
                // from locking.
                if (question1Layout != null && question1Input != null) {
                    TextInputHelper.lockInput(
                        null,
                        layout = question1Layout,
                        input = question1Input,
                        onLockedInput = ::showChallengeQuestionsLockedDialog
                    )
                }
                if (answer1Layout != null && answer1Input != null) {
                    TextInputHelper.lockInput(
                        null,
                        layout = answer1Layout,
                        input = answer1Input,
                        onLockedInput = ::showChallengeQuestionsLockedDialog
                    )
                }
                // This is cleared before refreshQuestion1 runs, so the refresh below does not
                // write the restored id back into data.
                question1Editable = false
            }

            // Passing false clears the answer without taking focus or raising the keyboard during
            // restore.
            refreshQuestion1(false)
        }

        store.findQuestion(pyrInfo?.challengeQuestionId2)?.let {
            store.setQuestion2(it)

            if (R2dConfig.INSTANCE.isChallengeQuestionsLockingEnabled()) {
                if (question2Layout != null && question2Input != null) {
                    TextInputHelper.lockInput(
                        null,
                        layout = question2Layout,
                        input = question2Input,
                        onLockedInput = ::showChallengeQuestionsLockedDialog
                    )
                }
                if (answer2Layout != null && answer2Input != null) {
                    TextInputHelper.lockInput(
                        null,
                        layout = answer2Layout,
                        input = answer2Input,
                        onLockedInput = ::showChallengeQuestionsLockedDialog
                    )
                }
                // Cleared before refreshQuestion2 for the same reason as question1Editable.
                question2Editable = false
            }

            refreshQuestion2(false)
        }
    }

    private fun showChallengeQuestionsLockedDialog() {
        InfoDialogs.showMessage(
            message = LobbyTranslations.translate("TXTMOB_Challenge_question_answer_is_l_ELL"),
            style = R2dConfig.INSTANCE.dialogStyle
        )
    }

    /**
     * The answer is usable only once a first question is chosen. Otherwise its layout is disabled
     * and drawn at half opacity.
     */
    private fun updateAnswer1Enabled() {
        answer1Layout?.let {
            val enabled = ChallengeQuestions.question1() != null
            it.isEnabled = enabled
            it.alpha = if (enabled) 1f else 0.5f
        }
    }

    private fun updateAnswer2Enabled() {
        answer2Layout?.let {
            val enabled = ChallengeQuestions.question2() != null
            it.isEnabled = enabled
            it.alpha = if (enabled) 1f else 0.5f
        }
    }

    /**
     * A null question text or label counts as empty. With no question and an empty input nothing
     * changes, but an empty input and a newly chosen question clear the old answer. Focus is
     * posted so it runs after the caller's synchronous updateAnswer1Enabled has enabled the
     * answer.
     */
    private fun refreshQuestion1(refocusAnswer1Input: Boolean = true) {
        val currentQuestionText = question1Input?.text?.toString()
        val store = ChallengeQuestions

        if (currentQuestionText.orEmpty() != store.question1()?.label.orEmpty()) {
            answer1Input?.also { a1Input ->
                a1Input.setText(null)

                if (refocusAnswer1Input) {
                    a1Input.post {
                        focusAnswer1Input(a1Input)
                    }
                }
            }
        }

        // The input shows the chosen label, or is emptied when the store has none.
        question1Input?.setText(store.question1()?.label)
        question1Label?.visibility = if (store.question1() != null) View.GONE else View.VISIBLE

        // Only runs while editable, and writes null into data when no question is chosen.
        if (question1Editable) {
            data?.challengeQuestion1Id = store.question1()?.id
        }
    }

    /**
     * Moves focus to the answer and opens the soft keyboard for it.
     */
    private fun focusAnswer1Input(answer1Input: TextInputEditText) {
        answer1Input.requestFocus()
        UiUtils.showSoftInput2(answer1Input)
    }

    /**
     * Works the same as refreshQuestion1, applied to the second question and answer.
     */
    private fun refreshQuestion2(refocusAnswer2Input: Boolean = true) {
        val currentQuestionText = question2Input?.text?.toString()
        val store = ChallengeQuestions

        if (currentQuestionText.orEmpty() != store.question2()?.label.orEmpty()) {
            answer2Input?.also { a2Input ->
                a2Input.setText(null)

                if (refocusAnswer2Input) {
                    a2Input.post {
                        focusAnswer2Input(a2Input)
                    }
                }
            }
        }

        question2Input?.setText(store.question2()?.label)
        question2Label?.visibility = if (store.question2() != null) View.GONE else View.VISIBLE

        if (question2Editable) {
            data?.challengeQuestion2Id = store.question2()?.id
        }
    }

    /**
     * Moves focus to the second answer and opens the soft keyboard for it.
     */
    private fun focusAnswer2Input(a2Input: TextInputEditText) {
        a2Input.requestFocus()
        UiUtils.showSoftInput2(a2Input)
    }

    /**
     * Always false: this section cannot be skipped.
     */
    fun isSkippable() = false

    /**
     * Question fields are always returned. An answer is returned only when its question is chosen
     * and still editable, so a locked first pair plus an unchosen second question gives
     * [question1Field, question2Field].
     */
    override fun getFields(): List<FormTextField> {
        val question1 = question1Field
        val answer1 = answer1Field.takeIf { ChallengeQuestions.question1() != null && question1Editable }
        val question2 = question2Field
        val answer2 = answer2Field.takeIf { ChallengeQuestions.question2() != null && question2Editable }

        return arrayOf(question1, answer1, question2, answer2).filterNotNull()
    }

    /**
     * All four update types are reported whether or not either pair is locked.
     */
    override fun getUpdateTypes(): List<PYRUserDataUpdateType> {
        return listOf(
            PYRUserDataUpdateType.PYRUPD_ChallengeQuestion1Id,
            PYRUserDataUpdateType.PYRUPD_ChallengeQuestion1Answer,
            PYRUserDataUpdateType.PYRUPD_ChallengeQuestion2Id,
            PYRUserDataUpdateType.PYRUPD_ChallengeQuestion2Answer
        )
    }

    /**
     * True only after both saved questions were restored with locking enabled.
     */
    fun isLocked() = !question1Editable && !question2Editable

    /**
     * Tapping the info label hides the keyboard and shows a help dialog. Restore runs after all
     * four fields are bound, so text changes it makes pass through the listeners set up here.
     */
    override fun bindData(json: JsonObject, idx: Int) {
        super.bindData(json, idx)

        infoLabel.setInfo(LobbyTranslations.translate("TXTWCL_If_you_forget_your_passwordX_y_ELL")) {
            UiUtils.hideKeyboard(this@ChallengeQuestionsHolder.itemView)

            val title = LobbyTranslations.translate("TXTCLI_Challenge_Questions")
            val message = buildString {
                appendLine(LobbyTranslations.translate("TXTCLI_You_must_select_two_different__ELL_2"))
                appendLine()
                appendLine(LobbyTranslations.translate("TXTCLI_Answers_must_be_uniqueX_at_lea_ELL"))
                appendLine()

                // The help center sentence is appended only when this tag is non-null. Otherwise
                // the message ends with the blank line above.
                val pageTag = MfLobbyService.getInstance().helpCenterResolverTag

                if (pageTag != null) {
                    append(LobbyTranslations.translate("TXTMOB_Please_visit_our_Xa_hrefXXN0XX_ELL", pageTag))
                }
            }

            InfoDialogs.showInfoDialog(
                message = message,
                hasCloseButton = true,
                title = title,
                messageAutolink = false,
                styleName = R2dConfig.INSTANCE.dialogStyle
            )
        }

        bindQuestion1Choice()
        bindAnswer1Field()
        bindQuestion2Choice()
        bindAnswer2Field()
        restoreChallengeQuestions()
    }

    fun getScreenName() = "sn.r2d.challenge_questions"

    /**
     * On becoming visible, the screen is tracked twice and each question is re-read from the
     * store, clearing its answer if the label changed, before the answer's enabled state is
     * updated.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)

        if (visible) {
            SessionTracker.trackScreen(getScreenName())
            AnalyticsTracker.trackScreen(getScreenName())

            refreshQuestion1()
            updateAnswer1Enabled()

            refreshQuestion2()
            updateAnswer2Enabled()

            UiUtils.hideKeyboard(answer1Input)
        }
    }

    /**
     * The store is cleared before the base unbind, so the next bind starts from the saved user
     * info rather than an earlier choice.
     */
    override fun unbind() {
        ChallengeQuestions.clear()
        super.unbind()
    }
}
