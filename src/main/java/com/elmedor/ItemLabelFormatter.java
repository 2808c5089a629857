/*
 * Turns poker lobby item data into styled CharSequence labels for buy-ins, player counts, antes,
 * blinds and stakes. Each builder takes span sets from the JSON config's integers, decimals and
 * label objects, formats amounts through formatAmount or MoneyFormatter, and joins the pieces with
 * TextUtils.concat. The result then goes to wrapLabel, which attaches a translated caption either
 * before or after it. Whether the currency is real decides the format code passed to formatAmount.
 * The static getItemLabel and buildStakes entry points take a mask that substitutes argument
 * values. The object is a singleton reached through INSTANCE.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import android.text.SpannableString;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.StyleBinder;
import com.elmedor.appupdate.Currency;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MoneyFormatter;
import com.elmedor.mppoker.GameItem;
import com.elmedor.mppoker.PKRGameItemType;
import com.elmedor.mppoker.VectorInt64;
import com.elmedor.mppoker.VectorString;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.text.StringsKt;

public final class ItemLabelFormatter {
    /**
     * The private constructor leaves this as the only instance, so calls made on INSTANCE reach
     * this same object.
     */
    public static final ItemLabelFormatter INSTANCE = new ItemLabelFormatter();
    /**
     * Built once with the default locale at class initialization, so grouping follows that locale.
     */
    private static final NumberFormat integerFormat = NumberFormat.getIntegerInstance();

    private ItemLabelFormatter() {
    }

    /**
     * Returns null when the label or content is null or empty, which is how builders end up with
     * no label. Example: label "Buy-in" with content "$5" gives "$5 Buy-in", or "Buy-in \n$5" when
     * twoLines is set.
     */
    private final CharSequence wrapLabel(String label, CharSequence content, JsonObject labelConfig) {
        CharSequence labelWithContentCollapsing;
        if ((label == null || label.length() == 0) || content == null || content.length() == 0) {
            return null;
        }
        // The config's label object styles only the caption, never the content.
        Set<android.text.style.CharacterStyle> spanModifiers = StyleBinder.INSTANCE.buildTextSpans(MfJson.getObject(labelConfig, "label"));
        // twoLines counts as false when the key is missing.
        boolean twoLine = MfJson.getBoolean(labelConfig.get("twoLines"), false);
        SpannableString spannedLabel = StringUtils.styled(twoLine ? label + " \n" : " " + label, spanModifiers);
        // Two-line labels sit above the content, single-line labels follow it
        if (twoLine) {
            labelWithContentCollapsing = TextUtils.concat(spannedLabel, content);
        } else {
            labelWithContentCollapsing = TextUtils.concat(content, spannedLabel);
        }
        return labelWithContentCollapsing;
    }

    private final CharSequence buildSeparator(JsonObject config) {
        Set<android.text.style.CharacterStyle> spans = StyleBinder.INSTANCE.buildTextSpans(MfJson.getObject(config, "integers"));
        // A fresh string on each call, styled over its full length with the integers spans.
        SpannableString separator = new SpannableString(" / ");
        StringUtils.applySpans(spans, separator, 0, separator.length());
        return separator;
    }

    private final boolean isTableOrRingGame(PKRGameItemType itemType) {
        switch (itemType) {
            case PKRIT_Table:
            case PKRIT_RingGame:
                return true;
            default:
                return false;
        }
    }

    // Whether the entry can be paid either by ticket or by buy-in
    private final boolean isTicketOrBuyIn(long variantMask) {
        // Any set bit shared with the TicketOrBuyin flag counts.
        return (variantMask & com.elmedor.mppoker.PKRTournVariants.PKRTV_TicketOrBuyin.swigValue()) != 0;
    }

    private final boolean isNotTableOrRingGame(PKRGameItemType itemType) {
        return !isTableOrRingGame(itemType);
    }

    /**
     * The cases are tried in order: a progressive-plus item, then an entry with a ticket icon,
     * then a positive buy-in, then a positive ticket cost shown in coins, else the freeroll text.
     */
    public final CharSequence buildBuyInLabel(PKRGameItemType itemType, long buyInLo, long buyInHi, long progKnockoutBounty, long addOnCost, String currencyCode, long ticketCost, VectorString ticketIds, long variantMask, JsonObject config, int format) {
        Set<android.text.style.CharacterStyle> integerSpans = StyleBinder.INSTANCE.buildTextSpans(MfJson.getObject(config, "integers"));
        boolean ticketOrBuyIn = isTicketOrBuyIn(variantMask);
        Currency currency = Currency.Companion.fromCode(currencyCode);
        // A price range is possible only for tables and ring games whose low and high buy-ins
        // differ.
        boolean showRange = isTableOrRingGame(itemType) && buyInLo != buyInHi;
        // Ticket lists are considered only for items that are not tables or ring games.
        boolean hasTickets = isNotTableOrRingGame(itemType) && !ticketIds.isEmpty();
        // A positive ticket cost replaces the buy-in in the free test. Example: add-on 0, ticket 0
        // and buy-in 0 is free; add-on 0, ticket 0 and buy-in 200 is not; ticket 500 with buy-in 0
        // is not.
        boolean isFree = addOnCost + (ticketCost > 0L ? ticketCost : buyInLo) == 0L;
        // Ticket emoji shown for entries that accept tickets
        SpannableString ticketIcon = null;
        // Both branches build the same icon, so no icon appears only for a paid entry that also
        // allows ticket or buy-in.
        if (hasTickets) {
            if (!isFree && !ticketOrBuyIn) {
                ticketIcon = StringUtils.styled("\ud83c\udf9f\ufe0f", integerSpans);
            } else if (isFree) {
                ticketIcon = StringUtils.styled("\ud83c\udf9f\ufe0f", integerSpans);
            }
        }
        String label = LobbyTranslations.translate("TXTCLI_Buy_In");
        // The add-on is included, so a buy-in of 100 with an add-on of 20 shows 120.
        long total = buyInLo + addOnCost;
        List<CharSequence> parts = new ArrayList<>();
        if (itemType == PKRGameItemType.PKRIT_ProgressivePlus) {
            // The bounty replaces the amount, and the caption switches to Value, only when the
            // bounty is strictly greater than buy-in plus add-on.
            if (progKnockoutBounty > total) {
                label = LobbyTranslations.translate("TXTCLI_Value");
                total = progKnockoutBounty;
            }
            parts.add(formatAmount(total, currency, format, config));
        } else if (ticketIcon != null) {
            // A paid entry that needs a ticket shows the amount, a plus sign and the icon;
            // otherwise the icon stands alone.
            if (0L < buyInLo && !ticketOrBuyIn) {
                parts.add(formatAmount(total, currency, format, config));
                parts.add(StringUtils.styled("+", integerSpans));
            }
            parts.add(ticketIcon);
        } else if (0L < buyInLo) {
            CharSequence lowAmount = formatAmount(total, currency, format, config);
            parts.add(lowAmount);
            // The range needs a positive high value, and its upper bound also includes the add-on.
            // Example: for a real currency, a low of "$1.00" and a high of "$5.00" become
            // "$1.00-5.00".
            if (showRange && 0L < buyInHi) {
                parts.add(StringUtils.styled("-", integerSpans));
                CharSequence highAmount = formatAmount(buyInHi + addOnCost, currency, format, config);
                // Drop the repeated leading currency symbol from the upper bound
                parts.add(currency.isReal() && StringsKt.startsWith(highAmount, lowAmount.charAt(0), false)
                        ? highAmount.subSequence(1, highAmount.length()) : highAmount);
            }
        } else if (0L < ticketCost) {
            // Reached with no buy-in and no ticket icon but a ticket cost, which is shown as
            // coins.
            parts.add(MoneyFormatter.formatCoinsWithDefaults$default(MoneyFormatter.INSTANCE, ticketCost, integerSpans, false, 4, null));
        } else {
            parts.add(StringUtils.styled(LobbyTranslations.translate("TXTCLI_Freeroll"), integerSpans));
        }
        CharSequence[] sequences = parts.toArray(new CharSequence[0]);
        // The caption goes through wrapLabel, so an empty translation makes the whole result null.
        return wrapLabel(label, TextUtils.concat(Arrays.copyOf(sequences, sequences.length)), config);
    }

    /**
     * Integer and decimal parts get separate spans from the integers and decimals objects, and
     * format is passed to MoneyFormatter unchanged.
     */
    public final CharSequence formatAmount(long amount, Currency currency, int format, JsonObject config) {
        Set<android.text.style.CharacterStyle> integerSpans = StyleBinder.INSTANCE.buildTextSpans(MfJson.getObject(config, "integers"));
        Set<android.text.style.CharacterStyle> decimalSpans = StyleBinder.INSTANCE.buildTextSpans(MfJson.getObject(config, "decimals"));
        MoneyFormatter moneyFormatter = MoneyFormatter.INSTANCE;
        return MoneyFormatter.formatAmountWithDefaults$default(moneyFormatter, amount, currency, 2, format, integerSpans, decimalSpans, null, false, 192, null);
    }

    public static CharSequence getItemLabel(ItemLabelFormatter formatter, PKRGameItemType itemType, long buyInLo, long buyInHi, long progKnockoutBounty, long addOnCost, String currencyCode, long ticketCost, VectorString ticketIds, long variantMask, JsonObject config, int flags, int defaultMask, Object marker) {
        // Bit 1024 of defaultMask replaces flags with 1.
        return formatter.buildBuyInLabel(itemType, buyInLo, buyInHi, progKnockoutBounty, addOnCost, currencyCode, ticketCost, ticketIds, variantMask, config, (defaultMask & 1024) != 0 ? 1 : flags);
    }

    public static CharSequence buildStakes(ItemLabelFormatter formatter, VectorInt64 valuesCents, String currencyCode, JsonObject config, boolean useLabel, int defaultMask, Object marker) {
        // Bit 8 of defaultMask forces useLabel to true.
        return formatter.buildStakesText(valuesCents, currencyCode, config, (defaultMask & 8) != 0 ? true : useLabel);
    }

    /**
     * Returns a translation key, not translated text; the feature flag is checked before the
     * license.
     */
    public final String getGameNameKey() {
        String nameKey;
        if (MfFeatureGate.isEnabled("withPPPKickOffPromoImages")) {
            nameKey = "TXTCLI_Kick_Off";
        } else {
            switch (MfRAMService.getInstance().getSettings().getLicense()) {
                // Only the PYRL_FR license picks the La_Course key.
                case PYRL_FR:
                    nameKey = "TXTCLI_La_Course";
                    break;
                default:
                    nameKey = "TXTHHY_Grand_Tour";
                    break;
            }
        }
        return nameKey;
    }

    /**
     * Example: maxCount 2 always shows the heads-up text; maxCount 9 with points 3 and useLabel
     * shows "3 - 9"; points 0 or 9, or useLabel false, show just "9".
     */
    public final CharSequence buildPlayersLabel(long points, long maxCount, boolean useLabel, JsonObject config) {
        String safeInValuePlayerCount;
        Set<android.text.style.CharacterStyle> countSpans = StyleBinder.INSTANCE.buildTextSpans(MfJson.getObject(config, "integers"));
        String playersLabelString = LobbyTranslations.translate("TXTCLI_Players");
        if (maxCount == 2) {
            safeInValuePlayerCount = LobbyTranslations.translate("TXTMOB_Heads_Up");
        } else {
            NumberFormat numberFormat = integerFormat;
            String formatMaxPlayers = numberFormat.format(maxCount);
            if (useLabel && 1 <= points && points < maxCount) {
                safeInValuePlayerCount = numberFormat.format(points) + " - " + formatMaxPlayers;
            } else {
                safeInValuePlayerCount = formatMaxPlayers;
            }
        }
        return wrapLabel(playersLabelString, StringUtils.styled(safeInValuePlayerCount, countSpans), config);
    }

    public final CharSequence buildPlayerCountLabel(long count, JsonObject config) {
        // The count is formatted with integerFormat's grouping and then shares the players caption
        // logic.
        return buildPlayersText(integerFormat.format(count), config);
    }

    public final CharSequence buildPlayersText(String formattedCount, JsonObject config) {
        Set<android.text.style.CharacterStyle> countSpans = StyleBinder.INSTANCE.buildTextSpans(MfJson.getObject(config, "integers"));
        return wrapLabel(LobbyTranslations.translate("TXTCLI_Players"), StringUtils.styled(formattedCount, countSpans), config);
    }

    /**
     * Returns null whenever keyPoints is not positive, because the caption is then null and
     * wrapLabel rejects it, even when displayedPoints holds values.
     */
    public final CharSequence buildAnteLabel(long keyPoints, VectorInt64 displayedPoints, String currencyCode, JsonObject config) {
        String anteLabel;
        if (0 < keyPoints) {
            anteLabel = LobbyTranslations.translate("TXTCLI_Ante");
        } else {
            anteLabel = null;
        }
        Currency currency = Currency.Companion.fromCode(currencyCode);
        // Real currencies pass format 0 to formatAmount, others pass 2.
        int decimals = currency.isReal() ? 0 : 2;
        CharSequence spannedAmount = null;
        if (!displayedPoints.isEmpty()) {
            // Only the first entry and, when there are several, the last are shown, joined by a
            // styled separator; entries in between are ignored.
            spannedAmount = formatAmount(((Number) CollectionsKt.first(displayedPoints)).longValue(), currency, decimals, config);
            if (displayedPoints.size() > 1) {
                Set<android.text.style.CharacterStyle> integerSpans = StyleBinder.INSTANCE.buildTextSpans(MfJson.getObject(config, "integers"));
                spannedAmount = TextUtils.concat(spannedAmount, StringUtils.styled("\u200a\u2012\u200a", integerSpans), formatAmount(((Number) CollectionsKt.last(displayedPoints)).longValue(), currency, decimals, config));
            }
        } else if (0 < keyPoints) {
            // With no displayed values, keyPoints itself becomes the amount.
            spannedAmount = formatAmount(keyPoints, currency, decimals, config);
        }
        return wrapLabel(anteLabel, spannedAmount, config);
    }

    public final CharSequence buildButtonBlindLabel(long bbPoints, String currencyCode, JsonObject config) {
        int decimals;
        Currency currency = Currency.Companion.fromCode(currencyCode);
        // Format 1 for real currencies, 2 otherwise.
        if (currency.isReal()) {
            decimals = 1;
        } else {
            decimals = 2;
        }
        return wrapLabel(LobbyTranslations.translate("TXTMOB_Button_Blind"), formatAmount(bbPoints, currency, decimals, config), config);
    }

    /**
     * Every amount except the last is followed by the " / " separator, so [a, b, c] becomes "a / b
     * / c"; an empty list gives empty content, which wrapLabel turns into null when useLabel is
     * set.
     */
    public final CharSequence buildStakesText(VectorInt64 valuesCents, String currencyCode, JsonObject config, boolean useLabel) {
        CharSequence concat;
        List list = new ArrayList();
        int format = 2;
        Currency currency = Currency.Companion.fromCode(currencyCode);
        if (currency.isReal()) {
            format = 1;
        }
        int i = 0;
        for (Object obj : valuesCents) {
            int next = i + 1;
            // The counter turns negative only if the int index wraps, and throwIndexOverflow then
            // raises an error.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            long longValue = ((Number) obj).longValue();
            list.add(INSTANCE.formatAmount(longValue, currency, format, config));
            if (i < valuesCents.size() - 1) {
                list.add(INSTANCE.buildSeparator(config));
            }
            i = next;
        }
        CharSequence[] sequences = (CharSequence[]) list.toArray(new CharSequence[0]);
        concat = TextUtils.concat(Arrays.copyOf(sequences, sequences.length));
        if (useLabel) {
            concat = wrapLabel(LobbyTranslations.translate("TXTCLI_Stakes"), concat, config);
        }
        return concat;
    }

    public final CharSequence buildStakesFromStrings(List<String> valueStrings, String currencyCode, JsonObject config, boolean useLabel) {
        VectorInt64 vectorInt64 = new VectorInt64();
        Iterator<String> it = valueStrings.iterator();
        while (it.hasNext()) {
            // Each string must parse as a decimal long, or Long.parseLong throws
            // NumberFormatException.
            vectorInt64.add(Long.valueOf(Long.parseLong(it.next())));
        }
        return buildStakesText(vectorInt64, currencyCode, config, useLabel);
    }

    public final CharSequence buildRangeLabel(long minPoints, long maxPoints, String currencyCode, JsonObject config) {
        VectorInt64 vectorInt64 = new VectorInt64();
        vectorInt64.add(Long.valueOf(minPoints));
        vectorInt64.add(Long.valueOf(maxPoints));
        // Mask 8 turns the false useLabel into true, so the result reads "min / max" under the
        // Stakes caption.
        return buildStakes(this, vectorInt64, currencyCode, config, false, 8, null);
    }

    public final CharSequence buildBlindsLabel(PokerGameInfo rule, String currencyCode, JsonObject config) {
        // A button-blind game shows only its high bet; any other game lists every blind as stakes
        // with the caption.
        if (rule.isButtonBlind()) {
            return buildButtonBlindLabel(rule.getHiBet(), currencyCode, config);
        }
        return buildStakesFromStrings(rule.getBlinds(), currencyCode, config, true);
    }

    public final CharSequence buildItemBlindsLabel(GameItem item, String currencyCode, JsonObject config) {
        if (item.getIsButtonBlind()) {
            return buildButtonBlindLabel(item.getHiBet(), currencyCode, config);
        }
        // Same rule as buildBlindsLabel, but the GameItem supplies its blinds as numbers rather
        // than strings.
        return buildStakesText(item.getBlinds(), currencyCode, config, true);
    }
}
