package com.alrelio.threesixty;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.partnerbrand.threesixty";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "partnerbrand";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "1.4.4";
  public static final String SIGNATURE = "ZMR8rHpv96oLyYU2TAaVlbeZ+aI=";
  public static final boolean is_sideload_build = false;
}
