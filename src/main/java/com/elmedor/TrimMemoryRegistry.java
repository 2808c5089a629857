/*
 * Registry for adding and removing listeners for trim-memory notifications.
 */
package com.elmedor;

import androidx.core.util.Consumer;

public interface TrimMemoryRegistry {
   void addOnTrimMemoryListener(Consumer listener);

   void removeOnTrimMemoryListener(Consumer listener);
}
