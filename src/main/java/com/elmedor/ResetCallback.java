/*
 * A listener told that a reset happened, with nothing passed along.
 */
package com.elmedor;

public interface ResetCallback {

    void onReset();
}
