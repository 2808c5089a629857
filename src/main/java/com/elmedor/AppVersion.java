/*
 * Holds the application's version string as one public constant.
 */
package com.elmedor;

public final class AppVersion {
   public static final String version = "6.0.1";
}
