/*
 * Gathers the drawable resource ids for the chevron and purposes icons as static constants that
 * other code reads through this class.
 */
package com.lansano.otpublishers.headless;

public abstract class ResourceIds {

    public static final int chevronNextIcon = R.drawable.ic_ot_chevron_next;
    public static final int purposesWhiteIcon = R.drawable.ic_purposes_whiteui;
    public static final int chevronDownWhiteIcon = R.drawable.vd_ot_chevron_down_white;
    public static final int chevronUpWhiteIcon = R.drawable.vd_ot_chevron_up_white;
}
