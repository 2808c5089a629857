/*
 * Wraps an encoder's codec info and reads its audio capabilities while being constructed. A codec
 * whose capabilities report no audio capabilities makes requireNonNull throw NullPointerException,
 * so such an object is never built.
 */
package com.elmedor;

import android.media.MediaCodecInfo;

import java.util.Objects;
import androidx.camera.video.internal.encoder.EncoderInfoImpl;
import androidx.camera.video.internal.encoder.InvalidConfigException;

class AudioCodecInfo extends EncoderInfoImpl {
    private final MediaCodecInfo.AudioCapabilities audioCapabilities;

    AudioCodecInfo(MediaCodecInfo mediaCodecInfo, String str) throws InvalidConfigException {
        super(mediaCodecInfo, str);
        MediaCodecInfo.AudioCapabilities audioCapabilities = codecCapabilities.getAudioCapabilities();
        Objects.requireNonNull(audioCapabilities);
        this.audioCapabilities = audioCapabilities;
    }
}
