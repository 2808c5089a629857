/*
 * Persists incoming conversation entries into a Room database and sends each payload to the DAO
 * writes that match its type. saveEntry is the entry point. Inside one transaction it registers
 * the conversation and its participants through the repository, records the entry state and the
 * sender link, then hands the payload to handleEntryPayload. That method branches into message,
 * routing, participant-change and unknown handlers, and handleMessagePayload branches again on
 * content format, writing parent rows first and using returned row ids to link children. The
 * callback variants run a write and a caller's suspend block in one transaction, so both commit or
 * roll back together.
 */
package com.elmedor

import androidx.room.withTransaction
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import java.net.URL
import java.util.UUID

/**
 * Instances come from create; every write in this class goes through the shared database, and the
 * repository is used only to register conversations during saveEntry.
 */
internal class ConversationEntryHandler private constructor(
    private val database: CoreDatabase,
    private val conversationRepository: ConversationRepository
) {
    companion object {
        fun create(database: CoreDatabase, conversationRepository: ConversationRepository): ConversationEntryHandler {
            return ConversationEntryHandler(database, conversationRepository)
        }
    }

    /**
     * Builds the list passed to createConversationWithParticipants: the sender first, renamed to
     * the entry's senderDisplayName, then every participant named in a ParticipantChangedPayload
     * with its own display name. For any other payload only the sender is returned, so a plain
     * message entry yields a one-element list.
     */
    private fun buildParticipantList(entry: ConversationEntry): List<CoreParticipant> {
        // The cast throws ClassCastException if the sender is not a CoreParticipant, which aborts
        // the surrounding saveEntry transaction.
        val coreParticipant = entry.sender as CoreParticipant

        val copy = coreParticipant.copy(displayName = entry.senderDisplayName)

        // The safe cast gives null for payloads that are not participant changes, and the elvis
        // below turns that into an empty list.
        val entryPayload = entry.payload as? EntryPayload.ParticipantChangedPayload
        val entries: List<CoreParticipant> = entryPayload?.entries?.map { entry ->
            entry.participant.copy(displayName = entry.displayName)
        } ?: emptyList()

        val coreParticipants = listOf(copy) + entries
        return coreParticipants
    }

    /**
     * Persists one form input under its section id: first the input row, through the DAO that
     * matches the mapped entry kind, then, for option-picker and select inputs, their option items
     * and a section cross-ref.
     */
    private suspend fun handleSelectInput(sectionId: Long, input: Input) {
        when (val inputEntry = FormMapper.toInputEntry(input, sectionId)) {
            is ConversationInputEntry.DatabaseSelectInput -> database.selectInputDao().process(inputEntry)
            is ConversationInputEntry.PlainInput -> database.datePickerInputDao().process(inputEntry)
            is ConversationInputEntry.TextInput -> database.textInputDao().process(inputEntry)
        }

        val options: List<OptionItem>? = when (input) {
            is Input.OptionPickerInput -> input.optionItems
            is Input.SelectInput -> input.optionItems
            else -> null
        }

        // Inputs without option items return here, so no option rows and no cross-ref row are
        // written for them.
        val options2: List<OptionItem> = options ?: return
        // The option entries are keyed by the cross-ref's parentId, and they are written before
        // the cross-ref row itself.
        val selectionRequest = DatabaseFormOptionItemCrossRef(sectionId)
        database.deploymentDao().processList(FormMapper.toOptionEntries(options2, selectionRequest.parentId))
        database.formOptionItemDao().process(selectionRequest)
    }

    /**
     * Writes the message row first, then content rows keyed by entryId. Kotlin takes the first
     * matching branch, so carousel content is handled only by its own branch and never by the
     * general ChoicesFormat branch below it.
     */
    private suspend fun handleMessagePayload(entryId: String, payload: EntryPayload.MessagePayload) {
        database.messageDao().process(MessageEntryInfo.of(entryId, payload))
        val content = payload.abstractMessage.content
        when(content) {
            is ChoicesFormat.CarouselFormat -> {
                // The carousel parent row and its images are stored before any of its items.
                database.carouselDao().process(DatabaseCarousel(parentEntryId = entryId))
                database.attachmentDao().processList(toCarouselPayloads(content.images, entryId))
                content.items.forEach { item ->
                    val titleItem = item.titleItem
                    val titleItemEntry = DatabaseItemWithInteractions(entryId, titleItem.title, titleItem.subTitle, titleItem.imageId.orEmpty())
                    // process returns the generated row id of the item, which becomes the parent
                    // of that item's interaction options through the cross-ref.
                    val id = database.itemWithInteractionsDao().process(titleItemEntry)
                    val crossRef = DatabaseItemWithInteractionsCrossRef(id)
                    val interactionItems = item.interactionItems
                    // Each interaction option is re-parented to the carousel item it belongs to
                    val titleOptionItems = interactionItems.map { interactionItem ->
                        OptionItem.TypedOptionItem.TitleOptionItem(
                            interactionItem.optionId,
                            crossRef.parentId,
                            interactionItem.titleItem,
                            item.titleItem
                        )
                    }

                    // Options are stored with the Carousel format type, one batch per carousel
                    // item.
                    database.deploymentDao().processList(
                        ChoiceMapper.toEntries(crossRef.parentId, titleOptionItems, ChoicesFormat.ChoicesFormatType.Carousel)
                    )
                    // Each item's cross-ref is written after its option entries.
                    database.choicesResponseDao().process(crossRef)
                }
            }

            is ChoicesFormat -> {
                // Other choice formats store their options directly under the entry id, tagged
                // with the content's own formatType.
                database.deploymentDao().processList(
                    ChoiceMapper.toEntries(entryId, content.optionItems, content.formatType)
                )
            }

            is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> {
                val selectedOptions = content.selectedOptions
                // Produces one cross-ref per selected option, linking the entry to that option id;
                // an empty selection writes an empty list.
                val choiceSelectionEntries = selectedOptions.map { DatabaseOptionItemCrossRef(entryId, it.optionId) }
                database.optionItemCrossRefDao().processList(choiceSelectionEntries)
            }

            is StaticContentFormat.AttachmentsFormat -> {
                // Every attachment row is keyed by the owning entry id.
                database.attachmentDao().processList(toAttachmentPayloads(entryId, content.attachments))
            }

            is StaticContentFormat.RichLinkFormat -> {
                // The image and link item are folded into a single rich-link row for the entry.
                val linkData = toRichLinkPayload(entryId, content.image, content.linkItem)
                database.richLinkDao().process(linkData)
            }

            is StaticContentFormat.WebViewFormat -> {
                // URL, title and parameters are combined into one web view row; updateEntryUrl can
                // later replace its URL.
                val webViewData = WebViewContentMapper.buildWebViewData(entryId, content.url, content.title, content.parameters)
                database.webViewDao().process(webViewData)
            }

            is FormFormat.InputsFormat -> {
                // Writes the form row, then one row per section; the id returned for each section
                // becomes the parent of that section's input.
                database.formInputsDao().process(FormMapper.toFormInputs(content, entryId))
                content.sections.forEach { section ->
                    val inputSectionId = database.singleInputSectionDao().process(FormMapper.toInputSection(section, entryId))
                    // Only SingleInputSection sections get input rows; other section kinds keep
                    // just their section row.
                    when(section) {
                        is InputSection.SingleInputSection -> handleSelectInput(
                            inputSectionId,
                            input = section.input
                        )
                        else -> Unit
                    }
                }
            }

            is FormResponseFormat.InputsFormResponseFormat -> {
                // Writes the response row, then one row per input value; the returned value id
                // links any selected options.
                val formInputResponseEntry = FormMapper.toFormResponseEntry(content, entryId)
                database.formResponseDao().process(formInputResponseEntry)
                content.inputValues.forEach { inputValue ->
                    val inputValueEntry = FormMapper.toInputValueEntry(inputValue, entryId)
                    val inputValueId = database.formInputValueDao().process(inputValueEntry)
                    // Only selected-option values produce cross-refs, each pairing the value's row
                    // id with a chosen option id; three selections give three rows.
                    if (inputValue is InputValue.SelectedOptionsInputValue) {
                        val selectedOptions = inputValue.selectedOptions
                        val formOptionItemSelectionCrossRefs = selectedOptions.map { DatabaseFormOptionItemSelectionCrossRef(inputValueId, it.optionId) }
                        database.formOptionItemSelectionDao().processList(formOptionItemSelectionCrossRefs)
                    }
                }
            }

            is FormResponseFormat.ResultFormResponseFormat -> database.withTransaction {
                val formResultData = FormResultData(entryId, resultType = content.result.resultType, null)
                database.formResponseDao().process(formResultData)
                // Errors and records are both keyed by the entry id; a result that matches neither
                // branch keeps only the summary row.
                when (val result = content.result) {
                    is FormResult.FormErrorResult -> {
                        val errors = result.errors
                        val formErrorEntries = errors.map { error -> FormMapper.toFormError(error, entryId) }
                        database.formErrorDao().processList(formErrorEntries)
                    }

                    is FormResult.FormRecordsResult -> {
                        val records = result.records
                        val recordResultEntries = records.map { record -> FormMapper.toRecordResult(record, entryId) }
                        database.recordResultDao().processList(recordResultEntries)
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * For each participant entry, writes the entry row and keeps its id, upserts the participant
     * data under the entry's display name, and links the two by the participant's subject. Returns
     * the generated ids in payload order, so two participants yield two ids.
     */
    private suspend fun handleParticipantChanged(
        entryId: String,
        payload: EntryPayload.ParticipantChangedPayload
    ): List<Long> {
        val savedParticipants = database.withTransaction {
            val participants = mutableListOf<Long>()

            payload.entries.forEach { participantEntry ->
                val participantId = database.entriesDao().process(ParticipantChangedMapper.toRequest(entryId, participantEntry))
                val participantData = participantEntry.participant.toParticipantData().copy(displayName = participantEntry.displayName)
                database.participantDao().process(participantData)
                val participantCrossRef = ParticipantCrossRef(participantId, participantEntry.participant.subject)

                database.participantCrossRefDao().process(participantCrossRef)

                // When menu metadata is present, the entry id is recorded as a client menu holder
                // and its option items are stored as Buttons choices under that entry id.
                participantEntry.menuMetadata?.let {
                    database.clientMenuDao().upsert(StringHolder(entryId))

                    database.deploymentDao().processList(
                        ChoiceMapper.toEntries(entryId, it.optionItems, ChoicesFormat.ChoicesFormatType.Buttons)
                    )
                }

                participants.add(participantId)
            }

            participants
        }

        return savedParticipants
    }

    /**
     * Copies the routing result fields and the owning entry id into a single row.
     */
    private suspend fun handleRoutingResult(entryId: String, payload: EntryPayload.RoutingResultPayload) {
        val routingResultData = RoutingResultData(payload.id,
            payload.recordId,
            payload.failureType,
            payload.routingType,
            payload.failureReason,
            payload.estimatedWaitTime,
            entryId
        )
        database.routingResultDao().process(routingResultData)
    }

    private suspend fun handleRoutingWorkResult(
        entryId: String,
        payload: EntryPayload.RoutingWorkResultPayload
    ) {
        // Stores only the payload id, work type and owning entry id.
        val workResultData = WorkResultData(payload.id,
            payload.workType,
            entryId
        )
        database.routingWorkResultDao().process(workResultData)
    }

    private suspend fun handleUnknownPayload(entryId: String, payload: EntryPayload.UnknownEntryPayload) {
        // Unknown payloads keep only their id and owning entry, so the entry still has a payload
        // row even though its content is not parsed.
        val unknownPayloadData = UnknownEntryData(payload.id, entryId)
        database.unknownEntryDao().process(unknownPayloadData)
    }

    /**
     * Returns listOf(Unit) for the single-write handlers, the participant row ids for participant
     * changes, and an empty list for any payload type not matched; saveEntry does not use this
     * value.
     */
    private suspend fun handleEntryPayload(entryId: String, payload: EntryPayload): List<Any> = when (payload) {
        is EntryPayload.MessagePayload -> {
            handleMessagePayload(entryId, payload)
            listOf(Unit)
        }
        is EntryPayload.RoutingResultPayload -> {
            handleRoutingResult(entryId, payload)
            listOf(Unit)
        }
        is EntryPayload.RoutingWorkResultPayload -> {
            handleRoutingWorkResult(entryId, payload)
            listOf(Unit)
        }
        is EntryPayload.ParticipantChangedPayload -> handleParticipantChanged(
            entryId,
            payload = payload
        )
        is EntryPayload.UnknownEntryPayload -> {
            handleUnknownPayload(entryId, payload)
            listOf(Unit)
        }
        else -> emptyList()
    }

    /**
     * Non-suspending lookup that hands the UUID straight to the DAO.
     */
    fun getConversation(uuid: UUID) = database.conversationEntryDao().findEntryById(uuid)

    /**
     * Runs every step in one transaction, so a failure anywhere, such as the sender cast, rolls
     * back the conversation, participant, entry and payload rows together. Returns the entry's own
     * id.
     */
    suspend fun saveEntry(entry: ConversationEntry, isLocal: Boolean): String {
        val transactionResult = database.withTransaction {
            val conversationId = entry.conversationId
            val participantList = buildParticipantList(entry)
            conversationRepository.createConversationWithParticipants(conversationId, participantList)

            // Only CoreConversationEntry instances are passed to countEntriesAfter.
            if (entry is CoreConversationEntry) {
                conversationRepository.countEntriesAfter(
                    conversationId,
                    entry
                )
            }

            // The isLocal flag goes into the mapped entry state before the DAO call.
            val entryState = ConversationEntryMapper.toEntryState(entry, isLocal)
            database.conversationEntryDao().getEntryTimestamp(entryState)
            // Links the entry to its sender's subject before any payload rows are written.
            val entrySubjectRecord = DatabaseConversationEntryParticipantCrossRef(entry.entryId, entry.sender.subject)
            database.conversationEntryParticipantDao().process(entrySubjectRecord)
            handleEntryPayload(entry.entryId, entry.payload)
            entry.entryId
        }

        return transactionResult
    }

    /**
     * saveEntry's transaction nests inside this one, so if the callback throws, the saved entry is
     * rolled back as well.
     */
    suspend fun saveEntryWithCallback(entry: ConversationEntry, isLocal: Boolean, callback: suspend () -> Unit): String {
        val id = database.withTransaction {
            val savedId = saveEntry(entry, isLocal)
            callback()
            savedId
        }
        return id
    }

    /**
     * Passes the three values straight to the DAO's insertEntry, with no transaction of its own.
     */
    suspend fun updateEntryFields(
        nextLink: String?,
        text: String,
        totalCount: Int?
    ) = database.conversationEntryDao().insertEntry(nextLink, text, totalCount)

    /**
     * A single status update, not wrapped in a transaction here.
     */
    suspend fun updateEntryStatus(entryId: String, status: ConversationEntryStatus) = database.conversationEntryDao().updateEntryStatus(entryId, status)

    /**
     * Returns the DAO's Int result; if the callback throws, the status change is rolled back with
     * it.
     */
    suspend fun updateEntryStatusWithCallback(entryId: String, status: ConversationEntryStatus, callback: suspend () -> Unit): Int {
        val transactionResult = database.withTransaction {
            val result: Int = database.conversationEntryDao().updateEntryStatus(entryId, status)
            callback()
            result
        }

        return transactionResult
    }

    /**
     * Replaces the stored web view URL for the entry, passing a null URL through to the DAO.
     */
    suspend fun updateEntryUrl(entryId: String, url: URL?) {
        database.webViewDao().updateUrl(entryId, url)
    }
}
