/*
 * Gathers device, capability and app-label values when it is constructed and serves them through
 * several provider interfaces. Callers read fixed strings instead of querying Android each time.
 * The companion supplies instances through ResettableCache, which is built from the constructor.
 */
package com.elmedor

import android.content.Context

class AppInfoProvider(context: Context) : DeviceIdProvider, CapabilitiesProvider, TaggedHandle {

    private val deviceInfo = DeviceInfo.get(context)
    private val versionInfo: CapabilityInfo = CapabilityInfo
    /**
     * The label is resolved from the package manager only here, so a later label change is not
     * seen until a new instance is created.
     */
    private val appLabel: String = context.applicationInfo.loadLabel(context.packageManager).toString()

    override fun getSdkVersion(): String = deviceInfo.sdkVersion
    override fun getOsVersion(): String = deviceInfo.osVersion
    override fun getCapabilityValue(): String = versionInfo.capabilityValue
    override fun getAppLabel(): String = appLabel
    override fun getModel(): String = deviceInfo.model
    override fun getCapabilitiesVersion(): String = versionInfo.capabilitiesVersion
    override fun getDeviceId(): String = deviceInfo.deviceId

    companion object Creator : ResettableCache<AppInfoProvider>(::AppInfoProvider)
}
