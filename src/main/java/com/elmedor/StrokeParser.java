package com.elmedor;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Contains logic to parse a {@link Stroke} from a JSON object.
 */
abstract class StrokeParser {

    /**
     * select returns indexes in this order, and the switch cases below depend on it. Entries must
     * not be reordered.
     */
    private static final TokenReader.Options KEY_NAMES = TokenReader.Options.of(
            "nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
    private static final TokenReader.Options DASH_KEY_NAMES = TokenReader.Options.of("n", "v");

    /**
     * The reader must already be inside the stroke object, because this method neither begins nor
     * ends it. Unknown keys are skipped.
     */
    static Stroke parse(TokenReader reader, AnimationSettings composition)
            throws ShapeParseException, EOFException {
        String name = null;
        ListRenderer opacity = null;
        List<StrokeValue> dashPattern = new ArrayList<>();
        StrokeValue dashOffset = null;
        ColorValue color = null;
        StrokeValue width = null;
        Stroke.LineCap capType = null;
        Stroke.LineJoin joinType = null;
        float miterLimit = 0f;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.select(KEY_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = ShapeParsers.parseColor(reader, composition);
                    break;
                case 2:
                    width = ShapeParsers.parseStrokeValue(reader, composition);
                    break;
                case 3:
                    opacity = ShapeParsers.parseListRenderer(reader, composition);
                    break;
                case 4:
                    // The value is 1-based: 1 maps to the first LineCap constant. A value outside
                    // 1 to the constant count throws ArrayIndexOutOfBoundsException.
                    capType = Stroke.LineCap.values()[reader.nextInt() - 1];
                    break;
                case 5:
                    // Same 1-based mapping as the cap type, here over the LineJoin constants.
                    joinType = Stroke.LineJoin.values()[reader.nextInt() - 1];
                    break;
                case 6:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                // Each entry is an object with a name n and a value v. o sets the offset, d and g
                // append to the pattern, and other names are ignored.
                case 8:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String n = null;
                        StrokeValue v = null;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.select(DASH_KEY_NAMES)) {
                                case 0:
                                    n = reader.nextString();
                                    break;
                                case 1:
                                    v = ShapeParsers.parseStrokeValue(reader, composition);
                                    break;
                                default:
                                    reader.skipName();
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        switch (n) {
                            case "o":
                                dashOffset = v;
                                break;
                            case "d":
                            case "g":
                                // Any dash or gap entry marks the whole composition as dashed.
                                composition.setDashed(true);
                                dashPattern.add(v);
                                break;
                        }
                    }
                    reader.endArray();

                    // A single dash value is used for both the dash and the gap
                    if (dashPattern.size() == 1) {
                        dashPattern.add(dashPattern.get(0));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }

        // Missing opacity becomes a constant 100. Missing cap and join fall back to BUTT and
        // MITER. Miter limit stays 0 and hidden stays false.
        if (opacity == null) {
            opacity = new ListRenderer(Collections.singletonList(new ScalarValue(Integer.valueOf(100))));
        }

        if (capType == null) {
            capType = Stroke.LineCap.BUTT;
        }

        if (joinType == null) {
            joinType = Stroke.LineJoin.MITER;
        }

        return new Stroke(
                name,
                dashOffset,
                dashPattern,
                color,
                opacity,
                width,
                capType,
                joinType,
                miterLimit,
                hidden);
    }
}
