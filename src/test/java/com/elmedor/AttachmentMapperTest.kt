/*
 * Checks that turning a one-image carousel list into payloads for entry "entry-1" keeps the
 * image's file name "a.png".
 */
package com.elmedor

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import org.junit.Assert.assertEquals
import org.junit.Test

class AttachmentMapperTest {
    @Test
    fun carouselImageKeepsItsFileName() {
        val image = FileAsset.ImageAsset.CarouselImage("img-1", "s", "https://x/a.png", "a.png", "image/png")
        assertEquals("a.png", listOf(image).toCarouselPayloads("entry-1").single().name)
    }
}
