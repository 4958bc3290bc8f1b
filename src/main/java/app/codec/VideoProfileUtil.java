package app.codec;

import media.EncoderProfiles;

import android.util.Range;
import android.util.Size;

import videoconfig.BitrateScaler;

public class VideoProfileUtil {
  /**
   * Only the width, height and bitrate change. The bitrate is rescaled from the profile's size to
   * the new size, with bit depth and frame rate passed as both source and target.
   */
  public static EncoderProfiles.VideoProfile withResolution(EncoderProfiles.VideoProfile profile, Size size, Range<Integer> range) {
    int bitrate = BitrateScaler.scale(profile.getBitrate(), profile.getBitDepth(), profile.getBitDepth(), profile.getFrameRate(), profile.getFrameRate(), size.getWidth(), profile.getWidth(), size.getHeight(), profile.getHeight(), range);
    return EncoderProfiles.VideoProfile.create(profile.getCodec(), profile.getMediaType(), bitrate, profile.getFrameRate(), size.getWidth(), size.getHeight(), profile.getProfile(), profile.getBitDepth(), profile.getChromaSubsampling(), profile.getHdrFormat());
  }

  /**
   * Returns null for null profiles or an empty list. Otherwise it returns the first video profile.
   */
  public static EncoderProfiles.VideoProfile getFirstConfig(EncoderProfiles profiles) {
    if (profiles != null && !profiles.getVideoProfiles().isEmpty()) {
      return profiles.getVideoProfiles().get(0);
    }
    return null;
  }
}
