/*
 * Checks ServerMessage.parse, which turns one JSON text into a typed message chosen by its "type"
 * field. A known type with a well-formed payload becomes its own class, and a type whose payload
 * is optional may omit it. An unknown type keeps its name inside Unknown, blank text gives Empty,
 * and text that is not JSON or a payload that fails to decode gives Unknown(null).
 */
package com.ixrevan.sns.internal.core.data.model

import com.ixrevan.sns.internal.core.data.model.SNSMessage.ServerMessage
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A message of the verification server, as the video ident screen receives it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SNSMessageParseTest {
    /**
     * Extra keys are skipped instead of failing the decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    private fun parse(text: String) = ServerMessage.parse(json, text)

    @Test
    fun aModeratorNameMessageCarriesTheName() {
        val message = parse("""{"type":"moderatorName","payload":{"name":"Ann"}}""")
        assertEquals(ServerMessage.ModeratorName(ServerMessage.ModeratorName.Payload("Ann")), message)
        // The parsed message also reports its type as the enum value.
        assertEquals(ServerMessage.Type.MODERATOR_NAME, message.type)
    }

    @Test
    fun payloadsAreReadByType() {
        assertEquals(ServerMessage.ApplicantQueueStatus(ServerMessage.ApplicantQueueStatus.Payload(30, 2)),
            parse("""{"type":"applicantQueueStatus","payload":{"waitTimeSec":30,"queuePlace":2}}"""))
        // stepChange accepts a missing payload and parses to StepChange(null) rather than Unknown.
        assertEquals(ServerMessage.StepChange(null), parse("""{"type":"stepChange"}"""))
        assertEquals("UPLOAD", (parse("""{"type":"makeScreenshot","payload":{"variant":"UPLOAD"}}""") as ServerMessage.MakeScreenshot).payload?.variant)
        assertTrue(parse("""{"type":"welcome"}""") is ServerMessage.Welcome)
    }

    @Test
    fun blankUnknownAndBrokenTextsGiveEmptyOrUnknown() {
        // Text of only whitespace counts as blank.
        assertTrue(parse("  ") is ServerMessage.Empty)
        assertEquals(ServerMessage.Unknown("ping"), parse("""{"type":"ping"}"""))
        // a moderator name without its payload keeps the type, a payload of the wrong shape loses it
        assertEquals(ServerMessage.Unknown("moderatorName"), parse("""{"type":"moderatorName"}"""))
        // A queuePlace given as a string fails to decode, and the type name is dropped along with
        // it.
        assertEquals(ServerMessage.Unknown(null), parse("""{"type":"applicantQueueStatus","payload":{"queuePlace":"first"}}"""))
        assertEquals(ServerMessage.Unknown(null), parse("{not json"))
        // applicantLevelChange needs its newToken key
        assertEquals(ServerMessage.Unknown(null), parse("""{"type":"applicantLevelChange","payload":{"levelName":"basic"}}"""))
    }
}
