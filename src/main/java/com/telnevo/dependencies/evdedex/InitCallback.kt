package com.telnevo.dependencies.evdedex

/**
 * Told how the chat SDK's initialization ended.
 */
interface InitCallback {
    fun onInitSucceed()

    fun onInitFailed(exception: Exception?)
}
