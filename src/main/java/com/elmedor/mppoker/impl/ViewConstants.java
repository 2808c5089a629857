package com.elmedor.mppoker.impl;

/**
 * Constants related to view functionality.
 */
public class ViewConstants {
    /** Extra string to be added to user agent. */
    public static final String WEB_AGENT_EXTRA = " (PSMobile3) (PSWebCashierEmbedded)";
}
