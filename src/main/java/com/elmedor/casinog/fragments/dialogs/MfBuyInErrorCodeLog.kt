/*
 * Builds a log line with the error code of a non-null poker error when invoked.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.mppoker.Error

internal class MfBuyInErrorCodeLog(private val error: Error) : () -> String {
    override fun invoke(): String = "PKR - onError() errorCode: ${error.errCode}"
}
