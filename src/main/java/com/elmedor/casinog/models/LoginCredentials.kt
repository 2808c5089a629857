package com.elmedor.casinog.models

/**
 * Login credentials.
 *
 * @property starsId The username/Stars ID
 * @property password The account password
 * @property pinCode Optional PIN code
 */
data class LoginCredentials(
    val starsId: String,
    val password: String,
    val pinCode: String?
) {
    /**
     * For logins without a PIN; pinCode is null.
     */
    constructor(starsId: String, password: String) : this(starsId, password, null)
}
