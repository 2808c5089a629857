/*
 * Rewrites an attribute string under a key; staticTransformer defaults to false.
 */
package com.elmedor.mpbba.api

interface Transformer {

    val key: String

    fun transform(attribute: String): String

    fun staticTransformer(): Boolean {
        return false
    }
}
