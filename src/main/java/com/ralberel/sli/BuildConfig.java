package com.ralberel.sli;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.ralberel.sli.bsl999";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "bsl999";

  public static final int VERSION_CODE = 5100419;

  public static final String VERSION_NAME = "5.1.419";
}
