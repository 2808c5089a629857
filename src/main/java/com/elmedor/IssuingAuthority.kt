/*
 * Each constant ties a document type to a translation key and to the integer of its native SWIG
 * constant. Those integers are read from the native enum classes when this enum initialises, and
 * label looks up its text on every read.
 */
package com.elmedor

import com.elmedor.mpsrv.PYRDocumentTypeDriversLicense
import com.elmedor.mpsrv.PYRDocumentTypeNationalIdentityCard
import com.elmedor.mpsrv.PYRDocumentTypePassport

/**
 * Authorities that issue each DocumentType, with the native value stored for the user.
 */
enum class IssuingAuthority(val documentType: DocumentType, private val labelKey: String, val pyrSwigValue: Int) : LabeledItem {
    /**
     * Filtering entries by documentType gives one authority for a national identity card, three
     * for a driver's license and one for a passport.
     */
    CouncilTownHall(DocumentType.NationalIdentityCard, "TXTCLI_Council_Town_Hall",
        PYRDocumentTypeNationalIdentityCard.PYRDTNIC_CouncilTownHall.swigValue()),
    MinistryOfTransport(DocumentType.DriversLicense, "TXTCLI_Ministry_of_Transport",
        PYRDocumentTypeDriversLicense.PYRDTDL_MinistryOfTransport.swigValue()),
    VehicleRegistrationAuthority(DocumentType.DriversLicense, "TXTCLI_Vehicle_Registration_Authority",
        PYRDocumentTypeDriversLicense.PYRDTDL_VehicleRegistrationAuthority.swigValue()),
    PoliceAuthorityPrefettura(DocumentType.DriversLicense, "TXTCLI_Police_Authority_Prefettura",
        PYRDocumentTypeDriversLicense.PYRDTDL_PoliceAuthorityPrefettura.swigValue()),
    PoliceAuthorityQuestura(DocumentType.Passport, "TXTCLI_Police_Authority_Questura",
        PYRDocumentTypePassport.PYRDTP_PoliceAuthorityQuestura.swigValue());

    /**
     * Not cached, so each read calls LobbyTranslations.translate and follows the translations in
     * force at that moment.
     */
    override val label: String
        get() = LobbyTranslations.translate(labelKey)
}
