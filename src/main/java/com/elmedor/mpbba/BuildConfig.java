package com.elmedor.mpbba;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.elmedor.mpbba";
  public static final String BUILD_TYPE = "release";
  public static final boolean INTERNAL_BUILD = true;
}
