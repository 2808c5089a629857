// Stand-in for the messaging SDK's stored entry error (columns errorMessage, errorCode; the SDK is
// served by no registry).
package com.elmedor

data class ErrorInfo(
    val message: String?,
    val code: Int?,
)
