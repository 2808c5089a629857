package com.elmedor

/** Whether a consumer signs in with an authentication code or token, or stays unauthenticated. */
enum class AuthType {
    AUTH,
    UN_AUTH
}
