package com.elmedor;

/**
 * Lets listeners subscribe to and unsubscribe from trim-memory callbacks.
 */
public interface TrimMemoryRegistry {
   void addOnTrimMemoryListener(TrimMemoryListener listener);

   void removeOnTrimMemoryListener(TrimMemoryListener listener);
}
