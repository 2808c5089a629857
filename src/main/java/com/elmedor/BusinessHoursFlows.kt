package com.elmedor

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.data.domain.businessHours.BusinessHoursInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Returns Flow that emits [Result.Loading] followed by the [Result] from [EsConversationQueue.businessHours]
 *
 * @receiver [EsConversationQueue]
 */
fun EsConversationQueue.businessHoursFlow(): Flow<Result<*>> = flow {
    // Loading is emitted first so collectors can show progress while businessHours() is still
    // running.
    emit(Result.Loading)
    emit(businessHours())
}

/**
 * Returns Flow of whether provided [dateTimeInstant] is within businessHours.
 *
 * Emits true when no business hours info is available.
 *
 * @receiver [EsConversationQueue]
 * @param dateTimeInstant [Long] DateTime Instant
 */
fun EsConversationQueue.isWithinBusinessHoursFlow(dateTimeInstant: Long): Flow<Boolean> = flow {
    val businessHours: BusinessHoursInfo? = fetchBusinessHoursInfo().data
    // Missing business hours info counts as open, so the flow emits true and callers are never
    // blocked by absent data.
    emit(businessHours == null || businessHours.isWithinBusinessHours(dateTimeInstant))
}

/**
 * Returns Flow of [businessHoursRequest].
 *
 * @receiver [EsConversationQueue]
 * @param scope CoroutineScope
 */
fun EsConversationQueue.businessHoursRequestFlow(scope: CoroutineScope): Flow<*> {
    return LoadState(scope, businessHoursRequest()).status
}
