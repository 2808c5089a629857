/*
 * Turns one JSON keyframe object from a Lottie animation into a Keyframe. parseKeyframe picks one
 * of three readers from two flags. Both animated readers collect start and end values, bezier
 * control points, a hold flag and path control points. They then build an Interpolator through
 * createInterpolator, which reuses curves through a class-wide cache of weak references keyed by a
 * hash of the clamped control points. Cache reads and writes lock on the class object.
 */
package com.elmedor;


import com.airbnb.lottie.parser.moshi.JsonReader;
import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.io.EOFException;
import java.lang.ref.WeakReference;
import androidx.collection.SparseArrayCompat;
import com.airbnb.lottie.utils.Utils;
import com.airbnb.lottie.L;
import androidx.core.view.animation.PathInterpolatorCompat;
import com.airbnb.lottie.value.Keyframe;
import com.airbnb.lottie.LottieComposition;
import java.io.IOException;

abstract class KeyframeParser {

    /**
     * Created on first use by getCache and keyed by the hash from Utils.hashFor. Values are
     * WeakReferences, so a cached interpolator can be collected once no keyframe holds it.
     */
    private static SparseArrayCompat interpolatorCache;
    /**
     * Shared by hold keyframes and by keyframes without usable control points, so those cases
     * allocate nothing.
     */
    private static final Interpolator linearInterpolator = new LinearInterpolator();
    /**
     * Indices match the switch cases in both animated readers: t start frame, s start value, e end
     * value, o first control point, i second control point, h hold flag, to and ti path control
     * points.
     */
    static JsonReader.Options keyNames = JsonReader.Options.of("t", "s", "e", "o", "i", "h", "to", "ti");
    /**
     * Index 0 is x and index 1 is y, used when a control point is given per axis.
     */
    static JsonReader.Options pointKeyNames = JsonReader.Options.of("x", "y");

    /**
     * Returns null when nothing is stored under the hash. The referent may also have been
     * collected, so callers must check both.
     */
    private static WeakReference getCachedInterpolator(int path) {
        WeakReference weakRef;
        synchronized (KeyframeParser.class) {
            weakRef = (WeakReference) getCache().get(path);
        }
        return weakRef;
    }

    /**
     * The control points are clamped in place, so the caller's PointF objects change: x to [-1, 1]
     * and y to [-100, 100]. For example, (1.5, 200) becomes (1, 100). The hash is taken after
     * clamping, so curves that clamp to the same values share one cache entry.
     */
    private static Interpolator createInterpolator(PointF in, PointF out) {
        in.x = MiscUtils.clamp(in.x, -1, 1);
        in.y = MiscUtils.clamp(in.y, -100, 100);
        out.x = MiscUtils.clamp(out.x, -1, 1);
        out.y = MiscUtils.clamp(out.y, -100, 100);
        int hash = Utils.hashFor(in.x, in.y, out.x, out.y);

        // When caching is disabled, ref stays null and a new interpolator is built on every call.
        WeakReference<Interpolator> ref = L.getDisablePathInterpolatorCache()
                ? null
                : getCachedInterpolator(hash);

        Interpolator interpolator = ref == null
                ? null
                : ref.get();

        // A new curve is needed both when there is no entry and when the weak referent has been
        // cleared.
        if (ref == null || interpolator == null) {
            try {
                interpolator = PathInterpolatorCompat.create(in.x, in.y, out.x, out.y);
            } catch (IllegalArgumentException e) {
                // After clamping, in.x is already at most 1, so this retry changes only a negative
                // out.x. For example, out.x = -0.5 is raised to 0. Any other
                // IllegalArgumentException falls back to a linear interpolator.
                if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                    interpolator = PathInterpolatorCompat.create(Math.min(in.x, 1f), in.y,
                            Math.max(out.x, 0f), out.y);
                } else {
                    interpolator = new LinearInterpolator();
                }
            }
            try {
                if (!L.getDisablePathInterpolatorCache()) {
                    // Whatever was produced is cached under the hash, including a fallback.
                    // Running this write only when caching is enabled also guarantees that
                    // getCachedInterpolator has already created the cache.
                    putCachedInterpolator(hash, new WeakReference<>(interpolator));
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // a failed cache write only means the interpolator is not cached
            }
        }
        return interpolator;
    }

    /**
     * Both flags select the reader that also accepts per-axis control points. Only animated
     * selects the plain animated reader. Otherwise the reader consumes a single static value and
     * ignores composition.
     */
    static Keyframe parseKeyframe(
            JsonReader reader,
            LottieComposition composition,
            float scale,
            ValueParser dataParser,
            boolean animated,
            boolean hasHold) throws IOException, EOFException {

        if (animated && hasHold) {
            return parseSplitKeyframe(composition, reader, scale, dataParser);
        } else if (animated) {
            return parseScalarKeyframe(composition, reader, scale, dataParser);
        }
        return parseValueKeyframe(reader, scale, dataParser);
    }

