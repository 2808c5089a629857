/*
 * Common shape for lookup results with an id and a type string; the two checks compare the type
 * case-insensitively against "Address" or "Container".
 */
package com.elmedor.casinog.models.loqate

interface ILoqateAddress {
    val id: String
    val type: String

    fun isAddressType(): Boolean = type.equals(ADDRESS_TYPE_STR, ignoreCase = true)
    fun isContainerType(): Boolean = type.equals(CONTAINER_TYPE_STR, ignoreCase = true)

    companion object {
        private const val ADDRESS_TYPE_STR = "Address"
        private const val CONTAINER_TYPE_STR = "Container"
    }
}
