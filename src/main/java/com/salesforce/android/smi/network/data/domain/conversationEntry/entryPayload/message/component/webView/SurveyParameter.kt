/*
 * Holds one named survey parameter; the annotation has Moshi generate its JSON adapter.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

import com.squareup.moshi.JsonClass
@JsonClass(generateAdapter = true)
data class SurveyParameter(
    val name: String,
    val value: SurveyParameterValue,
)
