/*
 * Encoder info that adds integer bounds, several Range lookups (overall, current, default, by unit
 * or by index) and a range containment check.
 */
package com.elmedor;

import android.util.Range;
import androidx.camera.video.internal.encoder.EncoderInfo;

public interface IntRangeSource extends EncoderInfo {
    int getLower();
    int getUpper();
    Range getAllRange();
    Range getCurrentRange();
    Range getDefaultRange();
    Range rangeFor(int unit);
    Range rangeAt(int unitIndex);
    boolean containsRange(int frm, int to);

}
