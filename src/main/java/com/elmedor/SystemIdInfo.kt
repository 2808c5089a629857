/*
 * Holds a work spec id together with its generation and the system id assigned to it.
 */
package com.elmedor

data class SystemIdInfo(
    @JvmField
    val workSpecId: String,
    val generation: Int,
    @JvmField
    val systemId: Int,
)
