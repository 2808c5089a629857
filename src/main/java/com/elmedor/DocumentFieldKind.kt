package com.elmedor

import com.elmedor.mpsrv.PYRUserDataUpdateType

/**
 * The kinds of text field whose rules stand in the "fields-rules" config under the constant's name.
 * updateType is the engine's user data update of the field, where it has one.
 */
enum class DocumentFieldKind(private val updateType: PYRUserDataUpdateType?) {
    NameFirst(PYRUserDataUpdateType.PYRUPD_NameFirst),
    NameLast(PYRUserDataUpdateType.PYRUPD_NameLast),
    NameSecondLast(PYRUserDataUpdateType.PYRUPD_SecondLastName),
    NameSecondLastMandatory(PYRUserDataUpdateType.PYRUPD_SecondLastName),
    BirthName(PYRUserDataUpdateType.PYRUPD_BirthName),
    PlaceOfBirth(PYRUserDataUpdateType.PYRUPD_PlaceOfBirth),
    AddressLine1(PYRUserDataUpdateType.PYRUPD_AddressLine1),
    AddressStreetName(PYRUserDataUpdateType.PYRUPD_AddressStreetName),
    AddressHouseNumber(PYRUserDataUpdateType.PYRUPD_AddressHouseNumber),
    AddressCity(PYRUserDataUpdateType.PYRUPD_AddressCity),
    DocumentNumber(PYRUserDataUpdateType.PYRUPD_DocumentNumber),
    PlaceOfIssue(PYRUserDataUpdateType.PYRUPD_DocumentPlaceOfIssue),
    NationalDocument(PYRUserDataUpdateType.PYRUPD_NationalDocument),
    OtherNationalDocument(PYRUserDataUpdateType.PYRUPD_NationalDocument),
    Question1(PYRUserDataUpdateType.PYRUPD_ChallengeQuestion1Id),
    Answer1(PYRUserDataUpdateType.PYRUPD_ChallengeQuestion1Answer),
    Question2(PYRUserDataUpdateType.PYRUPD_ChallengeQuestion2Id),
    Answer2(PYRUserDataUpdateType.PYRUPD_ChallengeQuestion2Answer),
    Email(null),
    Username(null),
    Password(null),
    FiscalCode(null),
    PersonalIdentificationNumber(null),
    RsaSerialTokenNum(null),
    RsaPin(null),
    RsaToken(null);

    /**
     * A kind with no update type of its own answers the engine's fallback type, as swigToEnum does
     * for a value it does not know.
     */
    fun toPYRUserDataUpdateType(): PYRUserDataUpdateType =
        updateType ?: PYRUserDataUpdateType.swigToEnum(-1)
}
