/*
 * Groups one set of base form inputs with a mutable list of sections that carry related data.
 */
package com.elmedor

data class DatabaseFormInputsWithRelated(
	val base: DatabaseFormInputs,
	val sections: MutableList<DatabaseSingleInputSectionWithRelated>
)
