package com.elmedor

import java.util.UUID

/** Random identifiers, e.g. for argument keys that must not collide. */
object UuidUtils {
    @JvmStatic
    fun randomId(): String = UUID.randomUUID().toString()
}
