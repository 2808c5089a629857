/*
 * Shows a fixed, unsearchable list of every DocumentType and stores the pick in
 * DocumentRepository, calling its reset, before dismissing. No preferred list is offered, since
 * createPreferredListAdapter returns null.
 */
package com.elmedor.casinog.fragments.choice

import com.elmedor.ChoiceListAdapter
import com.elmedor.DocumentRepository
import com.elmedor.NavigatorFacade
import com.elmedor.DocumentType
import com.elmedor.mpbba.api.Navigator

class DocumentTypeChoiceFragment : BaseChoiceFragment() {

    companion object {
        fun present(onCompleted: () -> Unit) =
            BaseChoiceFragment.present2(DocumentTypeChoiceFragment(), onCompleted)
    }

    override fun gaiScreenName(): String = "sn.r2d.document_type"

    override fun withSearch(): Boolean = false

    override fun createListAdapter(): ChoiceListAdapter<DocumentType> =
        ChoiceListAdapter(
            DocumentType.values().toMutableList(),
            DocumentRepository.getSelectedDocumentType(),
            listener = documentTypeListener
        )

    private val documentTypeListener: (DocumentType) -> Unit = { documentType: DocumentType ->
        DocumentRepository.setDocumentType(documentType)
        DocumentRepository.reset()

        NavigatorFacade.dismissFragment(
            this@DocumentTypeChoiceFragment,
            Navigator.AnimationType.SYMMETRIC,
            null
        )
    }

    override fun createPreferredListAdapter(): ChoiceListAdapter<DocumentType>? = null
}
