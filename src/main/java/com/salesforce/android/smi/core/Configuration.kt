/*
 * Declares the parcelable settings for reaching the service: endpoint URL, organization id,
 * developer name and user verification flag.
 */
package com.salesforce.android.smi.core

import android.os.Parcelable
import java.net.URL

/**
 * Core SMI configuration
 */
interface Configuration : Parcelable {
    val serviceAPI: URL
    val organizationId: String
    val isUserVerificationRequired: Boolean
    val developerName: String
}
