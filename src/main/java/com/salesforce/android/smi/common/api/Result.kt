/*
 * Models an API call's state as success with data, error with an exception, empty, or still
 * loading.
 */
package com.salesforce.android.smi.common.api

/**
 * Object to define the state of an API call
 */
sealed class Result<out R> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Error(val exception: Exception) : Result<Nothing>()
    object Empty : Result<Nothing>()
    object Loading : Result<Nothing>()

    /**
     * Empty and Loading are singleton objects, so this when matches them by equality without is.
     */
    override fun toString(): String {
        return when (this) {
            is Success<*> -> "Success[data=$data]"
            is Error -> "Error[exception=$exception]"
            Empty -> "Empty"
            Loading -> "Loading"
        }
    }
}
