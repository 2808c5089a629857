package com.elmedor.appupdate

/**
 * The currencies amounts are shown in. Amounts are held in minor units, 10^pow per major unit.
 * decimalSymbol, where set, marks an amount below one major unit shown as its minor-unit count.
 * ALL, PLAY and FPP are not real money and are never converted.
 */
enum class Currency(
    val code: String,
    val symbol: String,
    val decimalSymbol: String? = null,
    val pow: Int = 2,
    val groupingSeparator: Char = ',',
    val decimalSeparator: Char = '.',
) {
    ALL("ALL", ""),
    PLAY("PLAY", ""),
    FPP("FPP", ""),
    USD("USD", "$", "¢"),
    EUR("EUR", "€", "c"),
    GBP("GBP", "£", "p"),
    CAD("CAD", "C$", "¢"),
    DKK("DKK", "kr"),
    INR("INR", "₹"),
    BGN("BGN", "лв"),
    RON("RON", "lei"),
    BRL("BRL", "R$"),
    SEK("SEK", "kr"),
    CZK("CZK", "Kč");

    val isReal: Boolean
        get() = this != ALL && this != PLAY && this != FPP

    companion object {
        /**
         * Matches the code without regard to case; an unknown or missing code gives ALL, which
         * shows the amount without a symbol.
         */
        @JvmStatic
        fun fromCode(code: String?): Currency = entries.firstOrNull { it.code.equals(code?.trim(), ignoreCase = true) } ?: ALL

        @JvmStatic
        fun byCode(code: String?): Currency = fromCode(code)

        @JvmStatic
        fun from(code: String?): Currency = fromCode(code)

        @JvmStatic
        fun parse(code: String?): Currency = fromCode(code)

        @JvmStatic
        fun toCurrency(code: String?): Currency = fromCode(code)
    }
}
