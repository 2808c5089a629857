/*
 * Reads the fields of one JSON object from a Lottie JsonReader into a ShapePath. It takes the name
 * "nm", index "ind", shape data "ks" and hidden flag "hd", and skips other keys. The reader must
 * already be inside the object, since only hasNext drives the loop; the closing brace is left for
 * the caller. Missing fields keep their defaults: null name and shape, index 0, not hidden.
 */
package com.elmedor;

import java.io.EOFException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import java.io.IOException;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.parser.AnimatableValueParser;

abstract class LayerParser {
    static JsonReader.Options JSON_NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");

    static ShapePath parseLayer(JsonReader jsonReader, LottieComposition visualDebuggerSettings) throws IOException, EOFException {
        String name = null;
        AnimatableShapeValue shapeModifier = null;
        boolean hidden = false;
        int index = 0;
        while (jsonReader.hasNext()) {
            // selectName gives the key's position in JSON_NAMES, or -1 for an unlisted key, which
            // goes to skipValue.
            int selectName = jsonReader.selectName(JSON_NAMES);
            if (selectName == 0) {
                name = jsonReader.nextString();
            } else if (selectName == 1) {
                index = jsonReader.nextInt();
            } else if (selectName == 2) {
                shapeModifier = AnimatableValueParser.parseShapeData(jsonReader, visualDebuggerSettings);
            } else if (selectName != 3) {
                jsonReader.skipValue();
            } else {
                hidden = jsonReader.nextBoolean();
            }
        }
        return new ShapePath(name, index, shapeModifier, hidden);
    }
}
