/*
 * Enumerates four redirect states: none, cancelled, redirected and redirect cancelled.
 */
package com.elmedor;

public enum RedirectStatus {
    None,
    Cancelled,
    Redirected,
    RedirectCancelled,
}
