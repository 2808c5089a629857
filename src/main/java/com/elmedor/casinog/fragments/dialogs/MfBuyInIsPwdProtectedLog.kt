package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfLogger
import com.elmedor.PokerGameInfo
import kotlin.jvm.functions.Function0

internal class MfBuyInIsPwdProtectedLog(private val pokerGameInfo: PokerGameInfo?) : Function0<String> {
    /**
     * With no game info, emojiForBoolean receives null, not false.
     */
    override fun invoke(): String = "PKR - .isPwdProtected     ${MfLogger.emojiForBoolean(pokerGameInfo?.isPwdProtected)}"
}
