/*
 * Turns minor-unit money amounts and coin counts into display text. formatAmount scales the amount
 * by the currency's power of ten. formatValue then picks sub-unit, full-decimal, compact K/M/B or
 * whole-number output, and applySpans styles the integer and fraction parts; an optional converted
 * amount is appended in parentheses. The static $default helpers read a bit mask that swaps chosen
 * arguments for defaults such as null spans, compact mode 0, the partner license profile,
 * showConverted false or the coin icon. Number formatting uses the device's default locale with
 * the currency's separators.
 */
package com.elmedor.appupdate;

import kotlin.collections.MapsKt;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;

import com.elmedor.R;
import kotlin.NoWhenBranchMatchedException;
import com.elmedor.LicenseProfile;
import com.elmedor.LobbyTranslations;
import kotlin.TuplesKt;
import com.elmedor.casinog.App;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.mpsrv.BalanceInfo;
import com.elmedor.mpsrv.Cashier;
import com.elmedor.mpsrv.PYRCurrency;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import kotlin.text.StringsKt;

public final class MoneyFormatter {
    public static final MoneyFormatter INSTANCE = new MoneyFormatter();
    // Abbreviation suffixes by divisor, largest first
    private static final Map<Long, String> abbreviations = MapsKt.mapOf(TuplesKt.to(1000000000L, "B"), TuplesKt.to(1000000L, "M"), TuplesKt.to(1000L, "K"));

    private MoneyFormatter() {
    }

