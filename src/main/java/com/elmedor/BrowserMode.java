/*
 * Two-valued choice between opening content in an external or an inline browser.
 */
package com.elmedor;

public enum BrowserMode {
    ExternalBrowser,

    InlineBrowser

}
