/*
 * Fetches and caches the player's daily, weekly and monthly deposit limits. requestDepositLimits
 * installs a fresh DepositLimitsDelegate and asks MfCashier for limits, and that delegate's reply
 * handler calls back into fetchLimits, setCachedLimits and releaseDelegate. Each period's result
 * merges the server's LimitInfo of that type with min/max overrides from the R2dConfig JSON rules
 * and a license feature flag. A placeholder stands in for the LimitInfo when the server sent none
 * of that type. The cache and the delegate are static, so all callers share one result and one
 * delegate.
 */
package com.elmedor;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.casinog.models.r2d.DepositLimitInfo;
import com.elmedor.casinog.models.r2d.DepositLimits;
import com.elmedor.appupdate.Currency;
import com.elmedor.appupdate.MfCashier;
import com.elmedor.appupdate.MfCashierServiceDelegate;
import com.elmedor.appupdate.MfJson;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.LimitInfo;
import com.elmedor.mpsrv.PYRLicenseConfigFeature;
import com.elmedor.mpsrv.PYRLimitType;
import com.elmedor.mpsrv.VectorLimitInfo;

import java.util.Iterator;
import java.util.Map;

public final class DepositLimitsManager {
    public static final DepositLimitsManager instance = new DepositLimitsManager();

    private static DepositLimits cachedLimits;

    /**
     * Holds at most one delegate, because installDelegate destroys the previous one before
     * replacing it.
     */
    private static MfCashierServiceDelegate delegate;

    /**
     * Maps the period keys used by the JSON rules and resolveLimitInfo to server limit types. A
     * key outside daily, weekly and monthly yields null.
     */
    private static final Map limitTypes;

    /**
     * Uses the same three period keys to look up the license feature that is reported as each
     * period's flag.
     */
    private static final Map licenseFeatures;

    static {
        Map types = MapsKt.mapOf(TuplesKt.to("daily", PYRLimitType.PYRLT_DailyDepositLimit), TuplesKt.to("weekly", PYRLimitType.PYRLT_WeeklyDepositLimit), TuplesKt.to("monthly", PYRLimitType.PYRLT_MonthlyDepositLimit));
        limitTypes = types;
        licenseFeatures = MapsKt.mapOf(TuplesKt.to("daily", PYRLicenseConfigFeature.PYRLCF_DailyDepositLimit), TuplesKt.to("weekly", PYRLicenseConfigFeature.PYRLCF_WeeklyDepositLimit), TuplesKt.to("monthly", PYRLicenseConfigFeature.PYRLCF_MonthlyDepositLimit));
    }

    private DepositLimitsManager() {
    }

    /**
     * These static bridges let the delegate reach the private instance methods.
     */
    public static final void releaseDelegate(DepositLimitsManager manager) {
        manager.destroyDelegate();
    }

    public static final DepositLimits fetchLimits(DepositLimitsManager manager, VectorLimitInfo vectorLimitInfo) {
        return manager.buildDepositLimits(vectorLimitInfo);
    }

    /**
     * Tears down any earlier delegate first, so only the newest callback is held.
     */
    private final void installDelegate(RequestCallback callback) {
        destroyDelegate();
        delegate = new DepositLimitsDelegate(callback);
    }

    private final LimitInfo createLimitInfo(String str) {
        LimitInfo limitInfo = new LimitInfo();
        limitInfo.setType((PYRLimitType) limitTypes.get(str));
        // The placeholder takes the cashier's current currency, since the server gave none for
        // this period.
        limitInfo.setCurrency(MfCashier.INSTANCE.getCurrencyType().getCode());
        // -1 marks "no amount set"; hasLimits treats -1 in all three periods as having no limits.
        limitInfo.setAmount(-1L);
        return limitInfo;
    }

    private final void destroyDelegate() {
        MfCashierServiceDelegate mfCashierServiceDelegate = delegate;
        if (mfCashierServiceDelegate != null) {
            mfCashierServiceDelegate.destroy();
        }
        delegate = null;
    }

