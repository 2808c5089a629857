/*
 * Each test loads a fresh style sheet into the shared StyleManager2 through setStyleDoc and then
 * reads the resolved values. It reads them either with getJson or through a lobby cell bound to an
 * item naming the style. The tests show how "@name" references are replaced inside values and how
 * a "_KEY_" entry picks a value. They also show that an empty colour string parses as transparent.
 */
package com.elmedor.appupdate

import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.elmedor.LobbyCellFactory
import com.elmedor.R
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.models.StyleDoc
import com.elmedor.casinog.views.StyleBinder
import com.google.gson.Gson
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
        // "@gap" has an entry, so "4 @gap" resolves to "4 8". "@line-color" has none, so the
        // border string stays as written.
        StyleManager2.getInstance().setStyleDoc(StyleDoc(JsonParser.parseString(
            """{"@box":{"border":"1px solid @line-color","padding":"4 @gap"},"@gap":"8"}""").asJsonObject))
        assertEquals("1px solid @line-color", StyleManager2.getJson("@box").get("border").asString)
        assertEquals("4 8", StyleManager2.getJson("@box").get("padding").asString)
    }

    @Test
    fun aKeyedValuePicksTheEntryItsKeyNames() {
        // "_KEY_" names "large", so size resolves to "300" rather than the "100" under "0".
        StyleManager2.getInstance().setStyleDoc(StyleDoc(JsonParser.parseString(
            """{"@tile":{"size":{"_KEY_":"large","large":"300","0":"100"}}}""").asJsonObject))
        assertEquals("300", StyleManager2.getJson("@tile").get("size").asString)
    }

    @Test
    fun anEmptyColorIsTransparent() {
        StyleManager2.getInstance().setStyleDoc(StyleDoc(JsonParser.parseString(
            """{"@badge":{"color":""}}""").asJsonObject))
        // The empty string given for color parses to Color.TRANSPARENT.
        assertEquals(Color.TRANSPARENT, StyleBinder.parseColorElement(StyleManager2.getJson("@badge").get("color")))
    }

    @Test
    fun aBadgeItemsTitleStyleColoursItsTitle() {
        StyleManager2.getInstance().setStyleDoc(StyleDoc(JsonParser.parseString(
            """{"@badge":{"title":{"color":"#ff0000"}}}""").asJsonObject))
        // The cell is created by its type name, with a FrameLayout as its parent.
        val cell = LobbyCellFactory.createCell("widget-badge-item", FrameLayout(ApplicationProvider.getApplicationContext()))
        // The item's "style" of "badge" ties it to the "@badge" entry, whose title colour
        // "#ff0000" equals Color.RED.
        LobbyCellFactory.bindCell(cell, Gson().fromJson("""{"title":"Badges","style":"badge"}""", LobbyItem::class.java), Fragment())
        assertEquals(Color.RED, cell.itemView.findViewById<TextView>(R.id.titleText).currentTextColor)
    }
}
