package com.tcs.it;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tcs.it";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3433;
  public static final String VERSION_NAME = "34.33";
}
