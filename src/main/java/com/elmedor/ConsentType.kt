package com.elmedor

/**
 * Agreement and consent types, each with its value and category.
 */
enum class ConsentType private constructor(
    val value: String, val category: String
) {
    /**consent type used for signUp*/
    SignUp("signUp", "signUp"),

    /**consent type used for privacyPolicy*/
    PrivacyPolicy("privacyPolicy", "privacyPolicy"),

    /**consent type used for termAgreement*/
    TermAgreement("termAgreement", "termAgreement"),

    /**consent type used for rmf*/
    RMF("rmf", "rmf"),

    /**
     * RMFSignUp and RMFCashier share the "rmf" category, and DepositLimits shares "deposit", so
     * category is not unique per constant.
     */
    RMFSignUp("rmfSignUp", "rmf"),

    RMFCashier("rmfCashier", "rmf"),

    /**consent type used for deposit*/
    Deposit("deposit", "deposit"),

    /**consent type used for responsibleGaming*/
    ResponsibleGaming("responsibleGaming", "responsibleGaming"),

    /**consent type used for deposit limits*/
    DepositLimits("depositLimits", "deposit"),

    ChangeAddress("changeAddress", "changeAddress"),

    NativeRSAToken("nativeRSAToken", "nativeRSAToken");

    companion object {
        fun fromValue(value: String?): ConsentType? {
            // valueOf matches the constant name (for example "SignUp"), not the value field
            // ("signUp"). An unknown name throws IllegalArgumentException, while null returns
            // null.
            return value?.let { ConsentType.valueOf(it) }
        }

        /**
         * Returns the same answers as needsAgreement, including false for null. A change to one
         * should be made in the other as well.
         */
        fun requiresAgreement(consentType: ConsentType?): Boolean {
            if (consentType == null) {
                return false
            }
            return when (consentType) {
                SignUp -> false
                PrivacyPolicy, TermAgreement -> true
                RMF, RMFSignUp, RMFCashier -> false
                Deposit -> false
                ResponsibleGaming -> true
                DepositLimits -> false
                ChangeAddress -> true
                NativeRSAToken -> true
            }
        }

        fun needsAgreement(consentType: ConsentType?): Boolean {
            return when (consentType) {
                null -> false
                SignUp -> false
                PrivacyPolicy, TermAgreement -> true
                RMF, RMFSignUp, RMFCashier -> false
                Deposit -> false
                ResponsibleGaming -> true
                DepositLimits -> false
                ChangeAddress -> true
                NativeRSAToken -> true
            }
        }
    }
}
