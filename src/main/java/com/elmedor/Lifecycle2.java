/*
 * Contract for an object that can be started and later stopped.
 */
package com.elmedor;

public interface Lifecycle2 {
   void start();

   void stop();
}
