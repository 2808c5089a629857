/*
 * Runs a form wizard built from a feed entry. It pulls the input sections of a form message out of
 * the entry and keeps the current (index, section) pair in a state flow, from which a 0-to-1
 * progress value is derived. UI events come in through onAction, which moves between sections,
 * sets or clears a leave-confirmation flag, or calls the submit and leave callbacks passed in by
 * the creator. Leaving takes two Leave actions in a row unless a CancelLeave clears the flag
 * between them.
 */
package com.elmedor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class FormInputViewModel(
    entry: FeedEntry,
    private val onSubmitted: () -> Unit,
    private val onLeave: () -> Unit,
) : ViewModel() {
    /**
     * If any cast in this chain fails, formMessage is null, so sections is null, the title is
     * empty and the current section is null.
     */
    private val formMessage = (entry as? FeedEntry.EntryBase.ReadTrackingEntry)
        ?.payload
        ?.let { it as? EntryPayload.MessagePayload }
        ?.abstractMessage
        ?.let { it as? Message.FormMessage }
    private val inputsFormat = formMessage?.content as? FormFormat.InputsFormat
    private val sections = inputsFormat?.sections
    /**
     * A missing list and a one-section list both give 0 here, and an empty list gives -1.
     */
    private val lastIndex = sections?.size?.minus(1) ?: 0

    val title = inputsFormat?.formTitle?.title ?: ""

    private val currentState = MutableStateFlow(0 to sections?.firstOrNull())
    val currentSection = currentState.asStateFlow()

    private val leaveConfirmState = MutableStateFlow(false)
    val leaveConfirmFlow = leaveConfirmState.asStateFlow()

    /**
     * With 5 sections lastIndex is 4, so index 2 gives 0.5. With one section or none, progress
     * stays at 0.
     */
    val progress = currentSection
        .map { (index, _) -> if (lastIndex > 0) index.toFloat() / lastIndex else 0f }
        .stateIn(viewModelScope, SharingStarted.Eagerly, 0f)

    fun onAction(event: NavigationAction) {
        when (event) {
            NavigationAction.CancelLeave -> cancelLeave()
            NavigationAction.Leave -> leave()
            NavigationAction.Back -> back()
            NavigationAction.Next -> next()
            NavigationAction.Submit -> submit()
            else -> { /* ignore */ }
        }
    }

    private fun cancelLeave() {
        leaveConfirmState.value = false
    }

    private fun leave() {
        if (leaveConfirmState.value)
            onLeave()
        else
            leaveConfirmState.value = true
    }

    /**
     * Follows nextSectionInputId when the current section is a SingleInputSection that has one.
     * Otherwise it steps one index forward, capped at lastIndex.
     */
    private fun next() {
        val currentSection = currentState.value.second
        val nextId  = (currentSection as? InputSection.SingleInputSection)?.nextSectionInputId
        val index = if (currentSection !is InputSection.SingleInputSection || nextId == null || sections == null) {
            minOf(currentState.value.first + 1, lastIndex)
        } else {
            // If no section's input id matches, indexOfFirst returns -1, and getOrNull then pairs
            // -1 with a null section.
            sections.indexOfFirst { (it as? InputSection.SingleInputSection)?.input?.id == nextId }
        }
        currentState.value = index to sections?.getOrNull(index)
    }

    /**
     * Going back from the first section acts like Leave, so it also needs the confirmation step.
     */
    private fun back() {
        if (currentState.value.first == 0)
            leave()
        else {
            val index = maxOf(currentState.value.first - 1, 0)
            currentState.value = index to sections?.getOrNull(index)
        }
    }

    /**
     * Calls onSubmitted before onLeave and does not wait for the leave-confirmation flag.
     */
    private fun submit() {
        onSubmitted()
        onLeave()
    }


    companion object
}
