/*
 * Handles alarm broadcasts. An exact-alarm permission change is passed to AlarmPermissionHelper,
 * and any other action is treated as a scheduled message. When the app is not resumed, the message
 * extras become a system notification that opens DeepLinkActivity. When the app is in front and
 * the user is logged out, the message becomes a snackbar whose tap leads to login. After either
 * branch, category, action and label extras are reported through SessionTracker, with "_f" keys
 * read in the foreground case.
 */
package com.elmedor.casinog.alarms

import android.app.ActivityOptions
import com.elmedor.UiUtils
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import com.elmedor.AlarmPermissionHelper
import com.elmedor.SessionTracker
import com.elmedor.R
import com.elmedor.ViewUtils2
import com.elmedor.casinog.App
import com.elmedor.casinog.activities.DeepLinkActivity
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mf.appstate.MfAppStateContext

class MfAlarmBroadcastReceiver : BroadcastReceiver() {
    companion object NotificationHelper {

        /**
         * Builds and posts the notification. It does nothing when the notification service cannot
         * be obtained.
         */
        fun showNotification(
            context: Context,
            text: String?,
            title: String?,
            deepLink: Uri? = null,
            reqId: Int = 0,
            channelId: String = "pn_default"
        ) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            if (manager != null) {
                val resultIntent = Intent(context, DeepLinkActivity::class.java).apply {
                    `package` = context.packageName
                    deepLink?.let { data = it }
                }
                val oPendingIntent = PendingIntent.getActivity(
                    /* context = */ context,
                    /* requestCode = */ 0,
                    /* intent = */ resultIntent,
                    /* flags = */ PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                // From Android 14, the options bundle allows the pending intent to start an
                // activity from the background. Older versions get an empty bundle.
                val bundle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ActivityOptions.makeBasic().apply {
                        pendingIntentBackgroundActivityStartMode = ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED
                    }.toBundle() else Bundle()
                val nBuilder = Notification.Builder(context, channelId)
                val color = context.getColor(R.color.notificationAccent)
                nBuilder.setSmallIcon(R.drawable.notificationSmallIcon).setExtras(bundle).setContentText(text)
                    .setStyle(Notification.BigTextStyle().bigText(text)).setColor(color).setAutoCancel(true).setContentIntent(oPendingIntent)
                nBuilder.setChannelId(channelId)

                // A null or empty title leaves the notification without a content title, so only
                // the text shows.
                title?.takeIf { it.isNotEmpty() }?.let { nBuilder.setContentTitle(it) }

                // reqId is the notification id, so posting again with the same id replaces the
                // earlier notification. Callers that omit it all share id 0.
                manager.notify(reqId, nBuilder.build())
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "android.app.action.SCHEDULE_EXACT_ALARM_PERMISSION_STATE_CHANGED" -> {
                // This permission-state broadcast exists only from API 31, so the helper is called
                // only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    AlarmPermissionHelper.onExactAlarmPermissionStateChanged()
                }
            }
            else -> {
                val app = App.getInstance()
                // This flag picks both the display path and which analytics keys are read further
                // down.
                val isBackground = !app.isApplicationResumed
                if (isBackground) {
                    // A missing or empty channel falls back to "pn_default". No deep link is
                    // passed here, so the notification opens DeepLinkActivity without data.
                    val channelId = intent.getStringExtra("param_channel")?.takeIf { it.isNotEmpty() } ?: "pn_default"
                    val reqId = intent.getIntExtra("param_request_id", 0)
                    val title = intent.getStringExtra("param_title")
                    val text = intent.getStringExtra("param_message")
                    showNotification(
                        context = context,
                        text = text,
                        title = title,
                        reqId = reqId,
                        channelId = channelId
                    )
                } else if (!MfRAMService.getInstance().isLoggedIn) {
                    // If the app is in front and the user is logged in, no message is shown, but
                    // the analytics step below still runs.
                    val text = intent.getStringExtra("param_message")
                    text?.let {
                        UiUtils.showSnackbar(
                            /* message = */ text,
                            /* messageStyleCategory = */ "alert-snackbar-style",
                            false, null, { _: View ->
                                if (!MfRAMService.getInstance().isLoggedIn) {
                                    // Login state is checked again at tap time, because the user
                                    // may have logged in while the snackbar was visible.
                                    MfAppStateContext.getInstance().navigateToLogin()
                                }
                            }
                        )
                    }
                }
                val category = intent.getStringExtra("param_gai_category")
                // For example, a background broadcast reads "param_gai_action" and a foreground
                // one reads "param_gai_action_f".
                val action = intent.getStringExtra(when (isBackground) {
                        true -> "param_gai_action"
                        else -> "param_gai_action_f"
                })
                // An event is sent only when both category and action are non-empty. The label may
                // be null.
                if (!category.isNullOrEmpty()) {
                    action?.takeIf { it.isNotEmpty() }?.let {
                        val label = intent.getStringExtra(when (isBackground) {
                            true -> "param_gai_action_label"
                            else -> "param_gai_action_label_f"
                        })
                        SessionTracker.reportEvent(category, it, label)
                    }
                }
            }
        }
    }
}
