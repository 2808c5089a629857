/*
 * Immutable title and detail pair; not a data class, so equality is by reference.
 */
package com.elmedor.casinog.models

class DepositLimitExplainedItem(val title: String, val detail: String)
