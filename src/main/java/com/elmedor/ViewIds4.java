/*
 * Holds three int view-id constants, each assigned once in the static initializer when the class
 * loads.
 */
package com.elmedor;

public abstract class ViewIds4 {
    public static final int FIRST_VIEW_ID;
    public static final int SECOND_VIEW_ID;
    public static final int THIRD_VIEW_ID;

    static {
        FIRST_VIEW_ID = 2131362708;
        SECOND_VIEW_ID = 2131364184;
        THIRD_VIEW_ID = 2131364825;
    }
}
