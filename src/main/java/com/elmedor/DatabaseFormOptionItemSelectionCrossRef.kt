/*
 * Pairs a numeric id with an option id string.
 */
package com.elmedor

data class DatabaseFormOptionItemSelectionCrossRef(
    val id: Long,
    val optionId: String,
)
