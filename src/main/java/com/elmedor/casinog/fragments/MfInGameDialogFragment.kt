/*
 * Shows in-game poker messages either as a plain alert or as a full-screen styled dialog. The
 * styled form has up to three texts and three buttons, a countdown, an optional web widget and,
 * for tournament wins, a share button. The message data is stored with NavigatorFacade and
 * mirrored in a field. onCreateDialog picks the layout and calls updateDialogContent, which binds
 * texts, countdown, buttons and the share image. A poker delegate registered there rebuilds the
 * data when a matching game update arrives and rebinds. Logout dismisses the dialog, deferring
 * until onResume when not resumed, and an expired countdown dismisses it too.
 */
package com.elmedor.casinog.fragments

import kotlinx.coroutines.Dispatchers
import androidx.core.content.ContextCompat
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.R
import kotlinx.coroutines.CoroutineScope
import com.elmedor.EventListener
import com.elmedor.GameMessageDialogs
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.PokerLobbyManager
import com.elmedor.ResourceUtils
import com.elmedor.TimeFormatUtils
import com.elmedor.ViewSnapshot
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.utils.SpanUrlInterceptor
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mppoker.Engine
import com.elmedor.mppoker.GameManager
import com.elmedor.mppoker.PKRMessageActionType
import com.elmedor.mppoker.PKRTableBuyInType
import com.elmedor.mppoker.WebWidgetView
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.api.utils.shareImageWithText
import com.elmedor.mpsrv.Configuration
import java.lang.ref.WeakReference
import kotlin.text.Regex

class MfInGameDialogFragment : MfMessageBoxFragment() {
    private var countDownTimer: DialogCountDownTimer? = null
    private var timerFormatter: CountDownTimerFormatter? = null
    private var dialogView: View? = null
    private var dialogData: InGameDialogData? = null
    private var externalMiniGameUrlTag: String? = null
    private var pokerDelegate: MfPokerDelegate? = null
    /**
     * Set when a logout dismissal arrives while the fragment is not resumed; onResume then
     * performs the dismissal.
     */
    private var dismissPending = false
    /**
     * Recomputed by every setTexts pass; true when any shown text carries a tournament win amount
     * tag.
     */
    private var hasTournamentWin = false
    /**
     * Share message built from the win text and used by the share button.
     */
    private var shareText: String? = null

    /**
     * Reacts to logout events; torn down in onDestroy.
     */
    private val mfRamServiceModelDelegate = object : EventListener() {
        override fun onEventLogout() {
            dismissOrDefer()
        }
    }

    /**
     * Stopping the timer also drops the formatter. When no timer runs, the formatter field is left
     * as is.
     */
    private fun cancelCountDown() {
        countDownTimer?.also {
            it.cancel()
            countDownTimer = null
            timerFormatter = null
        }
    }

    /**
     * Replaces any previous delegate reference; onDismiss destroys the current one.
     */
    private fun registerGameUpdateDelegate() {
        pokerDelegate = object : MfPokerDelegate() {
            override fun onExternalMiniGameUrlTagUpdated() {
                attachWebWidget()
            }

            // Ignores updates for other dialogs: the tag GameMessageDialogs derives from the game
            // id and message id must equal this fragment's ARG_UNIQUE_DIALOG_ID. Texts, buttons,
            // actions and expiry come from the message. The cancel callback, style, pool block
            // type, mini game tag and tile URL are kept from the current data.
            override fun onGameUpdateMessage(gameId: Long, message: GameManager.Message?) {
                message ?: return
                if (getUniqueCustomFragmentTag() ==
                    GameMessageDialogs.dialogTag(gameId, message.messageId)) {
                    val data = getDialogData() ?: return
                    val textList = GameMessageDialogs.getTextList(message)
                    val buttonsAndActions = GameMessageDialogs.buildButtons(gameId, message)
                    val updatedData = InGameDialogData(
                        textList,
                        buttonsAndActions.first,
                        data.onCancelFunction,
                        data.style, buttonsAndActions.second,
                        message.expiresAt,
                        data.poolBlockBuyInType, data.externalMiniGameUrlTag,
                        data.gameTileUrl
                    )
                    // Both copies are updated so that getDialogData, which prefers the navigator
                    // copy, returns the new data before the view is rebound.
                    NavigatorFacade.setFragmentData2(this@MfInGameDialogFragment, updatedData)
                    dialogData = updatedData
                    updateDialogContent()
                }
            }
        }
    }

