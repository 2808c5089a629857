// Stand-in for the messaging SDK's stored row of table DatabaseDeployment (the SDK is served by no registry).
package com.elmedor

data class DatabaseDeployment(
    val developerName: String,
    val organizationId: String,
)
