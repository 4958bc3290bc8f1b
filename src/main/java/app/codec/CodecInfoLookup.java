/*
 * Creates MediaCodec encoders by MIME type and looks up each type's MediaCodecInfo, caching up to
 * ten results in a shared LruCache so repeat lookups skip opening a codec. Creation failures
 * become InvalidConfigException, and findCodecInfo releases any codec it opens, on success or
 * failure.
 */
package app.codec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.util.LruCache;

import androidx.camera.video.internal.encoder.InvalidConfigException;

import androidx.camera.video.internal.encoder.EncoderConfig;

import java.io.IOException;

public final class CodecInfoLookup {
  /**
   * Shared by all threads; each get and put below locks on this instance.
   */
  private static final LruCache<String, MediaCodecInfo> codecInfoCache = new LruCache<>(10);

  public static MediaCodec createEncoder(EncoderConfig config) throws InvalidConfigException {
    return createEncoderByType(config.getMimeType());
  }

  private static MediaCodec createEncoderByType(String mimeType) throws InvalidConfigException {
    try {
      return MediaCodec.createEncoderByType(mimeType);
    } catch (IOException | IllegalArgumentException e) {
      throw new InvalidConfigException(e);
    }
  }

  public static MediaCodecInfo findCodecInfo(String mimeType) throws InvalidConfigException {
    LruCache<String, MediaCodecInfo> cache = codecInfoCache;
    MediaCodecInfo cachedInfo;
    synchronized (cache) {
      cachedInfo = cache.get(mimeType);
    }
    if (cachedInfo != null) {
      return cachedInfo;
    }
    MediaCodec mediaCodec = null;
    MediaCodecInfo codecInfo;
    try {
      // On a cache miss a real encoder is opened only to read its info; two threads that miss at
      // once each open one, and the later put wins.
      mediaCodec = createEncoderByType(mimeType);
      codecInfo = mediaCodec.getCodecInfo();
      synchronized (cache) {
        cache.put(mimeType, codecInfo);
      }
    } catch (Throwable th) {
      if (mediaCodec != null) {
        mediaCodec.release();
      }
      throw th;
    }
    mediaCodec.release();
    return codecInfo;
  }
}
