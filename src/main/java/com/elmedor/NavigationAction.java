/*
 * Enumerates five navigation actions, from leaving or cancelling a leave to submitting.
 */
package com.elmedor;

public enum NavigationAction
{
    CancelLeave,
    Leave,
    Back,
    Next,
    Submit
}
