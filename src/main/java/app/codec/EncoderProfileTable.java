/*
 * Static lookup tables, filled once in the static block, that relate CameraX dynamic ranges to
 * encoder profile values and to MediaCodec profile constants. A DynamicRange's bit depth and
 * encoding key the sets of accepted VideoProfileProxy bit depths and HDR formats, which
 * isConfigSupported checks a profile against. The map methods go the other way, from a profile
 * value back to a DynamicRange constant, and getRequiredLimit picks the codec profile a MIME type
 * needs for a range.
 */
package app.codec;

import android.media.EncoderProfiles.VideoProfile;
import android.media.MediaCodecInfo.CodecProfileLevel;

import androidx.camera.core.DynamicRange;

import androidx.camera.core.impl.EncoderProfilesProxy;

import androidx.core.util.Preconditions;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class EncoderProfileTable {
  /**
   * Keyed by DynamicRange bit depth; values are the VideoProfileProxy bit depths it accepts, so
   * the unspecified depth accepts both 8 and 10.
   */
  public static final Map<Integer, Set<Integer>> compatibleProfiles = new HashMap<>();
  /**
   * Keyed by DynamicRange encoding; values are accepted VideoProfile HDR formats, with the
   * unspecified encoding accepting all five and unspecified HDR all but HDR_NONE.
   */
  public static final Map<Integer, Set<Integer>> compatibleLevels = new HashMap<>();
  /**
   * VideoProfileProxy bit depth to DynamicRange bit depth, holding only 8 and 10.
   */
  public static final Map<Integer, Integer> profileCodes = new HashMap<>();
  /**
   * HDR format to DynamicRange encoding; the two unspecified encodings have no entry here.
   */
  public static final Map<Integer, Integer> levelCodes = new HashMap<>();
  /**
   * MIME type to a map from a full DynamicRange to the MediaCodec profile constant that type
   * needs.
   */
  private static final Map<String, Map<DynamicRange, Integer>> mimeRequirements = new HashMap<>();

  static {
    compatibleProfiles.put(DynamicRange.BIT_DEPTH_8_BIT, new HashSet<>(Collections.singletonList(EncoderProfilesProxy.VideoProfileProxy.BIT_DEPTH_8)));
    compatibleProfiles.put(DynamicRange.BIT_DEPTH_10_BIT, new HashSet<>(Collections.singletonList(EncoderProfilesProxy.VideoProfileProxy.BIT_DEPTH_10)));
    compatibleProfiles.put(DynamicRange.BIT_DEPTH_UNSPECIFIED, new HashSet<>(Arrays.asList(EncoderProfilesProxy.VideoProfileProxy.BIT_DEPTH_8, EncoderProfilesProxy.VideoProfileProxy.BIT_DEPTH_10)));
    compatibleLevels.put(DynamicRange.ENCODING_UNSPECIFIED, new HashSet<>(Arrays.asList(VideoProfile.HDR_NONE, VideoProfile.HDR_HLG, VideoProfile.HDR_HDR10, VideoProfile.HDR_HDR10PLUS, VideoProfile.HDR_DOLBY_VISION)));
    compatibleLevels.put(DynamicRange.ENCODING_SDR, new HashSet<>(Collections.singletonList(VideoProfile.HDR_NONE)));
    compatibleLevels.put(DynamicRange.ENCODING_HDR_UNSPECIFIED, new HashSet<>(Arrays.asList(VideoProfile.HDR_HLG, VideoProfile.HDR_HDR10, VideoProfile.HDR_HDR10PLUS, VideoProfile.HDR_DOLBY_VISION)));
    compatibleLevels.put(DynamicRange.ENCODING_HLG, new HashSet<>(Collections.singletonList(VideoProfile.HDR_HLG)));
    compatibleLevels.put(DynamicRange.ENCODING_HDR10, new HashSet<>(Collections.singletonList(VideoProfile.HDR_HDR10)));
    compatibleLevels.put(DynamicRange.ENCODING_HDR10_PLUS, new HashSet<>(Collections.singletonList(VideoProfile.HDR_HDR10PLUS)));
    compatibleLevels.put(DynamicRange.ENCODING_DOLBY_VISION, new HashSet<>(Collections.singletonList(VideoProfile.HDR_DOLBY_VISION)));
    profileCodes.put(EncoderProfilesProxy.VideoProfileProxy.BIT_DEPTH_8, DynamicRange.BIT_DEPTH_8_BIT);
    profileCodes.put(EncoderProfilesProxy.VideoProfileProxy.BIT_DEPTH_10, DynamicRange.BIT_DEPTH_10_BIT);
    levelCodes.put(VideoProfile.HDR_NONE, DynamicRange.ENCODING_SDR);
    levelCodes.put(VideoProfile.HDR_HLG, DynamicRange.ENCODING_HLG);
    levelCodes.put(VideoProfile.HDR_HDR10, DynamicRange.ENCODING_HDR10);
    levelCodes.put(VideoProfile.HDR_HDR10PLUS, DynamicRange.ENCODING_HDR10_PLUS);
    levelCodes.put(VideoProfile.HDR_DOLBY_VISION, DynamicRange.ENCODING_DOLBY_VISION);
    Map<DynamicRange, Integer> hevcMap = new HashMap<>();
    // The same DynamicRange locals key the HEVC, AV1 and VP9 maps, so all three answer for the
    // same four ranges; Dolby Vision gets only its own two.
    DynamicRange sdr = DynamicRange.SDR;
    hevcMap.put(sdr, CodecProfileLevel.HEVCProfileMain);
    DynamicRange hlg = DynamicRange.HLG_10_BIT;
    hevcMap.put(hlg, CodecProfileLevel.HEVCProfileMain10);
    DynamicRange hdr10 = DynamicRange.HDR10_10_BIT;
    hevcMap.put(hdr10, CodecProfileLevel.HEVCProfileMain10HDR10);
    DynamicRange hdr10Plus = DynamicRange.HDR10_PLUS_10_BIT;
    hevcMap.put(hdr10Plus, CodecProfileLevel.HEVCProfileMain10HDR10Plus);
    Map<DynamicRange, Integer> av1Map = new HashMap<>();
    av1Map.put(sdr, CodecProfileLevel.AV1ProfileMain8);
    av1Map.put(hlg, CodecProfileLevel.AV1ProfileMain10);
    av1Map.put(hdr10, CodecProfileLevel.AV1ProfileMain10HDR10);
    av1Map.put(hdr10Plus, CodecProfileLevel.AV1ProfileMain10HDR10Plus);
    Map<DynamicRange, Integer> vp9Map = new HashMap<>();
    vp9Map.put(sdr, CodecProfileLevel.VP9Profile0);
    vp9Map.put(hlg, CodecProfileLevel.VP9Profile2);
    vp9Map.put(hdr10, CodecProfileLevel.VP9Profile2HDR);
    vp9Map.put(hdr10Plus, CodecProfileLevel.VP9Profile2HDR10Plus);
    Map<DynamicRange, Integer> dolbyVisionMap = new HashMap<>();
    DynamicRange dolbyVision10Bit = DynamicRange.DOLBY_VISION_10_BIT;
    dolbyVisionMap.put(dolbyVision10Bit, CodecProfileLevel.DolbyVisionProfileDvheSt);
    DynamicRange dolbyVision8Bit = DynamicRange.DOLBY_VISION_8_BIT;
    dolbyVisionMap.put(dolbyVision8Bit, CodecProfileLevel.DolbyVisionProfileDvavSe);
    mimeRequirements.put("video/hevc", hevcMap);
    mimeRequirements.put("video/av01", av1Map);
    mimeRequirements.put("video/x-vnd.on2.vp9", vp9Map);
    mimeRequirements.put("video/dolby-vision", dolbyVisionMap);
  }

  /**
   * Returns -1 when the MIME type has no map or its map lacks the range: ("video/hevc",
   * HLG_10_BIT) gives HEVCProfileMain10, while ("video/dolby-vision", SDR) gives -1.
   */
  public static int getRequiredLimit(String mimeType, DynamicRange dynamicRange) {
    Integer num;
    Map<DynamicRange, Integer> map = mimeRequirements.get(mimeType);
    return (map == null || (num = map.get(dynamicRange)) == null) ? -1 : num;
  }

  /**
   * Looks up by the range's bit depth and falls back to an immutable empty set; a found set is the
   * table's own, so changes to it show in later lookups.
   */
  public static Set<Integer> getSupportedProfiles(DynamicRange dynamicRange) {
    Set<Integer> set = compatibleProfiles.get(dynamicRange.getBitDepth());
    return set != null ? set : Collections.emptySet();
  }

  /**
   * Same lookup by encoding; for HLG_10_BIT it returns the single HDR_HLG value.
   */
  public static Set<Integer> getSupportedLevels(DynamicRange dynamicRange) {
    Set<Integer> set = compatibleLevels.get(dynamicRange.getEncoding());
    return set != null ? set : Collections.emptySet();
  }

  private static boolean isProfileSupported(int value, DynamicRange dynamicRange) {
    Set<Integer> set = compatibleProfiles.get(dynamicRange.getBitDepth());
    return set != null && set.contains(value);
  }

  private static boolean isLevelSupported(int value, DynamicRange dynamicRange) {
    Set<Integer> set = compatibleLevels.get(dynamicRange.getEncoding());
    return set != null && set.contains(value);
  }

  /**
   * Both checks must pass: a 10-bit HDR_HLG profile fits HLG_10_BIT, but against SDR the HDR_HLG
   * format is outside the SDR set and the result is false.
   */
  public static boolean isConfigSupported(EncoderProfilesProxy.VideoProfileProxy profile, DynamicRange dynamicRange) {
    return isProfileSupported(profile.getBitDepth(), dynamicRange) && isLevelSupported(profile.getHdrFormat(), dynamicRange);
  }

  /**
   * Throws IllegalArgumentException for a bit depth outside the table; BIT_DEPTH_10 maps to
   * DynamicRange.BIT_DEPTH_10_BIT.
   */
  public static int mapProfileToCodec(int value) {
    Map<Integer, Integer> map = profileCodes;
    Preconditions.checkArgument(map.containsKey(value));
    Integer num = map.get(value);
    // The table stores no null values, so after containsKey this check only guards the unboxing
    // below.
    Objects.requireNonNull(num);
    return num.intValue();
  }

  /**
   * Same contract for HDR formats: HDR_HDR10 maps to ENCODING_HDR10, and an unknown format throws
   * IllegalArgumentException.
   */
  public static int mapLevelToCodec(int value) {
    Map<Integer, Integer> map = levelCodes;
    Preconditions.checkArgument(map.containsKey(value));
    Integer num = map.get(value);
    Objects.requireNonNull(num);
    return num.intValue();
  }
}
