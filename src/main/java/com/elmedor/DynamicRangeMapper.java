/*
 * Two static tables, built once in the static initializer, link camera2 profile values to CameraX
 * DynamicRange values in both directions. getDynamicRange looks up a single profile.
 * findSupportedProfile walks the candidate list for a range in order and returns the first profile
 * the device reports as supported. For ranges with several profiles, list order rather than
 * numeric order decides which one wins.
 */
package com.elmedor;

import android.hardware.camera2.params.DynamicRangeProfiles;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.DynamicRange;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps dynamic range profiles to their corresponding CameraX DynamicRange.
 */
public abstract class DynamicRangeMapper {

    /** Dynamic range profile to CameraX DynamicRange. */
    private static final Map profileToRange = new HashMap<>();
    /** CameraX DynamicRange to list of dynamic range profiles. */
    private static final Map rangeToProfiles = new HashMap<>();

    /**
     * Returns null for any profile not registered below; the long argument is boxed to match the
     * Long keys.
     */
    @Nullable
    public static DynamicRange getDynamicRange(long dynamicRangeProfile) {
        return (DynamicRange)profileToRange.get(dynamicRangeProfile);
    }

    @Nullable
    public static Long findSupportedProfile(@NonNull DynamicRange dynamicRange, @NonNull DynamicRangeProfiles dynamicRangeProfiles) {
        // A range with no entry returns null before the device profiles are queried.
        List candidateProfiles = (List) rangeToProfiles.get(dynamicRange);
        if (candidateProfiles == null) {
            return null;
        }

        // Returns null when none of the candidates is in the supported set.
        Set<Long> supportedProfiles = dynamicRangeProfiles.getSupportedProfiles();
        Iterator candidate = candidateProfiles.iterator();
        while (candidate.hasNext()) {
            Long profile = (Long)candidate.next();
            if (supportedProfiles.contains(profile)) {
                return profile;
            }
        }

        return null;
    }

    static {
        // SDR
        profileToRange.put((Long)1L, DynamicRange.SDR);
        rangeToProfiles.put(DynamicRange.SDR, Collections.singletonList((Long)1L));

        Long valueOf = (Long)2L;
        // HLG10
        profileToRange.put(valueOf, DynamicRange.HLG_10_BIT);
        // The key is read back from profileToRange and is the HLG_10_BIT value just stored.
        rangeToProfiles.put((DynamicRange)profileToRange.get(valueOf), Collections.singletonList(valueOf));

        valueOf = (Long)4L;
        // HDR10
        profileToRange.put(valueOf, DynamicRange.HDR10_10_BIT);
        rangeToProfiles.put(DynamicRange.HDR10_10_BIT, Collections.singletonList(valueOf));

        valueOf = (Long)8L;
        // HDR10+
        profileToRange.put(valueOf, DynamicRange.HDR10_PLUS_10_BIT);
        rangeToProfiles.put(DynamicRange.HDR10_PLUS_10_BIT, Collections.singletonList(valueOf));

        // All four map to the Dolby Vision 10-bit range. The list order sets the preference in
        // findSupportedProfile, so 64 is tried before 16.
        List dynamicRangeProfiles = Arrays.asList(
                (Long)64L, (Long)128L, (Long)16L, (Long)32L
        );
        Iterator iterator = dynamicRangeProfiles.iterator();
        while (iterator.hasNext()) {
            Long profile = (Long)iterator.next();
            profileToRange.put(profile, DynamicRange.DOLBY_VISION_10_BIT);
        }
        rangeToProfiles.put(DynamicRange.DOLBY_VISION_10_BIT, dynamicRangeProfiles);

        // Same pattern for the 8-bit Dolby Vision range, with 1024 tried first.
        dynamicRangeProfiles = Arrays.asList(
                (Long)1024L, (Long)2048L, (Long)256L, (Long)512L
        );
        iterator = dynamicRangeProfiles.iterator();
        while (iterator.hasNext()) {
            Long profile = (Long)iterator.next();
            profileToRange.put(profile, DynamicRange.DOLBY_VISION_8_BIT);
        }
        rangeToProfiles.put(DynamicRange.DOLBY_VISION_8_BIT, dynamicRangeProfiles);
    }
}
