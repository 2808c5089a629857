/*
 * A support screen where the user writes a description and sends the app's log files. trySendLogs
 * enforces a limit stored in preferences: in production, at most MAX_SEND_TIMES_ALLOWED sends
 * within SEND_RESET_TIME of the last one. It then checks the description length and hands the text
 * to Logger.sendLogs. The outcome arrives in the logsDelegate callbacks. On success the send is
 * recorded and the screen closes with a confirmation. On error the screen offers to mail the log
 * archive through an app chooser, then closes. dismiss destroys the delegate before removing the
 * fragment and shows any message as a snackbar.
 */
package com.elmedor.casinog.fragments

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LabeledIntent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.FileProvider
import com.elmedor.MessageBoxHelper
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.CrashReporter
import com.elmedor.FragmentSendLogsBinding
import com.elmedor.MfLogger
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLoggerServiceDelegate
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.Logger
import com.elmedor.mpsrv.PYREnvironment
import com.elmedor.mpsrv.SendLogsInfo
import com.elmedor.NavigatorFacade
import com.elmedor.LobbyTranslations
import com.elmedor.UiUtils
import com.elmedor.EventListener
import java.io.File
import java.util.ArrayList
import java.util.Date

class MfSendLogsFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so every handler reads it through a null
     * check.
     */
    private var binding: FragmentSendLogsBinding? = null

    override fun shouldClose(): Boolean = true

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation = FragmentDelegate.ScreenOrientation.DEFAULT

    override fun getStyleName(): String = "@platform-screen-full-screen"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.apply {
            // Makes the window background transparent and resizes the window when the soft
            // keyboard opens, so the description field is not covered.
            window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentSendLogsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to views that are being
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val b = binding ?: return

        b.closeButton.setOnClickListener { v -> onCloseClick(v) }
        // INVISIBLE rather than GONE, so the icon's space stays in the layout when the flag is
        // off.
        b.trustIcon.visibility = if (FeatureFlag.TRUST_ICON.on()) View.VISIBLE else View.INVISIBLE
        b.noReplyText.text = LobbyTranslations.translate("TXTMOB_This_is_a_noreplyX_inbox_which_ELL")
        b.titleText.text =
            LobbyTranslations.translate("TXTCLI_Send_Log_Files_to_Support")
        b.sendButton.text =
            LobbyTranslations.translate("TXTCLI_SEND_LOG_FILES")
        b.sendButton.setOnClickListener { v -> onSendClick(v) }
        UiUtils.applyEdgeToEdge(
            requireActivity().window?.decorView?.findViewById<View>(android.R.id.content) as? ViewGroup,
            requireActivity()
        )
    }

    override fun gaiScreenName(): String = "sn.sendlogs"

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onSendClick(v: View) {
        trySendLogs()
    }

    /**
     * The delegate is destroyed and cleared first. The optional message is shown as a green
     * snackbar from the dismissal callback; a null message shows nothing.
     */
    private fun dismiss(message: String? = null) {
        logsDelegate?.destroy()
        logsDelegate = null
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC) {
            message?.apply {
                UiUtils.showSnackbar(this, "alert-snackbar-green-style")
            }
        }
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)

        StyleBinder.applyStyleObject(
            view,
            MfJson.asObject(StyleManager2.getInstance().getStyle("sendlogs-pop-up-style"))
        )
    }

    /**
     * Both values are reloaded from preferences on each trySendLogs; recordSend then persists
     * sendCount + 1.
     */
    private var sendCount = 0
    private var lastSendTime: Long = 0
    private val preferences = MfPreferences.getInstance()

    private fun trySendLogs() {
        val isProduction: Boolean = PYREnvironment.PYRE_PR == MfBuildConfig.pyrEnvironment
        sendCount = preferences.getInt(PREFERENCE_SEND_LOG_COUNT)
        lastSendTime = preferences.getLong(PREFERENCE_SEND_LOG_DATE)

        // Example: last send at time T, now T + 25 h; T + 24 h is earlier than now, so the count
        // restarts at 0.
        if (lastSendTime + SEND_RESET_TIME < Date().time)
            sendCount = 0

        // The limit applies only to production builds. Example: two sends within the last 24 h in
        // production show the message box and send nothing; other environments always proceed.
        if (sendCount >= MAX_SEND_TIMES_ALLOWED && isProduction) {
            MessageBoxHelper.showMessageBox(
                LobbyTranslations.translate("TXTCLI_You_have_already_sent_us_log_f_ELL"),
                this,
                true
            )
        } else {
            val b = binding ?: return
            var text = b.descriptionInput.text.toString()
            // The length counts as 0 unless StringUtils.isNonEmptyString accepts the text.
            val textLength = if (StringUtils.isNonEmptyString(text)) text.length else 0
            // Descriptions shorter than 10 characters are rejected with a prompt, and nothing is
            // sent.
            if (textLength < 10) {
                UiUtils.showSnackbar(
                    LobbyTranslations.translate("TXTCLI_Please_include_a_detailed_expl_ELL"),
                    "alert-snackbar-green-style"
                )
                return
            }

            // Example: a 1500-character description is cut to its first 1024 characters.
            if (textLength > 1024)
                text = text.substring(0, 1024)

            UiUtils.hideKeyboard(b.descriptionInput)

            b.progress.visibility = View.VISIBLE

            // The button is disabled and dimmed while the send is pending. The progress indicator
            // stays up until dismiss removes the screen.
            b.sendButton.isActivated = false
            b.sendButton.isClickable = false
            b.sendButton.alpha = 0.4f

            // The result comes back through onEventLogsSent or onEventLogsSentError in
            // logsDelegate.
            Logger.sendLogs(text)
        }
    }

    private var logsDelegate: MfLoggerServiceDelegate? = object: MfLoggerServiceDelegate() {

        override fun onEventLogsSent(requestId: Long) {
            // The send counts toward the limit only after the service reports success.
            recordSend()

            dismiss(LobbyTranslations.translate(
                "TXTCLI_Log_Files_Have_Been_SentX"
            ))
        }

        override fun onEventLogsSentError(error: com.elmedor.mpsrv.Error, info: SendLogsInfo) {
            val code = error.message
            // This text starts non-null, and the catch below only replaces it, so the report at
            // the end always runs.
            var errorMsg: String? = "Logs not sent error: $code"

            var message: String? = LobbyTranslations.translate("TXTMOB_ErrorX_log_files_have_NOT_been_ELL")
            try {
                val ctx = activity
                if (ctx != null) {
                    val context = ctx.applicationContext

                    val pm = context.packageManager
                    val file = File(info.archivePath)
                    if (file.exists() && file.canRead()) {
                        // The authority must match a FileProvider declared for the app. Otherwise
                        // getUriForFile throws IllegalArgumentException, which the catch below
                        // turns into the shown message.
                        val apkURI: Uri = FileProvider.getUriForFile(
                            context,
                            context.packageName + ".srv_provider",
                            file
                        )

                        // The mailto: query finds only mail apps. Each match then gets an explicit
                        // ACTION_SEND intent, because ACTION_SEND can carry the attachment.
                        val emailIntent = Intent(Intent.ACTION_SENDTO)
                        emailIntent.data = UrlUtils.safeParseUri("MfSendLogsFragment", "mailto:")

                        val resInfo: List<ResolveInfo> = pm.queryIntentActivities(emailIntent, 0)
                        val intentList: MutableList<LabeledIntent> = ArrayList()
                        for (resolveInfo in resInfo) {
                            val intent = Intent(Intent.ACTION_SEND)
                            val packageName = resolveInfo.activityInfo.packageName
                            val className = resolveInfo.activityInfo.name
                            intent.component = ComponentName(packageName, className)
                            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(info.mailTo))
                            intent.putExtra(Intent.EXTRA_SUBJECT, info.subject)
                            intent.putExtra(Intent.EXTRA_TEXT, info.message)
                            intent.putExtra(Intent.EXTRA_STREAM, apkURI)
                            // Lets the chosen mail app read the archive through the content URI.
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            intentList.add(
                                LabeledIntent(
                                    intent, resolveInfo.activityInfo.packageName,
                                    resolveInfo.loadLabel(pm), resolveInfo.icon
                                )
                            )
                        }

                        // Example: three mail apps found. The last one becomes the chooser's
                        // target and the other two go into EXTRA_INITIAL_INTENTS, so all three are
                        // listed; message becomes null, so no snackbar appears. With none found,
                        // the user is told the device has no mail setup. If the archive is missing
                        // or unreadable, the generic error text stays.
                        message = if (intentList.size > 0) {
                            val mainIntent: Intent = Intent.createChooser(
                                intentList.removeAt(intentList.size - 1),
                                LobbyTranslations.translate("TXTCLI_Send_Log_Files_to_Support")
                            )
                            mainIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
                            startActivity(mainIntent)
                            null
                        } else {
                            LobbyTranslations.translate("TXTMOB_Your_device_is_not_configured__ELL")
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure above replaces both texts with the exception's message, when it has
                // one; otherwise the earlier texts are kept.
                message = e.localizedMessage ?: message
                errorMsg = e.message ?: errorMsg
            }

            if (errorMsg != null) {
                CrashReporter.recordException(Exception(errorMsg))

                // Inside the object, this is the delegate itself, and MfLogger's e is called on it
                // within MfLogger's scope.
                val logSource = this
                with(MfLogger) {
                    logSource.e { errorMsg.toString() }
                }
            }

            // A null message means the chooser was started, so the screen closes silently.
            dismiss(message)
        }
    }

    /**
     * Stores the current time and sendCount + 1. Because trySendLogs reset sendCount to 0 after a
     * day's gap, the first send after the gap stores 1.
     */
    private fun recordSend() {
        preferences.setLong(PREFERENCE_SEND_LOG_DATE, Date().time)
        preferences.setInt(PREFERENCE_SEND_LOG_COUNT, sendCount + 1)
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        return object: EventListener() {
            override fun onEventLogout() {

                // The screen closes on logout only when RESET_TO_LOBBY_ON_LOGOUT is off.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {

                    NavigatorFacade.dismissFragment(
                        this@MfSendLogsFragment,
                        Navigator.AnimationType.SYMMETRIC,
                        null
                    )
                }
            }
        }
    }

    companion object {

        const val PREFERENCE_SEND_LOG_COUNT = "PREFERENCE_SEND_LOG_COUNT"
        const val PREFERENCE_SEND_LOG_DATE = "PREFERENCE_SEND_LOG_DATE"
        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
         */
        const val SEND_RESET_TIME = (24 * 60 * 60 * 1000).toLong()
        const val MAX_SEND_TIMES_ALLOWED = 2

        @JvmStatic
        fun newInstance() = MfSendLogsFragment()
    }
}
