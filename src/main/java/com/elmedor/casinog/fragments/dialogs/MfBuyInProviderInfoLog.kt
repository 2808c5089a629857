package com.elmedor.casinog.fragments.dialogs

import kotlin.jvm.internal.Ref

internal class MfBuyInProviderInfoLog(private val info: Ref.ObjectRef<*>) : () -> String {
    /**
     * info.element is read when invoked, not when the logger is created.
     */
    override fun invoke(): String = "PKR - BuyInProviderInfo    ${info.element}"
}
