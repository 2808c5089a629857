/*
 * Turns a remote configuration stream and a conversation stream into the list of prechat form
 * entries shown to the user, then allows submission only when those entries are valid. initialType
 * fixes the source at construction. The start types read the first configured form plus its terms,
 * while a submission receipt reads the conversation's non-hidden prechat fields. Flows start
 * eagerly in viewModelScope, so formFields.value already holds a list when submit or showErrors
 * read it.
 */
package com.elmedor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import java.util.logging.Level
import java.util.logging.Logger

class PreChatFormViewModel(
    configurationSource: Flow<Result<RemoteConfiguration>>,
    sessionSource: Flow<Result<Conversation>>,
    initialType: PreChatType,
    fieldFilter: ((List<PreChatField>) -> List<PreChatField>)?,
    private val onSubmit: () -> Unit,
) : ViewModel() {
    /**
     * Only the first form is used; missing data or an empty forms list gives an empty list.
     */
    private val formFieldsFlow = configurationSource.map { it.data?.forms?.firstOrNull()?.formFields.orEmpty() }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            emptyList()
        )

    private val termsFlow = configurationSource.map { it.data?.termsAndConditions }
        .stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            null
        )

    /**
     * Emissions whose conversation has no prechat fields are dropped, so formFields keeps its last
     * list, which starts empty.
     */
    private val visibleFields = sessionSource.map { result ->
        result.data?.preChatFields
            ?.filter { field -> !field.isHidden }
            ?.plus(result.data?.termsAndConditions)
            ?.toList()
    }.filterNotNull()

    private val submittedState = MutableStateFlow(false)
    public val submitted = submittedState.asStateFlow()

    private val typeState = MutableStateFlow(initialType)
    public val type = typeState.asStateFlow()

    public val formFields: StateFlow<List<Any?>> =
        when (initialType) {
            // Example: fields [A hidden, B, C] with no filter and terms T give [B, C, T]. A
            // missing terms value adds nothing, and the filter only sees non-hidden fields.
            PreChatType.ConversationStart, PreChatType.SessionStart -> combine(formFieldsFlow, termsFlow) { fields, terms ->
                fields.filterNot { it.isHidden }
                    .let { filteredFields -> fieldFilter?.invoke(filteredFields) ?: filteredFields }
                    .plus(listOfNotNull(terms))
                    .toList()
            }

            PreChatType.SubmissionReceipt -> visibleFields
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            emptyList()
        )

    private val logger = Logger.getLogger(TAG)

    /**
     * Each entry is cast to FormField. An empty list passes, so submit then calls onSubmit.
     */
    private fun areFieldsValid(): Boolean =
        formFields.value.all { (it as FormField).isValid }

    /**
     * Submits the form if it is valid.
     */
    public fun submit() {
        if (areFieldsValid()) onSubmit()
        else logger.log(Level.INFO, "Form has not been submitted because one or more of its fields are invalid.")
    }

    /**
     * Marks the form as submitted and sets each field's error type from its validation.
     */
    public fun showErrors() {
        // Set before validating so observers of submitted see the change; submit itself never sets
        // it.
        submittedState.value = true
        formFields.value.forEach {
            val field = it as FormField
            field.errorType = field.validate()
        }
    }

    companion object {
        private val TAG = PreChatFormViewModel::class.java.name
    }
}