    /**
     * Composes the share text from three values: the position and prize from the tag contents, and
     * the win amount from extractWinAmount with 0 as fallback. A download line is added when the
     * lobby service returns a link for the partner.
     */
    private fun buildTournamentWinMessage(receivedMessage: String): String {
        val tournPos =
            extractTag(receivedMessage,
                "<flutter:tourn-win-pos>(.+?)</flutter:tourn-win-pos>".toRegex()) ?: ""
        val tournAmount =
            extractTag(receivedMessage,
            "<flutter:tourn-win-amount>(.+?)</flutter:tourn-win-amount>".toRegex()) ?: ""
        val downloadUrl = MfLobbyService.getInstance()
            .getOneLinkUrl(LicenseProfile.partner.getCode())
        return buildString {
            val text = LobbyTranslations.translate(
                "TXTCLI_I_finished_N0_of_N1_and_won_N2_ELL_1",
                tournPos,
                extractWinAmount(receivedMessage) ?: "0",
                tournAmount
            )
            val emoji = "<flutter:tourn-win-ticket>"
            // When the prize tag wraps the ticket tag itself, the ticket placeholder in the
            // translated text becomes the same emoji sequence replaceFlutterTags uses.
            if (tournAmount == emoji) {
                append(text.replace(emoji, "\uD83C\uDF9F\uFE0F"))
            } else {
                append(text)
            }
            append("\n")
            downloadUrl?.let {
                append(LobbyTranslations.translate("TXTMOB_Download_XXBrandXX_at_N0", it))
            }
        }
    }

    override fun getStyleName(): String = "@platform-screen-full-screen"

    override fun getUniqueCustomFragmentTag(): String? {
        return readDialogIdArgument()
    }

    /**
     * dismiss() commits a fragment transaction, which the FragmentManager refuses after state is
     * saved. A dismissal that arrives while paused therefore waits for onResume.
     */
    private fun dismissOrDefer() {
        if (isResumed) {
            dismiss()
        } else {
            dismissPending = true
        }
    }

    /**
     * Returns the first capture group of the first match, or null when the pattern does not occur.
     */
    private fun extractTag(whereToFindString: String, regex: Regex): String? =
        regex.find(whereToFindString)?.groupValues?.get(1)

    /* Returns the third whitespace-separated token that follows the closing
       position tag on the first line, or null if there is none.
    */
    private fun extractWinAmount(message: String) : String? {
        // Only the first line is searched. Splitting on single whitespace characters keeps a
        // leading empty token, so index 2 is the second word after the tag. For a remainder " of
        // 120 players" the parts are "", "of", "120", "players" and the result is "120". A tag at
        // index 0 is treated as absent.
        val lines = message.lines()
        val firstLine = lines[0]
        val firstLineTemp = firstLine.indexOf("</flutter:tourn-win-pos>")
        if (firstLineTemp > 0) {
            val winAmountLine = firstLine.substring(firstLineTemp +
                    "</flutter:tourn-win-pos>".length).split(
                "\\s".toRegex())
            if (winAmountLine.size > 2) {
                return winAmountLine[2]
            }
        }
        return null
    }

