package com.elmedor;

import android.media.MediaCodecInfo;

import java.util.Objects;

class AudioCodecInfo extends BaseCodecInfo {
    private final MediaCodecInfo.AudioCapabilities audioCapabilities;

    AudioCodecInfo(MediaCodecInfo mediaCodecInfo, String str) throws CodecInfoException {
        super(mediaCodecInfo, str);
        MediaCodecInfo.AudioCapabilities audioCapabilities = codecCapabilities.getAudioCapabilities();
        // A codec with no audio capabilities throws NullPointerException here instead of storing
        // null.
        Objects.requireNonNull(audioCapabilities);
        this.audioCapabilities = audioCapabilities;
    }
}
