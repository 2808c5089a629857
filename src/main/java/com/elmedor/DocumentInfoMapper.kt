/*
 * Builds a map of user-data update keys to string values from an R2DData, filling only the keys
 * named by a list of field names. Each public for… method picks a field list and hands it to
 * buildUpdates. That method walks the list once and checks the current user info from
 * MfRAMService, license features from Configuration and switches on R2dConfig. It then trims every
 * value and can drop keys the data marks as not to be saved. The has… methods are read-only checks
 * on that same user info, and fallbackDateOfBirth is shared state read at the start of every
 * build.
 */
package com.elmedor

import android.text.format.DateFormat
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.MapUserDataUpdateToString
import com.elmedor.mpsrv.PYRLicenseConfigFeature.*
import com.elmedor.mpsrv.PYRSpainDocumentType
import com.elmedor.mpsrv.PYRUserDataUpdateType.*
import java.util.Date
import java.util.Locale

object DocumentInfoMapper {

    // Used when the R2D data carries no date of birth.
    var fallbackDateOfBirth: Date? = null
        private set

    /**
     * Shared prefix for several field lists; a field named twice in one list runs its branch
     * twice, and the later write to the same key wins.
     */
    private val baseFields = listOf(
        "firstName", "lastName", "secondLastName", "dateOfBirth",
        "birthName", "placeOfBirth", "gender", "challengeQuestions",
        "fiscalCode", "birthPlace", "proofOfID"
    )

