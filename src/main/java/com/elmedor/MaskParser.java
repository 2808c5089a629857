/*
 * Reads one mask JSON object into a Mask, taking the inverted flag, mode letter, shape points and
 * opacity from their keys and skipping any other key. Keys may come in any order, and if one
 * repeats, its last value wins.
 */
package com.elmedor;

import java.io.EOFException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import java.io.IOException;
import com.airbnb.lottie.model.content.Mask;
import com.airbnb.lottie.model.animatable.AnimatableShapeValue;
import com.airbnb.lottie.model.animatable.AnimatableIntegerValue;
import com.airbnb.lottie.parser.AnimatableValueParser;

abstract class MaskParser {

    static Mask parse(JsonReader reader, LottieComposition animationSettings) throws IOException, EOFException {
        // Any of these keys that is absent leaves its value at null or false, and the Mask is
        // built with it as is; a missing mode stays null rather than becoming add.
        AnimatableShapeValue points = null;
        AnimatableIntegerValue opacity = null;
        Mask.MaskMode mode = null;
        boolean inverted = false;
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            switch (name) {
                case "inv":
                    inverted = reader.nextBoolean();
                    break;
                case "mode": {
                    final String modeName = reader.nextString();
                    switch (modeName) {
                        case "a":
                            mode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            mode = Mask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        // Intersect is kept as its own mode, but a warning is recorded on the
                        // composition.
                        case "i":
                            animationSettings.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            mode = Mask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        case "n":
                            mode = Mask.MaskMode.MASK_MODE_NONE;
                            break;
                        // Any other letter, including an empty string, is logged and mapped to
                        // add.
                        default:
                            AppLogger.logWarning("Unknown mask mode " + modeName + ". Defaulting to Add.");
                            mode = Mask.MaskMode.MASK_MODE_ADD;
                            break;
                    }
                    break;
                }
                case "pt":
                    points = AnimatableValueParser.parseShapeData(reader, animationSettings);
                    break;
                case "o":
                    opacity = AnimatableValueParser.parseInteger(reader, animationSettings);
                    break;
                default:
                    // Skipping the value of an unknown key keeps the reader positioned on the next
                    // name.
                    reader.skipValue();
                    break;

            }
        }
        // Consumes the closing brace that matches beginObject, leaving the reader just after this
        // mask.
        reader.endObject();
        return new Mask(mode, points, opacity, inverted);
    }
}
