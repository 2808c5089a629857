// Stand-in for the messaging SDK's remote configuration model (the SDK is not served by any registry):
// the type its callers pass around; members are added as callers need them.
package com.salesforce.android.smi.core.data.domain.remoteConfiguration

interface RemoteConfiguration