    /**
     * Field names that match no branch are ignored. With null data, branches guarded by a
     * non-empty or non-null check add nothing, while realMoneyCheck and addressCountry still
     * write. The result starts empty for every call, so no state leaks between builds except
     * fallbackDateOfBirth.
     */
    private fun buildUpdates(
        data: R2DData?,
        fields: List<String>,
        useSaveUserData: Boolean = false
    ): MapUserDataUpdateToString {
        val userUpdates = MapUserDataUpdateToString()
        // Read once per build; a null userInfo makes every "already stored" check false, so name,
        // birth name and place-of-birth updates are never skipped because of it.
        val userInfo = MfRAMService.getInstance().userInfo
        // Starts as the fallback and is replaced only in the dateOfBirth branch when the data has
        // its own date.
        var datePickerSelectedDate = fallbackDateOfBirth

        for (field in fields) {
            when (field) {
                "realMoneyCheck" -> {
                    userUpdates[PYRUPD_RealMoneyCheck] = "true"
                }

                "community" -> {
                    // A missing community name becomes an empty search; the key is written only
                    // when the lookup yields a code and the TaxCommunity feature is on.
                    val community = R2DFormUtils.findCommunityByName(data?.community ?: "")?.code?.uppercase()
                    if (StringUtils.isNonEmptyString(community) && Configuration.hasLicenseConfigFeature(
                            PYRLCF_TaxCommunity
                        )
                    ) {
                        userUpdates[PYRUPD_TaxCommunity] = StringUtils.asStringOrEmpty(community)
                    }
                }

                "documentType" -> {
                    if (Configuration.hasLicenseConfigFeature(PYRLCF_NationalDocument)) {
                        // Written whenever the feature is on, as the string of the enum's
                        // pyrSwigValue.
                        userUpdates[PYRUPD_NationalDocumentType] = data?.nationalDocumentType?.pyrSwigValue.toString()
                    }
                }

                "secondLastName" -> {
                    if (Configuration.hasLicenseConfigFeature(PYRLCF_SecondLastName)) {
                        userUpdates[PYRUPD_SecondLastName] = StringUtils.asStringOrEmpty(data?.secondLastName)
                    }
                }

                "lastName" -> {
                    // An existing last name is kept unless resubmission is enabled: stored name
                    // present and resubmission off means skip, resubmission on means overwrite
                    // with any non-empty new value.
                    val shouldSkipUpdate = !R2dConfig.INSTANCE.isRmfResubmissionEnabled() && StringUtils.isNonEmptyString(userInfo?.lastName)
                    if (!shouldSkipUpdate && StringUtils.isNonEmptyString(data?.lastName)) {
                        userUpdates[PYRUPD_NameLast] = StringUtils.asStringOrEmpty(data?.lastName)
                    }
                }

                "gender" -> {
                    // Written only when the new gender differs from the stored one, so an
                    // unchanged gender adds no key.
                    data?.gender?.let { gender ->
                        if (userInfo?.gender != gender) {
                            userUpdates[PYRUPD_Gender] = StringUtils.asStringOrEmpty(gender)
                        }
                    }
                }

                "birthName" -> {
                    // Fills birth name only when none is stored; it never overwrites an existing
                    // one.
                    if (!StringUtils.isNonEmptyString(userInfo?.birthName) && StringUtils.isNonEmptyString(data?.birthName)) {
                        userUpdates[PYRUPD_BirthName] = StringUtils.asStringOrEmpty(data?.birthName)
                    }
                }

                "address" -> {
                    // Each address part is added on its own when non-empty, so a partial address
                    // updates only the parts it has.
                    if (StringUtils.isNonEmptyString(data?.addressLine1)) {
                        userUpdates[PYRUPD_AddressLine1] = StringUtils.asStringOrEmpty(data?.addressLine1)
                    }

                    if (StringUtils.isNonEmptyString(data?.streetName)) {
                        userUpdates[PYRUPD_AddressStreetName] = StringUtils.asStringOrEmpty(data?.streetName)
                    }

                    if (StringUtils.isNonEmptyString(data?.houseNumber)) {
                        userUpdates[PYRUPD_AddressHouseNumber] = StringUtils.asStringOrEmpty(data?.houseNumber)
                    }

                    if (StringUtils.isNonEmptyString(data?.town)) {
                        // With the town picker on, the typed town is matched to a city and its
                        // name is used; a failed match keeps the typed text.
                        val addressCity = when {
                            R2dConfig.INSTANCE.isAddressTownPickerEnabled() -> AddressFormatter.findCity(StringUtils.asStringOrEmpty(data?.town))?.name ?: StringUtils.asStringOrEmpty(data?.town)
                            else -> StringUtils.asStringOrEmpty(data?.town)
                        }
                        userUpdates[PYRUPD_AddressCity] = addressCity
                    }

                    if (StringUtils.isNonEmptyString(data?.postcode)) {
                        userUpdates[PYRUPD_AddressZipCode] = StringUtils.asStringOrEmpty(data?.postcode)
                    }

                    // Region is sent only with the county label enabled: the province found for
                    // the region gives an upper-cased code, upper-cased with Locale.ROOT so the
                    // result does not depend on device language, else the lookup region code is
                    // used; empty or null results add nothing.
                    val addressRegionCode = when {
                        R2dConfig.INSTANCE.isCountyLabelEnabled() ->
                            AddressFormatter.findProvince(data?.region ?: "")?.code?.uppercase(Locale.ROOT)
                                ?: data?.addressLookupRegionCode
                        else -> null
                    }
                    if (StringUtils.isNonEmptyString(addressRegionCode)) {
                        userUpdates[PYRUPD_AddressRegion] = StringUtils.asStringOrEmpty(addressRegionCode)
                    }
                }

                "proofOfID" -> {
                    // All proof-of-ID keys need the config switch; each part is added
                    // independently of the others.
                    if (R2dConfig.INSTANCE.isProofOfIdEnabled()) {
                        if (data?.documentType != null) {
                            userUpdates[PYRUPD_DocumentType] = data?.documentType?.pyrSwigValue.toString()
                        }
                        if (StringUtils.isNonEmptyString(data?.documentNumber)) {
                            userUpdates[PYRUPD_DocumentNumber] = StringUtils.asStringOrEmpty(data?.documentNumber)
                        }
                        data?.issueDate?.let { issueDate ->
                            userUpdates[PYRUPD_DocumentIssueDateDay] = DateFormat.format("dd", issueDate).toString()
                            userUpdates[PYRUPD_DocumentIssueDateMonth] = DateFormat.format("MM", issueDate).toString()
                            userUpdates[PYRUPD_DocumentIssueDateYear] = DateFormat.format("yyyy", issueDate).toString()
                        }
                        data?.expiryDate?.let { expiryDate ->
                            userUpdates[PYRUPD_DocumentExpiryDateDay] = DateFormat.format("dd", expiryDate).toString()
                            userUpdates[PYRUPD_DocumentExpiryDateMonth] = DateFormat.format("MM", expiryDate).toString()
                            userUpdates[PYRUPD_DocumentExpiryDateYear] = DateFormat.format("yyyy", expiryDate).toString()
                        }
                        if (StringUtils.isNonEmptyString(data?.placeOfIssue)) {
                            userUpdates[PYRUPD_DocumentPlaceOfIssue] = StringUtils.asStringOrEmpty(data?.placeOfIssue)
                        }
                        data?.issuingAuthority?.let { issuingAuthority ->
                            userUpdates[PYRUPD_DocumentIssuingAuthority] = issuingAuthority.pyrSwigValue.toString()
                        }
                    }
                }

                "dateOfBirth" -> {
                    // Without a date in the data, the fallback (possibly null) is used.
                    if (data?.dateOfBirth != null) datePickerSelectedDate = data.dateOfBirth
                    val authenticationRequested = data?.authenticationRequested ?: false
                    // A stored dateOfBirth of -1 means none on file. With a stored date, the
                    // update is skipped unless authentication was requested. With no stored date
                    // or null userInfo, any known date is written.
                    val shouldSkipUpdate = userInfo != null && userInfo.dateOfBirth != -1L && !authenticationRequested

                    if (!shouldSkipUpdate && datePickerSelectedDate != null) {
                        userUpdates[PYRUPD_DateOfBirthDay] = DateFormat.format("dd", datePickerSelectedDate).toString()
                        userUpdates[PYRUPD_DateOfBirthMonth] = DateFormat.format("MM", datePickerSelectedDate).toString()
                        userUpdates[PYRUPD_DateOfBirthYear] = DateFormat.format("yyyy", datePickerSelectedDate).toString()
                    }
                }

                "fiscalCode" -> {
                    // Needs both the config switch and the FiscalCode license feature, and writes
                    // only a non-empty document that differs from the stored one.
                    if (R2dConfig.INSTANCE.isFiscalCodeEnabled()) {
                        val hasFiscalCodeFeature = Configuration.hasLicenseConfigFeature(
                            PYRLCF_FiscalCode
                        )
                        if (StringUtils.isNonEmptyString(data?.nationalDocument)) {
                            if (userInfo?.nationalDocument != data?.nationalDocument && hasFiscalCodeFeature) {
                                userUpdates[PYRUPD_NationalDocument] = StringUtils.asStringOrEmpty(data?.nationalDocument)
                            }
                        }
                    }
                }

                "firstName" -> {
                    // Same keep-existing rule as lastName, applied to the first name.
                    val shouldSkipUpdate = !R2dConfig.INSTANCE.isRmfResubmissionEnabled() && StringUtils.isNonEmptyString(userInfo?.firstName)
                    if (!shouldSkipUpdate && StringUtils.isNonEmptyString(data?.firstName)) {
                        userUpdates[PYRUPD_NameFirst] = StringUtils.asStringOrEmpty(data?.firstName)
                    }
                }

                "placeOfBirth" -> {
                    // Compares against the stored city of birth, and fills it only when that is
                    // empty.
                    if (!StringUtils.isNonEmptyString(userInfo?.cityOfBirth) && StringUtils.isNonEmptyString(data?.placeOfBirth)) {
                        userUpdates[PYRUPD_PlaceOfBirth] = StringUtils.asStringOrEmpty(data?.placeOfBirth)
                    }
                }

                "challengeQuestions" -> {
                    if (R2dConfig.INSTANCE.isChallengeQuestionsEnabled()) {
                        // Each question's id and answer go together only when its id is non-null;
                        // a null answer becomes an empty string.
                        data?.challengeQuestion1Id?.let {
                            userUpdates[PYRUPD_ChallengeQuestion1Id] = data?.challengeQuestion1Id.toString()
                            userUpdates[PYRUPD_ChallengeQuestion1Answer] = StringUtils.asStringOrEmpty(data?.challengeQuestion1Answer)
                        }
                        data?.challengeQuestion2Id?.let {
                            userUpdates[PYRUPD_ChallengeQuestion2Id] = data?.challengeQuestion2Id.toString()
                            userUpdates[PYRUPD_ChallengeQuestion2Answer] = StringUtils.asStringOrEmpty(data?.challengeQuestion2Answer)
                        }
                    }
                }

                "birthPlace" -> {
                    // Each of country, region and city is written only when it differs from the
                    // stored value; a null data value against a stored one writes an empty string.
                    if (R2dConfig.INSTANCE.isPlaceOfBirthPickerEnabled()) {
                        if (userInfo?.countryOfBirth != data?.countryOfBirth) {
                            userUpdates[PYRUPD_CountryOfBirth] = StringUtils.asStringOrEmpty(data?.countryOfBirth)
                        }
                        if (userInfo?.stateOfBirth != data?.regionOfBirth) {
                            userUpdates[PYRUPD_RegionOfBirth] = StringUtils.asStringOrEmpty(data?.regionOfBirth)
                        }
                        if (userInfo?.cityOfBirth != data?.cityOfBirth) {
                            userUpdates[PYRUPD_CityOfBirth] = StringUtils.asStringOrEmpty(data?.cityOfBirth)
                        }
                    }
                }

                "addressCountry" -> {
                    // The country comes from the stored user info, not from the data.
                    val authUserInfo = MfRAMService.getInstance().userInfo
                    userUpdates[PYRUPD_AddressCountry] = StringUtils.asStringOrEmpty(authUserInfo?.countryCode)
                }

                "mobileNumber" -> {
                    // Any non-null number is written, including an empty one.
                    data?.mobileNumber?.let { mobileNumber ->
                        userUpdates[PYRUPD_MobilePhone] = StringUtils.asStringOrEmpty(mobileNumber)
                    }
                }

                "citizenship" -> {
                    if (StringUtils.isNonEmptyString(data?.citizenship)) {
                        userUpdates[PYRUPD_Citizenship] = StringUtils.asStringOrEmpty(data?.citizenship)
                    }
                    // The CNP feature takes precedence; otherwise the NationalDocument feature
                    // writes the document and, with PersonalIdType, marks it as a national ID.
                    if (StringUtils.isNonEmptyString(data?.nationalDocument)) {
                        if (Configuration.hasLicenseConfigFeature(PYRLCF_CNP)) {
                            userUpdates[PYRUPD_NationalDocument] = StringUtils.asStringOrEmpty(data?.nationalDocument)
                        } else if (Configuration.hasLicenseConfigFeature(PYRLCF_NationalDocument)) {
                            userUpdates[PYRUPD_NationalDocument] = StringUtils.asStringOrEmpty(data?.nationalDocument)

                            if (Configuration.hasLicenseConfigFeature(PYRLCF_PersonalIdType)) {
                                userUpdates[PYRUPD_PersonalIdType] = PYRSpainDocumentType.PYRSDT_NationalId.swigValue().toString()
                            }
                        }
                    }
                }
            }
        }

        // Runs after all branches, so every value is trimmed, e.g. "  abc " becomes "abc".
        userUpdates.entries.forEach { userUpdates[it.key] = it.value.trim() }

        // Only done when the caller asks and data is non-null: keys mapped to false are removed,
        // while true or null entries keep their update.
        if (useSaveUserData && data != null) {
            (data.saveUserData)?.forEach { save ->
                if (save.value == false) {
                    userUpdates.remove(save.key)
                }
            }
        }

        return userUpdates
    }

