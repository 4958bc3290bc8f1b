package app.di3;

import dagger.internal.Factory;

import app.util.DeviceIdHelper;

/**
 * Hands out the device-id helper, a single object.
 */
public final class PlanUtils implements Factory<DeviceIdHelper> {
  private PlanUtils() {
  }

  @Override
  public DeviceIdHelper get() {
    return DeviceIdHelper.INSTANCE;
  }

  public static PlanUtils provideContext(ActivityModule module) {
    return new PlanUtils();
  }
}
