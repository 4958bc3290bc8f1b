package alrelio.base.sdk.base.schedulers;

import dagger.internal.Factory;

import scheduler.SchedulerProvider2;

public final class SchedulerProvider_Factory implements Factory<SchedulerProvider2> {
  @Override
  public SchedulerProvider2 get() {
    return newInstance();
  }

  public static SchedulerProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SchedulerProvider2 newInstance() {
    return new SchedulerProvider2();
  }

  private static final class InstanceHolder {
    private static final SchedulerProvider_Factory INSTANCE = new SchedulerProvider_Factory();
  }
}
