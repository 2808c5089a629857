/*
 * Contract for a span given by start and end instants in milliseconds.
 */
package com.elmedor;

public interface TimeSpan {
   long getEndMillis();

   long getStartMillis();
}
