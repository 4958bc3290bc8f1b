/*
 * Supplies the camera layer with its camera factory: create passes every argument unchanged to a
 * new DefaultCameraFactory.
 */
package app.camera;

import android.content.Context;

import androidx.camera.core.InitializationException;

import camera2.DefaultCameraFactory;

import cameracore.CameraSelector;

import cameraimpl.CameraFactory;
import cameraimpl.CameraThreadConfig;

import camerainternal.CameraExecutor;

/** Provider that creates {@link CameraFactory} instances. */
public final class CameraXFactory implements CameraFactory.Provider {
  @Override
  public final CameraFactory create(Context context, CameraThreadConfig cameraSpec,
      CameraSelector cameraConfig, long availableCamerasLimiter,
      CameraExecutor executor) throws InitializationException {
    // A fresh factory is built on each call and nothing is cached, so repeated calls yield
    // separate instances.
    return new DefaultCameraFactory(context, cameraSpec, cameraConfig,
        availableCamerasLimiter, executor);
  }
}
