/*
 * Parses one Lottie repeater object from a JSON stream into a Repeater. Each field name is matched
 * against FIELD_NAMES. The name, the two float values, the transform and the hidden flag go into
 * locals, and unrecognised fields are skipped. Fields absent from the JSON stay null, or false for
 * hidden.
 */
package com.elmedor;

import java.io.EOFException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import java.io.IOException;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.parser.AnimatableTransformParser;
import com.airbnb.lottie.model.animatable.AnimatableTransform;
import com.airbnb.lottie.model.content.Repeater;

abstract class ModelReader {
    private static final JsonReader.Options FIELD_NAMES = JsonReader.Options.of("nm", "c", "o", "tr", "hd");

    /**
     * The reader must already be inside the repeater object. The loop stops when the object has no
     * more names, and the method neither begins nor ends the object itself.
     */
    static Repeater read(JsonReader reader, LottieComposition composition) throws IOException, EOFException {
        String name = null;
        AnimatableFloatValue firstValue = null;
        AnimatableFloatValue secondValue = null;
        AnimatableTransform transform = null;
        boolean hidden = false;
        while (reader.hasNext()) {
            // The index follows the order of FIELD_NAMES
            int index = reader.selectName(FIELD_NAMES);
            if (index == 0) {
                name = reader.nextString();
            } else if (index == 1) {
                firstValue = AnimatableValueParser.parseFloat(reader, composition, false);
            } else if (index == 2) {
                secondValue = AnimatableValueParser.parseFloat(reader, composition, false);
            } else if (index == 3) {
                transform = AnimatableTransformParser.parse(reader, composition);
            } else if (index != 4) {
                reader.skipValue();
            } else {
                hidden = reader.nextBoolean();
            }
        }
        return new Repeater(name, firstValue, secondValue, transform, hidden);
    }
}
