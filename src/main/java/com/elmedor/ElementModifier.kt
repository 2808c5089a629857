/*
 * Factory that builds an ElementResultImpl from the provider's conversion of the given converter
 * plus the fixed mode and amount; two modifiers are equal, and hash alike, when all three fields
 * are equal.
 */
package com.elmedor

internal class ElementModifier(
    private val provider: ResultConverter2,
    private val mode: RestartMode,
    private val amount: AmountValue
) : ModifierFactory {

    override fun create(converter: Converter): ElementResult {
        return ElementResultImpl(
            provider.convert(converter),
            mode,
            amount
        )
    }

    override fun equals(other: Any?): Boolean =
        other is ElementModifier
                && other.provider == provider
                && other.mode == mode
                && other.amount == amount

    override fun hashCode(): Int =
        31 * (31 * provider.hashCode() + mode.hashCode()) + amount.hashCode()
}
