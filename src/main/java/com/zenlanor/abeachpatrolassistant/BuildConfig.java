package com.zenlanor.abeachpatrolassistant;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.zenlanor.abeachpatrolassistant";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "2.0.0";
  // Fields from build type: release
  public static final boolean API_DEBUG = false;
}
