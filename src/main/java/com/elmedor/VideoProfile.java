/*
 * MimeInfo that also carries an optional camera encoder video profile. fromMimeType starts a
 * concrete VideoProfileValue builder with the given MIME type and the profile preset to -1, cast
 * to this class's Builder so setVideoProfile and build can follow.
 */
package com.elmedor;

import androidx.camera.core.impl.EncoderProfilesProxy;
import androidx.camera.video.internal.config.MimeInfo;

public abstract class VideoProfile extends MimeInfo
{
  public static Builder fromMimeType(String type)
  {
    return (Builder)new VideoProfileValue.Builder().setMimeType(type).setProfile(-1);
  }

  public abstract EncoderProfilesProxy.VideoProfileProxy getVideoProfile();

  public static abstract class Builder extends MimeInfo.Builder
  {
    public abstract VideoProfile build();

    public abstract Builder setVideoProfile(EncoderProfilesProxy.VideoProfileProxy videoProfile);
  }
}
