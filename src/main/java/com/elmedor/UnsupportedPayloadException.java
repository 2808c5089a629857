/*
 * Unchecked exception with no message, thrown when a preference default has an unsupported type.
 */
package com.elmedor;

public final class UnsupportedPayloadException extends RuntimeException {
}
