/*
 * Provides small helpers: initials from a name, a suspend wrapper that pads a call to a minimum
 * duration, and a way to collect a Flow into a MutableStateFlow within a scope.
 */
package com.elmedor

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

fun String.Companion.emptyText(): String = ""

fun String.initials(): String = run {
    // Splits on single spaces after trimming, so "ada mary lovelace" gives "AL". An empty string
    // gives an empty result.
    val surnames = trim().split(" ")
    val first = surnames.firstOrNull()?.firstOrNull()?.uppercase() ?: ""
    val last = if (surnames.size > 1) {
        surnames.last().first().uppercase()
    } else {
        ""
    }
    first +last
}

/**
 * Замирает в блоке по крайней мере [atLeastMillis] миллисекунд
 */
internal suspend fun <T> delayAtLeast(atLeastMillis: Long, function: suspend () -> T): T {
    val startedAt = Date().time
    val response = function()
    // With 500 ms required and a 200 ms call, it waits 300 ms. A 700 ms call goes negative and is
    // clamped to 0. The upper bound caps the wait if the clock jumps back.
    val delayDuration = (atLeastMillis - (Date().time - startedAt)).coerceIn(0L, atLeastMillis)
    delay(delayDuration)
    return response
}



fun <T> Flow<T>.stateInScope(scope: CoroutineScope, initialValue:T): MutableStateFlow<T> {
    val localInstance = MutableStateFlow(initialValue)

    // Collection runs until the scope is cancelled. Later upstream emissions overwrite any value
    // written to the returned flow.
    scope.launch{
        collect(localInstance)
    }

    // Returns at once holding initialValue, before any upstream value arrives.
    return localInstance
}
