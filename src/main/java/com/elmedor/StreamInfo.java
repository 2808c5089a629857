/*
 * An immutable value class extending the camera library's StreamInfo with an id, a required stream
 * state and an optional in-progress transformation info. Equality, hashing and toString all work
 * over those three fields. equals accepts any library StreamInfo and compares through its getters.
 */
package com.elmedor;

import androidx.camera.core.SurfaceRequest;

final class StreamInfo extends androidx.camera.video.StreamInfo {
    private final int id;
    private final androidx.camera.video.StreamInfo.StreamState streamState;
    private final SurfaceRequest.TransformationInfo transformationInfo;

    StreamInfo(int id, androidx.camera.video.StreamInfo.StreamState streamState, SurfaceRequest.TransformationInfo transformationInfo) {
        this.id = id;
        // A null stream state throws NullPointerException before any field is set. The
        // transformation info may be null.
        if (streamState != null) {
            this.streamState = streamState;
            this.transformationInfo = transformationInfo;
            return;
        }
        throw new NullPointerException("Null streamState");
    }

    @Override // com.elmedor.AbstractStreamInfo
    public int getId() {
        return this.id;
    }

    @Override // com.elmedor.AbstractStreamInfo
    public SurfaceRequest.TransformationInfo getInProgressTransformationInfo() {
        return this.transformationInfo;
    }

    @Override // com.elmedor.AbstractStreamInfo
    public androidx.camera.video.StreamInfo.StreamState getStreamState() {
        return this.streamState;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof androidx.camera.video.StreamInfo)) {
            return false;
        }
        androidx.camera.video.StreamInfo other = (androidx.camera.video.StreamInfo) obj;
        // Reading the other object through its getters lets any library StreamInfo subclass
        // compare equal when its three values match.
        if (this.id != other.getId() || !this.streamState.equals(other.getStreamState())) {
            return false;
        }
        SurfaceRequest.TransformationInfo transformationInfo = this.transformationInfo;
        // A null transformation info equals only a null one on the other side.
        if (transformationInfo == null) {
            if (other.getInProgressTransformationInfo() != null) {
                return false;
            }
            return true;
        } else if (transformationInfo.equals(other.getInProgressTransformationInfo())) {
            return true;
        } else {
            return false;
        }
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field is mixed in order by XOR and multiplication by 1000003. A null transformation
        // info contributes 0, which keeps hashing consistent with the null case in equals.
        int hashCode = (((this.id ^ 1000003) * 1000003) ^ this.streamState.hashCode()) * 1000003;
        SurfaceRequest.TransformationInfo transformationInfo = this.transformationInfo;
        return hashCode ^ (transformationInfo == null ? 0 : transformationInfo.hashCode());
    }

    @Override // java.lang.Object
    public String toString() {
        // Prints all three fields, with the transformation info as "null" when absent.
        return "StreamInfo{id=" + this.id + ", streamState=" + this.streamState + ", inProgressTransformationInfo=" + this.transformationInfo + "}";
    }
}
