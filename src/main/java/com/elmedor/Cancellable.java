package com.elmedor;

/**
 * Defines an operation which can be interrupted.
 */
public interface Cancellable {
  /**
   * Asks the operation to stop. What follows is up to each implementation.
   */
  void cancel();
}
