package com.elmedor

/**
 * The document type and issuing authority chosen in the sign-up document section.
 */
object DocumentRepository {
    private var documentType: DocumentType? = null
    private var issuingAuthority: IssuingAuthority? = null

    fun getSelectedDocumentType(): DocumentType? = documentType

    fun setDocumentType(type: DocumentType?) {
        documentType = type
    }

    fun getSelectedIssuingAuthority(): IssuingAuthority? = issuingAuthority

    fun setIssuingAuthority(authority: IssuingAuthority?) {
        issuingAuthority = authority
    }

    /**
     * The authorities that issue the selected document type.
     */
    fun getIssuingAuthorities(): MutableList<IssuingAuthority> =
        IssuingAuthority.values().filter { it.documentType == documentType }.toMutableList()

    fun documentTypeById(id: Int): DocumentType? = DocumentType.values().find { it.pyrSwigValue == id }

    fun issuingAuthorityById(id: Int): IssuingAuthority? = getIssuingAuthorities().find { it.pyrSwigValue == id }

    /**
     * Clears the authority, which belongs to the previous document type.
     */
    fun reset() {
        issuingAuthority = null
    }
}
