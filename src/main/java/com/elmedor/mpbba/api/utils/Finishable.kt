/*
 * Lets a caller ask an object to finish through one method.
 */
package com.elmedor.mpbba.api.utils

interface Finishable {
    fun finish()
}
