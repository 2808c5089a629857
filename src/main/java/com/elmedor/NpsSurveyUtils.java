/*
 * Decides whether to show the NPS survey and builds its URLs and parameters from a remote config
 * object read once at class load, with a fixed fallback for each value. shouldShowNps needs the
 * feature flag plus five checks: no stored score or dismissal inside their day windows, enough
 * time since the clock was last reset, a login inside a recent day window, and a login counter
 * above a threshold. Both builders form parameter keys as survey id, question id and parameter id
 * joined by 'X', and add a test flag outside production.
 */
package com.elmedor;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.casinog.App;
import com.elmedor.appupdate.BuildFlavor;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfPreferences;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpsrv.UserInfo;

import org.joda.time.DateTime;
import org.joda.time.Seconds;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class NpsSurveyUtils {
    public static final NpsSurveyUtils instance = new NpsSurveyUtils();

    /**
     * Start of the span measured by hasMinLoginTime. It is set at class load and replaced by
     * resetClock, and being static it is shared by all callers.
     */
    private static DateTime clock = new DateTime();
    private static final MfRAMService ramService = MfRAMService.getInstance();

    /**
     * Fetched during static initialization. Every threshold below is copied from it once, so those
     * values stay fixed for the life of the process.
     */
    private static final JsonElement config = MfLobbyServiceExt.getConfigValue("cfg", "nps-widget");

    private NpsSurveyUtils() {
    }

    private static final String baseUrl;

    static {
        String configuredBaseUrl = MfJson.getStringByPath(config, "base_url");
        baseUrl = configuredBaseUrl == null ? "https://surveys.example/index.php/437288/newtest/Y" : configuredBaseUrl;
    }

    /**
     * Each value is the configured number or the given default. For example, with no config
     * minLoginTimeSeconds is 180, so three minutes must pass.
     */
    private static final int autoDismissSeconds = MfJson.getIntByPath(config, "auto_dismiss_seconds", 5);
    private static final int inactivityTimeSeconds = MfJson.getIntByPath(config, "inactivity_time_seconds", 3);
    private static final int minLoginTimeSeconds = MfJson.getIntByPath(config, "min_login_time_seconds", 180);
    private static final int loginCounterThreshold = MfJson.getIntByPath(config, "login_counter_grater_than", 15);
    private static final int hasLoggedLastDays = MfJson.getIntByPath(config, "has_logged_last_x_days", 7);
    private static final int hasScoredLastDays = MfJson.getIntByPath(config, "has_scored_last_x_days", 90);
    private static final int hasDismissedLastDays = MfJson.getIntByPath(config, "has_dismissed_last_x_days", 3);
    private static final int unhappyRangeValue = MfJson.getIntByPath(config, "unhappy_range_value", 6);
    private static final int happyRangeValue = MfJson.getIntByPath(config, "happy_range_value", 8);

    public static final int getInactivityTimeSeconds() {
        return inactivityTimeSeconds;
    }

    private final boolean isDismissedRecently() {
        // Compares calendar days rather than instants: both the stored millisecond time and now
        // minus the window are cut to local midnight. With the default of 3, a dismissal two days
        // ago counts as recent, but one three days ago lands on the cutoff and does not, because
        // isAfter is strict. A stored value of zero or less means no dismissal.
        long timestamp = MfPreferences.Companion.getInstance().getLong("mfprefs_nps_timestamp_on_dismiss");
        if (timestamp > 0) {
            return new DateTime(timestamp)
                .toLocalDate()
                .toDateTimeAtStartOfDay()
                .isAfter(new DateTime()
                    .minusDays(hasDismissedLastDays)
                    .toLocalDate()
                    .toDateTimeAtStartOfDay());
        }
        return false;
    }

    private final boolean hasLoggedInRecently() {
        // When the service has no login time, the -1 default is what isSet receives.
        long lastLoginSeconds = -1;
        Number lastLoginTimeSeconds = ramService.getLastLoginTimeSeconds();
        if (lastLoginTimeSeconds != null) {
            lastLoginSeconds = lastLoginTimeSeconds.longValue();
        }
        if (!TimeFormatUtils.INSTANCE.isSet(lastLoginSeconds)) {
            return false;
        }
        DateTime lastLoggedDateTime = new DateTime(TimeFormatUtils.toDateTimeOrDefault(lastLoginSeconds, false, 2, null));
        DateTime minLoggedDate = new DateTime()
            .minusDays(hasLoggedLastDays)
            .toLocalDate()
            .toDateTimeAtStartOfDay();
        DateTime maxLoggedDate = new DateTime()
            .toLocalDate()
            .toDateTimeAtStartOfDay();
        // The login must fall strictly between midnight seven days back and midnight today. A
        // login yesterday evening qualifies, but one earlier today does not.
        if (!lastLoggedDateTime.isAfter(minLoggedDate) || !lastLoggedDateTime.isBefore(maxLoggedDate)) {
            return false;
        }
        return true;
    }

    private final boolean hasScoredRecently() {
        // Uses the same calendar-day window as the dismissal check, applied to the stored score
        // time with a default of 90 days.
        long timestamp = MfPreferences.Companion.getInstance().getLong("mfprefs_nps_timestamp_on_score");
        if (timestamp > 0) {
            return new DateTime(timestamp)
                .toLocalDate()
                .toDateTimeAtStartOfDay()
                .isAfter(new DateTime()
                    .minusDays(hasScoredLastDays)
                    .toLocalDate()
                    .toDateTimeAtStartOfDay());
        }
        return false;
    }

    private final boolean hasMinLoginTime() {
        // Counts whole seconds since clock. With the default of 180, this passes once three
        // minutes have passed since class load or the last resetClock.
        return Seconds.secondsBetween(new DateTime(clock).toInstant(), new DateTime().toInstant())
            .getSeconds() >= minLoginTimeSeconds;
    }

    private final boolean hasLoginCountAboveThreshold() {
        // The comparison is strict, so with the default of 15 the stored counter must be at least
        // 16.
        return MfPreferences.Companion.getInstance().getLong("mfprefs_app_login_counter") > loginCounterThreshold;
    }

    public final boolean shouldShowNps() {
        // The flag is checked first, and the checks stop at the first failure, so later preference
        // and login lookups are skipped.
        return FeatureFlag.NPS.on() && !hasScoredRecently() && !isDismissedRecently() && hasMinLoginTime() && hasLoggedInRecently() && hasLoginCountAboveThreshold();
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static String getDismissUrl() {
        // Reads dismiss.baseUrl, a camelCase key unlike the top-level base_url, and falls back to
        // a fixed address when it is absent.
        String dismissUrl = MfJson.getStringByPath(MfJson.getObjectByPath(config, "dismiss"), "baseUrl");
        return dismissUrl == null ? "https://surveys.example/index.php/988931" : dismissUrl;
    }

    public static String buildFullSurveyUrl(String baseUrl, int score) {
        // The parameter shadows the static baseUrl. Its last path segment prefixes every question
        // key, and a base without one yields null instead of a URL.
        String lastPathSegment = UrlUtils.safeParseUri("NpsUtils - 1", baseUrl)
                                .getLastPathSegment();
        if (lastPathSegment == null) {
            return null;
        }
        JsonObject fullSurvey = MfJson.getObjectByPath(config, "full_survey");
        String questionId = String.valueOf(MfJson.getIntByPath(fullSurvey, "questionId", 1258));
        String paramScore = String.valueOf(MfJson.getIntByPath(fullSurvey, "paramScore", 9936));
        String paramWebId = String.valueOf(MfJson.getIntByPath(fullSurvey, "paramWebId", 9937));
        String paramTest = String.valueOf(MfJson.getIntByPath(fullSurvey, "paramTest", 9938));
        String configuredLanguageParam = MfJson.getStringByPath(fullSurvey, "paramLanguage");
        String paramLanguage = configuredLanguageParam == null ? "lang" : configuredLanguageParam;
        // With default ids and a base ending in segment S, questionKey is "SX1258" and the score
        // key is "SX1258X9936". The language value is the first two characters of the app
        // language.
        String questionKey = lastPathSegment + 'X' + questionId;
        MfRAMService ramServiceInstance = MfRAMService.getInstance();
        Uri.Builder builder = UrlUtils.safeParseUri("NpsUtils - 1", baseUrl)
                                .buildUpon()
                                .appendQueryParameter(paramLanguage, kotlin.text.StringsKt.take(App.getLanguage(), 2));
        String webIdKey = questionKey + 'X' + paramWebId;
        UserInfo userInfo = ramServiceInstance.getUserInfo();
        String webId;
        // A missing user or web id still adds the web id key, with an empty value.
        if (userInfo == null || (webId = userInfo.getWebId()) == null) {
            webId = "";
        }
        Uri.Builder surveyUri = builder.appendQueryParameter(webIdKey, webId)
                                       .appendQueryParameter(questionKey + 'X' + paramScore, String.valueOf(score));
        // Outside production, a test parameter set to "true" is appended after the score.
        if (!MfRAMService.getInstance()
        .isPROD()) {
            surveyUri.appendQueryParameter(questionKey + 'X' + paramTest, "true");
        }
        return surveyUri.build().toString();
    }

    public static int getHappyRangeValue() {
        return happyRangeValue;
    }

    public static int getUnhappyRangeValue() {
        return unhappyRangeValue;
    }

    /**
     * Returns an insertion-ordered map, so parameters come out in the order they are put here.
     * With no dismiss config every key starts with "988931X1256X"; for example, the web id key is
     * "988931X1256X9921".
     */
    public static Map<String, String> buildDismissParams(int screen) {
        JsonObject dismiss = MfJson.getObjectByPath(config, "dismiss");
        String surveyId = String.valueOf(MfJson.getIntByPath(dismiss, "surveyId", 988931));
        String questionId = String.valueOf(MfJson.getIntByPath(dismiss, "questionId", 1256));
        String paramWebId = String.valueOf(MfJson.getIntByPath(dismiss, "paramWebId", 9921));
        String paramPlatform = String.valueOf(MfJson.getIntByPath(dismiss, "paramPlatform", 9922));
        String paramVertical = String.valueOf(MfJson.getIntByPath(dismiss, "paramVertical", 9923));
        String paramBrand = String.valueOf(MfJson.getIntByPath(dismiss, "paramBrand", 9924));
        String paramLicense = String.valueOf(MfJson.getIntByPath(dismiss, "paramLicense", 9929));
        String paramTest = String.valueOf(MfJson.getIntByPath(dismiss, "paramTest", 9931));
        String paramScreen = String.valueOf(MfJson.getIntByPath(dismiss, "paramScreen", 9925));
        String questionKey = surveyId + 'X' + questionId;
        MfRAMService ramServiceInstance = MfRAMService.getInstance();
        Map<String, String> linkedHashMap = new LinkedHashMap<>();
        String webIdKey = questionKey + 'X' + paramWebId;
        UserInfo userInfo = ramServiceInstance.getUserInfo();
        String webId;
        if (userInfo == null || (webId = userInfo.getWebId()) == null) {
            webId = "";
        }
        linkedHashMap.put(webIdKey, webId);
        linkedHashMap.put(questionKey + 'X' + paramPlatform, "mobile");
        // Lowercasing with Locale.ROOT keeps the value the same whatever the device locale is.
        linkedHashMap.put(questionKey + 'X' + paramVertical, BuildFlavor.getDisplayName().toLowerCase(Locale.ROOT));
        linkedHashMap.put(questionKey + 'X' + paramBrand, BuildFlavor.getBrandId());
        linkedHashMap.put(questionKey + 'X' + paramLicense, LicenseProfile.getCurrent().getCode());
        linkedHashMap.put(questionKey + 'X' + paramScreen, String.valueOf(screen));
        MfRAMService prodCheckService = MfRAMService.getInstance();
        if (!prodCheckService.isPROD()) {
            linkedHashMap.put(questionKey + 'X' + paramTest, "true");
        }
        return linkedHashMap;
    }

    /**
     * Restarts the hasMinLoginTime window for every caller, because clock is static even though
     * this is an instance method.
     */
    public final void resetClock() {
        clock = new DateTime();
    }
}
