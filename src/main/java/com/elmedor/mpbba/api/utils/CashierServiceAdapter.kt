/*
 * Supplies the play-money balance as a Long on request.
 */
package com.elmedor.mpbba.api.utils

interface CashierServiceAdapter {
    
    fun requestPlayMoneyBalance(): Long
}
