package com.elmedor;

public final class WrappedRuntimeException extends RuntimeException {
  /**
   * Unchecked wrapper that keeps the original exception available as its cause.
   */
  public WrappedRuntimeException(String message, Throwable cause) {
    super(message, cause);
  }
}
