/*
 * Checks Combination's span counts, its per-index dimensions, and how its string is reordered and
 * reduced for both orientations.
 */
package com.elmedor.casinog.models.mosaic

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class CombinationTest {
    /**
     * Formats width and height as one "WxH" string, so a single assertEquals covers both values.
     */
    private fun size(d: Dimensions) = "${d.width}x${d.height}"

    @Test
    fun verticalCombinationSharesSpansAmongWidths() {
        val c = Combination(Orientation.VERTICAL, "12")
        assertEquals(3, c.getMinimumSpans())
        assertEquals("2x2", size(c.getDimensions(0, 2, 6, false)))
        assertEquals("4x2", size(c.getDimensions(1, 2, 6, false)))
        assertEquals("6x6", size(c.getDimensions(0, 1, 6, true)))
        // Index 5, past the two characters of "12", still gets the same 4x2 as index 1.
        assertEquals("4x2", size(c.getDimensions(5, 2, 6, false)))
        assertEquals("1", c.reduceTo(1).toString())
    }

    @Test
    fun horizontalCombinationReordersAndReduces() {
        assertEquals("142", Combination(Orientation.HORIZONTAL, "124").toString())
        // Reducing "1114" to 3 gives "121".
        assertEquals("121", Combination(Orientation.HORIZONTAL, "1114").reduceTo(3).toString())
        // A character outside the digits still gets a 2x2 size.
        assertEquals("2x2", size(Combination(Orientation.HORIZONTAL, "x").getDimensions(0, 1, 9, false)))
        assertEquals(1, Combination(Orientation.HORIZONTAL, "2").getMinimumSpans())
        assertEquals(3, Combination(Orientation.HORIZONTAL, "6").getMinimumSpans())
        assertEquals(2, Combination(Orientation.HORIZONTAL, "22").getMinimumSpans())
    }
}
