package com.elmedor;

import java.io.EOFException;

/**
 * Builds an AnimationMask from one JSON object. Keys may come in any order; a key that is absent
 * leaves mode, points and opacity null and inverted false.
 */
abstract class MaskParser {

    static AnimationMask parse(AnimationJsonReader reader, AnimationSettings animationSettings) throws JsonFormatException, EOFException {
        AnimatableShapeValue points = null;
        ListRenderer opacity = null;
        AnimationMask.MaskMode mode = null;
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
                            mode = AnimationMask.MaskMode.MASK_MODE_ADD;
                            break;
                        case "s":
                            mode = AnimationMask.MaskMode.MASK_MODE_SUBTRACT;
                            break;
                        case "i":
                            // The warning is recorded, but the mode stays MASK_MODE_INTERSECT
                            // rather than MASK_MODE_ADD.
                            animationSettings.addWarning("Animation contains intersect masks. They are not supported but will be treated like add masks.");
                            mode = AnimationMask.MaskMode.MASK_MODE_INTERSECT;
                            break;
                        case "n":
                            mode = AnimationMask.MaskMode.MASK_MODE_NONE;
                            break;
                        default:
                            // An unrecognized mode never fails the parse. It is logged and treated
                            // as add.
                            AppLogger.logWarning("Unknown mask mode " + modeName + ". Defaulting to Add.");
                            mode = AnimationMask.MaskMode.MASK_MODE_ADD;
                            break;
                    }
                    break;
                }
                case "pt":
                    points = AnimatableValueParser.parseShape(reader, animationSettings);
                    break;
                case "o":
                    opacity = AnimatableValueParser.parseOpacity(reader, animationSettings);
                    break;
                default:
                    // Unknown keys must be skipped so the reader stays positioned at the next
                    // name.
                    reader.skipValue();
                    break;

            }
        }
        // Must follow the loop so the reader leaves the whole mask object consumed.
        reader.endObject();
        return new AnimationMask(mode, points, opacity, inverted);
    }
}
