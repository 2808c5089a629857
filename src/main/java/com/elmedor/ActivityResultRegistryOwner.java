package com.elmedor;

/**
 * Lets a holder hand out its ActivityResultRegistry without exposing its own type.
 */
public interface ActivityResultRegistryOwner {
  ActivityResultRegistry getActivityResultRegistry();
}
