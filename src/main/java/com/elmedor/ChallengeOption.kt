package com.elmedor

/**
 * One challenge question that the user can pick, with the id stored for the account.
 */
data class ChallengeOption(val id: Long, override val label: String) : LabeledItem
