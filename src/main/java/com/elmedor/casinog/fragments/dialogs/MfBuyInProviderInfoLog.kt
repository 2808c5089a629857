package com.elmedor.casinog.fragments.dialogs

import com.elmedor.StringHolder2
import kotlin.jvm.functions.Function0

internal class MfBuyInProviderInfoLog(private val info: StringHolder2) : Function0<String> {
    /**
     * info.value is read when invoked, not when the logger is created.
     */
    override fun invoke(): String = "PKR - BuyInProviderInfo    ${info.value}"
}
