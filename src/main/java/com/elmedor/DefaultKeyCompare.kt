package com.elmedor

/** A key counts as changed only when a previous key exists and differs. */
internal object DefaultKeyCompare : (Any?, Any?) -> Boolean{
  /**
   * A null previous key, such as the very first, never counts as a change.
   */
  override fun invoke(previous: Any?, current: Any?): Boolean {
    return previous != null && previous != current
  }
}
