/*
 * Holds two string resource id constants, which javac copies into callers at compile time.
 */
package com.lansano.otpublishers.headless;

/**
 * String resource id constants.
 */
public abstract class StringIds {

    public static final int stringIdA = 2132017539;
    public static final int stringIdB = 2132017859;
}
