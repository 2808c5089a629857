/*
 * Shows the races terms prompt with no listener, ignoring the login result.
 */
package com.elmedor.mf.casinoraces

object PromptRacesTermsAction : (Boolean) -> Unit {
    override fun invoke(loggedIn: Boolean) {
        MfCasinoRacesProvider.instance.promptRacesTerms(null)
    }
}
