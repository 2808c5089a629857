/*
 * Anything that reports an integer size through getSize.
 */
package com.elmedor;

public interface SizedItem {
   int getSize();
}
