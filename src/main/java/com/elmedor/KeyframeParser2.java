/*
 * Parses an animated property's keyframes from a JSON object and links neighbouring keyframes.
 * Only the "k" value is read and other names are skipped. An expression string adds a warning and
 * gives an empty list; an array starting with a number is one static keyframe; an array of objects
 * gives one keyframe each; any other value is a single keyframe. linkKeyframes then joins
 * neighbours before the list is returned.
 */
package com.elmedor;


import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.parser.moshi.JsonReader;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.value.Keyframe;
import java.io.IOException;

abstract class KeyframeParser2 {
    /**
     * selectName returns 0 for "k" and a different value for any other name.
     */
    static JsonReader.Options keySelector = ((JsonReader.Options)null).of("k");




    static List parseKeyframes(JsonReader reader, LottieComposition animationSettings, float scale, ValueFactory valueFactory, boolean fullColor) throws IOException, EOFException {
        List keyframes = new ArrayList();

        // The expression string is left unread and the list is returned empty without linking.
        if (reader.peek() == JsonReader.Token.STRING) {
            animationSettings.addWarning("Lottie doesn't support expressions.");
            return keyframes;
        }

        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.selectName(keySelector)) {
                case 0:
                    if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
                        reader.beginArray();
                        // The fifth argument to KeyframeParser.parse is false for a static value
                        // and true for each keyframe of an array of objects.
                        if (reader.peek() == JsonReader.Token.NUMBER) {
                            // For properties in which the static value is an array of numbers.
                            keyframes.add(KeyframeParser.parse(reader, animationSettings, scale, valueFactory, false, fullColor));
                        } else {
                            while (reader.hasNext()) {
                                keyframes.add(KeyframeParser.parse(reader, animationSettings, scale, valueFactory, true, fullColor));
                            }
                        }
                        reader.endArray();
                    } else {
                        keyframes.add(KeyframeParser.parse(reader, animationSettings, scale, valueFactory, false, fullColor));
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();

        linkKeyframes(keyframes);

        return keyframes;
    }

    /**
     * Sets each keyframe's end frame, and a missing end value, from the next keyframe,
     * and drops an incomplete last keyframe.
     */
    public static void linkKeyframes(List keyframes) {
        int size = keyframes.size();
        // For example, start frames 0, 10 and 20 give end frames 10 and 20 to the first two
        // keyframes; the last keeps its own end frame.
        for (int i = 0; i < size - 1; i++) {
            Keyframe keyframe = (Keyframe) keyframes.get(i);
            Keyframe nextKeyframe = (Keyframe) keyframes.get(i + 1);
            keyframe.endFrame = nextKeyframe.startFrame;
            // Only a missing end value is filled, and a path keyframe rebuilds its path once it
            // gets one.
            if (keyframe.endValue == null && nextKeyframe.startValue != null) {
                keyframe.endValue = nextKeyframe.startValue;
                if (keyframe instanceof PathKeyframe) {
                    ((PathKeyframe) keyframe).createPath();
                }
            }
        }
        // The list must be non-empty here, because index size - 1 is read unconditionally.
        Keyframe lastKeyframe = (Keyframe) keyframes.get(size - 1);
        // A last keyframe missing either value is dropped only when others exist, so [a, b] with b
        // lacking an endValue becomes [a], while a lone keyframe is kept.
        if ((lastKeyframe.startValue == null || lastKeyframe.endValue == null) && keyframes.size() > 1) {
            keyframes.remove(lastKeyframe);
        }
    }

}
