// Stand-in for the messaging SDK's authentication failure (the evdedex SDK is served by no registry).
package com.elmedor

class AuthFailure(val code: TaskErrorCode, val exception: Exception?, val statusCode: Int) {
    override fun toString(): String = "AuthFailure(code=$code, statusCode=$statusCode, exception=$exception)"
}
