/*
 * Search hit: a game variant with the nullable id and name of its category.
 */
package com.elmedor.casinog.models

import com.elmedor.appupdate.CasinoGameInfo

data class CasinoSearchResult(
    val variant: CasinoGameInfo,
    val categoryId: String?,
    val categoryName: String?
)
