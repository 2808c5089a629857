/*
 * Parses a Lottie text-properties object with a streaming JsonReader. parseResponse scans the
 * outer object for key "a" and passes its value to parseFields. parseFields reads colors under
 * "fc" and "sc" and floats under "sw" and "t". Both methods skip unknown keys and consume their
 * whole object, so the reader is left just past it for the caller.
 */
package com.elmedor;

import java.io.EOFException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.model.animatable.AnimatableTextProperties;
import com.airbnb.lottie.LottieComposition;
import java.io.IOException;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;

public abstract class ResponseParser {

    private static final JsonReader.Options KEY_A = JsonReader.Options.of("a");
    private static final JsonReader.Options KEY_OPTIONS = JsonReader.Options.of("fc", "sc", "sw", "t");

    public static AnimatableTextProperties parseResponse(JsonReader reader, LottieComposition context) throws IOException, EOFException {
        AnimatableTextProperties result = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // selectName returns 0 for "a" and -1 for any other key. A -1 leaves the name
            // unconsumed, which is why the default branch skips both the name and the value.
            switch (reader.selectName(KEY_A)) {
                case 0:
                    result = parseFields(reader, context);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // no "a" entry was read
        if (result == null) {
            result = new AnimatableTextProperties(null, null, null, null);
        }

        return result;
    }

    private static AnimatableTextProperties parseFields(JsonReader reader, LottieComposition context) throws IOException, EOFException {
        AnimatableColorValue mainScreen = null;
        AnimatableColorValue secondaryScreen = null;
        AnimatableFloatValue tooltipPopup = null;
        AnimatableFloatValue alwaysVisible = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // The case numbers follow the key order in KEY_OPTIONS, so reordering those keys would
            // change which variable each value fills.
            switch (reader.selectName(KEY_OPTIONS)) {
                case 0:
                    mainScreen = AnimatableValueParser.parseColor(reader, context);
                    break;
                case 1:
                    secondaryScreen = AnimatableValueParser.parseColor(reader, context);
                    break;
                case 2:
                    tooltipPopup = AnimatableValueParser.parseFloat(reader, context);
                    break;
                case 3:
                    alwaysVisible = AnimatableValueParser.parseFloat(reader, context);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        // An absent key leaves its argument null. A repeated key keeps the last value read.
        return new AnimatableTextProperties(mainScreen, secondaryScreen, tooltipPopup, alwaysVisible);
    }

}
