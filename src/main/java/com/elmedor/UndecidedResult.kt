package com.elmedor

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Marks a loop step whose outcome has not been delivered yet: no block can return it as a value.
 */
internal val UNDECIDED_RESULT: Result<Any?> = Result.success(COROUTINE_SUSPENDED)
