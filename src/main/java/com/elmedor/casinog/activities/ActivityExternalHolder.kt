/*
 * Hosts either a fragment or an alert dialog in a bare activity, chosen by a screen name from the
 * intent or from setScreen. The dialog's title, text and buttons come from a process-wide map that
 * show() fills before the activity starts. For the reconnecting screen a fragment covers the
 * dialog, and a connection-state listener later removes it, either restoring the dialog or
 * finishing. onDestroy unregisters the listener and clears the shared map.
 */
package com.elmedor.casinog.activities

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.ReconnectingFragment
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.utils.Notifications
import com.elmedor.mpsrv.Translation

class ActivityExternalHolder : AppCompatActivity() {
    enum class HolderType {
        EXTERNAL_ACTIVITY_HOLDER,
        PLAID,
        ANY
    }

    enum class ScreenType2 {
        RECONNECTING,
        FRAGMENT_PROPERTY,
        DIALOG_PROPERTY
    }

    companion object {
        /**
         * Shared by every instance and by the static show(): show() writes the keys,
         * createDialog() reads them and onDestroy clears them. show() must therefore run before
         * the activity reaches updateScreen.
         */
        private val screenParams: MutableMap<String, Any?> = mutableMapOf()
        fun getParams() = screenParams

        @JvmStatic
        fun show(
            titleStr: String = App.getInstance().appName,
            textStr: String?,
            cancelable: Boolean = true,
            buttons: ArrayList<DialogButton> = arrayListOf()
        ) {
            // Clearing first keeps text or buttons from an earlier call out of the next dialog.
            getParams().clear()
            getParams()["TITLE"] = titleStr
            getParams()["TEXT"] = textStr
            getParams()["CANCELABLE"] = cancelable
            // Buttons map by position to the positive, negative and neutral slots. Every button
            // after the second lands in slot 3, so with four buttons the fourth overwrites the
            // third.
            buttons.forEachIndexed { index, button ->
                when (index) {
                    0 -> {
                        getParams()["ACTION1TEXT"] = button.text
                        getParams()["ACTION1"] = button.action
                    }

                    1 -> {
                        getParams()["ACTION2TEXT"] = button.text
                        getParams()["ACTION2"] = button.action
                    }

                    else -> {
                        getParams()["ACTION3TEXT"] = button.text
                        getParams()["ACTION3"] = button.action
                    }
                }
            }
        }
    }

    data class DialogButton internal constructor(
        val text: String,
        val action: DialogInterface.OnClickListener
    ) {
        companion object {
            fun toDialogButton(button: MessageBoxFragment.AlertScreenButton): DialogButton {
                return DialogButton(button.text) { _, _ ->
                    // The button's action is only read here; no action is dispatched.
                    when (button.action) {
                    }
                }
            }

            @JvmStatic
            fun toDialogButtons(buttonsArray: List<MessageBoxFragment.AlertScreenButton>): ArrayList<DialogButton> {
                val ret = arrayListOf<DialogButton>()
                buttonsArray.forEach {
                    ret.add(toDialogButton(it))
                }
                return ret
            }
        }
    }

    private var dialog: AlertDialog? = null
    private var fragment: Fragment? = null

    private var screenName: String? = ""
    private var notificationType: Notifications.NotificationType? = null

    /**
     * With a dialog behind the fragment it removes the fragment and shows the dialog again;
     * without one it closes the activity.
     */
    private val listener = Notifications.Listener { _, _ ->
        if (dialog != null) {
            dismissFragment()
        } else {
            finish()
        }
    }

    /**
     * Only RECONNECTING yields a fragment; any other name returns null, so updateScreen falls
     * through to the dialog path.
     */
    private fun createFragment(screenName: String?): Fragment? {
        return when (screenName) {
            ScreenType2.RECONNECTING.name -> {
                ReconnectingFragment()
            }

            ScreenType2.DIALOG_PROPERTY.name -> {
                null
            }

            else -> {
                null
            }
        }
    }

    private fun getNotificationType(screenName: String?): Notifications.NotificationType? {
        return when (screenName) {
            ScreenType2.RECONNECTING.name -> {
                Notifications.NotificationType.CONNECTION_STATE_CHANGE
            }

            else -> {
                null
            }
        }
    }

    private fun dismissFragment() {
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment!!)
                .commitAllowingStateLoss()
            // The fragment is nulled before the dialog reappears so that a later dismissal of the
            // dialog finishes the activity.
            fragment = null
            dialog?.show()
        }
    }

    private fun createDialog(): AlertDialog {
        val builder = AlertDialog.Builder(this)

        val title = screenParams["TITLE"] as? String
        val message = screenParams["TEXT"] as? String
        // Missing or wrongly typed entries become null, and cancelability defaults to true.
        val dialogCancelable = (screenParams["CANCELABLE"] as? Boolean) ?: true
        // With no buttons passed to show(), the positive button still appears with a translated OK
        // label and no listener.
        val actionText1 = screenParams["ACTION1TEXT"] as? String ?: Translation.translate("TXTCLI_OK")
        val actionText2 = screenParams["ACTION2TEXT"] as? String
        val action1 = screenParams["ACTION1"] as? DialogInterface.OnClickListener
        val action2 = screenParams["ACTION2"] as? DialogInterface.OnClickListener
        val actionText3 = screenParams["ACTION3TEXT"] as? String
        val action3 = screenParams["ACTION3"] as? DialogInterface.OnClickListener

        builder
            .setTitle(title)
            .setMessage(message)
            .setCancelable(dialogCancelable)
            .setPositiveButton(actionText1, action1)
            .setNegativeButton(actionText2, action2)
            .setNeutralButton(actionText3, action3)
            .setOnDismissListener {
                // The activity closes only when no fragment is shown over the dialog; hide() in
                // updateScreen does not dismiss, so hiding never finishes it.
                if (fragment == null) {
                    finish()
                }
            }
        return builder.show()
    }

    fun setScreen(screenType: ScreenType2) {
        screenName = screenType.name

        updateScreen()
    }

    private fun updateScreen() {
        notificationType = getNotificationType(screenName)
        fragment = createFragment(screenName)

        // onDestroy removes the listener using the type stored here.
        notificationType?.let {
            Notifications.addListener(
                it,
                listener
            )
        }

        // A fragment wins over the dialog: the dialog is hidden, not dismissed, so dismissFragment
        // can show it again.
        if (fragment != null) {
            dialog?.hide()
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment!!)
                .commitAllowingStateLoss();
        } else if (screenParams.isNotEmpty()) {
            // An empty map means show() was not called, so nothing is displayed.
            dialog = createDialog()
        }

    }

    override fun onBackPressed() {
        // The activity honours back only on the FRAGMENT_PROPERTY screen and ignores it on every
        // other screen.
        when (screenName) {
            ScreenType2.FRAGMENT_PROPERTY.name -> {
                super.onBackPressed()
            }
            else -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If reading the extra throws, the error is reported and screenName keeps its empty
        // initial value, which selects no fragment and no notification type.
        try {
            screenName = intent?.extras?.getString("ARG_SCREEN_NAME")
        } catch (e: Throwable) {
            App.getInstance().onReportError("ActivityExternalHolder.onCreate() failed getting screenName", e)
        }

        updateScreen()
    }

    override fun onDestroy() {
        notificationType?.let {
            Notifications.removeListener(
                it,
                listener
            )
        }
        screenParams.clear()
        dialog?.dismiss()
        dialog = null
        super.onDestroy()
    }

    override fun onPause() {
        // Passing 0 for both animations removes the transition when the activity pauses.
        overridePendingTransition(0, 0)
        super.onPause()
    }
}
