/*
 * Unchecked exception with no fields or constructors of its own.
 */
package com.elmedor;

public class AppException extends RuntimeException {
}