    /**
     * Reads one keyframe object in any key order and skips unknown keys. Absent keys leave the
     * values null and the start frame 0.
     */
    private static Keyframe parseScalarKeyframe(
            LottieComposition composition,
            JsonReader json,
            float scale,
            ValueParser valueParser) throws IOException, EOFException {

        Object start = null;
        Object end = null;

        PointF cp1 = null;
        PointF cp2 = null;

        PointF instanceStart = null;
        PointF instanceEnd = null;
        boolean h = false;
        float startFrame = 0f;


        json.beginObject();
        while (json.hasNext()) {
            switch (json.selectName(keyNames)) {
                case 0:
                    startFrame = (float) json.nextDouble();
                    break;
                case 1:
                    start = valueParser.parse(json, scale);
                    break;
                case 2:
                    end = valueParser.parse(json, scale);
                    break;
                case 3:
                    // The control points are read with scale 1, so they stay in easing space. The
                    // path points to and ti are multiplied by scale.
                    cp1 = JsonUtils.jsonToPoint(json, 1f);
                    break;
                case 4:
                    cp2 = JsonUtils.jsonToPoint(json, 1f);
                    break;
                case 5:
                    // Only the integer 1 marks a hold; any other number is treated as no hold.
                    h = json.nextInt() == 1;
                    break;
                case 6:
                    instanceStart = JsonUtils.jsonToPoint(json, scale);
                    break;
                case 7:
                    instanceEnd = JsonUtils.jsonToPoint(json, scale);
                    break;
                default:
                    json.skipValue();
            }
        }
        json.endObject();

        Interpolator interpolator;
        if (h) {
            // hold keyframes keep the start value
            interpolator = linearInterpolator;
            end = start;
        } else if (cp1 != null && cp2 != null) {
            // A curve is built only when both control points exist. If either is missing, the
            // keyframe falls through to the linear interpolator.
            interpolator = createInterpolator(cp1, cp2);
        } else {
            interpolator = linearInterpolator;
        }

        // The end frame is passed as null.
        Keyframe keyframe = new Keyframe(
                composition,
                start,
                end,
                interpolator,
                startFrame,
                null);

        // These stay null unless to and ti appeared in the JSON.
        keyframe.pathCp1 = instanceStart;
        keyframe.pathCp2 = instanceEnd;

        return keyframe;
    }