    /**
     * Maps the custom tournament tags to HTML before fromHtml renders them, matching tags
     * case-insensitively. Newlines become <br> because HTML parsing would otherwise collapse them.
     */
    private fun replaceFlutterTags(string: String): String = string
        // tournament win screen
        .replace("<flutter:tourn-win-pos>", "<big><big><b>", true)
        .replace("</flutter:tourn-win-pos>", "</b></big></big>", true)
        .replace("<flutter:tourn-win-amount>", "<big><b>", true)
        .replace("</flutter:tourn-win-amount>", "</b></big>", true)
        .replace("<flutter:tourn-win-ticket>", "\uD83C\uDF9F\uFE0F", true)
        // tournament finish screen
        .replace("<flutter:phase-tourn-stack-caption>", "<big><b>", true)
        .replace("</flutter:phase-tourn-stack-caption>", "</b></big>", true)
        .replace("<flutter:phase-tourn-stack>", "<big><big><b>", true)
        .replace("</flutter:phase-tourn-stack>", "</b></big></big>", true)
        .replace("<flutter:phase-win-amount-caption>", "<b>", true)
        .replace("</flutter:phase-win-amount-caption>", "</b>", true)
        .replace("<flutter:phase-win-amount>", "<b>", true)
        .replace("</flutter:phase-win-amount>", "</b>", true)
        .replace("<flutter:tourn-phase-date-caption>", "<b>", true)
        .replace("</flutter:tourn-phase-date-caption>", "</b>", true)
        .replace("<flutter:tourn-phase-date>", "<b>", true)
        .replace("</flutter:tourn-phase-date>", "</b>", true)
        .replace("<flutter:phase-of-tourn-finish>", "<b>", true)
        .replace("</flutter:phase-of-tourn-finish>", "</b>", true)
        .replace("\n", "<br>", true)

    /**
     * The navigator copy wins. The field is the fallback when the navigator holds nothing for this
     * fragment or holds another type.
     */
    private fun getDialogData(): InGameDialogData? =
        (NavigatorFacade.getFragmentData2(this) as? InGameDialogData) as InGameDialogData? ?: dialogData

    /**
     * Both tournament finish styles share one style and the win style has its own. Every other
     * value, including null, falls back to the default style.
     */
    private fun getStyleJson(dialogStyle: Int?): JsonObject {
        val styleName = when {
            isTournamentStyle(dialogStyle) -> {
                "pkr-game-dialog-tourn-style"
            }
            dialogStyle == STYLE_TOURNAMENT_WIN -> {
                "pkr-game-dialog-win-style"
            }
            else -> {
                "pkr-game-dialog-default-style"
            }
        }
        return MfJson.asObject(StyleManager2
            .getInstance()
            .getStyle(styleName)
        )
    }

    private fun readDialogIdArgument(): String? {
        return arguments?.getString("ARG_UNIQUE_DIALOG_ID")
    }

    private fun isTournamentStyle(dialogStyle: Int?): Boolean {
        return (dialogStyle == STYLE_TOURNAMENT_FINISH_NEW) ||
                (dialogStyle == STYLE_TOURNAMENT_FINISH_LEX)
    }

    /**
     * Binds the button-free copy that becomes the shared image. The tile image is always loaded
     * and the texts are bound, while the close button, share button and every action button are
     * hidden.
     */
    private fun setupTournamentLayout(viewWithoutCTAS: View,
                                      dialogStyle: Int?,
                                      textViews: IntArray,
                                      texts: List<String>?,
                                      buttons: List<MessageBoxFragment.AlertScreenButton>?,
                                      isBackgroundVisible: Boolean,
                                      gameTileUrl: String?) {
        bindDialogView(dialogStyle, viewWithoutCTAS, gameTileUrl, true)

        viewWithoutCTAS.findViewById<View>(R.id.closeButton)?.visibility = View.GONE

        setTexts(viewWithoutCTAS, textViews, texts, buttons, isBackgroundVisible)

        viewWithoutCTAS.findViewById<ImageButton>(R.id.shareButton)?.visibility = View.GONE

        for (buttonId in buttonIds) {
            viewWithoutCTAS.findViewById<Button>(buttonId)?.visibility = View.GONE
        }
    }

