package com.elmedor;

import java.io.EOFException;

/**
 * Parses a keyframed shape value; the value is animated when it starts with a JSON object.
 */
abstract class AnimatableShapeParser {

    static ShapeKeyframe parse(AnimationJsonReader reader, AnimationSettings animationSettings)
        throws JsonFormatException, EOFException {
        // peek does not consume the token, so the keyframe parser still sees the whole value.
        final boolean isAnimated = reader.peek() == AnimationJsonReader.Token.BEGIN_OBJECT;
        // Point values are scaled by DisplayUtils.dpScale().
        final AnimationKeyframe keyframeAnimation =
            KeyframeParser.parseKeyframe(reader, animationSettings, DisplayUtils.dpScale(), PointValueParser.INSTANCE, isAnimated, false);
        return new ShapeKeyframe(animationSettings, keyframeAnimation);
    }


}
