package com.elmedor.appupdate

import android.graphics.Color
import com.elmedor.casinog.models.StyleDoc
import com.elmedor.casinog.views.StyleBinder
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The lobby's style sheet as StyleManager2 resolves it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StyleManager2Test {
    @Test
    fun aValueNamingAStyleTheSheetLacksKeepsItsText() {
        StyleManager2.getInstance().setStyleDoc(StyleDoc(JsonParser.parseString(
            """{"@box":{"border":"1px solid @line-color","padding":"4 @gap"},"@gap":"8"}""").asJsonObject))
        assertEquals("1px solid @line-color", StyleManager2.getJson("@box").get("border").asString)
        assertEquals("4 8", StyleManager2.getJson("@box").get("padding").asString)
    }

    @Test
    fun anEmptyColorIsTransparent() {
        StyleManager2.getInstance().setStyleDoc(StyleDoc(JsonParser.parseString(
            """{"@badge":{"color":""}}""").asJsonObject))
        assertEquals(Color.TRANSPARENT, StyleBinder.parseColorElement(StyleManager2.getJson("@badge").get("color")))
    }
}
