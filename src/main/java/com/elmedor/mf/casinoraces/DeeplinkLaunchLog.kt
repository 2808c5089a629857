/*
 * Builds, on each call, a log line naming the race launched from a deeplink.
 */
package com.elmedor.mf.casinoraces

import com.elmedor.mf.casinoraces.models.MfCasinoRace

class DeeplinkLaunchLog(private val race: MfCasinoRace) : () -> String {
    override fun invoke(): String {
        return "UGC - launch from deeplink with id ${race.id}"
    }
}
