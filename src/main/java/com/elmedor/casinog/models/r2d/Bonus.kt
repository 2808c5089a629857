/*
 * Bonus record with nullable fields; only image can be reassigned after construction.
 */
package com.elmedor.casinog.models.r2d

data class Bonus(
    val code: String?,
    var image: String?,
    val name: String?,
    val info: String?,
    val termsTitle: String?,
    val terms: String?
)