    private final DepositLimits buildDepositLimits(VectorLimitInfo vectorLimitInfo) {
        JsonObject depositLimitsRules = R2dConfig.INSTANCE.getDepositLimitsRules();
        DepositLimitInfo resolveLimitInfo = resolveLimitInfo(vectorLimitInfo, depositLimitsRules, "daily");
        DepositLimitInfo resolveLimitInfo2 = resolveLimitInfo(vectorLimitInfo, depositLimitsRules, "weekly");
        DepositLimitInfo resolveLimitInfo3 = resolveLimitInfo(vectorLimitInfo, depositLimitsRules, "monthly");
        // A missing "required.noLimit" defaults to true, and a missing "required.what" defaults to
        // "all".
        boolean noLimitRequired = MfJson.getBooleanOr(depositLimitsRules, "required.noLimit", true);
        String stringByPath = MfJson.getStringByPath(depositLimitsRules, "required.what");
        if (stringByPath == null) {
            stringByPath = "all";
        }
        return new DepositLimits(resolveLimitInfo, resolveLimitInfo2, resolveLimitInfo3, noLimitRequired, stringByPath);
    }

    private final DepositLimitInfo resolveLimitInfo(VectorLimitInfo vectorLimitInfo, JsonElement json, String str) {
        Object match;
        Object candidate;
        LimitInfo limitInfo = null;
        // Takes the first LimitInfo whose type matches the period. A null vector or no match
        // leaves match null, and a placeholder from createLimitInfo is used instead.
        if (vectorLimitInfo != null) {
            Iterator<LimitInfo> it = vectorLimitInfo.iterator();
            while (true) {
                match = limitInfo;
                if (!it.hasNext()) {
                    break;
                }
                candidate = it.next();
                if (((LimitInfo) candidate).getType() == limitTypes.get(str)) {
                    match = candidate;
                    break;
                }
            }
        } else {
            match = null;
        }
        limitInfo = (LimitInfo) match;
        if (limitInfo == null) {
            limitInfo = instance.createLimitInfo(str);
        }
        return instance.buildLimitInfo(json, str, limitInfo);
    }

    private final DepositLimitInfo buildLimitInfo(JsonElement json, String str, LimitInfo limitInfo) {
        JsonObject objectByPath = MfJson.getObjectByPath(json, str);
        long longByPath = MfJson.getLongByPath(objectByPath, "min", 0L);
        // A missing or zero JSON min or max falls back to the server value, so the rules can only
        // override with nonzero numbers.
        long minLimit = longByPath == 0 ? limitInfo.getMinLimit() : longByPath;
        long longByPath2 = MfJson.getLongByPath(objectByPath, "max", 0L);
        long maxLimit = longByPath2 == 0 ? limitInfo.getMaxLimit() : longByPath2;
        // Equal, nonzero min and max pin the amount: rules min 500 and max 500 give amount 500
        // whatever the server sent. Min 100 and max 500 keep the server's amount.
        long amount = (minLimit != maxLimit || maxLimit == 0) ? limitInfo.getAmount() : minLimit;
        String currency = limitInfo.getCurrency();
        // The last field says whether the license configuration enables this period's limit.
        return new DepositLimitInfo(minLimit, maxLimit, amount, currency, Configuration.hasLicenseConfigFeature((PYRLicenseConfigFeature) licenseFeatures.get(str)));
    }

    public final DepositLimits getCachedLimits() {
        return cachedLimits;
    }

    public final boolean hasLimits() {
        DepositLimits depositLimits = cachedLimits;
        if (depositLimits != null) {
            // Checks each period in turn, and any amount other than the -1 placeholder counts as a
            // limit.
            if (depositLimits.getDailyLimitInfo().getAmount() != -1) {
                return true;
            }
            if (depositLimits.getWeeklyLimitInfo().getAmount() != -1) {
                return true;
            }
            return depositLimits.getMonthlyLimitInfo().getAmount() != -1;
        }
        return false;
    }

    public final Currency getCurrency() {
        DepositLimitInfo dailyLimitInfo;
        DepositLimits depositLimits = cachedLimits;
        // Only the daily entry's currency is consulted; with no cache, fromCode receives null.
        Currency currency = Currency.Companion.fromCode((depositLimits == null || (dailyLimitInfo = depositLimits.getDailyLimitInfo()) == null) ? null : dailyLimitInfo.getCurrency());
        // The PLAY currency is reported as USD.
        return currency == Currency.PLAY ? Currency.USD : currency;
    }

    public final void requestDepositLimits(RequestCallback callback) {
        // When deposit limits are disabled, the callback is answered at once with nulls, and no
        // delegate or request is made.
        if (R2dConfig.INSTANCE.isDepositLimitsEnabled()) {
            installDelegate(callback);
            MfCashier.requestDepositLimits();
            return;
        }
        callback.callback(null, null, null);
    }

    public final void setCachedLimits(DepositLimits depositLimits) {
        cachedLimits = depositLimits;
    }
}
