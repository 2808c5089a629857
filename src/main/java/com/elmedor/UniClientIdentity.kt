package com.elmedor

import com.elmedor.mpsrv.PYRLicense

/**
 * A player name that has logged in on this device, with the license it logged in under. Stored as
 * JSON in the preferences.
 */
data class UniClientIdentity(val name: String, val license: PYRLicense)