    /**
     * Same as the plain animated reader, except o and i may each be an object with x and y. Each
     * of x and y holds a number or an array, which produces a separate X-axis and Y-axis
     * interpolator.
     */
    private static Keyframe parseSplitKeyframe(
            LottieComposition composition,
            JsonReader json,
            float scale,
            ValueParser valueParser) throws IOException, EOFException {

        Object start = null;
        Object end = null;

        float startFrame = 0f;
        boolean h = false;

        PointF cp1 = null;
        PointF cp2 = null;

        PointF cp1x = null;
        PointF cp1y = null;
        PointF cp2x = null;
        PointF cp2y = null;

        PointF instanceStart = null;
        PointF instanceEnd = null;

        json.beginObject();
        while (json.hasNext()) {
            switch (json.selectName(keyNames)) {
                case 0:
                    startFrame = (float) json.nextDouble();
                    break;
                case 1:
                    start = valueParser.parse(json, scale);
                    break;
                case 2:
                    end = valueParser.parse(json, scale);
                    break;
                case 3:
                    // x and y are split
                    if (json.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        json.beginObject();
                        // An axis key that is absent leaves its pair at 0.
                        float inx1 = 0f, iny1 = 0f, inx2 = 0f, iny2 = 0f;
                        while (json.hasNext()) {
                            int index = json.selectName(pointKeyNames);
                            switch (index) {
                                case 0:
                                    // a single number is used for both dimensions
                                    if (json.peek() == JsonReader.Token.NUMBER) {
                                        inx1 = inx2 = (float) json.nextDouble();
                                    }
                                    // an array holds one value per dimension
                                    else {
                                        json.beginArray();
                                        // The first element feeds the X-axis curve and the second
                                        // feeds the Y-axis curve. For example, "x":[0.2,0.4] gives
                                        // inx1 = 0.2 and inx2 = 0.4, while "x":0.3 gives 0.3 to
                                        // both.
                                        inx1 = (float) json.nextDouble();
                                        if (json.peek() == JsonReader.Token.NUMBER) {
                                            inx2 = (float) json.nextDouble();
                                        } else {
                                            inx2 = inx1;
                                        }
                                        json.endArray();
                                    }
                                    break;
                                case 1:

                                    if (json.peek() == JsonReader.Token.NUMBER) {
                                        iny1 = iny2 = (float) json.nextDouble();
                                    } else {
                                        json.beginArray();
                                        iny1 = (float) json.nextDouble();
                                        if (json.peek() == JsonReader.Token.NUMBER) {
                                            iny2 = (float) json.nextDouble();
                                        } else {
                                            iny2 = iny1;
                                        }
                                        json.endArray();
                                    }
                                    break;
                                default:
                                    json.skipValue();
                                    break;
                            }
                        }
                        // cp1x collects the first elements (inx1, iny1) for the X-axis curve, and
                        // cp1y collects the second elements for the Y-axis curve.
                        cp1x = new PointF(inx1, iny1);
                        cp1y = new PointF(inx2, iny2);
                        json.endObject();

                    } else {
                        // The plain point form is read as one point multiplied by scale.
                        cp1 = JsonUtils.jsonToPoint(json, scale);
                    }
                    break;
                case 4:
                    // x and y are split
                    if (json.peek() == JsonReader.Token.BEGIN_OBJECT) {
                        json.beginObject();
                        float outx1 = 0f, outy1 = 0f, outx2 = 0f, outy2 = 0f;

                        while (json.hasNext()) {
                            int index = json.selectName(pointKeyNames);
                            switch (index) {
                                case 0:

                                    // a single number is used for both dimensions
                                    if (json.peek() == JsonReader.Token.NUMBER) {
                                        outx1 = outx2 = (float) json.nextDouble();
                                    }
                                    // an array holds one value per dimension
                                    else {
                                        json.beginArray();
                                        outx1 = (float) json.nextDouble();
                                        if (json.peek() == JsonReader.Token.NUMBER) {
                                            outx2 = (float) json.nextDouble();
                                        } else {
                                            outx2 = outx1;
                                        }
                                        json.endArray();
                                    }

                                    break;
                                case 1:
                                    if (json.peek() == JsonReader.Token.NUMBER) {
                                        outy1 = outy2 = (float) json.nextDouble();
                                    } else {
                                        json.beginArray();
                                        outy1 = (float) json.nextDouble();
                                        if (json.peek() == JsonReader.Token.NUMBER) {
                                            outy2 = (float) json.nextDouble();
                                        } else {
                                            outy2 = outy1;
                                        }
                                        json.endArray();
                                    }
                                    break;
                                default:
                                    json.skipValue();
                                    break;
                            }
                        }
                        json.endObject();
                        // As with o, cp2x pairs the first elements and cp2y pairs the second.
                        cp2x = new PointF(outx1, outy1);
                        cp2y = new PointF(outx2, outy2);

                    } else {
                        cp2 = JsonUtils.jsonToPoint(json, scale);
                    }
                    break;
                case 5:
                    h = json.nextInt() == 1;
                    break;
                case 6:
                    instanceStart = JsonUtils.jsonToPoint(json, scale);
                    break;
                case 7:
                    instanceEnd = JsonUtils.jsonToPoint(json, scale);
                    break;
                default:
                    json.skipValue();
            }
        }
        json.endObject();

        Interpolator interpolator = null;
        Interpolator interpolatorX = null;
        Interpolator interpolatorY = null;

        // The checks run in order. A hold ignores all control points, and a single o/i pair wins
        // over split ones. The split form needs all four points, so a split o paired with a
        // plain-array i gets a linear interpolator.
        if (h) {
            // hold keyframes keep the start value
            interpolator = linearInterpolator;
            end = start;
        } else if (cp1 != null && cp2 != null) {
            interpolator = createInterpolator(cp1, cp2);
        } else if (cp1x != null && cp1y != null && cp2x != null && cp2y != null) {
            // Each axis gets its own cached curve. For example, X uses (inx1, iny1) to (outx1,
            // outy1).
            interpolatorX = createInterpolator(cp1x, cp2x);
            interpolatorY = createInterpolator(cp1y, cp2y);
        } else {
            interpolator = linearInterpolator;
        }

        Keyframe keyframe;

        // Both axis interpolators are set only in the split branch, and then the two-interpolator
        // constructor is used.
        if (interpolatorX != null && interpolatorY != null) {
            keyframe = new Keyframe(
                    composition,
                    start,
                    end,
                    interpolatorX,
                    interpolatorY,
                    startFrame,
                    null);
        } else {
            keyframe = new Keyframe(
                    composition,
                    start,
                    end,
                    interpolator,
                    startFrame,
                    null);
        }

        keyframe.pathCp1 = instanceStart;
        keyframe.pathCp2 = instanceEnd;

        return keyframe;
    }

    private static Keyframe parseValueKeyframe(
            JsonReader reader,
            float scale,
            ValueParser valueParser) throws IOException, EOFException {

        Object value = valueParser.parse(reader, scale);
        // A static keyframe built from the parsed value alone, with no composition, frames or
        // interpolator.
        Keyframe keyframe = new Keyframe(value);

        return keyframe;
    }

    /**
     * In the shown code, this is called only inside getCachedInterpolator's synchronized block, so
     * creating the cache is also serialized.
     */
    private static SparseArrayCompat getCache() {
        if (interpolatorCache == null) {
            interpolatorCache = new SparseArrayCompat();
        }
        return interpolatorCache;
    }

    /**
     * Uses the field directly, so getCache must already have run. The lock keeps this write from
     * interleaving with lookups.
     */
    private static void putCachedInterpolator(int hash, WeakReference<Interpolator> interpolator) {
        synchronized (KeyframeParser.class) {
            interpolatorCache.put(hash, interpolator);
        }
    }
}
