/*
 * Callback contract that receives an activity's result as an untyped object.
 */
package com.elmedor;

public interface ActivityResultListener {
   void onActivityResult(Object result);
}
