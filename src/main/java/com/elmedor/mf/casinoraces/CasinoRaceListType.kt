/*
 * Gives Gson a reified type for reading a JSON list of MfCasinoRace.
 */
package com.elmedor.mf.casinoraces

import com.google.gson.reflect.TypeToken
import com.elmedor.mf.casinoraces.models.MfCasinoRace

class CasinoRaceListType : TypeToken<List<MfCasinoRace>>() {
}