    /**
     * Appends a space and then either a one-character placeholder covered by an ImageSpan of the
     * coin drawable (vertical alignment 1, ImageSpan's baseline alignment) or the translated coin
     * label.
     */
    private final CharSequence buildCoinText(SpannableString text, boolean useIcon) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append((CharSequence) text);
        spannableStringBuilder.append((CharSequence) " ");
        if (useIcon) {
            spannableStringBuilder.append((CharSequence) " ");
            spannableStringBuilder.setSpan(new ImageSpan(App.getContext(), R.drawable.starsCoinIcon, 1), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), 0);
        } else {
            spannableStringBuilder.append((CharSequence) LobbyTranslations.translate("TXTCLI_StarsCoin"));
        }
        return spannableStringBuilder;
    }

    /**
     * Returns text unchanged unless integer spans are given, or fraction spans are given and a
     * separator was found. Integer spans run from 0 up to the separator, or to the end when there
     * is none. Fraction spans run from the separator to the end. For "$1,234.56" with '.' at index
     * 6, integers get 0..6 and fractions 6..9.
     */
    private final CharSequence applySpans(Currency currency, String text, Set integerSpans, Set fractionSpans) {
        CharSequence result = text;
        // Abbreviated amounts have no decimal part to style separately
        boolean abbreviated = false;
        for (String suffix : abbreviations.values()) {
            if (StringsKt.contains(text, suffix, false)) {
                abbreviated = true;
                break;
            }
        }
        int decimalIndex = abbreviated ? -1 : StringsKt.indexOf(text, currency.getDecimalSeparator(), 0, false);
        // && binds tighter than ||, so integer spans alone are enough to build a SpannableString
        // even without a separator.
        if (integerSpans != null || fractionSpans != null && decimalIndex >= 0) {
            int length = text.length();
            SpannableString spannableString = new SpannableString(text);
            if (integerSpans != null) {
                StringUtils.applySpans(integerSpans, spannableString, 0, decimalIndex >= 0 ? decimalIndex : length);
            }
            if (fractionSpans != null && decimalIndex >= 0) {
                StringUtils.applySpans(fractionSpans, spannableString, decimalIndex, length);
            }
            result = spannableString;
        }
        return result;
    }

    /**
     * amount is in minor units and value is the scaled figure from formatAmount. Output is decimal
     * text when showDecimals is set, compact text when compactMode allows it, and otherwise a
     * grouped whole number, always joined to the symbol by licenseProfile.joinText.
     */
    private final String formatValue(long amount, Currency currency, int compactMode, boolean showDecimals, double value, LicenseProfile licenseProfile) {
        DecimalFormat decimalFormat = null;
        String result;
        if (showDecimals) {
            String decimalSymbol = currency.getDecimalSymbol();
            // Nonzero amounts below one unit, outside restricted mode, stay in minor units with
            // the sub-unit symbol: amount 50 at power 2 is value 0.5 and prints "50" plus that
            // symbol.
            if (decimalSymbol != null && value != 0.0 && !(1.0 <= Math.abs(value)) && !licenseProfile.isRestrictedMode()) {
                result = amount + decimalSymbol;
            } else {
                String symbol = currency.getSymbol();
                // The cast is guarded because the default-locale instance need not be a
                // DecimalFormat; only its separators are replaced with the currency's.
                NumberFormat numberFormat = NumberFormat.getInstance();
                if (numberFormat instanceof DecimalFormat) {
                    decimalFormat = (DecimalFormat) numberFormat;
                }
                if (decimalFormat != null) {
                    DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
                    if (decimalFormatSymbols != null) {
                        decimalFormatSymbols.setGroupingSeparator(currency.getGroupingSeparator());
                        decimalFormatSymbols.setDecimalSeparator(currency.getDecimalSeparator());
                        decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
                    }
                }
                // At least pow fraction digits, so 12.5 at power 2 prints as 12.50.
                numberFormat.setMinimumFractionDigits(currency.getPow());
                result = licenseProfile.joinText(symbol, numberFormat.format(value));
            }
        } else if (compactMode != 0 && (compactMode != 3 || showDecimals && amount % 1000 == 0L || !showDecimals && (long) value % 10 == 0L)) {
            result = licenseProfile.joinText(currency.getSymbol(), formatCompact((long) value, currency.getGroupingSeparator(), currency.getDecimalSeparator(), compactMode == 2 || compactMode == 3, compactMode != 3));
        } else {
            // Whole-number fallback: only the grouping separator is replaced.
            String symbol = currency.getSymbol();
            NumberFormat numberFormat = NumberFormat.getInstance();
            if (numberFormat instanceof DecimalFormat) {
                decimalFormat = (DecimalFormat) numberFormat;
            }
            if (decimalFormat != null) {
                DecimalFormatSymbols decimalFormatSymbols = decimalFormat.getDecimalFormatSymbols();
                if (decimalFormatSymbols != null) {
                    decimalFormatSymbols.setGroupingSeparator(currency.getGroupingSeparator());
                    decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
                }
            }
            result = licenseProfile.joinText(symbol, numberFormat.format(value));
        }
        return result;
    }

    /**
     * Mask 28 sets bits 4, 8 and 16, so both span sets are null and compactMode is 0.
     */
    public static final CharSequence formatBalance(BalanceInfo balanceInfo, boolean realMoney) {
        return formatBalanceWithDefaults$default(balanceInfo, realMoney, null, null, 0, 28, null);
    }

    /**
     * Real money uses the account's default currency with decimal mode 1; play money uses
     * Currency.PLAY with mode 0. Without spans the plain String path is taken, otherwise the
     * spanned one. Masks 48 and 192 both pick the partner profile and no converted amount.
     */
    public static final CharSequence formatBalanceWithSpans(BalanceInfo balanceInfo, boolean realMoney, Set integerSpans, Set fractionSpans, int compactMode) {
        long balance = realMoney ? balanceInfo.getRealMoneyBalance() : balanceInfo.getPlayMoneyBalance();
        Currency currency = realMoney ? Currency.Companion.fromCode(balanceInfo.getDefaultCurrency()) : Currency.PLAY;
        return integerSpans == null && fractionSpans == null ? formatPlainWithDefaults$default(balance, currency, realMoney ? 1 : 0, compactMode, null, false, 48, null)
                : formatAmountWithDefaults$default(INSTANCE, balance, currency, realMoney ? 1 : 0, compactMode, integerSpans, fractionSpans, null, false, 192, null);
    }

    public static CharSequence formatBalanceWithDefaults$default(BalanceInfo balanceInfo, boolean realMoney, Set integerSpans, Set fractionSpans, int compactMode, int mask, Object marker) {
        // Bit 4 nulls integerSpans, bit 8 nulls fractionSpans and bit 16 forces compactMode 0.
        return formatBalanceWithSpans(balanceInfo, realMoney, (mask & 4) != 0 ? null : integerSpans, (mask & 8) != 0 ? null : fractionSpans, (mask & 16) != 0 ? 0 : compactMode);
    }

    public static final String formatPlain(long amount, Currency currency, int decimalMode, int compactMode, LicenseProfile licenseProfile, boolean showConverted) {
        return INSTANCE.formatAmount(amount, currency, decimalMode, compactMode, null, null, licenseProfile, showConverted).toString();
    }

    public static CharSequence formatAmountWithDefaults$default(MoneyFormatter moneyFormatter, long amount, Currency currency, int decimalMode, int compactMode, Set integerSpans, Set fractionSpans, LicenseProfile licenseProfile, boolean showConverted, int mask, Object marker) {
        // Bit 64 substitutes the partner license profile and bit 128 forces showConverted false.
        return moneyFormatter.formatAmount(amount, currency, decimalMode, compactMode, integerSpans, fractionSpans, (mask & 64) != 0 ? LicenseProfile.Companion.getPartner() : licenseProfile, (mask & 128) != 0 ? false : showConverted);
    }

    // The short form callers use: no spans, the partner license profile and no converted amount.
    public static String formatAmount(long amount, Currency currency, int decimalMode, int compactMode) {
        return formatPlainWithDefaults$default(amount, currency, decimalMode, compactMode, null, false, 48, null);
    }

    public static String formatPlainWithDefaults$default(long amount, Currency currency, int decimalMode, int compactMode, LicenseProfile licenseProfile, boolean showConverted, int mask, Object marker) {
        // Bit 8 forces compactMode 0, bit 16 the partner profile and bit 32 showConverted false.
        return formatPlain(amount, currency, decimalMode, (mask & 8) != 0 ? 0 : compactMode, (mask & 16) != 0 ? LicenseProfile.Companion.getPartner() : licenseProfile, (mask & 32) != 0 ? false : showConverted);
    }

    // Number of zeros needed between the decimal separator and the remainder
    private static final int decimalPlaces(long divisor, long remainder) {
        // Derived from digit counts: divisor 1000 and remainder 50 give 4 - 2 - 1 = 1, so 1050
        // becomes 1.05K, not 1.5K.
        return remainder != 0L ? String.valueOf(divisor).length() - String.valueOf(Math.abs(remainder)).length() - 1 : 0;
    }

    public static CharSequence formatCoinsWithDefaults$default(MoneyFormatter moneyFormatter, long value, Set spans, boolean useIcon, int mask, Object marker) {
        // Bit 2 drops the spans and bit 4 forces the coin icon on.
        return moneyFormatter.formatNumber(value, (mask & 2) != 0 ? null : spans, (mask & 4) != 0 ? true : useIcon);
    }

    // Shortens large amounts with K/M/B suffixes, smaller ones get a grouping separator
    public final String formatCompact(long value, char groupingSeparator, char decimalSeparator, boolean fromThousand, boolean roundDecimals) {
        // Values at or above the threshold are abbreviated. Smaller values from 1,000 up get one
        // grouping separator, and the rest print as is. Once past the threshold the K entry always
        // matches, so the empty suffix and starting divisor are only defaults.
        long divisor = 1000L;
        long threshold = fromThousand ? 1000L : 10000L;
        StringBuilder sb = new StringBuilder();
        if (threshold <= Math.abs(value)) {
            // mapOf keeps insertion order, so the first divisor not above |value| is the largest
            // that fits.
            Iterator<Map.Entry<Long, String>> it = abbreviations.entrySet().iterator();
            String suffix;
            while (true) {
                if (!it.hasNext()) {
                    suffix = "";
                    break;
                }
                Map.Entry<Long, String> next = it.next();
                long longValue = next.getKey().longValue();
                suffix = next.getValue();
                if (longValue <= Math.abs(value)) {
                    divisor = longValue;
                    break;
                }
            }
            long remainder;
            int zeros;
            // Unrounded: the whole remainder is kept with trailing zeros stripped. For 1,234,500
            // the suffix is M, the remainder 234500 and the zeros 0, giving 1.2345M.
            if (!roundDecimals) {
                remainder = value % divisor;
                zeros = decimalPlaces(divisor, remainder);
                while (remainder > 0 && remainder % 10 == 0) {
                    remainder /= 10;
                }
            } else if (Math.abs(value) < 10000L) {
                remainder = value % divisor / (divisor / 100);
                zeros = decimalPlaces(divisor / 10, remainder);
            } else {
                // Rounded from 10,000: one truncated digit, e.g. 12,345 gives 12.3K. The check
                // below drops it once the whole part reaches 100, so 123,456 gives 123K.
                remainder = value % divisor / (divisor / 10);
                zeros = 0;
            }
            long whole = value / divisor;
            sb.append(whole);
            if (0L != remainder && (whole < 100L || !roundDecimals)) {
                sb.append(decimalSeparator);
                if (zeros > 0) {
                    sb.append(StringsKt.repeat("0", zeros));
                }
                sb.append(Math.abs(remainder));
            }
            sb.append(suffix);
        } else if (1000L <= Math.abs(value)) {
            // Reached only when fromThousand is false, for magnitudes 1,000 to 9,999: 5007 prints
            // 5, the separator, then 007, with the sign carried by value / 1000.
            long abs = Math.abs(value % 1000L);
            sb.append(value / 1000L);
            sb.append(groupingSeparator);
            sb.append(StringsKt.padStart(String.valueOf(abs), 3, '0'));
        } else {
            sb.append(value);
        }
        return sb.toString();
    }

    /**
     * Gives null when either currency has no PYR counterpart or both map to the same one.
     */
    public final Long convertCurrency(long amount, Currency currency, Currency targetCurrency) {
        PYRCurrency pyrCurrency = toPyrCurrency(currency);
        PYRCurrency targetPyrCurrency = toPyrCurrency(targetCurrency);
        Long converted = null;
        if (pyrCurrency != null && targetPyrCurrency != null && pyrCurrency != targetPyrCurrency) {
            converted = Cashier.convertMoney(amount, pyrCurrency, targetPyrCurrency);
        }
        return converted;
    }

    /**
     * decimalMode 0 shows whole units, 1 shows decimals, and 2 shows decimals only when the value
     * has a fractional part.
     */
    public final CharSequence formatAmount(long amount, Currency currency, int decimalMode, int compactMode, Set integerSpans, Set fractionSpans, LicenseProfile licenseProfile, boolean showConverted) {
        boolean showDecimals = decimalMode != 0;
        double divisor = (int) Math.pow(10.0d, currency.getPow());
        // Without decimals the division is on longs and truncates: 12345 at power 2 gives 123, not
        // 123.45.
        double value = showDecimals ? amount / divisor : amount / (long) divisor;
        // For mode 2, 12300 at power 2 is 123.0, which has no fraction, so it formats as 123.
        CharSequence result = applySpans(currency, formatValue(amount, currency, compactMode, decimalMode == 2 && value % 1 == 0.0d ? false : showDecimals, value, licenseProfile), integerSpans, fractionSpans);
        if (showConverted) {
            Currency operator = licenseProfile.getAlternateRegistry();
            if (operator != null) {
                Long converted = convertCurrency(amount, currency, operator);
                if (converted != null) {
                    // The conversion is formatted with showConverted false, so only one level is
                    // appended; String.format yields a plain String.
                    result = String.format("%s (%s)", result, formatAmount(converted, operator, decimalMode, compactMode, integerSpans, fractionSpans, licenseProfile, false));
                }
            }
        }
        return result;
    }

    public final PYRCurrency toPyrCurrency(Currency currency) {
        PYRCurrency pYRCurrency;
        // ALL, PLAY and FPP give null; any constant not listed throws
        // NoWhenBranchMatchedException.
        switch (currency) {
            case ALL:
            case PLAY:
            case FPP:
                pYRCurrency = null;
                break;
            case USD:
                pYRCurrency = PYRCurrency.PYRCUR_USD;
                break;
            case EUR:
                pYRCurrency = PYRCurrency.PYRCUR_EUR;
                break;
            case CAD:
                pYRCurrency = PYRCurrency.PYRCUR_CAD;
                break;
            case GBP:
                pYRCurrency = PYRCurrency.PYRCUR_GBP;
                break;
            case DKK:
                pYRCurrency = PYRCurrency.PYRCUR_DKK;
                break;
            case INR:
                pYRCurrency = PYRCurrency.PYRCUR_INR;
                break;
            case BGN:
                pYRCurrency = PYRCurrency.PYRCUR_BGN;
                break;
            case RON:
                pYRCurrency = PYRCurrency.PYRCUR_RON;
                break;
            case BRL:
                pYRCurrency = PYRCurrency.PYRCUR_BRL;
                break;
            case SEK:
                pYRCurrency = PYRCurrency.PYRCUR_SEK;
                break;
            case CZK:
                pYRCurrency = PYRCurrency.PYRCUR_CZK;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return pYRCurrency;
    }

    public final CharSequence formatNumber(long value, Set spans, boolean useIcon) {
        // Groups digits by the default locale, styles the whole number when spans are given, then
        // adds the coin icon or label.
        String formatted = NumberFormat.getInstance().format(value);
        return buildCoinText(spans != null ? StringUtils.styled(formatted, spans) : new SpannableString(formatted), useIcon);
    }
}
