/*
 * Declares no members; its companion object only namespaces the constant action-key strings.
 */
package com.elmedor.library.delegate

interface MfEngineClickToLaunchActionKeys {
    companion object {
        const val terms = "terms"
        const val eula = "eula"
        const val deposit = "deposit"
        const val withdraw = "withdraw"
        const val cashier = "cashier"
        const val balances = "balances"
    }
}
