package com.elmedor

import com.elmedor.mpsrv.PYRLicense
import com.elmedor.mpsrv.PYRTimeZone

/**
 * New Jersey as the casino app keys it: the New Jersey licence under the casino's own code, used
 * where the casino's entries differ from the poker app's (one-link urls).
 */
object NewJerseyCasinoConfig : StateConfig("usnjcasino", PYRLicense.PYRL_USNJ, PYRTimeZone.PYRTZ_ET, 19) {
    override val domain: String = "games-nj.example"
    override val accountDomain: String = "login-nj.example"
    override val resourceHost: String = "static-nj.example"
    override val stateName: String = "New Jersey"
}
