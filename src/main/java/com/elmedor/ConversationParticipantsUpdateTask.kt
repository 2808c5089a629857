/*
 * When step up is not explicitly disabled for taskId, the task asks the server to swap the
 * conversation's consumer participant, removing the old consumer id and adding the one stored for
 * the target. buildConversationFields both returns the change list and records conversationId, so
 * execute must call it before checking conversationId. Each path ends the task: missing data,
 * success and the known server rejection call onComplete, and any other error calls onError.
 */
package com.elmedor

/*
 Task that updates the conversation participants after a step up.
 */
class ConversationParticipantsUpdateTask(private val stepUpContext: Session) : BaseTask() {

    /**
     * Set only when all three ids are found, so it stays null if the fields could not be built.
     */
    private var conversationId: String? = null // Conversation id cached while building the conversation fields
    private val tag = "UpdateConversationFieldTask"

    private fun buildConversationFields(): ArrayList<ConversationField> {
        val conversationFieldList = ArrayList<ConversationField>()
        try {
            val oldConsumerId = stepUpContext.dataStore?.getConsumerId()
            val newConsumerId = stepUpContext.dataStore?.getConsumerIdForTarget(taskId)
            val cachedConversationId = stepUpContext.conversationsManager?.getLatestOpenConversationId(taskId)

            // Any missing id leaves the list empty, which execute treats as missing data.
            if (newConsumerId.isNullOrEmpty() || oldConsumerId.isNullOrEmpty() || cachedConversationId.isNullOrEmpty()) {
                EvdeDexLogger.logWarning(tag, "Missing data to form ConversationField. oldConsumerId: $oldConsumerId, newConsumerId: $newConsumerId, cachedConversationId: $cachedConversationId")
            } else {
                conversationId = cachedConversationId
                // The REMOVE entry for the old consumer is added before the ADD entry for the new
                // one.
                conversationFieldList.add(ConversationField(
                    eventName = eventName,
                    action = removeAction,
                    urn = oldConsumerId,
                    role = consumerRole
                ))
                conversationFieldList.add(ConversationField(
                    eventName = eventName,
                    action = addAction,
                    urn = newConsumerId,
                    role = consumerRole
                ))
            }
        } catch (e: Exception) {
            // Lookup failures are logged, not rethrown, so execute receives whatever list was
            // built before the exception.
            EvdeDexLogger.logWarning(tag, "Failed to get data to form ConversationField. $e")
        }

        return conversationFieldList
    }

    // trim ALL whitespace across the entire string, removes trailing, leading and newlines
    private fun String?.stripWhitespace(): String {
        // Null and empty give "", and every whitespace character is removed, so " a\n b " becomes
        // "ab".
        if (this.isNullOrEmpty()) return ""
        val regex = "\\s".toRegex()
        return this.replace(regex, "")
    }

    override fun execute() {
        val isStepUpEnabled = stepUpContext.brandManager.getStepUpState(taskId)?.isStepUpEnabled()
        // Only an explicit false skips the update; a missing step-up state (null) falls through
        // and still tries it.
        if (isStepUpEnabled == false) {
            taskCallback.onComplete()
            return
        }

        EvdeDexLogger.logInfo(tag, "Step up is enabled. Send request to update conversation participants")
        val conversationFieldList = buildConversationFields()
        val socketUrl = stepUpContext.brandManager.getSocketUrl(taskId)

        // Missing data is reported to the socket connection as a step-up failure, but the task
        // still completes rather than erroring.
        if (conversationFieldList.isEmpty() || socketUrl.isNullOrEmpty()  || conversationId.isNullOrEmpty()) {
            EvdeDexLogger.logWarning(tag, "Cannot update conversation field. conversationFieldList size: ${conversationFieldList.size}, socketUrl: $socketUrl, conversationId: $conversationId")
            stepUpContext.socketConnection?.reportFailure(taskId, FailureReason.STEP_UP_FAILURE, Exception("Failed to update conversation field. Missing data."))
            taskCallback.onComplete()
            return
        }

        val request = ConversationParticipantsUpdateRequest(socketUrl, conversationId, conversationFieldList)
        request.send(object: ResolveCallback{
            override fun onSuccess(result: Any?) {
                val response = result as String
                EvdeDexLogger.logDebug(tag, "Successfully updated conversation fields: $response")
                // The pending flag is cleared on success and on error alike.
                getContext().brandManager.getStepUpState(taskId)?.setStepUpPending(false)
                taskCallback.onComplete()
            }

            override fun onError(error: Throwable?) {
                EvdeDexLogger.logError(tag, LogErrorCode.ERR_00000164, "Failed to update conversation field, response: $error")
                getContext().brandManager.getStepUpState(taskId)?.setStepUpPending(false)

                // The server reports that the participant step up failed: report the failure
                // and complete the task
                if (error?.message?.isNotEmpty() == true && error.message.stripWhitespace() == errorMessage.stripWhitespace()) {
                    // The comparison ignores all whitespace, so a server message with different
                    // spacing than errorMessage still counts as this known rejection.
                    getContext().socketConnection?.reportFailure(taskId, FailureReason.STEP_UP_FAILURE, error)
                    taskCallback.onComplete()
                } else {
                    // Any other error, including a null one, fails the task with
                    // UPDATE_CONVERSATION_FIELD.
                    taskCallback.onError(type = ConversationErrorType.UPDATE_CONVERSATION_FIELD, error)
                }
            }
        })

        EvdeDexLogger.logDebug(tag, "Updating conversation participants")
        RequestSender.getInstance().send(request)
    }

    fun getContext(): Session {
        return stepUpContext
    }

    /**
     * Matched only after stripWhitespace on both sides, so the double space here does not have to
     * appear in the server text.
     */
    private val errorMessage = "Failed to update conversation field, response: Consumer step up failed.  User already has open conversation"
    private val eventName = "ParticipantsChange"
    private val addAction = "ADD"
    private val removeAction = "REMOVE"
    private val consumerRole = "CONSUMER"
}
