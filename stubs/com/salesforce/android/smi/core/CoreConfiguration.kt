// Stand-in for the messaging SDK's core configuration (the SDK is served by no registry): the
// deployment's service URL, organization and developer name, and whether users must be verified.
package com.salesforce.android.smi.core

import kotlinx.parcelize.Parcelize
import java.net.URL

@Parcelize
class CoreConfiguration(
    override val serviceAPI: URL,
    override val organizationId: String,
    override val developerName: String,
    override val isUserVerificationRequired: Boolean = false
) : Configuration {

    constructor(serviceAPI: String, organizationId: String, developerName: String, isUserVerificationRequired: Boolean) :
        this(URL(serviceAPI), organizationId, developerName, isUserVerificationRequired)
}
