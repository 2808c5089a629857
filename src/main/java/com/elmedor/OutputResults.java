/*
 * A value holder for a recording's output Uri. It rejects null in the constructor and bases
 * equals, hashCode and toString on that Uri alone.
 */
package com.elmedor;

import android.net.Uri;

final class OutputResults extends androidx.camera.video.OutputResults {
    private final Uri outputUri;

    OutputResults(Uri outputUri) {
        if (outputUri == null) {
            throw new NullPointerException("Null outputUri");
        }
        this.outputUri = outputUri;
    }

    @Override
    public Uri getOutputUri() {
        return outputUri;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality holds against any OutputResults implementation that has an equal Uri, not only
        // this class.
        if (obj instanceof androidx.camera.video.OutputResults) {
            return outputUri.equals(((androidx.camera.video.OutputResults) obj).getOutputUri());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // XOR with the constant 1000003 mixes in a fixed value.
        return outputUri.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "OutputResults{outputUri=" + outputUri + "}";
    }
}
