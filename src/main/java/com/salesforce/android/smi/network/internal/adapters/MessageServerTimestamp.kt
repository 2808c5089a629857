/*
 * Moshi qualifier marking Long timestamps that travel as JSON strings.
 */
package com.salesforce.android.smi.network.internal.adapters

import com.squareup.moshi.JsonQualifier
@JsonQualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class MessageServerTimestamp
