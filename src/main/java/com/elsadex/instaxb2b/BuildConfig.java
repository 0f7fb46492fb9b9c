package com.elsadex.instaxb2b;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");

  public static final Boolean isProduction = true;

  public static final String APPLICATION_ID = "com.example.printapp";

  public static final String BUILD_TYPE = "releaseApk";

  public static final String FLAVOR = "CN";

  public static final int VERSION_CODE = 91;

  public static final String VERSION_NAME = "2.3.0";

  public static final String appstore_id = "YOUR_APPSTORE_ID";

  public static final String current_data_server_type = "PROD";

  public static final String firebase_dynamiclink = "https://links.example";

  public static final String ios_parameter = "com.example.printapp";
}
