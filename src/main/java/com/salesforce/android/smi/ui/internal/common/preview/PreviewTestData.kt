/*
 * Builds fixed sample data for UI previews: participants, a conversation, a paged feed of message
 * entries, a form entry, routing results and pre-chat fields. Each entry is made by
 * createDefaultEntry, which wraps a message in a payload and hands it to createEntry, which adds
 * fresh UUIDs and one fixed sender. The object's properties are set up in declaration order the
 * first time it is used. UUIDs and Random values are drawn at that point, so ids and the
 * local/remote split change each time the process starts.
 */
package com.salesforce.android.smi.ui.internal.common.preview

import android.os.Parcel
import androidx.paging.PagingData
import androidx.paging.insertSeparators
import com.elmedor.FeedEntry
import com.elmedor.toSpannable
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.Date
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

internal object PreviewTestData {

    /**
     * The second constructor argument is the slot createEntry fills with isLocal; only the last
     * participant sets it to true, and all six share the same subject.
     */
    internal val participants: List<CoreParticipant> = listOf(
        CoreParticipant("sub1", false, role = "Agent", displayName = "Bob One"),
        CoreParticipant("sub1", false, role = "Chatbot", displayName = "Chatbot Two"),
        CoreParticipant("sub1", false, role = "Agent", displayName = "Alice Three"),
        CoreParticipant("sub1", false, role = "Agent", displayName = "Jane Four"),
        CoreParticipant("sub1", false, role = "Agent", displayName = "Joe Five"),
        CoreParticipant("sub1", true, role = "EndUser", displayName = "John Doe")
    )

    /**
     * Gets a new random id on each initialization and lists every participant above.
     */
    internal val conversation = CoreConversation(
        UUID.randomUUID(),
        "devName",
        participants
    )

    /**
     * Makes twenty entries whose timestamps rise by one millisecond per index, so index 0 is now
     * and index 19 is now plus 19. Each entry is randomly on the local or remote side.
     */
    private val entries = List(20) {
        createDefaultEntry(timestamp = Date().time + it, isLocal = Random.nextBoolean())
    }

    /**
     * Emits a single PagingData page; the map below runs on that page.
     */
    private val entryFlow = flowOf(PagingData.from(entries.map { FeedEntry.EntryBase.ReadTrackingEntry(it) }))
            .map {
                // Flags each entry whose content type differs from the one before it; no separators are added.
                it.insertSeparators { previous, current ->
                    if (current != null) {
                        // The first entry has no previous item, so it is compared against null and
                        // is flagged unless its own content type is null. For example, types A, A,
                        // B give true, false, true.
                        current.isPending = current.contentType != previous?.contentType
                    }
                    // Returning null for every pair is what keeps the list free of separator
                    // items.
                    null
                }
            }

    private val defaultEntry: ConversationEntry = createDefaultEntry()

    /**
     * Replaces the default text message with a form holding three single-input sections, whose
     * inputs have ids "0", "1" and "2", each a multiline text field.
     */
    private val formEntry: ConversationEntry = createDefaultEntry(
        message = Message.FormMessage(
            id = UUID.randomUUID().toString(),
            content = FormFormat.InputsFormat(
                formTitle = TitleItem.DefaultTitleItem("Test Title"),
                message = TitleItem.DefaultTitleItem("Test Message"),
                sections = List(3) {
                    InputSection.SingleInputSection(
                        Input.TextInput(
                            id = it.toString(),
                            title = TitleItem.DefaultTitleItem("title"),
                            inputType = Input.TextInput.TextInputType.Multiline
                        )
                    )
                }
            )
        )
    )
    /**
     * Same values as transferRoutingPayload except for the routing type, so the two previews
     * differ only in that field.
     */
    internal val initialRoutingPayload = EntryPayload.RoutingResultPayload(
        "id",
        "recordId",
        RoutingFailureType.None,
        RoutingType.Initial,
        "",
        EstimatedWaitTime(true, 999)
    )

    internal val transferRoutingPayload = EntryPayload.RoutingResultPayload(
        "id",
        "recordId",
        RoutingFailureType.None,
        RoutingType.Transfer,
        "",
        EstimatedWaitTime(true, 999)
    )

    /**
     * Four sentences joined into one string; each of the first three pieces ends in a space and a
     * newline, so the text holds hard line breaks.
     */
    private val loremText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim \n" +
        "ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in \n" +
        "reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, \n" +
        "sunt in culpa qui officia deserunt mollit anim id est laborum."

