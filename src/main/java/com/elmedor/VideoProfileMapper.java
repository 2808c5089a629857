/*
 * Static lookup tables for matching camera dynamic ranges to video settings: bit-depth and
 * encoding compatibility sets keyed by a DynamicRange's fields, an encoding fallback map, and
 * per-mime-type integer values for each DynamicRange. The static block fills all of them once, and
 * the lookup methods never change them. A missing key always yields an empty set or -1 rather than
 * null.
 */
package com.elmedor;

import androidx.camera.core.DynamicRange;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class VideoProfileMapper {
    /**
     * Keyed by bit depth; key 0 matches both 8 and 10, and 8 and 10 each match only themselves.
     */
    public static final Map<Integer, Set<Integer>> bitDepthCompatibility;
    /**
     * Keyed by encoding; key 0 maps to all of 0 through 4, key 2 maps to 1 through 4, and keys 1
     * and 3 through 6 each map to a single value.
     */
    public static final Map<Integer, Set<Integer>> encodingCompatibility;
    public static final Map<Integer, Integer> encodingFallbacks;
    /**
     * Maps a mime type to a DynamicRange-to-integer table.
     */
    private static final Map<String, Map<DynamicRange, Integer>> mimeTypeRangeValues;

    // Returns -1 when the mime type or the dynamic range has no mapping
    public static int getMimeRangeValue(String str, DynamicRange dynamicRange) {
        // An unknown mime type, or null, finds no table and gives -1.
        Map<DynamicRange, Integer> map = mimeTypeRangeValues.get(str);
        if (map != null) {
            Integer num = map.get(dynamicRange);
            if (num != null) {
                return num.intValue();
            }
            return -1;
        }
        return -1;
    }

    public static Set<Integer> getCompatibleBitDepths(DynamicRange dynamicRange) {
        // A range with bit depth 0 gives {8, 10}; a depth missing from the table, such as 12,
        // gives an empty set.
        Set<Integer> set = bitDepthCompatibility.get(Integer.valueOf(dynamicRange.getBitDepth()));
        // The stored set itself is returned, so callers must not modify it; the empty fallback set
        // is immutable.
        return set == null ? Collections.emptySet() : set;
    }

    public static Set<Integer> getCompatibleEncodings(DynamicRange dynamicRange) {
        Set<Integer> set = encodingCompatibility.get(Integer.valueOf(dynamicRange.getEncoding()));
        return set == null ? Collections.emptySet() : set;
    }

    static {
        // Each map is assigned to its field before it is filled, and all filling happens here
        // during class initialization.
        HashMap hashMap = new HashMap();
        bitDepthCompatibility = hashMap;
        HashMap hashMap2 = new HashMap();
        encodingCompatibility = hashMap2;
        encodingFallbacks = new HashMap();
        HashMap hashMap3 = new HashMap();
        mimeTypeRangeValues = hashMap3;
        hashMap.put(8, new HashSet(Collections.singletonList(8)));
        hashMap.put(10, new HashSet(Collections.singletonList(10)));
        hashMap.put(0, new HashSet(Arrays.asList(8, 10)));
        hashMap2.put(0, new HashSet(Arrays.asList(0, 1, 2, 3, 4)));
        hashMap2.put(1, new HashSet(Collections.singletonList(0)));
        hashMap2.put(2, new HashSet(Arrays.asList(1, 2, 3, 4)));
        hashMap2.put(3, new HashSet(Collections.singletonList(1)));
        hashMap2.put(4, new HashSet(Collections.singletonList(2)));
        hashMap2.put(5, new HashSet(Collections.singletonList(3)));
        hashMap2.put(6, new HashSet(Collections.singletonList(4)));
        encodingFallbacks.put(0, 1);
        encodingFallbacks.put(1, 3);
        encodingFallbacks.put(2, 4);
        encodingFallbacks.put(3, 5);
        encodingFallbacks.put(4, 6);
        HashMap hashMap4 = new HashMap();
        DynamicRange dynamicRange = DynamicRange.SDR;
        hashMap4.put(dynamicRange, 1);
        DynamicRange dynamicRange2 = DynamicRange.HLG_10_BIT;
        hashMap4.put(dynamicRange2, 2);
        DynamicRange dynamicRange3 = DynamicRange.HDR10_10_BIT;
        hashMap4.put(dynamicRange3, 4096);
        DynamicRange dynamicRange4 = DynamicRange.HDR10_PLUS_10_BIT;
        hashMap4.put(dynamicRange4, 8192);
        // The av01 table repeats the hevc values exactly; for example, HDR10_10_BIT gives 4096 in
        // both.
        HashMap hashMap5 = new HashMap();
        hashMap5.put(dynamicRange, 1);
        hashMap5.put(dynamicRange2, 2);
        hashMap5.put(dynamicRange3, 4096);
        hashMap5.put(dynamicRange4, 8192);
        // vp9 differs from hevc in two entries: HLG_10_BIT gives 4 instead of 2, and
        // HDR10_PLUS_10_BIT gives 16384 instead of 8192.
        HashMap hashMap6 = new HashMap();
        hashMap6.put(dynamicRange, 1);
        hashMap6.put(dynamicRange2, 4);
        hashMap6.put(dynamicRange3, 4096);
        hashMap6.put(dynamicRange4, 16384);
        // The dolby-vision table holds only the two Dolby Vision ranges, so looking up SDR there
        // returns -1.
        HashMap hashMap7 = new HashMap();
        hashMap7.put(DynamicRange.DOLBY_VISION_10_BIT, 256);
        hashMap7.put(DynamicRange.DOLBY_VISION_8_BIT, 512);
        hashMap3.put("video/hevc", hashMap4);
        hashMap3.put("video/av01", hashMap5);
        hashMap3.put("video/x-vnd.on2.vp9", hashMap6);
        hashMap3.put("video/dolby-vision", hashMap7);
    }
}