    private fun bindDialogView(
        dialogStyle: Int?,
        view: View,
        gameTileUrl: String?,
        addBackgroundImage: Boolean = false,
    ) {
        // Applies to tournament styles only. With a mini game tag, the tile image loads only for
        // the share copy. The overlay shows for the new finish style without a tag, and the share
        // copy with a tag forces it on. The style JSON is applied for every style.
        if (isTournamentStyle(dialogStyle)) {
            val hasUrl = externalMiniGameUrlTag?.isNotEmpty() == true
            if (!hasUrl || addBackgroundImage)
                ResourceUtils.loadIcon(view.findViewById<ImageView>(R.id.gameTileImage), gameTileUrl,
                    R.drawable.gameTilePlaceholder)
            view.findViewById<View>(R.id.gameTileOverlay)?.also {
                it.isVisible = dialogStyle != STYLE_TOURNAMENT_FINISH_LEX && !hasUrl
            }
            if(addBackgroundImage && hasUrl) {
                view.findViewById<View>(R.id.gameTileOverlay)?.also {
                    it.isVisible = true
                }
            }
        }
        StyleBinder.applyStyleObject(view, getStyleJson(dialogStyle))
    }

    /**
     * Fills the text views in order with the matching list entries; views beyond the list or with
     * empty text are hidden. Win texts also set hasTournamentWin and shareText before their tags
     * are converted to HTML.
     */
    private fun setTexts(view: View,
                         textViews: IntArray,
                         texts: List<String?>?,
                         buttons: List<MessageBoxFragment.AlertScreenButton>?,
                         isBackgroundVisible: Boolean) {
        hasTournamentWin = false
        val textToShowCount = texts?.size ?: 0
        for (i in textViews.indices) {
            view.findViewById<TextView>(textViews[i])?.let {
                val textToShow: String? = if (i < textToShowCount) {
                    texts?.get(i)
                } else {
                    null
                }

                val hasText = textToShow?.isNotEmpty() == true
                it.isVisible = hasText

                if (hasText) {
                    textToShow?.let { messageText ->
                        val isWinText =
                            extractTag(messageText,
                            "<flutter:tourn-win-amount>(.+?)</flutter:tourn-win-amount>".toRegex()
                        ) != null
                        if (isWinText) {
                            hasTournamentWin = true
                            shareText = buildTournamentWinMessage(messageText)
                        }
                        it.text = StringUtils.fromHtml(replaceFlutterTags(messageText))
                        it.movementMethod = LinkMovementMethod.getInstance()

                        (it.text as SpannableString).apply {
                            getSpans(0, length, URLSpan::class.java).forEach { span ->
                                val start = getSpanStart(span)
                                val end = getSpanEnd(span)

                                removeSpan(span)

                                val interceptSpan = SpanUrlInterceptor(
                                    span.url,
                                    TOURNAMENT_SCHEME,
                                    this@MfInGameDialogFragment
                                ) {
                                    Engine.handlePokerURL(span.url)
                                    buttons?.get(0)?.let { button -> button.action?.run() }
                                    dismissAllowingStateLoss()
                                }
                                setSpan(interceptSpan, start, end, 0)
                            }
                        }

                        // In dark mode with a visible background, only the first text view gets
                        // the dark title color; the other views keep their styled color.
                        if (DisplayUtils.isDarkMode && isBackgroundVisible) {
                            if (textViews[i] == R.id.firstText) {
                                it.setTextColor(
                                    ContextCompat.getColor(requireActivity(), R.color.darkModeTitleText)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Any running timer is cancelled first, so at most one countdown drives the view. The timer
     * writes its first text in its constructor, before start.
     */
    private fun startCountDown(
        reentryView: TextView,
        expiresAt: Long,
        textFormatter: CountDownTimerFormatter,
        isPoolBlock: Boolean = false,
    ) {
        cancelCountDown()
        timerFormatter = textFormatter
        countDownTimer = DialogCountDownTimer(
            this,
            reentryView,
            expiresAt,
            textFormatter,
            isPoolBlock
        )
        // timer will be started from here
        countDownTimer?.start()
    }

    /**
     * The snapshot is written to the cache directory on the main thread, then shared from an IO
     * dispatcher. The share step looks for the image under the same file name the snapshot step
     * used.
     */
    private fun shareTournamentMonetaryPrize(resultsView: View, shareMessage: String) {
        CoroutineScope(Dispatchers.Main).launch {
            activity?.applicationContext?.also { context ->
                context.cacheDir?.also { cacheDir ->
                    ViewSnapshot.saveAsPng(
                        resultsView, cacheDir, "TournamentResults.png"
                    )
                }
            }
            withContext(Dispatchers.IO) {
                activity?.applicationContext?.also { context ->
                    context.cacheDir?.also { cacheDir ->
                        activity?.also { activity ->
                            activity.shareImageWithText(
                                    requireContext(),
                                    cacheDir,
                                    "TournamentResults.png",
                                    shareMessage
                                )
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing until onCreateDialog has inflated the full-style view. Reads the current data
     * and binds the live view, then starts a countdown when needed. Next it prepares the share
     * copy for tournament styles, and finally styles and wires the buttons.
     */
    private fun updateDialogContent() {
        dialogView?.let { dialogView ->
            val messageActions = getDialogData()?.messageActions
            val expirationTimestamp = getDialogData()?.expiresAt ?: 0L
            val poolBlockBuyInType = getDialogData()?.poolBlockBuyInType
            val dialogStyle = getDialogData()?.style

            val buttons = getDialogData()?.buttons
            var buttonsCount = buttons?.size ?: 0

            val texts = getDialogData()?.texts?.toMutableList()
            // A re-entry dialog gets one extra text for the countdown. With two texts the list
            // grows to three, and the countdown writes into the third view.
            if (expirationTimestamp > 0 && texts != null) {
                // adding an additional text entry in case of re-entry dialog
                texts.add(texts.size, LobbyTranslations.translate("TXTMOB_Time_left_to_Re_enterX_N0"))
            }

            val gameTileUrl = getDialogData()?.gameTileUrl

            // Inflated on every pass without a parent; it is bound only for tournament styles.
            val viewWithoutCTAS =
                requireActivity().layoutInflater.inflate(R.layout.tournamentDialog, null)

            val backgroundView = dialogView.findViewById<View>(R.id.backgroundImage)
            // Captured before bindDialogView and setTexts run, and passed to setTexts for the dark
            // mode title color.
            val bgImageVisible = backgroundView != null &&
                backgroundView.isVisible

            bindDialogView(dialogStyle, dialogView, gameTileUrl)

            val textViews = if (dialogStyle == STYLE_TOURNAMENT_FINISH_LEX)
                tournamentFinishTextIds else
                    defaultTextIds

            setTexts(dialogView, textViews, texts, buttons, bgImageVisible)

            // The countdown targets the view of the last text entry, normally the added re-entry
            // line. Example: three texts in the four-view layout of the LEX finish style pick
            // index 2, the second text view. A null list picks index 0.
            val countDownView = dialogView.findViewById<TextView>(
                textViews[if (texts != null &&
                    texts.size > 0) texts.size - 1 else 0])

            if (countDownView != null) {
                // A pool block type takes precedence over an expiry time. The pool block penalty
                // sets the timer length, and the formatter writes the penalty taken from the lobby
                // manager.
                if (poolBlockBuyInType != null) {
                    startCountDown(
                        countDownView,
                        PokerLobbyManager.instance.getPoolBlockPenalty(poolBlockBuyInType),
                        object : CountDownTimerFormatter {
                            override fun formatText(expiresAt: Long): CharSequence {
                                return LobbyTranslations.translate(
                                    "TXTMOB_Play_again_inX") +
                                    " " + TimeFormatUtils.formatShortDuration(
                                        PokerLobbyManager.instance.getPoolBlockPenalty(
                                            poolBlockBuyInType))
                            }
                        },
                        true)
                } else if (expirationTimestamp > 0) {
                    // Re-entry countdown: the timer length comes from the expiry against server
                    // time, and the formatter renders the status from the expiry value.
                    startCountDown(
                        countDownView,
                        expirationTimestamp,
                        object : CountDownTimerFormatter {
                            override fun formatText(expiresAt: Long): CharSequence {
                                return TimeFormatUtils.formatReentryStatus(expiresAt)
                            }
                        })
                }
            }

            // for tournament styles prepare a copy of the layout without buttons,
            // which is used as the image for sharing
            if (isTournamentStyle(dialogStyle)) {
                setupTournamentLayout(
                    viewWithoutCTAS,
                    dialogStyle,
                    textViews,
                    texts,
                    buttons,
                    bgImageVisible,
                    gameTileUrl
                )
            }

            val styleObject = getStyleJson(dialogStyle)

            // Set up buttons
            for (i in buttonIds.indices) {
                val isButtonVisible = i < buttonsCount

                dialogView.findViewById<Button>(buttonIds[i])?.let { button ->
                    button.isVisible = isButtonVisible

                    if (isButtonVisible) {
                        val isLastButton = (i == buttonsCount - 1)

                        // The last visible button gets the primary style and the rest the hollow
                        // one: with two buttons, index 0 is hollow and index 1 primary. Tournament
                        // styles layer the tournament button style on top.
                        val styleName = if (isLastButton) {
                            "primaryButton"
                        } else {
                            "hollowButton"
                        }
                        val styleObjectButton = MfJson.asObject(styleObject.get(styleName))
                        StyleBinder.applyStyleElement(button, styleObjectButton)

                        if (isTournamentStyle(dialogStyle)) {
                            val styleObjectTournamentButton =
                                MfJson.asObject(styleObject.get("tournFinishButton"))
                            StyleBinder.applyStyleElement(button, styleObjectTournamentButton)
                        }

                        buttons?.let {
                            button.text = buttons[i].text
                        }

                        val action = buttons?.get(i)?.action

                        // outside the poker build and without re-registration, only the
                        // dismiss and force close actions stay enabled
                        if (!BuildFlavor.isPoker() && FeatureFlag.POKER_RE_REGISTER.off() &&
                            messageActions != null && i < messageActions.size &&
                            messageActions[i].actionId != PKRMessageActionType.PKRMA_Dismiss &&
                            messageActions[i].actionId != PKRMessageActionType.PKRMA_ForceClose) {
                            button.isEnabled = false
                            if (!isLastButton && !isTournamentStyle(dialogStyle)) {
                                button.alpha = 0.4f
                            }
                        } else {
                            button.isEnabled = true
                            button.alpha = 1f
                        }
                        // Disabling first stops a second tap from running the action again before
                        // the dismissal lands. dismissAllowingStateLoss does not hit the
                        // state-saved restriction that dismiss has.
                        button.setOnClickListener {
                            button.isEnabled = false
                            action?.run()
                            dismissAllowingStateLoss()
                        }
                    }
                }
            }
            // The share button is shown only when a win text was found. It shares the button-free
            // copy, not the live view.
            if (hasTournamentWin) {
                dialogView.findViewById<ImageButton>(R.id.shareButton)?.let { button ->
                    StyleBinder.applyStyleElement(
                        button,
                        MfJson.asObject(styleObject["shareButton"])
                    )
                    button.visibility = View.VISIBLE
                    button.setOnClickListener {
                        shareText?.let {
                            shareTournamentMonetaryPrize(viewWithoutCTAS, it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the widget once: a container that already holds a WebWidgetView is left alone, so
     * repeated calls from onCreateDialog and tag updates do not stack widgets. Once the widget is
     * attached, the header and background images are hidden.
     */
    private fun attachWebWidget() {
        if (externalMiniGameUrlTag?.isNotEmpty() == true) {
            dialogView?.let { view ->
                view.findViewById<View>(R.id.webWidgetContainer)?.run {
                    val parent = this
                    if (parent is ViewGroup &&
                        (0 until parent.childCount).none { parent.getChildAt(it) is WebWidgetView }) {
                        // Instantiate the WebWidgetView with our tag
                        val widgetView = WebWidgetView(this@MfInGameDialogFragment.context, externalMiniGameUrlTag)

                        // add it to the parent container
                        parent.addView(widgetView)
                        // start the widget
                        widgetView.startSession()
                        parent.isVisible = true
                        // hide the header image and the background
                        dialogView?.findViewById<View>(R.id.headerImage)?.visibility = View.GONE
                        dialogView?.findViewById<View>(R.id.backgroundImage)?.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Depending on the AlertScreen button number, sets the button text and click listener.
     */
    private fun setAlertScreenButton(
        builder: AlertDialog.Builder,
        buttonNumber: Int,
        onClickListener: DialogInterface.OnClickListener,
        text: String?,
    ) {
        // Index 0 is positive, 1 negative and 2 neutral; a fourth button throws.
        when (buttonNumber) {
            0 -> builder.setPositiveButton(text, onClickListener)
            1 -> builder.setNegativeButton(text, onClickListener)
            2 -> builder.setNeutralButton(text, onClickListener)
            else -> throw IllegalArgumentException("Only 3 buttons are allowed for message box")
        }
    }

    /**
     * Stores the dialog data on this fragment and returns it.
     */
    fun init(
        texts: List<String>,
        buttons: List<MessageBoxFragment.AlertScreenButton>,
        uniqueDialogId: String?,
        style: Int,
        onCancelFunction: Runnable? = null,
        messageActions: List<GameManager.MessageAction>? = null,
        expiresAt: Long,
        poolBlockBuyInType: PKRTableBuyInType?,
        externalMiniGameUrlTag: String? = null,
        gameTileUrl: String? = null,
    ) = apply {
        // A non-null id replaces the whole arguments bundle. The id becomes the unique fragment
        // tag that game updates are matched against.
        uniqueDialogId?.also { dialogId ->
            arguments = Bundle().apply {
                putString("ARG_UNIQUE_DIALOG_ID", dialogId)
            }
        }

        /* A non-null poolBlockBuyInType makes the dialog show the pool block countDown */
        val dialogData = InGameDialogData(
            texts,
            buttons,
            onCancelFunction,
            style,
            messageActions,
            expiresAt,
            poolBlockBuyInType,
            externalMiniGameUrlTag,
            gameTileUrl
        )
        // Stored with the navigator and in the field; getDialogData reads the navigator copy
        // first.
        NavigatorFacade.setFragmentData2(this, dialogData)
        this.dialogData = dialogData
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Blocks dismissal by back press or outside touch. Only buttons, the close button, the
        // countdown or a logout end the dialog.
        isCancelable = false
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val activity = requireActivity()

        // using the dialog theme unless this is the simple style
        val elevatedDialogStyle = getDialogData()?.style

        // Every style except simple uses the full-screen dialog theme.
        val builder =
            if (elevatedDialogStyle != STYLE_SIMPLE) {
                AlertDialog.Builder(activity, R.style.fullScreenDialog)
            } else {
                AlertDialog.Builder(activity)
            }
        builder.setCancelable(false)

        // read the mini game url tag from the dialog data
        externalMiniGameUrlTag = getDialogData()?.externalMiniGameUrlTag

        val onCancel = getDialogData()?.onCancelFunction

        // Simple style uses only the first text as the alert message and maps the buttons to the
        // builder's three button slots.
        if (elevatedDialogStyle == STYLE_SIMPLE) {
            // This is simple style, we will only display the first message with the buttons
            val message = getDialogData()?.texts?.get(0)
            builder.setMessage(message)
            val buttons = getDialogData()?.buttons
            buttons?.also { messageButtons ->
                for (i in messageButtons.indices) {
                    val messageButton = messageButtons[i]
                    val action = messageButtons[i].action
                    setAlertScreenButton(
                        builder, i,
                        DialogInterface.OnClickListener { _, _ ->
                            action?.run()
                            dismissAllowingStateLoss()
                        },
                        messageButton.text
                    )
                }
            }
            // finally we will create the dialog
        } else {
            val viewResId = if (isTournamentStyle(elevatedDialogStyle))
                R.layout.tournamentDialog
            else R.layout.inGameDialog

            // This is a full style dialog
            val layout = activity.layoutInflater.inflate(viewResId, null)
            dialogView = layout
            builder.setView(layout)
            // finally we will populate the templates
            // and attach the webview if there is an url tag
            layout.findViewById<View>(R.id.closeButton)?.setOnClickListener {
                dismiss()
                onCancel?.run()
            }

            // The view is filled before the dialog is shown. attachWebWidget relies on
            // externalMiniGameUrlTag, which is set above.
            updateDialogContent()
            attachWebWidget()
        }

        val dialog = builder.create()

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Full styles fill the whole window over a transparent background, leaving all drawing to
        // the inflated layout.
        if (elevatedDialogStyle != STYLE_SIMPLE) {
            dialog.window?.also { window ->
                val params = window.attributes

                params.run {
                    gravity = Gravity.CENTER
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }

                window.attributes = params
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        // Registered on every dialog creation; onDismiss destroys it.
        registerGameUpdateDelegate()

        return dialog
    }

    override fun onDestroy() {
        mfRamServiceModelDelegate.destroy()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops the timer before the view goes, so no tick writes to a detached text view.
        cancelCountDown()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        pokerDelegate?.destroy()
        pokerDelegate = null
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Completes a logout dismissal that arrived while the fragment was not resumed.
        if (dismissPending) {
            dismiss()
        }
    }

    /**
     * Snapshot of one message; game updates replace it as a whole rather than changing its fields.
     */
    private class InGameDialogData(
        val texts: List<String>?,
        val buttons: List<MessageBoxFragment.AlertScreenButton>?,
        val onCancelFunction: Runnable?,
        val style: Int,
        val messageActions: List<GameManager.MessageAction>?,
        val expiresAt: Long,
        val poolBlockBuyInType: PKRTableBuyInType?,
        var externalMiniGameUrlTag: String?,
        var gameTileUrl: String?
    )

    companion object {

        /**
         * Style codes passed to init. Simple uses a plain alert, the two finish styles use the
         * tournament layout, and the win style has its own styling.
         */
        const val STYLE_SIMPLE = 0
        const val STYLE_DEFAULT = 1

        const val STYLE_TOURNAMENT_WIN = 2
        const val STYLE_TOURNAMENT_FINISH_NEW = 3
        const val STYLE_TOURNAMENT_FINISH_LEX = 4
        /**
         * Server times are in seconds. This value converts them to milliseconds and is also the
         * tick interval.
         */
        const val TICKS_MILLIS = 1000L

        const val TOURNAMENT_SCHEME = "//tournament/"

        private val buttonIds =
            intArrayOf(
                R.id.firstButton,
                R.id.secondButton,
                R.id.thirdButton
            )
        private val defaultTextIds =
            intArrayOf(
                R.id.firstText,
                R.id.secondText,
                R.id.thirdText
            )

        // Extra text field for tournament finish
        private val tournamentFinishTextIds =
            intArrayOf(
                R.id.firstText,
                R.id.extraText,
                R.id.secondText,
                R.id.thirdText
            )

        /**
         * Treats the value as a duration in seconds: a penalty of 30 gives 30000 ms.
         */
        private fun toMillis(expiresAt: Long) = expiresAt * TICKS_MILLIS

        /**
         * Milliseconds left until expiry: with expiresAt 1060 and server time 1000 the timer runs
         * 60000 ms. A past expiry gives zero or a negative length, so CountDownTimer finishes at
         * once and the dialog is dismissed.
         */
        private fun remainingMillis(expiresAt: Long): Long =
            (expiresAt - Configuration.getServerTime()) * TICKS_MILLIS

        interface CountDownTimerFormatter {
            fun formatText(expiresAt: Long): CharSequence
        }

        /**
         * Holds the fragment weakly so a pending timer does not keep it alive. On finish it clears
         * its references and dismisses the fragment through the navigator.
         */
        private class DialogCountDownTimer(
            fragment: Fragment,
            var reentryView: TextView?,
            private var expiresAt: Long,
            var textFormatter: CountDownTimerFormatter?,
            isPoolBlock:Boolean,
        ) :
            CountDownTimer(if (!isPoolBlock) remainingMillis(expiresAt) else toMillis(expiresAt),
                TICKS_MILLIS) {
            private val fragmentRef: WeakReference<Fragment>

            init {
                fragmentRef = WeakReference(fragment)

                // Writes the first text immediately instead of waiting for the first tick.
                onTick(0)
            }

            override fun onFinish() {
                // just clean the references
                reentryView = null
                textFormatter = null

                // close the modal onFinish
                fragmentRef.get()?.also {
                    NavigatorFacade.dismissFragment(it, Navigator.AnimationType.SYMMETRIC, null)
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // The formatter receives the original expiry on each tick, not
                // millisUntilFinished.
                reentryView?.text = textFormatter?.formatText(expiresAt)
            }
        }
    }
}
