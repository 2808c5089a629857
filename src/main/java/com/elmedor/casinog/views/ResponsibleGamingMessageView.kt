/*
 * Builds a responsible-gaming banner when the RAM service reports it visible, taking layout and
 * content from a configuration model built from the lobby service. It shows either a clickable
 * text message or an image switcher that rotates through bundled images every three minutes, plus
 * an optional first icon. Each tap goes through ResponsibleGamingActions, which maps the
 * configured action string to a dialog or a web address. The rotation timer is kept in a field so
 * window attach restarts it and detach cancels it.
 */
package com.elmedor.casinog.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.os.CountDownTimer
import com.elmedor.R
import com.elmedor.ConstraintBuilder
import com.elmedor.MfActionFactory
import com.elmedor.ResponsibleGamingMessageBinding
import com.elmedor.ShowScreenAction
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.App
import com.elmedor.casinog.models.ResponsibleGamingMessageCfgModel
import com.elmedor.casinog.utils.StringUtils

class ResponsibleGamingMessageView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private lateinit var binding: ResponsibleGamingMessageBinding

    private var iconTimer: IconRotationTimer? = null

    init {
        setupView(context)
    }

    /**
     * Runs once, from the constructor; when the message is not visible the inflated layout is left
     * as it is and no timer exists, so attach and detach do nothing.
     */
    private fun setupView(context: Context) {
        binding = ResponsibleGamingMessageBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        val ram = MfRAMService.getInstance()
        val visible = ram.isResponsibleGamingMessageVisible()
        if (visible) {
            val styleManager = StyleManager2.getInstance()
            val style =
                MfJson.asObject(styleManager.getStyle("responsibleGamingMessageView"))
            val lobbyService = MfLobbyService.getInstance()
            val messageCfgModel =
                ResponsibleGamingMessageCfgModel(lobbyService.getResponsibleGamingInfo())

            // Three cases: a secondary icon that is not superimposed gets the secondary layout, a
            // superimposed one keeps the inflated layout untouched, and no secondary icon gets the
            // primary layout, which also hides that icon.
            if (messageCfgModel.withSecondaryIcon) {
                if (!messageCfgModel.isSuperimposed) {
                    applySecondaryIconLayout()
                }
            } else {
                applyPrimaryIconLayout()
            }

            if (messageCfgModel.isWithTextView) {
                binding.container.visibility = VISIBLE

                // INVISIBLE rather than GONE keeps the switcher's space in the layout while text
                // is shown; the image branch does the same for the text.
                binding.imageSwitcher.visibility = INVISIBLE

                binding.firstIcon.visibility =
                    if (messageCfgModel.withFirstIcon) VISIBLE else GONE
                // Tapping the first icon reads its action from the configuration at tap time.
                binding.firstIcon.setOnClickListener { ResponsibleGamingActions.handleIconAction() }

                binding.textLayout.messageText.apply {
                    visibility = VISIBLE
                    text = messageCfgModel.text
                    setOnClickListener { ResponsibleGamingActions.handleTextAction() }
                }

                StyleBinder.applyStyleObject(this, style)
            } else {
                // The default list holds two drawables, so the first is shown now and rotation
                // alternates between them.
                val imgIds = defaultIcons
                if (imgIds.isNotEmpty()) {

                    binding.container.visibility = VISIBLE

                    binding.textLayout.messageText.visibility = INVISIBLE

                    binding.imageSwitcher.apply {
                        visibility = VISIBLE
                        setImageDrawable(ContextCompat.getDrawable(context, imgIds[0]))
                        setInAnimation(
                            context,
                            R.anim.switcherIn
                        )
                        setOutAnimation(context, R.anim.switcherOut)
                        setOnClickListener { ResponsibleGamingActions.handleImageAction() }
                    }

                    binding.firstIcon.visibility =
                        if (messageCfgModel.withFirstIcon) VISIBLE else GONE
                    binding.firstIcon.setOnClickListener { ResponsibleGamingActions.handleIconAction() }

                    StyleBinder.applyStyleObject(this, style)

                    // Only this branch starts a timer; in the text branch iconTimer stays null.
                    startIconRotation(imgIds)
                }
            }
        }
    }

    /**
     * Puts the message content between the secondary icon at the parent's start and the trailing
     * icon, each constraint set built and committed on its own against the container.
     */
    private fun applySecondaryIconLayout() {
        ConstraintBuilder()
            .constrain(
                R.id.messageContent,
                binding.container
            )
            .topToTopOf(
                ConstraintBuilder.parentId()
            )
            .bottomToBottomOf(
                ConstraintBuilder.parentId()
            )
            .startToEndOf(
                R.id.secondaryIcon
            )
            .endToStartOf(R.id.trailingIcon)
            .commit()


        ConstraintBuilder()
            .constrain(
                R.id.secondaryIcon,
                binding.container
            )
            .bottomToBottomOf(
                ConstraintBuilder.parentId()
            )
            .startToStartOf(
                ConstraintBuilder.parentId()
            )
            .endToStartOf(R.id.messageContent)
            .topToTopOf(
                ConstraintBuilder.parentId()
            )
            .commit()

        ConstraintBuilder()
            .constrain(
                R.id.trailingIcon,
                binding.container
            )
            .startToEndOf(R.id.messageContent)
            .commit()
    }

    /**
     * Without a secondary icon the message content runs from the parent's start to the trailing
     * icon.
     */
    private fun applyPrimaryIconLayout() {
        binding.secondaryIcon.visibility = GONE

        ConstraintBuilder()
            .constrain(
                R.id.trailingIcon,
                binding.container
            )
            .startToEndOf(R.id.messageContent)
            .commit()

        ConstraintBuilder()
            .constrain(
                R.id.messageContent,
                binding.container
            )
            .bottomToBottomOf(
                ConstraintBuilder.parentId()
            )
            .startToStartOf(
                ConstraintBuilder.parentId()
            )
            .endToStartOf(R.id.trailingIcon)
            .topToTopOf(ConstraintBuilder.parentId())
            .commit()
    }

    private fun startIconRotation(imgIds: List<Int>) {
        val iconTimer = IconRotationTimer(imgIds, this)
        this.iconTimer = iconTimer
        iconTimer.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Cancel then start restarts the countdown, so after reattaching the next image change
        // comes a full period later.
        iconTimer?.let {
            it.cancel()
            it.start()
        }
    }

    override fun onDetachedFromWindow() {
        iconTimer?.cancel()
        super.onDetachedFromWindow()
    }

    /**
     * The tick interval equals the whole 180000 ms duration, so only onFinish matters: it shows
     * the next image and restarts, one change every three minutes. With two ids the index goes 0,
     * 1, 0 and so on.
     */
    class IconRotationTimer(
        private val imgIds: List<Int>,
        private val view: ResponsibleGamingMessageView,
    ) : CountDownTimer(180000, 180000) {

        private var currIdx = 0

        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            currIdx++
            if (currIdx == imgIds.size) {
                currIdx = 0
            }
            view.binding.imageSwitcher.setImageDrawable(
                ContextCompat.getDrawable(
                    view.context,
                    imgIds[currIdx]
                )
            )
            // Restarting from onFinish makes the one-shot countdown repeat until detach cancels
            // it.
            cancel()
            start()
        }
    }

    object ResponsibleGamingActions {

        /**
         * Click listeners pass no argument, so the action comes from a fresh configuration model
         * at tap time, not the one read during setup.
         */
        fun handleIconAction(action: String? = null) {
            dispatchAction(
                action ?: ResponsibleGamingMessageCfgModel(
                    MfLobbyService.getInstance().getResponsibleGamingInfo()
                ).iconAction
            )
        }

        fun handleImageAction(action: String? = null) {
            dispatchAction(
                action ?: ResponsibleGamingMessageCfgModel(
                    MfLobbyService.getInstance().getResponsibleGamingInfo()
                ).imageAction
            )
        }

        fun handleTextAction(action: String? = null) {
            dispatchAction(
                action ?: ResponsibleGamingMessageCfgModel(
                    MfLobbyService.getInstance().getResponsibleGamingInfo()
                ).textAction
            )
        }

        /**
         * Only these two strings trigger anything; null or any other value is ignored.
         */
        private fun dispatchAction(action: String?) {
            when (action) {
                "openResponsibleGamingMessage" -> openDialog()
                "openPlayersInfoService" -> openPlayersInfoService()
            }
        }

        /**
         * Shows the responsible-gaming screen in dialog mode through the action factory, with null
         * as the first argument.
         */
        fun openDialog() {
            val action = ShowScreenAction.buildShowScreenJsonWithMode(
                "sn.responsible-gaming-message",
                MfScreenNames.MfPresentationMode.DIALOG
            )
            MfActionFactory.getInstance().handleAction(
                null,
                action
            )
        }

        /**
         * Opens a fixed web address through the app instance.
         */
        private fun openPlayersInfoService() {
            val url = "https://www.joueurs-info-service.fr/"
            if (StringUtils.isNonEmptyString(url)) {
                App.getInstance().openUri(url)
            }
        }
    }

    companion object {
        private val defaultIcons: List<Int> =
            listOf(R.drawable.responsibleGamingImage1, R.drawable.responsibleGamingImage2)
    }
}
