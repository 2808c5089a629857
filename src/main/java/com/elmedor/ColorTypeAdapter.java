/*
 * Reads a color from a Lottie JSON reader as three or four numbers, given either bare or inside an
 * array, and converts it to an Android ARGB int, scaling 0..1 components up to 0..255.
 */
package com.elmedor;

import android.graphics.Color;

import java.io.EOFException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.IOException;

public class ColorTypeAdapter implements ValueParser {

    public static final ColorTypeAdapter INSTANCE;

    @Override // com.elmedor.ValueParser
    public Integer readColor(JsonReader reader, float scale) throws IOException, EOFException {
        // The flag records whether an array wrapper was opened, so the matching endArray is
        // consumed only in that case.
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        double alpha;
        // Alpha is optional and defaults to 1.0 when the next token is not a number.
        if (reader.peek() == JsonReader.Token.NUMBER) {
            alpha = reader.nextDouble();
        } else {
            alpha = 1.0;
        }
        if (isArray) {
            reader.endArray();
        }
        // Components given in the 0..1 range are scaled up to 0..255
        if (red <= 1.0 && green <= 1.0 && blue <= 1.0) {
            red *= 255.0;
            green *= 255.0;
            blue *= 255.0;
            // Alpha is scaled only together with the color components, and only when it is at most
            // 1; e.g. [1, 0.5, 0, 0.5] gives red 255, green 127, blue 0 and alpha 127 after the
            // int casts below.
            if (alpha <= 1.0) {
                alpha *= 255.0;
            }
        }
        // The int casts truncate toward zero rather than round, which is why 127.5 becomes 127.
        return Color.argb((int) alpha, (int) red, (int) green, (int) blue);
    }

    static {
        ColorTypeAdapter colorTypeAdapter = new ColorTypeAdapter();
        INSTANCE = colorTypeAdapter;
    }

    private ColorTypeAdapter() {
    }
}
