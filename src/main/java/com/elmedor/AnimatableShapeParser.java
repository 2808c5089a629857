/*
 * Reads one shape value from a Lottie JSON stream through KeyframeParser, using PathParser for the
 * raw values and the device dp scale, and wraps the result in a PathKeyframe tied to the
 * composition.
 */
package com.elmedor;

import java.io.EOFException;
import com.airbnb.lottie.parser.moshi.JsonReader;
import com.airbnb.lottie.LottieComposition;
import java.io.IOException;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.animation.keyframe.PathKeyframe;
import com.airbnb.lottie.parser.PathParser;
import com.airbnb.lottie.utils.Utils;

/**
 * Parses a keyframed shape value; the value is animated when it starts with a JSON object.
 */
abstract class AnimatableShapeParser {

    static PathKeyframe parse(JsonReader reader, LottieComposition animationSettings)
        throws IOException, EOFException {
        // Peeking does not consume the token, so KeyframeParser still sees the object or value
        // this flag was taken from.
        final boolean isAnimated = reader.peek() == JsonReader.Token.BEGIN_OBJECT;
        final Keyframe keyframeAnimation =
            KeyframeParser.parseKeyframe(reader, animationSettings, Utils.dpScale(), PathParser.INSTANCE, isAnimated, false);
        return new PathKeyframe(animationSettings, keyframeAnimation);
    }


}
