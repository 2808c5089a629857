/*
 * Moves messages queued while offline into a conversation once one exists.
 * sendOfflineMessagesAsync reuses or creates a usable dialog, and handleDialogAsync later queues
 * that dialog's pending messages, skipping ids already recorded as sent and first adding a welcome
 * message to empty dialogs. Survey dialogs follow the configured dialog behavior instead. Settings
 * calls not written out here, such as brandId(), go to offlineSettings through delegation, and the
 * asynchronous entry points run on DataBaseExecutor or inside a DbTask.
 */
package com.elmedor

import android.util.Log
import com.evdedex.infra.model.LPWelcomeMessage

internal class OfflineManager(
    private val offlineSettings: OfflineSettings,
    private val conversationRepository: ConversationEventSink,
    private val dialogRepository: DialogRepository,
    private val messageRepository: MessageRepository,
    private val welcomeMessageProvider: WelcomeMessageProvider
) : OfflineSettings by offlineSettings {

    fun removeMessages(conversationId: String, brandId: String) {
        messageRepository.removeMessages(conversationId, brandId)
    }

    /**
     * Code 2 makes handlePcsDialog resolve a survey dialog, and code 1 makes it drop that dialog's
     * offline messages.
     */
    val isSkipBehavior: Boolean
        get() = offlineSettings.dialogBehavior() == 2

    val isSendAllBehavior: Boolean
        get() = offlineSettings.dialogBehavior() == 1

    fun clearPendingAsync(): DbTask<Void> = DbTask(DbTask.DbWork { clearPendingMessages() })

    private fun clearPendingMessages(): Void? {
        Log.d(TAG, "Started removing pending offline messages")

        // Any Throwable from the delete is logged and swallowed, so the task completes with a null
        // result either way.
        try {
            messageRepository.deleteAll(brandId())
            Log.d(TAG, "Pending offline messages successfully deleted")
        } catch (e: Throwable) {
            Log.d(TAG, "Error occurred while clearing pending offline messages.")
        }

        return null
    }

    fun sendOfflineMessagesAsync() {
        DataBaseExecutor.execute { createOfflineConversation() }
    }

    private fun createOfflineConversation() {
        if (!offlineSettings.isOfflineModeEnabled) {
            EvdeDexLogger.logDebug(TAG, "Offline mode is disabled. Skipping sending offline messages.")
            return
        }

        val brandId = offlineSettings.brandId()

        if (brandId.isEmpty()) {
            EvdeDexLogger.logDebug(TAG, "Brand id is empty. Skipping sending offline messages.")
            return
        }

        if (!messageRepository.hasMessages(brandId)) {
            EvdeDexLogger.logDebug(TAG, "No offline messages found. Skipping creation of new conversation.")
            return
        }

        // The current dialog is reused only if it is neither the offline nor the temporary
        // placeholder and is not expired; otherwise a new conversation is requested for the brand.
        var dialog = dialogRepository.currentDialog()

        if (dialog != null && dialog.dialogId() == "OFFLINE_DIALOG") {
            dialog = null
        }

        if (dialog != null && dialog.dialogId() == "TEMP_DIALOG") {
            dialog = null
        }

        if (dialog != null && dialog.isExpired) {
            dialog = null
        }


        if (dialog == null) {
            dialog = dialogRepository.createConversation(brandId)
        }

        // If the repository still yields no dialog, one is built by waiting on openDialogFlow and
        // the stored conversation id is reset to 0; the new dialog is only logged.
        if (dialog == null) {
            val newDialog = openDialogFlow().await()
            EvdeDexLogger.logDebug(TAG, "Sending new conversation request for offline dialog: $newDialog")
            offlineSettings.setConversationId(0)
        }
    }

    fun openFlow(): DbTask<Dialog> = openDialogFlow()

    /**
     * brandId defaults to 0 and is passed unchanged to both prepareConversation and addDialog.
     */
    fun openDialogFlow(brandId: Long = 0) = DbTask(DbTask.DbWork { createDialog(brandId) })

    private fun createDialog(brandId: Long): Dialog {
        // Both the account info and the external id come from offlineSettings.brandId(); the
        // conversation prepared from them supplies the remote id stored with the new dialog.
        val accountInfo = offlineSettings.brandId()

        val externalId = offlineSettings.brandId()

        val conversation = conversationRepository.prepareConversation(externalId, accountInfo, brandId)

        return dialogRepository.addDialog(externalId, accountInfo, conversation.remoteId(), brandId)
    }

    fun handleDialogAsync(dialog: Dialog) {
        DataBaseExecutor.execute { processOfflineMessages(dialog) }
    }

    private fun processOfflineMessages(dialog: Dialog) {

        // With nothing pending, the dialog and conversation are cleared at once, keyed by the
        // dialog's conversation id.
        if (!messageRepository.hasMessages(dialog.brandId())) {
            EvdeDexLogger.logDebug(TAG, "No offline messages found. Skipping offline messages processing.")
            clearOfflineDialog(dialog.conversationId())
            return
        }

        if (dialog.dialogType() == CsatSurvey.DialogType.POST_SURVEY) {
            handlePcsDialog(dialog)
            return
        }

        // An empty dialog gets its welcome message saved before the pending messages are queued.
        if (dialog.messageCount() <= 0) {
            addWelcomeMessage(dialog.brandId(), dialog.dialogId())
        }

        sendOfflineMessages(dialog, getOfflineMessages(dialog.brandId(), dialog.dialogId()))
    }

    private fun handlePcsDialog(dialog: Dialog) {
        EvdeDexLogger.logDebug(TAG, "Handling active PCS dialog.")
        // The repository is cleared before any branch reads pending messages.
        messageRepository.clearAll()
        // Code 2 only resolves the dialog, 1 deletes each message and the dialog record before
        // clearing, and 0 or any unknown value sends the messages.
        when (val dialogBehavior = offlineSettings.dialogBehavior()) {
            2 -> offlineSettings.resolveDialog(dialog.dialogId(), null)

            1 -> {
                // Drop the offline messages of this dialog instead of sending them
                val offlineMessages = getOfflineMessages(dialog.brandId(), dialog.dialogId())
                for (message in offlineMessages) {
                    messageRepository.deleteMessage(message.chatMessage().id())
                }
                messageRepository.deleteDialog(dialog.dialogId())
                clearOfflineDialog(dialog.conversationId())
            }

            0 -> sendOfflineMessages(dialog, getOfflineMessages(dialog.brandId(), dialog.dialogId()))

            else -> {
                EvdeDexLogger.logDebug(TAG, "Unsupported PCS dialog behavior value: " +
                        dialogBehavior + ". Sending messages as is")
                sendOfflineMessages(dialog, getOfflineMessages(dialog.brandId(), dialog.dialogId()))
            }
        }
    }

    private fun sendOfflineMessages(dialog: Dialog, messages: List<MessageWithFile>) {
        val messageIds: MutableSet<String> = messageRepository.sentIds(brandId()).toMutableSet()

        // The sequence is lazy, so ids added inside the loop also filter later entries: for ids
        // [a, b, a] with b already sent, only the first a is queued.
        val liveMessages = messages.asSequence().filterNot { message -> messageIds.contains(message.chatMessage().id()) }
        for (message in liveMessages) {
            val chatMessage = message.chatMessage()
            EvdeDexLogger.logDebug(TAG, "Sending offline message: " + EvdeDexLogger.maskSensitive(chatMessage))
            messageIds.add(chatMessage.id())
            offlineSettings.addPendingMessage(message)
        }

        // The grown id set is saved under the dialog's brand, so later runs skip these messages.
        messageRepository.saveSentIds(dialog.brandId(), messageIds)

        clearOfflineDialog(dialog.conversationId())

    }

    private fun addWelcomeMessage(brandId: String, dialogId: String) {
        if (!offlineSettings.isWelcomeMessageEnabled()) {
            EvdeDexLogger.logDebug(TAG, "Offline welcome message is disabled.")
            return
        }

        if (messageRepository.hasWelcomeMessage(dialogId)) {
            EvdeDexLogger.logDebug(TAG, "Offline welcome message was already added to database.")
            return
        }


        val welcomeMessage = welcomeMessageProvider.welcomeMessage(brandId)
        if (welcomeMessage.messageFrequency == LPWelcomeMessage.MessageFrequency.EVERY_CONVERSATION) {
            EvdeDexLogger.logDebug(TAG, "Welcome message is set for every conversation. Processing...")
            offlineSettings.saveWelcomeMessage(brandId, dialogId, welcomeMessage)
            return
        }

        // Otherwise the message is saved only while fewer than two conversations exist: a count of
        // 1 saves it, a count of 2 does not.
        if (conversationRepository.conversationCount() < 2) {
            EvdeDexLogger.logDebug(TAG, "Welcome message frequency is set to first conversation. Processing...")
            offlineSettings.saveWelcomeMessage(brandId, dialogId, welcomeMessage)
        } else {
            EvdeDexLogger.logDebug(TAG, "Welcome message should not be shown for this flow.")
        }
    }

    /**
     * Callers pass a conversation id here, and that one id clears both the dialog and the
     * conversation repository.
     */
    private fun clearOfflineDialog(dialogId: String) {
        EvdeDexLogger.logDebug(TAG, "Clear offline dialog and conversation")
        dialogRepository.clearDialog(dialogId)
        conversationRepository.clearConversation(dialogId)
    }

    private fun getOfflineMessages(brandId: String, dialogId: String): List<MessageWithFile> {
        // The dialog is tracked before its pending messages are loaded, with the brand's sent ids
        // passed to the query.
        messageRepository.trackDialog(dialogId)
        return messageRepository.pendingMessages(brandId, messageRepository.sentIds(brandId))
    }

    companion object {
        private const val TAG = "OfflineManager"
    }
}
