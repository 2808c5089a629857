package com.elmedor

import com.elmedor.mpsrv.PYRDocumentType

/**
 * Identity documents offered in the sign-up document section, each with the matching native
 * PYRDocumentType value.
 */
enum class DocumentType(private val labelKey: String, val pyrSwigValue: Int) : LabeledItem {
    NationalIdentityCard("TXTCLI_National_Identity_Card", PYRDocumentType.PYRDT_NationalIdentityCard.swigValue()),
    DriversLicense("TXTCLI_Drivers_License", PYRDocumentType.PYRDT_DriversLicense.swigValue()),
    Passport("TXTCLI_Passport", PYRDocumentType.PYRDT_Passport.swigValue());

    override val label: String
        get() = LobbyTranslations.translate(labelKey)
}
