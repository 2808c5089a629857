package com.elmedor

import java.util.UUID

/**
 * Argument keys that only need to be unique within the running process.
 */
object ArgumentKeys {
    fun randomId(): String = UUID.randomUUID().toString()
}
