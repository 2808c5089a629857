/*
 * Checks the Moshi adapter of ChoiceList. A prechat list parses with unknown keys skipped, and a
 * round trip gives an equal list. A value that lacks isDefaultValue or holds null there fails with
 * an error naming that field.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test

class ChoiceListJsonTest {
    private val adapter = Moshi.Builder().build().adapter(ChoiceList::class.java)

    /**
     * A choice value without isDefaultValue; the extra text goes before label and must end in a
     * comma.
     */
    private fun value(extra: String) =
        """{"order":2,"choiceListValueName":"n","choiceListValueId":"v1",$extra"label":"Red"}"""

    @Test
    fun parsesPrechatChoiceListAndSkipsUnknownKeys() {
        // "x" holds a nested object and array, so skipping must cope with values of any shape.
        val json = """{"choiceListId":"c1","x":{"y":[1]},"choiceListValues":[${value("\"isDefaultValue\":true,")}]}"""
        val list = adapter.fromJson(json)!!
        assertEquals(ChoiceList("c1", listOf(ChoiceListValue(2, "n", "v1", true, "Red"))), list)
        // Writing and reading back gives an equal list.
        assertEquals(list, adapter.fromJson(adapter.toJson(list)))
    }

    @Test
    fun rejectsMissingAndNullFieldsNamingTheField() {
        // Covers both a missing key and an explicit null.
        for (bad in listOf(value(""), value("\"isDefaultValue\":null,"))) {
            try {
                adapter.fromJson("""{"choiceListId":"c1","choiceListValues":[$bad]}""")
                fail(bad)
            } catch (e: JsonDataException) {
                assertTrue(e.message, e.message!!.contains("isDefaultValue"))
            }
        }
    }
}
