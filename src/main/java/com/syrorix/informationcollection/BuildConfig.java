package com.syrorix.informationcollection;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.syrorix.informationcollection";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zhengshi";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "2.1.2.210511";
  public static final String BASE_URL = "http://203.0.113.10/api";
  public static final String HOST = "https://api.vendor.example";
  public static final String UPDATE_HOST = "https://api.vendor.example";
}
