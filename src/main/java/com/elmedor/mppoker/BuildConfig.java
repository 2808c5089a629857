package com.elmedor.mppoker;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.elmedor.mppoker";
  public static final String BUILD_TYPE = "release";
  public static final boolean INTEGRATE_WITH_AGORA = true;
  public static final boolean INTERNAL_BUILD = false;
}
