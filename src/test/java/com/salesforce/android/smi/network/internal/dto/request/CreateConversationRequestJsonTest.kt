/*
 * Checks the Moshi adapter of CreateConversationRequest, with UUIDAdapter for the id. A request
 * built from id and address writes just those two keys and reads back equal. Keys may come in any
 * order and unknown ones are skipped. A missing, null or malformed conversationId fails with
 * JsonDataException.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.salesforce.android.smi.network.internal.adapters.UUIDAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.UUID

class CreateConversationRequestJsonTest {
    private val adapter = Moshi.Builder().add(UUIDAdapter()).build().adapter(CreateConversationRequest::class.java)
    /**
     * A fixed id, so the expected JSON can be written inline.
     */
    private val id = UUID.fromString("123e4567-e89b-12d3-a456-426614174000")

    @Test
    fun writesRequestBodyAndReadsItBackWithDefaults() {
        val request = CreateConversationRequest(id, "addr")
        val json = adapter.toJson(request)
        assertEquals("""{"conversationId":"$id","channelAddressIdentifier":"addr"}""", json)
        // Reading back gives an equal request, so the field left out takes its default.
        assertEquals(request, adapter.fromJson(json))
        val full = CreateConversationRequest(id, null, mapOf("k" to "v"))
        // An explicit null address and an unknown "x" are both accepted.
        assertEquals(full, adapter.fromJson("""{"routingAttributes":{"k":"v"},"channelAddressIdentifier":null,"x":[1],"conversationId":"$id"}"""))
    }

    @Test
    fun rejectsMissingNullOrMalformedConversationId() {
        // The bodies cover an absent id, a null id and a string that is not a UUID.
        for (body in listOf("""{"channelAddressIdentifier":"a"}""", """{"conversationId":null}""", """{"conversationId":"nope"}""")) {
            try {
                adapter.fromJson(body)
                // An AssertionError is not a JsonDataException, so it escapes the catch and fails
                // the test.
                throw AssertionError(body)
            } catch (expected: JsonDataException) {
            }
        }
    }
}
