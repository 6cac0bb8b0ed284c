package com.midenia.theorytest;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.midenia.motolite";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "moto_lite";
  public static final int VERSION_CODE = 384;
  public static final String VERSION_NAME = "4.171";
}
