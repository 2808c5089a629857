/*
 * Loads style sheets from JSON through StyleManager and applies them to a TextView made on the
 * lobby activity. It checks four things: a style takes its "base" style's properties and overrides
 * them, a sheet whose keys lack "@" throws and @title is then no longer found, a "_KEY_" template
 * picks a choice by its expanded text, and an empty colour value is read as no colour.
 */
package com.elmedor.mpbba.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.graphics.Color;
import android.widget.TextView;

import com.elmedor.casinog.StartExample;
import com.elmedor.mpbba.api.StyleManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StyleManagerImplTest {
    @Test
    public void styleAppliesItsOwnAndItsBasePropertiesAndABadSheetIsDropped() throws Exception {
        Activity lobby = StartExample.startToLobby();
        StyleManager.loadFromJsonString("{\"@title\": {\"color\": \"#ff0000\", \"font-size\": \"20\"},"
                + " \"@small-title\": {\"base\": \"@title\", \"font-size\": \"12\"}}", true, true);
        TextView label = new TextView(lobby);

        StyleManager.applyStyle(null, "@small-title", label, null);
        assertEquals(Color.RED, label.getCurrentTextColor());
        // font-size 12 of the derived style overrides the base's 20. Text size is in pixels, so 12
        // is scaled, for example to 24 px at a scaledDensity of 2.
        assertEquals(12f * label.getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.01f);

        assertThrows(StyleManager.StyleException.class,
                () -> StyleManager.loadFromJsonString("{\"title\": {\"color\": \"#00ff00\"}}", false, true));
        assertNull(StyleManager.getStyle("@title"));

        // a template at the start of a value keeps the text after it: "{app.debug}-theme" picks the choice "false-theme"
        StyleManager.loadFromJsonString("{\"@title\": {\"font-size\": \"20\"}, \"@theme\": {\"color\": {\"_KEY_\": \"{app.debug}-theme\", \"false-theme\": \"#0000ff\", \"*\": \"#00ff00\"}}}", true, true);
        StyleManager.applyStyle(null, "@theme", label, null);
        // Blue shows that the named choice won over the "*" entry.
        assertEquals(Color.BLUE, label.getCurrentTextColor());

        // an empty colour is no colour: the label keeps its own
        StyleManager.loadFromJsonString("{\"@blank\": {\"color\": \"\"}}", true, true);
        StyleManager.applyStyle(null, "@blank", label, null);
        // Still blue from the previous style, since the empty colour is not applied.
        assertEquals(Color.BLUE, label.getCurrentTextColor());
        assertNull(StyleManager.getStyle("@blank").getColor("color"));
    }
}
