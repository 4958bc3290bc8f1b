/*
 * Helpers over CameraX encoder profiles: one rescales a video profile to a new size, the other
 * picks the first video profile of a set.
 */
package app.codec;

import androidx.camera.core.impl.EncoderProfilesProxy;

import android.util.Range;
import android.util.Size;

import androidx.camera.video.internal.config.VideoConfigUtil;

public class VideoProfileUtil {
  public static EncoderProfilesProxy.VideoProfileProxy withResolution(EncoderProfilesProxy.VideoProfileProxy profile, Size size, Range<Integer> range) {
    // Bit depth and frame rate are passed as both values of their pair, so only the width and
    // height pairs differ before the range bounds the bitrate.
    int bitrate = VideoConfigUtil.scaleAndClampBitrate(profile.getBitrate(), profile.getBitDepth(), profile.getBitDepth(), profile.getFrameRate(), profile.getFrameRate(), size.getWidth(), profile.getWidth(), size.getHeight(), profile.getHeight(), range);
    return EncoderProfilesProxy.VideoProfileProxy.create(profile.getCodec(), profile.getMediaType(), bitrate, profile.getFrameRate(), size.getWidth(), size.getHeight(), profile.getProfile(), profile.getBitDepth(), profile.getChromaSubsampling(), profile.getHdrFormat());
  }

  public static EncoderProfilesProxy.VideoProfileProxy getFirstConfig(EncoderProfilesProxy profiles) {
    // Null profiles or an empty list both yield null.
    if (profiles != null && !profiles.getVideoProfiles().isEmpty()) {
      return profiles.getVideoProfiles().get(0);
    }
    return null;
  }
}
