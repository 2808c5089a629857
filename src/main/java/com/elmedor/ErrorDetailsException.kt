/*
 * Exception carrying an error code, detail strings and source.
 */
package com.elmedor

internal class ErrorDetailsException(
    val errorCode: Int,
    val details: List<String>,
    val source: ErrorSource,
    message: String?,
    cause: Throwable? = null,
) : AppException(message, cause)
