package com.zenrivio.mcanalytics.core;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.zenrivio.mcanalytics.core";
  public static final String BUILD_TYPE = "release";
  public static final String BUILD_NUMBER = "2.0.113";
}
