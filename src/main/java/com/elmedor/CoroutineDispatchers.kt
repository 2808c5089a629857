package com.elmedor

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers of the library's engine calls: the engine services are driven from the main thread. */
object CoroutineDispatchers {
    val engineDispatcher: CoroutineDispatcher = Dispatchers.Main
}