    // This defaults to an EntryPayload.MessagePayload type.
    internal fun createDefaultEntry(
        text: String = "Hello world! Hello New Line!",
        timestamp: Long = Date().time,
        isLocal: Boolean = false,
        status: ConversationEntryStatus = ConversationEntryStatus.Sent,
        message: Message = Message.StaticContentMessage(
            UUID.randomUUID().toString(),
            content = StaticContentFormat.TextFormat(text = text)
        )
    ) =
        createEntry(
            timestamp, isLocal, status,
            EntryPayload.MessagePayload(
                UUID.randomUUID().toString(),
                message
            )
        )

    /**
     * Every entry gets the same sender, whose role and name are fixed, and the entry type is
     * always Message, even when the payload is a routing result. Only isLocal decides which side
     * the sender is on. Each call draws two new UUIDs.
     */
    internal fun createEntry(
        timestamp: Long,
        isLocal: Boolean,
        status: ConversationEntryStatus,
        payload: EntryPayload
    ) =
        CoreConversationEntry(
            "John Doe",
            UUID.randomUUID(),
            CoreParticipant(
                "sub",
                isLocal,
                role = "Agent",
                displayName = "John Doe"
            ),
            payload,
            ConversationEntryType.Message,
            UUID.randomUUID().toString(),
            timeStamp = timestamp,
            status = status
        )

    /**
     * A text input limited to 10 characters with an email content type.
     */
    private val emailInput = Input.TextInput(
        id = "id1",
        title = TitleItem.DefaultTitleItem("fake title"),
        required = false,
        placeholder = "fake placeholder",
        prefix = "fake prefix",
        maxLength = 10,
        textContentType = Input.TextInput.TextContentType.EmailAddress
    ).apply {
        // Set after construction because value is not among the constructor arguments used here.
        value = ""
    }

    /**
     * A choice-list pre-chat field with three options; only the first option passes true in its
     * fourth argument.
     */
    private val choiceListField = object : ChoiceListField {
        override val choiceListId: String get() = "Example Choice"
        // Built when the object is created and reads the choiceListId getter, so the list id
        // always matches the field id.
        override var choiceList: ChoiceList = ChoiceList(
            choiceListId = choiceListId,
            choiceListValues = listOf(
                ChoiceListValue(0, "value1", "value1", true, "Choice 1"),
                ChoiceListValue(1, "value2", "value2", false, "Choice 2"),
                ChoiceListValue(2, "value3", "value3", false, "Choice 3")
            )
        )
        override val name: String get() = "Example Choice"
        override val order: Int get() = 1
        override val labels: PreChatLabels = PreChatLabels("Example Choice")
        override val type: PreChatFieldType get() = PreChatFieldType.ChoiceList
        override val required: Boolean get() = true
        override val maxLength: Int get() = 25
        // The starting input is not empty, so the field passes validation before anyone edits it.
        override var userInput: String = "None"
        override var errorType: PreChatErrorType = PreChatErrorType.None
        // Computed on each read, so it follows userInput. validate does not write errorType, so
        // errorType stays as set until something else assigns it.
        override val isValid: Boolean get() = validate() == PreChatErrorType.None
        override var isEditable: Boolean = true
        override var isHidden: Boolean = false
        override fun validate(): PreChatErrorType {
            // Because required is always true, this returns RequiredField exactly when userInput
            // is empty.
            return if (required && userInput.isEmpty()) PreChatErrorType.RequiredField else PreChatErrorType.None
        }

        override fun describeContents(): Int {
            TODO("Not yet implemented")
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            TODO("Not yet implemented")
        }
    }

    private val nameField = object : PreChatField {
        override var isHidden: Boolean = false
        override val name: String get() = "Name"
        override val order: Int get() = 1
        override val labels: PreChatLabels = PreChatLabels("Display")
        override val type: PreChatFieldType get() = PreChatFieldType.Text
        override val required: Boolean get() = true
        override val maxLength: Int get() = 25
        // Starts empty, so isValid is false and validate returns RequiredField until text is
        // entered.
        override var userInput: String = ""
        override var errorType: PreChatErrorType = PreChatErrorType.None
        override val isValid: Boolean get() = validate() == PreChatErrorType.None
        // Same rule as the choice field: any non-empty input passes, and maxLength plays no part
        // here.
        override fun validate(): PreChatErrorType {
            return if (required && userInput.isEmpty()) PreChatErrorType.RequiredField else PreChatErrorType.None
        }

        override var isEditable: Boolean = true

        override fun describeContents(): Int {
            TODO("Not yet implemented")
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            TODO("Not yet implemented")
        }
    }

    /**
     * The label uses bracket-and-parenthesis link markup, and spannableString is filled from that
     * label right after construction, so the two stay in step only as long as label is not changed
     * later.
     */
    private val termsConditions =
        TermsAndConditions(true, true, "You agree to the [Privacy Policy](https://www.salesforce.com) and [Terms of Use](https://www.google.com)").apply {
            spannableString = toSpannable(label)
        }
}
