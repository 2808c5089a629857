package com.elmedor

import com.elmedor.mpsrv.UserInfo

/**
 * Which parts of the sign-up data the account already holds. A missing UserInfo holds none.
 */
object UserInfoChecks {
    private fun filled(value: String?) = !value.isNullOrBlank()

    fun hasAddress(info: UserInfo?) = info != null &&
        (filled(info.street) || filled(info.streetName)) && filled(info.city) && filled(info.zipCode)

    /**
     * -1 marks a missing date of birth.
     */
    fun hasDateOfBirth(info: UserInfo?) = info != null && info.dateOfBirth != -1L

    fun hasMobileNumber(info: UserInfo?) = info != null && filled(info.mobilePhone)

    fun hasProofOfId(info: UserInfo?) = info != null && filled(info.documentNumber)

    fun hasCitizenship(info: UserInfo?) = info != null && filled(info.nationalDocument)

    fun hasPersonalDetails(info: UserInfo?) = info != null && filled(info.firstName) && filled(info.lastName)

    fun hasRealMoneyCheck(info: UserInfo?) = info != null && info.isRealMoneyOk

    /**
     * Both challenge questions picked; an id of 0 or less marks a question not yet picked.
     */
    fun hasChallengeQuestions(info: UserInfo?) =
        info != null && info.challengeQuestionId1 > 0 && info.challengeQuestionId2 > 0
}
