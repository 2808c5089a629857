package com.elmedor

/**
 * copy() is shallow, so a copied instance shares the same sections list.
 */
data class DatabaseFormInputsWithRelated(
	val base: DatabaseFormInput,
	val sections: MutableList<DatabaseFormInput>
)
