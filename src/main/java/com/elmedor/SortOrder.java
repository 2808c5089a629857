/*
 * The two ordering directions: ascending and descending.
 */
package com.elmedor;

public enum SortOrder {
   ASC,
   DESC;
}
