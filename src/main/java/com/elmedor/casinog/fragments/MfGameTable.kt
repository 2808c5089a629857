/*
 * Contract for a hosted game table: back presses, visibility, closing and its identifying tag.
 */
package com.elmedor.casinog.fragments

interface MfGameTable {
    fun onRootFragmentResumed() { }
    fun tableBackPressed(): Boolean
    fun tableVisibilityChanged(visible: Boolean)
    fun tableCloseGame(silent: Boolean)
    fun getTableTag(): String?
}
