// Stand-in for the messaging SDK's init configuration (the evdedex SDK is served by no registry);
// called members only.
package com.elmedor

/** What InfraManager is initialised with: the host app's version and the account key of the consumer. */
open class InitConfig(private val hostVersion: String?, private val consumerParams: String) {
    fun getHostVersion(): String? = hostVersion

    fun getConsumerParams(): String = consumerParams

    /** No request interceptors are configured in this stand-in. */
    fun applyInterceptors() {
    }
}
