/*
 * Shows one step of a JSON-driven form flow as a list of widgets in a RecyclerView, with a
 * description text and an action button. newInstance stores the step JSON and its position in the
 * arguments, and onViewCreated parses that JSON into a presenter (R2DFlowRunner), an adapter of
 * widgets and the action button. Widgets call back through the R2DWidgetListener built in
 * getR2DWidgetListener, which validates the widgets and hands lists of action names to the
 * presenter. Lifecycle callbacks drive the bound widget holders: onResume refreshes them after
 * layout, onPause stops them, and onDestroyView unbinds them. listener and data must be set before
 * the view is created, because the presenter and the adapter receive their values there.
 */
package com.elmedor.casinog.fragments.r2d

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import androidx.activity.result.ActivityResultLauncher
import com.elmedor.AnalyticsTracker
import com.elmedor.R2dConfig
import com.elmedor.BaseWidget
import com.elmedor.ConstraintBuilder
import com.elmedor.ConsentType
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import com.elmedor.HapticFeedback
import com.elmedor.LobbyReloadListener
import com.elmedor.LobbyTranslations
import com.elmedor.MainThreadRunner
import com.elmedor.ProgressService
import com.elmedor.R2DAdapter
import com.elmedor.R2DFlowRunner
import androidx.activity.result.contract.ActivityResultContracts
import com.elmedor.R2DFormUtils
import com.elmedor.TypingBubbleBinding
import com.elmedor.UiUtils
import com.elmedor.R
import com.elmedor.ViewUtils2
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.fragments.dialogs.AddressInfoDialog
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.utils.NoSelectionLinkMovementMethod
import java.util.LinkedList

class R2DStepFragment : BaseFragment() {
    /**
     * Receives navigation and loading callbacks; R2DFlowRunner gets the value current at
     * onViewCreated, so a later assignment does not reach the presenter.
     */
    var listener: R2DListener? = null
        set(value) {
            field = value
        }
    /**
     * Shared form data handed to the presenter and the adapter; refreshTextFields also reads its
     * textFieldFocused to restore focus on tablets.
     */
    var data: R2DData? = null
        set(value) {
            field = value
        }
    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through a safe call, so
     * calls outside that window do nothing.
     */
    private var binding: TypingBubbleBinding? = null
    private var adapter: R2DAdapter? = null
    /**
     * Created in onViewCreated, released and cleared in onDestroyView.
     */
    private var presenter: R2DFlowRunner? = null
    /**
     * Registered in onCreate; each result is forwarded to every bound widget holder.
     */
    private var launcher: ActivityResultLauncher<Intent>? = null
    /**
     * Created in onResume when absent and destroyed in onPause, so it exists only while the
     * fragment is resumed.
     */
    private var lobbyListener: LobbyReloadListener? = null
    /**
     * Analytics label for the action button, chosen by setupNextButton from the step's actions.
     */
    private var nextButtonAction = "continue"
    private var backActions = listOf<String>()
    /**
     * When true, the next onResumeWidgets leaves the widgets' saveData untouched and clears the
     * flag; it survives recreation through IS_RESUMED_FLOW.
     */
    var isResumedFlow = false