    /**
     * The only builder that passes the save-data switch; all others keep the default of false, so
     * no keys are dropped.
     */
    fun forBaseAndMobile(data: R2DData?) =
        buildUpdates(data, baseFields + listOf("mobileNumber"), R2dConfig.INSTANCE.isSaveDataEnabled())

    fun forAddress(data: R2DData?) = buildForField(data, "address")

    /**
     * Unlike the combined builders, sends no baseFields, only citizenship data and the stored
     * country.
     */
    fun forCitizenship(data: R2DData?) = buildUpdates(data, listOf("citizenship", "addressCountry"))

    fun forPersonalDetails(data: R2DData?) =
        buildUpdates(data, listOf("firstName", "lastName", "secondLastName", "dateOfBirth", "gender", "fiscalCode"))

    /**
     * baseFields plus address, citizenship and the real-money flag; citizenship runs after
     * fiscalCode, so its national-document write wins when both write.
     */
    fun forAddressAndCitizenship(data: R2DData?) = buildUpdates(
        data,
        baseFields + listOf("address", "citizenship", "realMoneyCheck")
    )

    /**
     * Same as the address variant but with tax community in place of address.
     */
    fun forCommunityAndCitizenship(data: R2DData?) = buildUpdates(
        data,
        baseFields + listOf("community", "citizenship", "realMoneyCheck")
    )

