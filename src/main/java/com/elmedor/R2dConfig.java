/*
 * Singleton exposing the native R2D screen configuration. Values come from the
 * "native_pam_screens.r2d" section of the "cfg" config through MfLobbyServiceExt.getConfigValue
 * and are converted by MfJson, with a fallback supplied by the getter where one is given. Feature
 * flags go through isFeatureEnabled, which asks MfFeatureGate for "native_pam_screens.r2d." plus
 * the flag path, and only when the master switch isR2dNativeEnabled is on. A few checks also
 * combine license features from Configuration with the current user's data from MfRAMService.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.elmedor.casinog.models.r2d.MfDateConfig;
import com.elmedor.casinog.models.r2d.MfFieldValidationConfig;
import com.elmedor.casinog.models.r2d.MfNumberValidationConfig;
import com.elmedor.casinog.models.r2d.MfPostcodeValidationConfig;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRLicenseConfigFeature;
import com.elmedor.mpsrv.UserInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.text.Regex;

public final class R2dConfig {
    /**
     * Set once in the static initializer; the static shouldShowRmf reaches the instance methods
     * through it.
     */
    public static final R2dConfig INSTANCE;

    private R2dConfig() {
    }

    /**
     * Every typed reader below passes the same source and section, so each path is relative to
     * that section and may contain dots, as in "forbiddenCharsToastRules.minConsecutiveChars".
     */
    private final JsonArray getJsonArray(String path) {
        return MfJson.asArray(MfLobbyServiceExt.getConfigValue("cfg", "native_pam_screens.r2d", path));
    }

    /**
     * The default is handed to MfJson as the fallback for this path; the int and long readers
     * below work the same way.
     */
    private final boolean getBoolean(String path, boolean defaultValue) {
        return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "native_pam_screens.r2d", path), defaultValue);
    }

    private final int getInt(String path, int defaultValue) {
        return MfJson.asInt(MfLobbyServiceExt.getConfigValue("cfg", "native_pam_screens.r2d", path), defaultValue);
    }

    private final long getLong(String path, long defaultValue) {
        return MfJson.asLong(MfLobbyServiceExt.getConfigValue("cfg", "native_pam_screens.r2d", path), defaultValue);
    }

    private final JsonObject getJsonObject(String path) {
        return MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "native_pam_screens.r2d", path));
    }

    private final String getString(String path) {
        return MfJson.asString(MfLobbyServiceExt.getConfigValue("cfg", "native_pam_screens.r2d", path));
    }

    /**
     * A sub-feature is only on when the native R2D screens are enabled as a whole.
     */
    private final boolean isFeatureEnabled(String path, boolean defaultVariantOff) {
        // The full gate key is the section prefix plus the path, e.g. "withAddressLookup" becomes
        // "native_pam_screens.r2d.withAddressLookup"; because of the short-circuit, the gate is
        // not asked at all when the master switch is off.
        return isR2dNativeEnabled() && MfFeatureGate.isEnabledWithDefault("native_pam_screens.r2d." + path, defaultVariantOff);
    }

    /**
     * Passes true as the gate default, unlike the public flags that pass false; both eligibility
     * checks feed isR2dBonusEligible.
     */
    private final boolean isIgnorePlayerEligibleForR2DBonusCheck() {
        return this.isFeatureEnabled("ignorePlayerEligibleForR2DBonusCheck", true);
    }

    private final boolean isPlayerEligibleForR2DBonus() {
        return this.isFeatureEnabled("isPlayerEligibleForR2DBonus", true);
    }

    /**
     * Builds one MfLimit per array element in array order, presizing the list to the element
     * count. A missing "value" becomes an empty string, while prefix and suffix are passed through
     * and may be null; an empty array gives an empty list.
     */
    private final List<MfLimit> getConfigList(String path) {
        JsonArray array = getJsonArray(path);
        Iterable indices = kotlin.ranges.RangesKt.until(0, array.size());
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(indices, 10));

        for (Iterator iterator = indices.iterator(); iterator.hasNext(); ) {
            int index = ((IntIterator) iterator).nextInt();
            final JsonObject item = MfJson.asObject(array.get(index));
            String value = MfJson.getStringByPath(item, "value");
            if (value == null) {
                value = "";
            }
            destination.add(new MfLimit(
                    value,
                    MfJson.getStringByPath(item, "prefix"),
                    MfJson.getStringByPath(item, "suffix")
            ));
        }

        return destination;


    }

    /**
     * Requires all four conditions: the RMF flag on, the user not on a first deposit, the payload
     * not marked IS_FROM_R2D, and at least one deposit-flow condition. With no user info loaded,
     * firstDeposit counts as false, so e.g. RMF on, no user, no IS_FROM_R2D key and SW_DEPOSIT on
     * gives true.
     */
    public static final boolean shouldShowRmf(JsonObject jsonObject) {
        R2dConfig config = R2dConfig.INSTANCE;
        boolean rmfEnabled = config.isRmfEnabled();
        UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        boolean firstDeposit = userInfo != null && userInfo.getFirstDeposit();
        boolean fromR2d = MfJson.asBoolean(jsonObject.get("IS_FROM_R2D"), false);
        // Evaluated left to right with short-circuit, so later checks are skipped once one holds.
        boolean depositFlow = config.isRealMoneyRestricted() || FeatureFlag.SW_DEPOSIT.on() || config.isAlternativeDepositLimitsEnabled();
        return rmfEnabled && !firstDeposit && !fromR2d && depositFlow;
    }

    public final List<MfLimit> getPokerTimeLimits() {
        return this.getConfigList("poker-time-limits");
    }

    public final MfPostcodeValidationConfig getPostcodeValidationConfig() {
        // Postcode rules default to exactly seven characters (min and max both 7), "alpha_numeric"
        // characters, no whitespace or hyphen separators and trimming on; prefix and
        // finalFormatRegex may come back null.
        JsonObject jsonObject = getJsonObject("postcode_limits");
        String allowedCharacters = MfJson.getStringByPath(jsonObject, "allowed_characters");
        if (allowedCharacters == null) {
            allowedCharacters = "alpha_numeric";
        }
        return new MfPostcodeValidationConfig(MfJson.getIntByPath(jsonObject, "min", 7), MfJson.getIntByPath(jsonObject, "max", 7), MfJson.getStringByPath(jsonObject, "prefix"), MfJson.getBooleanOr(jsonObject, "whitespace_separator_allowed", false), MfJson.getBooleanOr(jsonObject, "hyphen_separator_allowed", false)
                , allowedCharacters, MfJson.getBooleanOr(jsonObject, "trim_whitespace", true), MfJson.getStringByPath(jsonObject, "finalFormatRegex"));
    }

    public final String getDialogStyle() {
        DisplayUtils that = DisplayUtils.INSTANCE;
        // Large screens with a smallest width up to 750dp get the smaller tablet style, and
        // everything else, including screens that are not large, gets the regular tablet style;
        // e.g. large at 720dp gives the smaller style, at 800dp the regular one.
        return that.isLarge() && that.getSmallestWidthDp() <= 750 ? "@r2d-smaller-tablet-dialog-style" : "@r2d-tablet-dialog-style";
    }

    public final long getSmsResendCountdownMillis() {
        // Falls back to 30000 ms, that is 30 seconds.
        return getLong("smsResendCountdown", 30000L);
    }

    public final boolean isVerifyMyAccountDefaultDepositCta() {
        // These two withVerifyMyAccount options are plain config booleans read by getBoolean, so
        // unlike the feature flags they do not depend on the master switch.
        return getBoolean("withVerifyMyAccount.defaultDepositCTA", false);
    }

    public final boolean isVerifyMyAccountHideExploreCta() {
        return this.getBoolean("withVerifyMyAccount.hideExploreCTA", false);
    }

    public final boolean isActionButtonNextBehaviourEnabled() {
        // This flag, like the other flags that call isFeatureEnabled with false, is off whenever
        // isR2dNativeEnabled is off.
        return isFeatureEnabled("withActionButtonNextBehaviour", false);
    }

    public final boolean isAddressLookupEnabled() {
        return isFeatureEnabled("withAddressLookup", false);
    }

    public final boolean isAddressLookupResultsNormalizeEnabled() {
        return isFeatureEnabled("withAddressLookupResultsNormalize", false);
    }

    public final boolean isAddressPickerEnabled() {
        return isFeatureEnabled("withAddressPicker", false);
    }

    public final boolean isAddressPickerPropertyNumberEnabled() {
        return isFeatureEnabled("withAddressPickerPropertyNumber", false);
    }

    public final boolean isAddressTownPickerEnabled() {
        return isFeatureEnabled("withAddressTownPicker", false);
    }

    public final boolean isAlternativeDepositLimitsEnabled() {
        // Also one of the deposit-flow conditions in shouldShowRmf.
        return isFeatureEnabled("withAlternativeDepositLimits", false);
    }

    public final boolean isCashierBeforeRmfEnabled() {
        // When this is on, isRealMoneyRestricted returns false.
        return isFeatureEnabled("withCashierBeforeRMF", false);
    }

    public final boolean isChallengeQuestionsEnabled() {
        return isFeatureEnabled("withChallengeQuestions", false);
    }

    public final boolean isChallengeQuestionsLockingEnabled() {
        return isFeatureEnabled("withChallengeQuestionsLocking", false);
    }

    public final boolean isDateOfBirthUpdateEnabled() {
        return this.isFeatureEnabled("withDateOfBirthUpdate", false);
    }

    public final boolean isDepositLimitsEnabled() {
        // Needs the deposit-limits flag plus any one of: the RMF deposit-limit license feature,
        // LicenseProfile.isComEuBuild, or the RMF deposit-limits flag.
        return this.isFeatureEnabled("withDepositLimits", false) && (Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_RMFDepositLimit) || LicenseProfile.isComEuBuild || this.isFeatureEnabled("withRMFDepositLimits", false));
    }

    public final boolean isDepositLimitsUpdateEnabled() {
        return isFeatureEnabled("withDepositLimitsUpdate", false);
    }

    public final boolean isDepositLimitsLocalCurrencyEnabled() {
        return isFeatureEnabled("withDepositLimitsLocalCurrency", false);
    }

    public final boolean isFiscalCodeEnabled() {
        // Needs both the flag and the FiscalCode license feature from Configuration.
        return this.isFeatureEnabled("withFiscalCode", false) && Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_FiscalCode);
    }

    public final boolean isFixedLimitsDialogEnabled() {
        return isFeatureEnabled("withFixedLimitsDialog", false);
    }

    public final boolean isForbiddenCharsToastRulesEnabled() {
        return isFeatureEnabled("forbiddenCharsToastRules", false);
    }

    public final boolean isGamingLimitsEnabled() {
        return isFeatureEnabled("withGamingLimits", false);
    }

    public final boolean isHintTruncationCheckEnabled() {
        return isFeatureEnabled("withHintTruncationCheck", false);
    }

    public final boolean isLockedFullNameEnabled() {
        return isFeatureEnabled("withLockedFullName", false);
    }

    public final boolean isR2dNativeEnabled() {
        // Master switch read straight from MfFeatureGate with default false; every flag routed
        // through isFeatureEnabled depends on it.
        return MfFeatureGate.isEnabledWithDefault("native_pam_screens.r2d", false);
    }

    public final boolean isRmfEnabled() {
        return isFeatureEnabled("rmf", false);
    }

    public final boolean isSignUpEnabled() {
        return isFeatureEnabled("signUp", false);
    }

    public final boolean isPhoneNumberDisplayedEnabled() {
        return isFeatureEnabled("withPhoneNumberDisplayed", false);
    }

    public final boolean isPlaceOfBirthPickerEnabled() {
        return isFeatureEnabled("withPlaceOfBirthPicker", false);
    }

    public final boolean isProofOfIdEnabled() {
        return isFeatureEnabled("withProofOfID", false);
    }

    public final boolean isRmfEndDialogEnabled() {
        return isFeatureEnabled("withRMFEndDialog", false);
    }

    public final MfFieldValidationConfig getFieldValidationConfig(DocumentFieldKind field) {
        // Rules live under "fields-rules." plus the enum constant's name, so each
        // DocumentFieldKind needs its own entry; the object is passed to
        // SoftAssert.checkJsonNotEmpty with a message naming the field.
        JsonObject jsonObject = this.getJsonObject("fields-rules." + field.name());
        SoftAssert.checkJsonNotEmpty(jsonObject, "Validation rule " + field + " is not defined in \"fields-rules\" json config.");
        Map replacementCharsMap = MfJson.toStringMap(MfJson.getArrayByPath(jsonObject, "replacementCharsMap"));
        int min = MfJson.getIntByPath(jsonObject, "min", 1);
        // Without a configured max, the limit comes from Authentication.maxNumCharsForUpdateType
        // for the field's update type, narrowed to int.
        int max = MfJson.getIntByPath(jsonObject, "max", (int)Authentication.maxNumCharsForUpdateType(field.toPYRUserDataUpdateType()));
        // The charsets are copied into a new ArrayList before being passed on.
        ArrayList charsets = new ArrayList(MfJson.toStringList(MfJson.getArrayByPath(jsonObject, "charsets")));
        String forbidden = MfJson.getStringByPath(jsonObject, "forbidden");
        if (forbidden == null) {
            forbidden = "";
        }

        // A null or empty pattern yields no Regex, while a non-empty one is compiled here, so an
        // invalid pattern throws from this call; finalFormatRegex follows the same rule.
        Regex regex = null;
        String regexStr = MfJson.getStringByPath(jsonObject, "regex");
        if (regexStr != null) {
            regex = regexStr.length() > 0 ? new Regex(regexStr) : null;
        }

        String finalFormatRegexStr = MfJson.getStringByPath(jsonObject, "finalFormatRegex");
        Regex finalFormatRegex = null;
        if (finalFormatRegexStr != null) {
            if (finalFormatRegexStr.length() > 0) {
                finalFormatRegex = new Regex(finalFormatRegexStr);
            }
        }

        // Trimming defaults to on; the third constructor argument is passed as null.
        boolean trim = MfJson.getBooleanOr(jsonObject, "trim", true);
        return new MfFieldValidationConfig(min, max, null, charsets, forbidden, replacementCharsMap, regex, finalFormatRegex, trim);
    }

    public final boolean isRmfResubmissionEnabled() {
        return isFeatureEnabled("withRMFResubmission", false);
    }

    public final JsonArray getForbiddenProvinces() {
        return this.getJsonArray("forbiddenProvinces");
    }

    public final boolean isRmfResubmissionScreenAvailable() {
        return isFeatureEnabled("withRMFResubmissionScreenAvailable", false);
    }

    public final Map getAddressLookupIncorrectCityMap() {
        return MfJson.asMap(getJsonObject("addressLookupIncorrectCityMap"));
    }

    public final boolean isRmfRetryAddressLookupEnabled() {
        return isFeatureEnabled("withRMFRetryAddressLookup", false);
    }

    public final JsonArray getAddressLookupIncorrectProvincePrefixes() {
        return getJsonArray("addressLookupIncorrectProvincePrefixes");
    }

    public final boolean isSmsValidationEnabled() {
        return this.isFeatureEnabled("withSMSValidation", false);
    }

    public final Map getAddressLookupIncorrectProvincesMap() {
        return MfJson.asMap(this.getJsonObject("addressLookupIncorrectProvincesMap"));
    }

    public final boolean isSaveDataEnabled() {
        return isFeatureEnabled("withSaveData", false);
    }

    public final Map<String, String> getAddressLookupIncorrectSymbolMap() {
        // Unlike the city and province maps, which convert a JSON object with asMap, this map is
        // built from a JSON array with toStringMap.
        return MfJson.toStringMap(getJsonArray("addressLookupIncorrectSymbolMap"));
    }

    public final boolean isSingletonFlowsEnabled() {
        return isFeatureEnabled("withSingletonFlows", false);
    }

    public final long getAddressPickerDebounceTimeoutMillis() {
        // Falls back to 1000 ms.
        return this.getLong("addressPickerDebounceTimeoutMillis", 1000L);
    }

    public final boolean isUpperCaseBonusCodeInputEnabled() {
        return this.isFeatureEnabled("withUpperCaseBonusCodeInput", false);
    }

    public final List<MfLimit> getAutomaticWithdrawalLimits() {
        return this.getConfigList("automatic-withdrawal-limits");
    }

    public final boolean isVerifyAccountOnAddressChangedEnabled() {
        return isFeatureEnabled("withVerifyAccountOnAddressChanged", false);
    }

    public final JsonObject getR2dBonuses() {
        return this.getJsonObject("r2dBonuses");
    }

    public final boolean isVerifyMyAccountEnabled() {
        return isFeatureEnabled("withVerifyMyAccount", false);
    }

    public final MfDateConfig getDateConfig() {
        // Date defaults are pattern "dd/MM/yyyy" with hint "DD/MM/YYYY", padding "01/01/2000",
        // minAge 18 and maxAge 100.
        JsonObject jsonObject = this.getJsonObject("dateConfig");
        String pattern = MfJson.getStringByPath(jsonObject, "pattern");
        if (pattern == null) {
            pattern = "dd/MM/yyyy";
        }

        String patternHint = MfJson.getStringByPath(jsonObject, "patternHint");
        if (patternHint == null) {
            patternHint = "DD/MM/YYYY";
        }

        String padding = MfJson.getStringByPath(jsonObject, "padding");
        if (padding == null) {
            padding = "01/01/2000";
        }

        return new MfDateConfig(pattern, patternHint, padding, MfJson.getIntByPath(jsonObject, "minAge", 18), MfJson.getIntByPath(jsonObject, "maxAge", 100));
    }

    public final boolean isWelcomeBonusValidationEnabled() {
        return isFeatureEnabled("withWelcomeBonusValidation", false);
    }

    public final JsonObject getDepositLimitsRules() {
        return this.getJsonObject("deposit-limits-rules");
    }

    public final boolean isWidgetHapticOnSuccessEnabled() {
        return this.isFeatureEnabled("withWidgetHapticOnSuccess", false);
    }

    public final JsonArray getFilteredCountries() {
        return this.getJsonArray("filtered-countries");
    }

    /**
     * Checks if the user is eligible for R2D bonus
     */
    public final boolean isR2dBonusEligible() {
        // Both checks pass true as their gate default, and both still need the master switch, so
        // with it off this returns false.
        return this.isIgnorePlayerEligibleForR2DBonusCheck() || this.isPlayerEligibleForR2DBonus();
    }

    public final String getFiscalCodeFormat() {
        String format = this.getString("fiscal-code-format");
        // The fallback format has three groups of 3, 8 and 5 asterisks.
        return format == null ? "*** ******** *****" : format;
    }

    public final long getForbiddenCharsToastDurationMillis() {
        // The forbidden-character toast rules fall back to a 2000 ms duration, 3000 ms between
        // characters and 3 consecutive characters.
        return getLong("forbiddenCharsToastDuration", 2000L);
    }

    public final boolean isCountyLabelEnabled() {
        return isFeatureEnabled("hasCountyLabel", false);
    }

    public final boolean isNoDepositLimitsSelected() {
        return this.isFeatureEnabled("isNoDepositLimitsSelected", false);
    }

    public final boolean isWelcomeBonusSelected() {
        return this.isFeatureEnabled("isWelcomeBonusSelected", false);
    }

    public final long getForbiddenCharsToastIntervalMillis() {
        return getLong("forbiddenCharsToastRules.millisecondsBetweenChars", 3000L);
    }

    public final MfNumberValidationConfig getNumberFieldValidationConfig(String fieldName) {
        // Absent min and max default to Integer.MIN_VALUE and Integer.MAX_VALUE. minValue and
        // maxValue are parsed as BigDecimal and become null when absent or unparsable, e.g.
        // "10.50" gives 10.50 and "abc" gives null.
        JsonObject jsonObject = this.getJsonObject("number-fields-rules." + fieldName);
        int min = MfJson.getIntByPath(jsonObject, "min", Integer.MIN_VALUE);
        int max = MfJson.getIntByPath(jsonObject, "max", Integer.MAX_VALUE);

        String minValueStr = MfJson.getStringByPath(jsonObject, "minValue");
        BigDecimal minValue = minValueStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(minValueStr) : null;
        String maxValueStr = MfJson.getStringByPath(jsonObject, "maxValue");
        BigDecimal maxValue = maxValueStr != null ? kotlin.text.StringsKt.toBigDecimalOrNull(maxValueStr) : null;

        return new MfNumberValidationConfig(min, max, MfJson.getStringByPath(jsonObject, "prefix"), minValue, maxValue);
    }

    public final long getForbiddenCharsMinConsecutive() {
        return getLong("forbiddenCharsToastRules.minConsecutiveChars", 3L);
    }

    public final int getPhoneLimitMax() {
        // Falls back to 15.
        return getInt("phone-limit-max", 15);
    }

    /**
     * Restricted only when the user is not cleared for real money (or no user info is loaded) and
     * cashier-before-RMF is off; e.g. real money not OK with that flag off gives true.
     */
    public final boolean isRealMoneyRestricted() {
        UserInfo userInfo = MfRAMService.getInstance().getUserInfo();
        boolean hasRealMoney = userInfo != null && userInfo.getIsRealMoneyOk();
        boolean cashierBeforeRmfEnabled = this.isCashierBeforeRmfEnabled();
        return !hasRealMoney && !cashierBeforeRmfEnabled;
    }

    static {
        // Creates the single instance when the class loads.
        R2dConfig instance = new R2dConfig();
        INSTANCE = instance;
    }
}
