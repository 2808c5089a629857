/*
 * Declares one method that returns an ActivityResultRegistry.
 */
package com.elmedor;

import androidx.activity.result.ActivityResultRegistry;

public interface ActivityResultRegistryOwner {
  ActivityResultRegistry getActivityResultRegistry();
}