    /**
     * baseFields plus the real-money flag, which is always set to "true".
     */
    fun forRealMoneyCheck(data: R2DData?) = buildUpdates(data, baseFields + listOf("realMoneyCheck"))

    fun forProofOfId(data: R2DData?) = buildForField(data, "proofOfID")

    fun forDateOfBirth(data: R2DData?) = buildForField(data, "dateOfBirth")

    /**
     * Date of birth follows its own skip rule, while the document type depends only on the license
     * feature.
     */
    fun forDateOfBirthAndDocument(data: R2DData?) =
        buildUpdates(data, listOf("dateOfBirth", "documentType"))

    fun forMobileNumber(data: R2DData?) = buildForField(data, "mobileNumber")

    /**
     * Compares the licensed partner with SpanishLocale.
     */
    fun isSpanishMarket() = LicenseProfile.partner == SpanishLocale

    /**
     * Alias for hasRealMoneyCheck.
     */
    fun isRealMoneyCheckDone() = hasRealMoneyCheck()

    /**
     * Each has… check reads the user info at call time, so the result follows the latest stored
     * data.
     */
    fun hasAddress() = UserInfoChecks.hasAddress(MfRAMService.getInstance().userInfo)

    fun hasDateOfBirth() = UserInfoChecks.hasDateOfBirth(MfRAMService.getInstance().userInfo)

    fun hasMobileNumber() = UserInfoChecks.hasMobileNumber(MfRAMService.getInstance().userInfo)

    fun hasProofOfId() = UserInfoChecks.hasProofOfId(MfRAMService.getInstance().userInfo)

    fun hasCitizenship() = UserInfoChecks.hasCitizenship(MfRAMService.getInstance().userInfo)

    fun hasPersonalDetails() = UserInfoChecks.hasPersonalDetails(MfRAMService.getInstance().userInfo)

    fun hasChallengeQuestions() = UserInfoChecks.hasChallengeQuestions(MfRAMService.getInstance().userInfo)

    fun hasRealMoneyCheck() = UserInfoChecks.hasRealMoneyCheck(MfRAMService.getInstance().userInfo)

    /**
     * Shorthand for a single-field build without the save-data filter.
     */
    private fun buildForField(data: R2DData?, field: String) = buildUpdates(data, listOf(field))

}
