/*
 * Reads one stroke object from a Lottie JSON stream into a ShapeStroke. Each key is matched by its
 * index in KEY_NAMES, the matching value fills a local, and unknown keys are skipped. The "d"
 * array holds dash entries whose "n" says whether each value is the offset or part of the dash and
 * gap pattern. After the loop, a missing opacity, cap or join gets a default, and then the
 * ShapeStroke is built.
 */
package com.elmedor;

import java.io.EOFException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import java.io.IOException;
import com.airbnb.lottie.model.content.ShapeStroke;
import com.airbnb.lottie.model.animatable.AnimatableFloatValue;
import com.airbnb.lottie.model.animatable.AnimatableColorValue;
import com.airbnb.lottie.parser.AnimatableValueParser;
import com.airbnb.lottie.value.Keyframe;

/**
 * Contains logic to parse a {@link Stroke} from a JSON object.
 */
abstract class StrokeParser {

    /**
     * The order must match the switch in parse, because select returns the key's index here; for
     * example "lc" is 4 and "hd" is 7.
     */
    private static final JsonReader.Options KEY_NAMES = JsonReader.Options.of(
            "nm", "c", "w", "o", "lc", "lj", "ml", "hd", "d");
    private static final JsonReader.Options DASH_KEY_NAMES = JsonReader.Options.of("n", "v");

    /**
     * The reader must already be inside the stroke object. This method reads keys until hasNext is
     * false but neither begins nor ends the object.
     */
    static ShapeStroke parse(JsonReader reader, LottieComposition composition)
            throws IOException, EOFException {
        String name = null;
        ListRenderer opacity = null;
        List<AnimatableFloatValue> dashPattern = new ArrayList<>();
        AnimatableFloatValue dashOffset = null;
        AnimatableColorValue color = null;
        AnimatableFloatValue width = null;
        ShapeStroke.LineCapType capType = null;
        ShapeStroke.LineJoinType joinType = null;
        // Stays 0 when "ml" is absent; name, color, width and dash offset stay null when their
        // keys are absent.
        float miterLimit = 0f;
        boolean hidden = false;

        while (reader.hasNext()) {
            switch (reader.select(KEY_NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    color = AnimatableValueParser.parseColor(reader, composition);
                    break;
                case 2:
                    width = AnimatableValueParser.parseFloat(reader, composition);
                    break;
                case 3:
                    opacity = AnimatableValueParser.parseInteger(reader, composition);
                    break;
                case 4:
                    // Cap and join codes count from 1: "lc": 1 picks values()[0]. A 0 or a code
                    // above the number of constants throws ArrayIndexOutOfBoundsException.
                    capType = ShapeStroke.LineCapType.values()[reader.nextInt() - 1];
                    break;
                case 5:
                    joinType = ShapeStroke.LineJoinType.values()[reader.nextInt() - 1];
                    break;
                case 6:
                    miterLimit = (float) reader.nextDouble();
                    break;
                case 7:
                    hidden = reader.nextBoolean();
                    break;
                case 8:
                    // Each array element is an object with an "n" role and a "v" animated float.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        String n = null;
                        AnimatableFloatValue v = null;
                        reader.beginObject();
                        while (reader.hasNext()) {
                            switch (reader.select(DASH_KEY_NAMES)) {
                                case 0:
                                    n = reader.nextString();
                                    break;
                                case 1:
                                    v = AnimatableValueParser.parseFloat(reader, composition);
                                    break;
                                default:
                                    reader.skipName();
                                    reader.skipValue();
                            }
                        }
                        reader.endObject();
                        // An entry with no "n" leaves n null, and a string switch on null throws
                        // NullPointerException. Names other than o, d and g are ignored.
                        switch (n) {
                            case "o":
                                dashOffset = v;
                                break;
                            case "d":
                            case "g":
                                // "d" and "g" entries both append in array order, so the pattern
                                // alternates as listed, and the composition is flagged as dashed.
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
                    reader.skipName();
                    reader.skipValue();
            }
        }

        // Without "o", opacity is one fixed keyframe of 100.
        if (opacity == null) {
            opacity = new ListRenderer(Collections.singletonList(new Keyframe(Integer.valueOf(100))));
        }

        // Without "lc" or "lj", cap defaults to BUTT and join to MITER.
        if (capType == null) {
            capType = ShapeStroke.LineCapType.BUTT;
        }

        if (joinType == null) {
            joinType = ShapeStroke.LineJoinType.MITER;
        }

        return new ShapeStroke(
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
