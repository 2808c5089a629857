/*
 * getOrCreate reads the volatile value without locking and locks only to run the initializer,
 * which is dropped after its first non-null result. A null result is not cached, so the next call
 * runs the initializer again. update resets when keyChanged reports a change, and with
 * DefaultKeyCompare the first key never counts as one. reset hands the old value to onRelease and
 * restores defaultInitializer.
 */
package com.elmedor

/** Lazily creates a value for a key and recreates it once the key changes. */
abstract class ResettableCache(
  private val defaultInitializer: (par: Any?) -> Any?,
  private val onRelease: ((me: Any?) -> Unit)? = null,
  private val keyChanged: (par: Any?, any: Any?) -> Boolean = DefaultKeyCompare) {
  @Volatile
   private var cachedValue: Any? = null
  @Volatile   private var cachedKey: Any? = null
  private var initializer: ((par: Any?) -> Any?)? = defaultInitializer
  @Synchronized
  fun reset(): ResettableCache {
    cachedValue?.let { onRelease?.invoke(it) }
    cachedValue = null
    initializer = defaultInitializer
    return this
  }

  @Synchronized
  fun update(key: Any?): Any? {
    if (keyChanged(cachedKey, key))
    reset()
    return getOrCreate(key)
  }

  fun getOrCreate(key: Any?): Any? {
    val result = cachedValue
    if (result != null) return result
    synchronized(this) {
      var result = cachedValue
      if (result == null) {
        result = initializer!!(key)
        cachedValue = result
        cachedKey = key
        if (result != null) initializer = null
      }
      return result
    }
  }
}
