package app.codec;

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
   * Keyed by bit depth, holding the accepted profile bit depths. Key 0 accepts both 8 and 10.
   */
  public static final Map<Integer, Set<Integer>> compatibleProfiles = new HashMap<>();
  /**
   * Keyed by encoding, holding accepted HDR format values. Key 0 accepts 0 to 4 and key 2 accepts
   * 1 to 4.
   */
  public static final Map<Integer, Set<Integer>> compatibleLevels = new HashMap<>();
  public static final Map<Integer, Integer> profileCodes = new HashMap<>();
  public static final Map<Integer, Integer> levelCodes = new HashMap<>();
  private static final Map<String, Map<DynamicRange, Integer>> mimeRequirements = new HashMap<>();

  static {
    compatibleProfiles.put(8, new HashSet<>(Collections.singletonList(8)));
    compatibleProfiles.put(10, new HashSet<>(Collections.singletonList(10)));
    compatibleProfiles.put(0, new HashSet<>(Arrays.asList(8, 10)));
    compatibleLevels.put(0, new HashSet<>(Arrays.asList(0, 1, 2, 3, 4)));
    compatibleLevels.put(1, new HashSet<>(Collections.singletonList(0)));
    compatibleLevels.put(2, new HashSet<>(Arrays.asList(1, 2, 3, 4)));
    compatibleLevels.put(3, new HashSet<>(Collections.singletonList(1)));
    compatibleLevels.put(4, new HashSet<>(Collections.singletonList(2)));
    compatibleLevels.put(5, new HashSet<>(Collections.singletonList(3)));
    compatibleLevels.put(6, new HashSet<>(Collections.singletonList(4)));
    profileCodes.put(8, 8);
    profileCodes.put(10, 10);
    // For example, mapLevelToCodec(2) returns 4.
    levelCodes.put(0, 1);
    levelCodes.put(1, 3);
    levelCodes.put(2, 4);
    levelCodes.put(3, 5);
    levelCodes.put(4, 6);
    Map<DynamicRange, Integer> hevcMap = new HashMap<>();
    DynamicRange sdr = DynamicRange.SDR;
    hevcMap.put(sdr, 1);
    DynamicRange hlg = DynamicRange.HLG_10_BIT;
    hevcMap.put(hlg, 2);
    DynamicRange hdr10 = DynamicRange.HDR10_10_BIT;
    hevcMap.put(hdr10, 4096);
    DynamicRange hdr10Plus = DynamicRange.HDR10_PLUS_10_BIT;
    hevcMap.put(hdr10Plus, 8192);
    Map<DynamicRange, Integer> av1Map = new HashMap<>();
    av1Map.put(sdr, 1);
    av1Map.put(hlg, 2);
    av1Map.put(hdr10, 4096);
    av1Map.put(hdr10Plus, 8192);
    // VP9 differs from HEVC and AV1 only for HLG (4) and HDR10_PLUS (16384).
    Map<DynamicRange, Integer> vp9Map = new HashMap<>();
    vp9Map.put(sdr, 1);
    vp9Map.put(hlg, 4);
    vp9Map.put(hdr10, 4096);
    vp9Map.put(hdr10Plus, 16384);
    Map<DynamicRange, Integer> dolbyVisionMap = new HashMap<>();
    DynamicRange dolbyVision10Bit = DynamicRange.DOLBY_VISION_10_BIT;
    dolbyVisionMap.put(dolbyVision10Bit, 256);
    DynamicRange dolbyVision8Bit = DynamicRange.DOLBY_VISION_8_BIT;
    dolbyVisionMap.put(dolbyVision8Bit, 512);
    // Dolby Vision lists only its two specs. So getRequiredLimit("video/dolby-vision", SDR)
    // returns -1.
    mimeRequirements.put("video/hevc", hevcMap);
    mimeRequirements.put("video/av01", av1Map);
    mimeRequirements.put("video/x-vnd.on2.vp9", vp9Map);
    mimeRequirements.put("video/dolby-vision", dolbyVisionMap);
  }

  /**
   * Returns -1 when either the MIME type or the range is absent.
   */
  public static int getRequiredLimit(String mimeType, DynamicRange dynamicRange) {
    Integer num;
    Map<DynamicRange, Integer> map = mimeRequirements.get(mimeType);
    return (map == null || (num = map.get(dynamicRange)) == null) ? -1 : num;
  }

  /**
   * Unknown keys give an empty set. Known keys return the shared table set itself, so changing it
   * changes later lookups.
   */
  public static Set<Integer> getSupportedProfiles(DynamicRange dynamicRange) {
    Set<Integer> set = compatibleProfiles.get(dynamicRange.getBitDepth());
    return set != null ? set : Collections.emptySet();
  }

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
   * Both checks must pass. The bit depth is checked against the range's bit depth, and the HDR
   * format against the range's encoding.
   */
  public static boolean isConfigSupported(EncoderProfilesProxy.VideoProfileProxy profile, DynamicRange dynamicRange) {
    return isProfileSupported(profile.getBitDepth(), dynamicRange) && isLevelSupported(profile.getHdrFormat(), dynamicRange);
  }

  /**
   * Only 8 and 10 are accepted, and each maps to itself.
   */
  public static int mapProfileToCodec(int value) {
    Map<Integer, Integer> map = profileCodes;
    Preconditions.checkArgument(map.containsKey(value));
    Integer num = map.get(value);
    Objects.requireNonNull(num);
    return num.intValue();
  }

  /**
   * Only keys 0 to 4 are accepted.
   */
  public static int mapLevelToCodec(int value) {
    Map<Integer, Integer> map = levelCodes;
    Preconditions.checkArgument(map.containsKey(value));
    Integer num = map.get(value);
    Objects.requireNonNull(num);
    return num.intValue();
  }
}
