package com.elmedor;

import java.io.EOFException;

abstract class ModelReader {
    private static final JsonStreamReader.Options FIELD_NAMES = JsonStreamReader.Options.of("nm", "c", "o", "tr", "hd");

    /**
     * Reads one shape object. Missing keys leave their field null, and hidden defaults to false.
     */
    static ShapeModel read(JsonStreamReader reader, AnimationComposition composition) throws JsonReadException, EOFException {
        String name = null;
        AnimatedValue firstValue = null;
        AnimatedValue secondValue = null;
        TransformValue transform = null;
        boolean hidden = false;
        // Keys may come in any order; a repeated key overwrites the earlier value.
        while (reader.hasNext()) {
            // The index follows the order of FIELD_NAMES
            int index = reader.selectName(FIELD_NAMES);
            if (index == 0) {
                name = reader.nextString();
            } else if (index == 1) {
                firstValue = AnimatedValueParser.parseValue(reader, composition, false);
            } else if (index == 2) {
                secondValue = AnimatedValueParser.parseValue(reader, composition, false);
            } else if (index == 3) {
                transform = TransformParser.parse(reader, composition);
            } else if (index != 4) {
                reader.skipValue();
            } else {
                hidden = reader.nextBoolean();
            }
        }
        return new ShapeModel(name, firstValue, secondValue, transform, hidden);
    }
}
