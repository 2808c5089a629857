// Stand-in for the appointment scheduler SDK's view model (the evdedex SDK is served by no registry):
// holds what the week view asks the screen to show.
package com.elmedor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AppointmentViewModel : ViewModel() {
    /** The month shown above the week pager. */
    val monthTitle = MutableLiveData<String>()

    /** The picked date's dialog texts: message, negative button, positive button. */
    val selectionDialog = MutableLiveData<List<String>>()

    fun updateMonthTitle(title: String) {
        monthTitle.value = title
    }

    fun showSelectionDialog(message: String, negativeButtonText: String, positiveButtonText: String) {
        selectionDialog.value = listOf(message, negativeButtonText, positiveButtonText)
    }
}