    /**
     * Detail view currently attached at the root level of the layout, replaced by each call to addDetailView.
     */
    private var detailView: View? = null

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(
            view,
            MfJson.asObject(StyleManager2.getInstance().getStyle("@r2d-step-fragment-style"))
        )
    }

    /**
     * Same as applyStyle but takes the style key from the caller; changeParentStyle uses it on the
     * root view.
     */
    private fun applyStyleByKey(
        view: View, style: String
    ) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(
            view,
            MfJson.asObject(StyleManager2.getInstance().getStyle(style))
        )
    }

    override fun createRamServiceModelDelegate(): EventListener? = null

    override fun gaiScreenName(): String = "sn.gai.dontsend"

    /**
     * Missing description or descriptionArg values become empty strings before translation. When
     * withInfoScreen is true, the text is parsed as HTML and its link opens AddressInfoDialog;
     * when the key is absent the flag defaults to false and plain text is shown.
     */
    private fun updateDescriptionText(stepData: JsonObject) {
        val description = MfJson.getStringByPath(stepData, "description").let {
            StringUtils.nullToEmpty(it)
        }
        val descriptionArg = MfJson.getStringByPath(stepData, "descriptionArg").let {
            StringUtils.nullToEmpty(it)
        }
        val text = LobbyTranslations.translateOrSelf(description, descriptionArg)
        val keypadAssistEnabled = MfJson.getBooleanOr(stepData, ARG_WITH_INFO_SCREEN, false)

        binding?.statusText?.let { statusView ->
            if (keypadAssistEnabled) {
                statusView.text = HtmlUtils.fromHtmlWithClick(this, text) {
                    AddressInfoDialog().show()
                }
                // The movement method is needed for taps to reach the clickable span built above.
                statusView.movementMethod = NoSelectionLinkMovementMethod.getInstance()
            } else {
                statusView.text = text
            }

            // The description is hidden on small screens even when it has text, and hidden on any
            // screen when the translated text is empty.
            val descriptionVisible =
                !DisplayUtils.isSmallScreen && StringUtils.isNonEmptyString(text)

            statusView.visibility = if (descriptionVisible) View.VISIBLE else View.GONE
        }
    }

    /**
     * The button is always re-enabled here. Its label depends on the step's actions: for
     * ["VALIDATE", "SIGN_UP"] it reads the Create Account translation and sets the analytics label
     * to createAccount; any list without SIGN_UP gives Continue.
     */
    private fun setupNextButton(
        withButton: Boolean,
        actions: List<String>,
        listener: R2DWidgetListener
    ) {
        binding?.actionButton?.let {
            it.visibility = if (withButton) View.VISIBLE else View.GONE
            it.isEnabled = true

            val text = if (actions.contains("SIGN_UP")) {
                nextButtonAction = "createAccount"
                LobbyTranslations.translate("TXTCLI_Create_Account")
            } else {
                nextButtonAction = "continue"
                LobbyTranslations.translate("TXTCLI_Continue")
            }

            it.text = text
            // Taps go to the companion's onNextButtonClick, which may only move focus instead of
            // advancing.
            it.setOnClickListener { view -> onNextButtonClick(this, listener, view) }
        }
    }

    /**
     * The header text acts as the flip button, and a tap refreshes every bound widget;
     * onViewCreated installs it on tablets only.
     */
    private fun setupFlipButton() {
        binding?.headerText?.let {
            it.setOnClickListener { view -> onFlipButtonClick(this, view) }
        }
    }

    private fun refreshWidgets() {
        getWidgetHolders().forEach {
            it.refresh()
        }
    }

    private fun setupAdapter(step: JsonObject, listener: R2DWidgetListener) {
        val flow = ConsentType.fromValue(arguments?.getString(ARG_FLOW))
        val navigatorTag = arguments?.getString(ARG_NAVIGATOR_TAG)
        // For example, a tablet in landscape reads landscapeLayout from the step, a tablet in
        // portrait reads portraitLayout, and a phone reads widgets.
        val layoutKey = when {
            DisplayUtils.isTablet && DisplayUtils.isLandscape -> ARG_LANDSCAPE_LAYOUT
            DisplayUtils.isTablet && DisplayUtils.isPortrait -> ARG_PORTRAIT_LAYOUT
            else -> ARG_WIDGETS
        }
        val array = MfJson.getArrayByPath(step, layoutKey)

        binding?.let {
            it.participantList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // The JSON items pass through filterVisibleItems before they reach the adapter.
            val newAdapter = R2DAdapter(this, listener, data, flow, navigatorTag).also { adapter ->
                adapter.setItems(R2DFormUtils.filterVisibleItems(array))
            }
            // Kept so that getWidgetHolders can read the item count.
            adapter = newAdapter
            it.participantList.adapter = newAdapter
        }
    }

    /**
     * Runs posted from onResume, after the list has laid out its holders. A normal resume resets
     * saveData to false, while a restored flow consumes the flag once; then the widgets are shown
     * and their text fields reconfigured.
     */
    private fun onResumeWidgets(fragment: R2DStepFragment) {
        if (!fragment.isResumedFlow) {
            fragment.updateWidgetsSaveData(false)
        } else {
            fragment.isResumedFlow = false
        }

        fragment.setWidgetsVisible(true)
        fragment.refreshTextFields()
    }

    /**
     * Every widget is validated, because map runs all of them, so each can show its own error;
     * focus then moves to the first invalid one. An empty list returns true.
     */
    private fun validateWidgets(): Boolean {
        val results = getWidgetHolders().map { widget ->
            widget to widget.validate()
        }

        R2DFormUtils.focusFirstInvalidWidget(results)

        return results.all { it.second }
    }

    // Collects the bound widget view holders for every adapter position
    private fun getWidgetHolders(): List<BaseWidget> {
        // Positions without a bound holder, such as before the first layout or off screen, yield
        // null and are dropped, so all per-widget operations reach only currently bound holders.
        val itemCount = adapter?.itemCount ?: 0

        return (0 until itemCount)
            .map { position -> binding?.participantList?.findViewHolderForAdapterPosition(position) }
            .filterIsInstance<BaseWidget>()
    }

    private fun stopWidgets() {
        getWidgetHolders().forEach(BaseWidget::stop)
    }

    private fun setWidgetsVisible(isVisible: Boolean) {
        getWidgetHolders().forEach { it.onVisibilityChanged(isVisible) }
    }

    /**
     * Flattens the fields of all bound widgets in list order; focusNextEmptyField walks this list.
     */
    private fun getWidgetItems() = getWidgetHolders().map { it.getFields() }.flatten()

    /**
     * hasValidNext is computed per widget: for a widget with three fields, indices 0 and 1 get IME
     * action NEXT and index 2 gets DONE, even when another widget follows. On tablets the field
     * whose owner matches data.textFieldFocused is remembered, and the last match wins.
     */
    private fun refreshTextFields() {
        var focusedWidget: BaseWidget? = null
        var editText: EditText? = null

        getWidgetHolders().forEach { widget ->
            val widgetItems = widget.getFields()
            val itemCount = widgetItems.size

            widgetItems.forEachIndexed { index, field ->
                val hasValidNext = itemCount > index + 1

                field?.editText?.let { configureImeOptions(it, hasValidNext) }

                if (DisplayUtils.isTablet) {
                    if (field != null && data?.textFieldFocused == field.owner) {
                        editText = field.editText
                        focusedWidget = widget
                    }
                }
            }
        }

        // The double bang is needed because a local var captured by a lambda cannot be smart cast;
        // the keyboard is shown only when that widget requires input, with 1000L passed as the
        // delay argument.
        if (focusedWidget != null && focusedWidget!!.requiresInput()) {
            UiUtils.focusAndShowKeyboard(editText, editText, 1000L)
        }

        // Phones always fall back to the generic focus request, while tablets do so only when no
        // remembered field was found.
        val shouldRequestFocus = DisplayUtils.isPhone || editText == null

        if (shouldRequestFocus) {
            // any stops at the first widget whose requestFocus returns true.
            getWidgetHolders().any { it.requestFocus() }
        }
    }

    /**
     * Sets the IME action to "next" when another field follows, otherwise to "done", which clicks the action button.
     */
    private fun configureImeOptions(editText: EditText, hasNext: Boolean) {
        if (hasNext) {
            editText.imeOptions = EditorInfo.IME_ACTION_NEXT
        } else {
            editText.imeOptions = EditorInfo.IME_ACTION_DONE
            // The listener is only attached to DONE fields. Pressing Done clicks the action button
            // through the same path as a tap and moves focus to it; returning true consumes the
            // event, and other actions fall through to default handling.
            editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                    return when (actionId) {
                        EditorInfo.IME_ACTION_DONE -> {
                            binding?.actionButton?.let {
                                it.performClick()
                                it.requestFocus()
                            }
                            true
                        }
                        else -> false
                    }
                }
            })
        }
    }

    /**
     * A fresh LinkedList is handed over each time, so the presenter can consume it without
     * changing backActions; an empty list does nothing.
     */
    fun handleBackActions() {
        if (backActions.isNotEmpty()) {
            presenter?.processNextStep(LinkedList(backActions))
        }
    }

    fun handleBackPressed(): Boolean {
        // map is eager, so every widget gets consumeBack even after one has consumed it; the
        // keyboard is hidden whether or not anything consumed the press.
        val consumed = getWidgetHolders().map { it.consumeBack() }.any { it }

        UiUtils.hideKeyboard(view)

        return consumed
    }

    fun updateWidgetsSaveData(shouldSaveData: Boolean) {
        getWidgetHolders().forEach { it.saveData = shouldSaveData }
    }

    /**
     * Enables or disables each field of every bound widget; null fields are skipped.
     */
    fun updateWidgetsShouldValidate(shouldValidate: Boolean) {
        getWidgetHolders().forEach { widget ->
            widget.getFields().forEach { field -> field?.setEnabled(shouldValidate) }
        }
    }

    private fun unbindWidgets() {
        getWidgetHolders().forEach { it.unbind() }
    }

    private fun dispatchActivityResult(activityResult: ActivityResult?) {
        // Every bound widget receives the result regardless of which one launched the intent.
        getWidgetHolders().forEach { it.onActivityResult(activityResult) }
    }

    /**
     * The step's actions are captured here, and each path forward hands a copy of them to the
     * presenter.
     */
    private fun getR2DWidgetListener(actions: List<String>) = object : R2DWidgetListener {
        // saveData is set to true before the presenter advances; the progress indicator is hidden
        // on the main thread because callers may come from other threads.
        private fun onMoveForward() {
            if (R2dConfig.INSTANCE.isWidgetHapticOnSuccessEnabled()) {
                HapticFeedback.perform(true, this@R2DStepFragment)
            }

            updateWidgetsSaveData(true)
            MainThreadRunner.runOnMainThread { ProgressService.hide() }
            presenter?.processNextStep(LinkedList(actions))
        }

        override fun moveForward(shouldValidate: Boolean, callIfMoveForward: () -> Unit) {
            // The button is re-enabled even when validation then fails.
            setNextButtonEnabled(true)

            // moveForward() should proceeds only if validateWidgets() returns true
            if (!shouldValidate || validateWidgets()) {
                // callIfMoveForward execute custom logic
                callIfMoveForward()

                // onMoveForward() moves user to the next step
                onMoveForward()
            }
        }

        // Advances without validation; onNextButtonClick validates before calling this.
        override fun moveForward() {
            onMoveForward()
        }

        override fun moveBack() {
            AnalyticsTracker.trackButton("back")
            // Bundle.getInt returns 0 when the key is missing; null arguments pass null.
            listener?.moveBack(arguments?.getInt(ARG_POSITION))
        }

        override fun withFlipButton(withFlipButton: Boolean, text: String?) {
            binding?.headerText?.apply {
                visibility = if (withFlipButton) View.VISIBLE else View.GONE
                // A null text becomes an empty label.
                setText(text.orEmpty())
            }
        }

        override fun nextWidgetFocus() {
            R2DFormUtils.focusNextEmptyField(getWidgetItems(), activity?.currentFocus)
        }

        override fun showLoadingAnimation(show: Boolean) {
            listener?.showLoadingAnimation(show)
        }

        override fun updateTextFields() {
            refreshTextFields()
        }

        override fun onViewVisibility(view: View?, visible: Boolean) {
            listener?.onViewVisibility(view, visible)
        }

        // Unlike onMoveForward, this runs the caller's action list and does not touch saveData or
        // haptics.
        override fun handleActions(actions: List<String>) {
            MainThreadRunner.runOnMainThread { ProgressService.hide() }

            presenter?.processNextStep(LinkedList(actions))
        }

        override fun onWebViewTitleUpdated(title: String?) {
            listener?.onWebViewTitleUpdated(title)
        }

        override fun onWebViewBackButtonUpdated(isVisible: Boolean) {
            listener?.onWebViewBackButtonUpdated(isVisible)
        }

        override fun updateNavigationElements() {
            listener?.updateNavigationElements()
        }

        override fun launchForActivityResult(intent: Intent) {
            try {
                // ActivityNotFoundException is swallowed, so when no activity handles the intent
                // nothing happens and no result is dispatched.
                launcher?.launch(intent)
            } catch (ignore: ActivityNotFoundException) {
            }
        }

        override fun dismiss(onCompletedListener: Navigator.OnCompletedListener?) {
            listener?.dismiss(onCompletedListener)
        }

        override fun setNextButtonEnabled(isEnabled: Boolean) {
            binding?.actionButton?.isEnabled = isEnabled
        }

        override fun changeParentMargins(left: Int?, top: Int?, right: Int?, bottom: Int?) {
            binding?.participantList?.let { ViewUtils2.setMargins(it, left, null, right, null) }
        }

        override fun changeParentStyle(parentStyle: String) {
            binding?.root?.rootView?.let { applyStyleByKey(it, parentStyle) }
        }

        // Only hides the view; it stays attached and remains the stored detailView.
        override fun hideDetailView(view: View) {
            view.visibility = View.GONE
        }

        override fun overrideActionButtonText(text: String?) {
            binding?.actionButton?.text = text ?: LobbyTranslations.translate("TXTCLI_Continue")
        }

        // A fresh id lets ConstraintBuilder refer to the view. The previous detail view is
        // detached first, so this path keeps at most one attached. A password view sits between
        // detailStart and contentPanel at the panel's height; postcode results use that horizontal
        // span, top-aligned in portrait, or span the full width below sidePanel in landscape.
        // Other types are added without constraints.
        override fun addDetailView(view: View, detailViewType: DetailViewType) {
            val parentView = binding?.root
            view.id = View.generateViewId()

            this@R2DStepFragment.detailView?.let {
                ViewUtils2.detachFromParent(it)
            }

            parentView?.addView(view)

            detailView = view

            when (detailViewType) {
                DetailViewType.PASSWORD_DETAIL_VIEW -> {
                    binding?.root?.let {
                        ConstraintBuilder()
                            .constrain(view.id, it)
                            .startToStartOf(R.id.detailStart)
                            .endToStartOf(R.id.contentPanel)
                            .topToTopOf(R.id.contentPanel)
                            .bottomToBottomOf(R.id.contentPanel)
                            .commit()
                    }
                }
                DetailViewType.POSTCODE_SEARCH_RESULT_DETAIL_VIEW -> {
                    binding?.root?.let {
                        if (DisplayUtils.isPortrait) {
                            ConstraintBuilder()
                                .constrain(view.id, it)
                                .startToStartOf(R.id.detailStart)
                                .endToStartOf(R.id.contentPanel)
                                .topToTopOf(R.id.contentPanel)
                                .commit()
                        } else {
                            ConstraintBuilder()
                                .constrain(view.id, it)
                                .startToStartOf(ConstraintBuilder.parentId())
                                .endToEndOf(ConstraintBuilder.parentId())
                                .topToBottomOf(R.id.sidePanel)
                                .commit()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val contract = ActivityResultContracts.StartActivityForResult()

        // Registration happens in onCreate because the Activity Result API requires it before the
        // fragment is started.
        launcher = registerForActivityResult(contract) {
            dispatchActivityResult(it)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TypingBubbleBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    /**
     * Widgets are unbound before binding is cleared, because getWidgetHolders reaches the list
     * through binding.
     */
    override fun onDestroyView() {
        unbindWidgets()
        binding = null

        super.onDestroyView()

        presenter?.releaseAll()
        presenter = null

        listener?.showBlockingLoadingAnimation(false)
    }

    override fun onPause() {
        super.onPause()

        // Widgets are told they are hidden and stopped before the lobby listener is torn down and
        // the loading animation hidden.
        setWidgetsVisible(false)
        stopWidgets()

        lobbyListener?.destroy()
        lobbyListener = null
        listener?.showLoadingAnimation(false)
    }

    override fun onResume() {
        super.onResume()

        // Posting to the list delays the widget refresh until its pending layout has bound the
        // holders.
        binding?.participantList?.post { onResumeWidgets(this) }

        if (lobbyListener == null) {
            lobbyListener = object : LobbyReloadListener() {
                // Only on a non-identical reload, and only for the step at position 0, the step
                // JSON is re-parsed and the description translated again.
                override fun onLobbyReload(identical: Boolean) {
                    if (!identical) {
                        arguments?.let {
                            val position = it.getInt(ARG_POSITION)

                            if (position == 0) {
                                val step = MfJson.parseObject(StringUtils.nullToEmpty(it.getString(ARG_STEP)))
                                updateDescriptionText(step)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Pairs with onViewStateRestored, which reads the flag back and defaults to false when
        // there is no saved state.
        outState.putBoolean(IS_RESUMED_FLOW, isResumedFlow)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            // The presenter is built first because the widget listener created below forwards
            // actions to it.
            presenter = R2DFlowRunner(listener, data, arguments, it.actionButton)

            val step = MfJson.parseObject(StringUtils.nullToEmpty(arguments?.getString(ARG_STEP)))
            val actions = MfJson.toStringList(MfJson.getArrayByPath(step, ARG_ACTIONS))
            backActions = MfJson.toStringList(MfJson.getArrayByPath(step, ARG_BACK_ACTIONS))
            val withButton = MfJson.getBooleanOr(step, ARG_WITH_BUTTON, true)
            val changeContainerHeight = MfJson.getBooleanOr(step, ARG_CHANGE_CONTAINER_HEIGHT, false)

            // When the step asks for it, the list is stretched to MATCH_PARENT height.
            if (changeContainerHeight) {
                it.participantList.let { recyclerView ->
                    val layoutParams = recyclerView.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    recyclerView.layoutParams = layoutParams
                }
            }

            updateDescriptionText(step)

            it.participantList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            val listener = getR2DWidgetListener(actions)

            setupAdapter(step, listener)
            setupNextButton(withButton, actions, listener)

            // Tablet-only constraints place the description, panels and flip button.
            if (DisplayUtils.isTablet) {
                applyExtraConstraints()
                applyPanelConstraints()
                setupFlipButton()
            }
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        isResumedFlow = savedInstanceState?.getBoolean(IS_RESUMED_FLOW) ?: false
    }

    /**
     * In landscape the side panel spans the full width below contentPanel; in portrait it is
     * start-aligned above contentPanel.
     */
    private fun applyPanelConstraints() {
        binding?.let {
            if (DisplayUtils.isTablet) {
                it.root.let { layout ->
                    if (DisplayUtils.isLandscape) {
                        ConstraintBuilder()
                            .constrain(R.id.sidePanel, layout)
                            .startToStartOf(ConstraintBuilder.parentId())
                            .endToEndOf(ConstraintBuilder.parentId())
                            .topToBottomOf(R.id.contentPanel)
                            .commit()
                    } else {
                        ConstraintBuilder()
                            .constrain(R.id.sidePanel, layout)
                            .startToStartOf(ConstraintBuilder.parentId())
                            .bottomToTopOf(R.id.contentPanel)
                            .commit()
                    }
                }
            }
        }
    }

    /**
     * Stacks description at the top, contentPanel below the description, and bottomPanel at the
     * bottom edge.
     */
    private fun applyExtraConstraints() {
        binding?.let {
            it.root.let { rootView ->
                ConstraintBuilder()
                    .constrain(R.id.description, rootView)
                    .startToStartOf(ConstraintBuilder.parentId())
                    .endToEndOf(ConstraintBuilder.parentId())
                    .topToTopOf(ConstraintBuilder.parentId())
                    .bottomToTopOf(R.id.contentPanel)
                    .commit()

                val params = it.statusText.layoutParams as ConstraintLayout.LayoutParams

                params.verticalChainStyle = 2

                ConstraintBuilder()
                    .constrain(R.id.contentPanel, rootView)
                    .startToStartOf(ConstraintBuilder.parentId())
                    .endToEndOf(ConstraintBuilder.parentId())
                    .topToBottomOf(R.id.description)
                    .commit()

                ConstraintBuilder()
                    .constrain(R.id.bottomPanel, rootView)
                    .startToStartOf(ConstraintBuilder.parentId())
                    .endToEndOf(ConstraintBuilder.parentId())
                    .bottomToBottomOf(ConstraintBuilder.parentId())
                    .commit()
            }
        }
    }

    /**
     * ARG_STEP, ARG_POSITION, ARG_FLOW, ARG_NAVIGATOR_TAG and ARG_RSA_ACTION are argument Bundle
     * keys; the others read fields of the step JSON or saved state.
     */
    companion object {
        const val ARG_ACTIONS = "actions"
        const val ARG_BACK_ACTIONS = "backActions"
        const val ARG_CHANGE_CONTAINER_HEIGHT = "changeContainerHeight"
        const val ARG_DESCRIPTION = "description"
        const val ARG_DESCRIPTION_ARG = "descriptionArg"
        const val ARG_LANDSCAPE_LAYOUT = "landscapeLayout"
        const val ARG_PORTRAIT_LAYOUT = "portraitLayout"
        const val ARG_STEP = "ARG_STEP"
        const val ARG_POSITION = "ARG_POSITION"
        const val ARG_WIDGETS = "widgets"
        const val ARG_WITH_BUTTON = "withButton"
        const val ARG_WITH_INFO_SCREEN = "withInfoScreen"
        const val ARG_FLOW = "ARG_FLOW"
        const val IS_RESUMED_FLOW = "IS_RESUMED_FLOW"
        const val ARG_NAVIGATOR_TAG = "navigatorTag"
        const val ARG_RSA_ACTION = "RSA_ACTION"
        const val FLOW_RSA_TOKEN = "NativeRSAToken"

        const val IS_FROM_R2D = "IS_FROM_R2D"

        /**
         * The step is stored as a JSON string and parsed again in onViewCreated and on lobby
         * reloads. rsaAction is stored only when the flow's name equals NativeRSAToken; a null
         * flow stores a null name.
         */
        @JvmStatic
        fun newInstance(
            step: JsonElement,
            position: Int,
            flow: ConsentType?,
            rsaAction: String? = null,
            navigatorTag: String? = null
        ) = R2DStepFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_STEP, step.toString())
                putInt(ARG_POSITION, position)
                putString(ARG_FLOW, flow?.name)

                if (flow?.name == FLOW_RSA_TOKEN) {
                    putString(ARG_RSA_ACTION, rsaAction)
                }

                putString(ARG_NAVIGATOR_TAG, navigatorTag)
            }
        }

        /**
         * With the next-button behaviour enabled, a tap that moves focus to an empty field stops
         * there. For example, with two fields and the first empty, the first tap focuses it
         * without validating. Advancing also requires the fragment to be resumed and all widgets
         * valid.
         */
        private fun onNextButtonClick(
            fragment: R2DStepFragment,
            listener: R2DWidgetListener,
            view: View
        ) {
            AnalyticsTracker.trackButton(fragment.nextButtonAction)

            if (R2dConfig.INSTANCE.isActionButtonNextBehaviourEnabled()) {
                if (R2DFormUtils.focusNextEmptyField(fragment.getWidgetItems(), fragment.activity?.currentFocus)) {
                    return
                }
            }

            if (fragment.isResumed && fragment.validateWidgets()) {
                listener.moveForward()
            }
        }

        /**
         * The first parameter is the fragment itself; the clicked view is unused.
         */
        private fun onFlipButtonClick(view: R2DStepFragment, v: View) {
            view.refreshWidgets()
        }
    }
}
