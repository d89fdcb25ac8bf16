package com.drasaria.sealpavilion;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.drasaria.sealpavilion";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "oppo";
  public static final int VERSION_CODE = 133;
  public static final String VERSION_NAME = "1.3.3";
}
