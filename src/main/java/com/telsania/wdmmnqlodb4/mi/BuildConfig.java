package com.telsania.wdmmnqlodb4.mi;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.telsania.wdmmnqlodb4.mi";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "17.2.0";
  public static final int VERSION_CODE = 1720;
}
