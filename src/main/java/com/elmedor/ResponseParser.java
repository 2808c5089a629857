package com.elmedor;

import java.io.EOFException;

public abstract class ResponseParser {

    private static final TokenReader.KeyOptions KEY_A = TokenReader.KeyOptions.of("a");
    /**
     * selectName returns the index in this list: fc=0, sc=1, sw=2, t=3. Reordering the strings
     * changes which field each key fills.
     */
    private static final TokenReader.KeyOptions KEY_OPTIONS = TokenReader.KeyOptions.of("fc", "sc", "sw", "t");

    /**
     * Reads one JSON object. Only key "a" is parsed, and every other key is skipped with its
     * value. If "a" repeats, the last one wins.
     */
    public static ParsedResponse parseResponse(TokenReader reader, ParseContext context) throws MalformedDataException, EOFException {
        ParsedResponse result = null;

        // beginObject/endObject must bracket the loop, or the reader is left inside the object.
        reader.beginObject();
        while (reader.hasNext()) {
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
            result = new ParsedResponse(null, null, null, null);
        }

        return result;
    }

    private static ParsedResponse parseFields(TokenReader reader, ParseContext context) throws MalformedDataException, EOFException {
        ColorProperty mainScreen = null;
        ColorProperty secondaryScreen = null;
        NumberProperty tooltipPopup = null;
        NumberProperty alwaysVisible = null;

        reader.beginObject();
        while (reader.hasNext()) {
            // Any key missing from the input leaves its field null. Unknown keys are skipped by
            // name and value.
            switch (reader.selectName(KEY_OPTIONS)) {
                case 0:
                    mainScreen = PropertyParser.parseColor(reader, context);
                    break;
                case 1:
                    secondaryScreen = PropertyParser.parseColor(reader, context);
                    break;
                case 2:
                    tooltipPopup = PropertyParser.parseNumber(reader, context);
                    break;
                case 3:
                    alwaysVisible = PropertyParser.parseNumber(reader, context);
                    break;
                default:
                    reader.skipName();
                    reader.skipValue();
            }
        }
        reader.endObject();

        return new ParsedResponse(mainScreen, secondaryScreen, tooltipPopup, alwaysVisible);
    }

}
