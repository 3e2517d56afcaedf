package com.syvitro.playx2pro;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.syvitro.playx2pro";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final String VERSION_NAME = "2.4.8.5";

  public static final int VERSION_CODE = 202610428;

  public static final String BUILD_DATE = "28/04/2026";

  public static final boolean isDebug = false;
}
