/*
 * A single-method callback interface that receives a CallbackResult when work completes.
 */
package com.elmedor;

public interface Callback2 {
        void onComplete(CallbackResult result);
}
