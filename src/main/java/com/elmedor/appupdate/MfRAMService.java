package com.elmedor.appupdate;

import com.elmedor.AppEventBus;
import com.elmedor.EventListener;
import com.elmedor.GameLaunchManager;
import android.net.Uri;

import com.google.gson.JsonObject;
import com.elmedor.LicenseProfile;
import com.elmedor.MainThreadRunner;
import com.elmedor.NpsSurveyUtils;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.RequestCallback;
import com.elmedor.casinog.App;
import com.elmedor.casinog.models.City;
import com.elmedor.casinog.models.Community;
import com.elmedor.casinog.models.Country;
import com.elmedor.casinog.models.PhoneCodeInfo;
import com.elmedor.casinog.models.Province;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.Engine;
import com.elmedor.mpsrv.Error;
import com.elmedor.mpsrv.LastLoginInfo;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.PYRAMLNudgeStatus;
import com.elmedor.mpsrv.PYRAMLUserStatus;
import com.elmedor.mpsrv.PYRBrand;
import com.elmedor.mpsrv.PYRClientType;
import com.elmedor.mpsrv.PYREnvironment;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRLicenseConfigFeature;
import com.elmedor.mpsrv.PYRLimitedLoginMode;
import com.elmedor.mpsrv.PYRLoginAction;
import com.elmedor.mpsrv.PYROddsFormat;
import com.elmedor.mpsrv.PYRUserFlags;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.RevalidationOptions;
import com.elmedor.mpsrv.SendLogsInfo;
import com.elmedor.mpsrv.Settings;
import com.elmedor.mpsrv.SignUpInfo;
import com.elmedor.mpsrv.UserInfo;
import com.elmedor.mpsrv.VectorString;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * The app's view of the account service: who is logged in, what the license shows, the choices
 * made during sign-up, and the events sent to EventListeners. Answers about features come from
 * the engine's Authorization and Configuration; requests that need the server go through the
 * engine and get their answers through the listeners.
 */
public class MfRAMService extends Observable2<Object> {

    public enum AnnouncementsDisplayMode {
        SHOW_ALL, BLOCK_POP_UP, BLOCK_POP_UP_AND_CHAT
    }

    // Bits of getStateFlags, matched by ScreenDesc routing options.
    private static final int STATE_LOGGED_IN = 1;
    private static final int STATE_LOGGED_OUT = 2;
    private static final int STATE_CHEST_PAGE = 8;
    private static final int STATE_REAL_MONEY = 32;

    private static MfRAMService sInstance;

    // Created once; the engine tells it about the session of the player.
    private final Authentication.Listener authListener = new Authentication.Listener() {
        @Override
        public void onLogin(long requestId, String userId) {
            // Read by the start-up popups, the NPS survey and the templates as the number of logins on this device.
            MfPreferences.getInstance().setLong("mfprefs_app_login_counter", MfPreferences.getInstance().getLong("mfprefs_app_login_counter") + 1);
            // Read by the fingerprint login and the migration prompt as the account name.
            MfPreferences.getInstance().setString("mfprefs_starsid", userId);
            MfRAMService.this.notify(new LoginNotifier(MfRAMService.this, userId));
        }

        @Override
        public void onLastLoginInfoUpdated(long requestId, LastLoginInfo lastLoginInfo) {
            lastLoginTimeSeconds = lastLoginInfo.getEpochTime();
            lastLoginIpAddress = lastLoginInfo.getIp();
        }

        @Override
        public void onLogout(long requestId) {
            stopAutoLogout();
            userInfo = null;
            cookiesCache.clear();
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventLogout(); } });
        }

        @Override
        public void onLoginError(Error error, PYRLoginAction loginAction, String serviceUrl) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onLoginError(error, loginAction, serviceUrl); } });
        }

        @Override
        public void onCreateCustomPin(long requestId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onCreateCustomPin(requestId); } });
        }

        @Override
        public void onCreateCustomPinError(Error error) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onCreateCustomPinError(error); } });
        }

        @Override
        public void onChangeCustomPin(long requestId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onChangeCustomPin(requestId); } });
        }

        @Override
        public void onChangeCustomPinError(Error error) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onChangeCustomPinError(error); } });
        }

        @Override
        public void onChangePinState(long requestId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onChangePinState(requestId); } });
        }

        @Override
        public void onChangePinStateError(Error error) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onChangePinStateError(error); } });
        }

        @Override
        public void onPasswordChanged(long requestId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onChangePassword(); } });
        }

        @Override
        public void onChangePasswordError(Error error) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onChangePasswordError(error); } });
        }

        @Override
        public void onRevalidationOptions(long requestId, RevalidationOptions options) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventRevalidationOptions(options); } });
        }

        @Override
        public void onRevalidation(long requestId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventRevalidation(); } });
        }

        @Override
        public void onRevalidationError(Error error) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventRevalidationError(error); } });
        }

        @Override
        public void onCreateNewAccount(long accountId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventCreateNewAccount(accountId); } });
        }

        @Override
        public void onCreateNewAccountError(Error error) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventCreateNewAccountError(error); } });
        }

        @Override
        public void onCanCreateNewAccount(long requestId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventCanCreateNewAccount(); } });
        }

        @Override
        public void onCanCreateNewAccountError(Error error) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventCanCreateNewAccountError(error); } });
        }

        @Override
        public void onCheckEmail(long requestId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventCheckEmail(); } });
        }

        @Override
        public void onCheckEmailError(Error error) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventCheckEmailError(error); } });
        }

        @Override
        public void onCheckUserName(long requestId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventCheckUserName(); } });
        }

        @Override
        public void onCheckUserNameError(Error error, VectorString suggestions) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventCheckUserNameError(error, suggestions); } });
        }

        @Override
        public void onUserInfoUpdated(long requestId, UserInfo info) {
            userInfo = info;
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventUserInfo(); } });
        }

        @Override
        public void onPlayerAvatarImageUpdated(long requestId, long imageId) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventPlayerAvatarImageUpdated(requestId, imageId); } });
        }

        @Override
        public void onPlayerAvatarImageError(Error error) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventPlayerAvatarImageError(error); } });
        }

        // The engine tells every listener of a token type's parameters (JSON text: u, token,
        // signature, language, brand, licenseId, site); any reply is the player's current one.
        @Override
        public void onWebAuthParamsUpdated(long requestId, PYRWebTokenType tokenType, String authParams) {
            cookiesCache.put(tokenType, MfJson.parseObject(authParams));
            answerCookies(tokenType, authParams, null);
        }

        @Override
        public void onWebAuthParamsError(Error error, PYRWebTokenType tokenType) {
            Long requestId = cookiesRequestIds.get(tokenType);
            if (requestId != null && requestId == error.getRequestId()) {
                answerCookies(tokenType, null, error);
            }
        }
    };

    // The engine's answer to a send-logs request, told to the EventListeners.
    private final Logger.Listener loggerListener = new Logger.Listener() {
        @Override
        public void onLogsSent(long numLogsSent) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventLogsSent(numLogsSent); } });
        }

        @Override
        public void onLogsSentError(Error error, SendLogsInfo info) {
            MfRAMService.this.notify(MfRAMService.this.new Notification2<Object>() { public void deliver(Object listener) { ((EventListener) listener).onEventLogsSentError(error); } });
        }
    };

    private final Settings settings = new Settings();
    private final Map<PYRWebTokenType, JsonObject> cookiesCache = new EnumMap<>(PYRWebTokenType.class);
    private final Map<PYRWebTokenType, List<RequestCallback>> cookiesCallbacks = new EnumMap<>(PYRWebTokenType.class);
    private final Map<PYRWebTokenType, Long> cookiesRequestIds = new EnumMap<>(PYRWebTokenType.class);
    private final List<Object> awardsList = new ArrayList<>();

    private UserInfo userInfo;
    private int loginRequestId = 1;
    private long pendingLoginRequestId;
    private long requestCounter;
    private int resolvingTaskCounter;
    private boolean bootstrapCompleted;
    private boolean platformStarted;

    private Country selectedCountry;
    private Province selectedProvince;
    private City selectedCity;
    private PhoneCodeInfo selectedPhoneCodeInfo;
    private Community selectedCommunity;
    private Country selectedCountryOfCitizenship;
    private Object selectedIdentity;

    private AnnouncementsDisplayMode announcementsDisplay = AnnouncementsDisplayMode.SHOW_ALL;
    private PYROddsFormat oddsDisplay = PYROddsFormat.PYRODF_Decimal;
    private boolean autoAcceptPriceChanges;
    private boolean locationJustificationDisplayed;
    private boolean playerBlackListed;
    private boolean playerGamstopSelfExcluded;
    private boolean marketingOptIn;
    private boolean bankIdSignUpRequested;
    private Boolean racesTermsAccepted = Boolean.FALSE;
    private String currentLobbyBrand = "";
    private long iceNumChanges;
    private long lastLoginTimeSeconds;
    private String lastLoginIpAddress = "";
    private PYRAMLUserStatus amlUserStatus = PYRAMLUserStatus.PYRAML_Unknown;
    private PYRAMLNudgeStatus amlNudgeStatus = PYRAMLNudgeStatus.PYRA_Hidden;

    private final Map<String, String> endpoints = new HashMap<>();

    // App.startConfiguration creates the service for this side effect: the platform runs once the
    // service exists. The bootstrap then resolves the endpoints (App calls appReady when they are)
    // on the post after the one that registers the EventListeners made in the same call.
    private MfRAMService() {
        startPlatform(LicenseProfile.getCurrent());
        MainThreadRunner.post(() -> {
            MainThreadRunner.post(() -> {
                resolveEndPoints();
                return null;
            });
            return null;
        });
    }

    public static synchronized MfRAMService getInstance() {
        if (sInstance == null) {
            sInstance = new MfRAMService();
        }
        return sInstance;
    }

    public static boolean hasInstance() {
        return sInstance != null;
    }

    public static boolean isShowLastLoginInfoVisible() {
        return Authorization.isShowLastLoginInfoVisible();
    }

    public static boolean isCreateAccountCongratsPromoVisible() {
        return Authorization.isCreateAccountCongratsPromoVisible();
    }

    public static boolean isNewUkAgeVerificationFlowDisabled() {
        return Authorization.isNewUkAgeVerificationFlowDisabled();
    }

    // ---- platform and session ----

    public Settings getSettings() {
        return settings;
    }

    public void startPlatform(LicenseProfile profile) {
        if (profile != null) {
            settings.setLicense(profile.getLicense());
        }
        settings.setWithPoker(BuildFlavor.isPoker());
        settings.setUrlSchemeNames(new VectorString(new String[]{BuildFlavor.getPackageName(), "c2l"}));
        PlatformApplication.getInstance().startPlatform(settings);
        platformStarted = Engine.isStarted();
    }

    public void stopPlatform(LicenseProfile profile) {
        if (platformStarted) {
            PlatformApplication.getInstance().stopPlatform();
            platformStarted = false;
        }
        userInfo = null;
    }

    // Called by an EventListener while the end points are being announced: the news goes out on
    // the next post, as a notify made during another one's dispatch is dropped.
    public void appReady() {
        bootstrapCompleted = true;
        MainThreadRunner.post(() -> {
            notify(new BootstrapCompletedNotifier(this));
            return null;
        });
    }

    public boolean isBootstrapCompleted() {
        return bootstrapCompleted;
    }

    public boolean isPROD() {
        return Configuration.getEnvironment() == PYREnvironment.PYRE_PR;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public boolean isLoggedIn() {
        return Authentication.isLoggedIn();
    }

    public int getStateFlags() {
        int flags = isLoggedIn() ? STATE_LOGGED_IN : STATE_LOGGED_OUT;
        if (Authorization.isChestPageEnabled()) {
            flags |= STATE_CHEST_PAGE;
        }
        if (!isPlayMoneyMode()) {
            flags |= STATE_REAL_MONEY;
        }
        return flags;
    }

    public PYRLimitedLoginMode getLoginMode() {
        return Authentication.getLimitedLoginMode();
    }

    public boolean isLimitedLoginMode() {
        return getLoginMode() != PYRLimitedLoginMode.PYRLLM_Normal;
    }

    public int getLoginRequestId() {
        return loginRequestId;
    }

    public void incrementLoginRequestId() {
        loginRequestId++;
    }

    // Each request gets its own id; the answer arrives through the listeners under that id.
    private long nextRequestId() {
        return ++requestCounter;
    }

    public long requestLogin(String starsId, String password) {
        incrementLoginRequestId();
        return pendingLoginRequestId = Authentication.login(starsId, password);
    }

    // The engine's login takes the account name and password only. The PIN it asks for goes on
    // with the pending login, whose answers keep that login's id; an RSA passcode and token code
    // reconnect it as a request of their own; a date of birth goes with relogin.
    public long requestLogin(String starsId, String password, String pin) {
        Authentication.updatePin(pin);
        return pendingLoginRequestId;
    }

    public long requestLogin(String starsId, String password, String pin, String tokenCode) {
        return Authentication.reconnectRSA(pin, tokenCode);
    }

    public long requestLogin(String starsId, String password, String pin, int year, int month, int day) {
        long id = requestLogin(starsId, password);
        Authentication.reloginWithExtra(year, month, day);
        return id;
    }

    public long requestPartnerAccessTokenLogin(String hostToken) {
        return requestLogin(hostToken, null);
    }

    public long requestRelogin(int year, int month, int day) {
        incrementLoginRequestId();
        Authentication.reloginWithExtra(year, month, day);
        return loginRequestId;
    }

    public void requestLogout() {
        Authentication.requestLogout(true);
    }

    // Set while the auto-logout counts: from a login screen, through the login, to a logout or its own logout.
    private boolean autoLogoutCounting;
    private final Runnable autoLogout = () -> { if (isLoggedIn()) { autoLogoutCounting = false; requestLogout(); } else triggerAutoLogout(); };

    // With auto-logout on, the player is logged out once the lobby config's auto-logout time has passed
    // without a touch.
    public void triggerAutoLogout() {
        App.sHandler.removeCallbacks(autoLogout);
        autoLogoutCounting = App.getInstance().withAutoLogout();
        if (autoLogoutCounting) App.sHandler.postDelayed(autoLogout, MfLobbyService.getInstance().getAutoLogoutMillis());
    }

    private void stopAutoLogout() {
        autoLogoutCounting = false;
        App.sHandler.removeCallbacks(autoLogout);
    }

    public void resetPendingRequests() {
        requestCounter = 0;
    }

    // The NPS survey's inactivity timer: it runs out when the player has not touched the app for the
    // survey's inactivity time, and each interaction starts it again.
    private final Runnable npsInactivity = () -> MfLobbyService.getInstance().notifyNpsInactivity();

    public void resetInactivity() {
        if (autoLogoutCounting) triggerAutoLogout();
        App.sHandler.removeCallbacks(npsInactivity);
        App.sHandler.postDelayed(npsInactivity, NpsSurveyUtils.getInactivityTimeSeconds() * 1000L);
    }

    public long requestCanCreateAccount() {
        return Authentication.requestCanCreateAccount();
    }

    public long createNewAccount(SignUpInfo info, int accountCreationFlag) {
        return Authentication.createNewAccount(info, accountCreationFlag);
    }

    public long checkEmail(String email) {
        return Authentication.checkEmail(email);
    }

    public long checkUserName(String userName) {
        return Authentication.checkUserName(userName);
    }

    public void requestBalanceAndFreeSpinsUpdate() {
        if (isLoggedIn()) {
            notify(new FreeSpinsCountUpdatedNotifier(this));
        }
    }

    public void refreshAwardsCount() {
        notify(new StarsCountersUpdatedNotifier(this, getTotalNumOfMyStarsAwards()));
    }

    // The casino service's session login with the player's web token answers the interrupted games
    // and live tables ({"data":[{"intGms":[..],"liveT":[..]}, xtk]}).
    public void updateInterruptedGames(RequestCallback callback) {
        getCookies(PYRWebTokenType.PYRT_RationalWebServices, true, (source, cookies, error) -> {
            if (error != null) {
                callback.callback(this, null, error);
            } else {
                GameLaunchManager.playerLogin(GameLaunchManager.buildLaunchParams(MfJson.parseObject((String) cookies), 0, null), callback);
            }
        });
    }

    // Answers the cached web parameters as JSON text; on a miss asks the engine once for all the
    // callers that wait for the type.
    public void getCookies(PYRWebTokenType type, boolean useCache, RequestCallback callback) {
        JsonObject cached = useCache ? cookiesCache.get(type) : null;
        if (cached != null) {
            callback.callback(this, cached.toString(), null);
            return;
        }
        List<RequestCallback> waiting = cookiesCallbacks.get(type);
        boolean ask = waiting == null;
        if (ask) {
            waiting = new ArrayList<>();
            cookiesCallbacks.put(type, waiting);
        }
        waiting.add(callback);
        if (ask) {
            cookiesRequestIds.put(type, Authentication.requestWebAuthParams(type, false));
        }
    }

    private void answerCookies(PYRWebTokenType type, String cookies, Error error) {
        cookiesRequestIds.remove(type);
        List<RequestCallback> waiting = cookiesCallbacks.remove(type);
        if (waiting != null) {
            for (RequestCallback callback : waiting) {
                callback.callback(this, cookies, error);
            }
        }
    }

    public JsonObject getCookiesCache(PYRWebTokenType type) {
        return cookiesCache.get(type);
    }

    public long getLastLoginTimeSeconds() {
        return lastLoginTimeSeconds;
    }

    public String getLastLoginIpAddress() {
        return lastLoginIpAddress;
    }

    public String getServerTimeDisplay() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(Configuration.getServerTime() * 1000L));
    }

    public long trackerTimeout() {
        return 30;
    }

    // ---- the user ----

    public String getStarsId() {
        return userInfo != null ? userInfo.getUserId() : "";
    }

    public String getUserId() {
        return getStarsId();
    }

    public long getUserIntId() {
        return userInfo != null ? userInfo.getUserIntId() : 0;
    }

    public String getUserInfoCountryCode() {
        return userInfo != null ? userInfo.getCountryCode() : Configuration.getCountryCode();
    }

    public String getGeoCountryCode() {
        return Configuration.getCountryCode();
    }

    public String getGeoRegionCode() {
        return Configuration.getRegion();
    }

    public String getIpCountryCode() {
        return Configuration.getIpCountryCode();
    }

    public String getIpRegion() {
        return Configuration.getIpRegion();
    }

    public String getStateCode() {
        return selectedProvince != null ? selectedProvince.getCode() : Configuration.getRegion();
    }

    public boolean hasUserFlag(PYRUserFlags flag) {
        return userInfo != null && userInfo.hasUserFlag(flag);
    }

    public boolean getIsRealMoneyOk() {
        return userInfo != null && userInfo.getIsRealMoneyOk();
    }

    public boolean isRealMoneyOk() {
        return getIsRealMoneyOk();
    }

    public boolean isPlayMoneyMode() {
        return Authorization.isPlayMoneyOnly();
    }

    public boolean isPlayMoneyOnly() {
        return Authorization.isPlayMoneyOnly();
    }

    public boolean isPlayerBlackListed() {
        return playerBlackListed;
    }

    public void setPlayerBlackListed(boolean value) {
        playerBlackListed = value;
    }

    public boolean isPlayerGamstopSelfExcluded() {
        return playerGamstopSelfExcluded;
    }

    public void setPlayerGamstopSelfExcluded(boolean value) {
        playerGamstopSelfExcluded = value;
    }

    public boolean isPlayerBannedByRegulator() {
        return userInfo != null && userInfo.getIsBannedByRegulator();
    }

    public void setMarketingOptIn(boolean value) {
        marketingOptIn = value;
    }

    public String currencyFrom(String code) {
        return code != null && !code.isEmpty() ? code.toUpperCase(Locale.ROOT) : "";
    }

    public List<Object> getAwardsList() {
        return awardsList;
    }

    public int getTotalNumOfMyStarsAwards() {
        return awardsList.size();
    }

    public long getIceNumChanges() {
        return iceNumChanges;
    }

    // ---- choices made during sign-up and in the settings ----

    // With no country chosen, the player's: the account country, else the engine's configured one.
    public Country getSelectedCountry() {
        return selectedCountry != null ? selectedCountry : new Country(getUserInfoCountryCode());
    }

    public void setSelectedCountry(Country country) {
        selectedCountry = country;
    }

    public Province getSelectedProvince() {
        return selectedProvince;
    }

    public void setSelectedProvince(Province province) {
        selectedProvince = province;
    }

    public boolean isOntarioSelected() {
        return selectedProvince != null && "ON".equalsIgnoreCase(selectedProvince.getCode());
    }

    public City getSelectedCity() {
        return selectedCity;
    }

    public void setSelectedCity(City city) {
        selectedCity = city;
    }

    public PhoneCodeInfo getSelectedPhoneCodeInfo() {
        return selectedPhoneCodeInfo;
    }

    public void setSelectedPhoneCodeInfo(PhoneCodeInfo info) {
        selectedPhoneCodeInfo = info;
    }

    public Community getSelectedCommunity() {
        return selectedCommunity;
    }

    public void setSelectedCommunity(Community community) {
        selectedCommunity = community;
    }

    public Country getSelectedCountryOfCitizenship() {
        return selectedCountryOfCitizenship;
    }

    public void setSelectedCountryOfCitizenship(Country country) {
        selectedCountryOfCitizenship = country;
    }

    public void setSelectedIdentity(Object identity) {
        selectedIdentity = identity;
    }

    public boolean isLocationJustificationDisplayed() {
        return locationJustificationDisplayed;
    }

    public void setLocationJustificationDisplayed(boolean value) {
        locationJustificationDisplayed = value;
    }

    public boolean isBankIdSignUpRequested() {
        return bankIdSignUpRequested;
    }

    public void setBankIdSignUpRequested(boolean value) {
        bankIdSignUpRequested = value;
    }

    public Boolean getRacesTermsAccepted() {
        return racesTermsAccepted;
    }

    public void setRacesTermsAccepted(Boolean value) {
        racesTermsAccepted = value;
    }

    public String getCurrentLobbyBrand() {
        return currentLobbyBrand;
    }

    public void setCurrentLobbyBrand(String brand) {
        currentLobbyBrand = brand;
    }

    public boolean getAutoAcceptPriceChanges() {
        return autoAcceptPriceChanges;
    }

    public void setAutoAcceptPriceChanges(boolean value) {
        autoAcceptPriceChanges = value;
    }

    public PYROddsFormat getOddsDisplay() {
        return oddsDisplay;
    }

    public void setOddsDisplay(PYROddsFormat format) {
        oddsDisplay = format;
    }

    public boolean isOddsDisplay(PYROddsFormat format) {
        return oddsDisplay == format;
    }

    public String getOddsDisplayString() {
        return oddsDisplay.toString();
    }

    /**
     * A name missing from the odds table, or the engine's unknown value, falls back to fractional odds.
     */
    public PYROddsFormat validateOddsFormat(PYROddsFormat format) {
        return format == null || format == PYROddsFormat.PYRODF_Unknown ? PYROddsFormat.PYRODF_Fractional : format;
    }

    public boolean validateRegion(PYRClientType clientType) {
        return clientType != PYRClientType.PYRC_Sportsbook || isWithSports();
    }

    public void setAnnouncementsDisplay(AnnouncementsDisplayMode mode) {
        if (announcementsDisplay != mode) {
            announcementsDisplay = mode;
            notify(new AnnouncementsDisplayChangedNotifier(this));
        }
    }

    public boolean isAnnouncementsDisplay(AnnouncementsDisplayMode mode) {
        return announcementsDisplay == mode;
    }

    public String getAnnouncementsDisplayString() {
        return announcementsDisplay.name();
    }

    // ---- endpoints ----

    // An endpoint is known once resolveEndPoints has run.
    private Uri endpoint(String name) {
        String url = endpoints.get(name);
        return url != null ? Uri.parse(url) : null;
    }

    public Uri getEndpoint_cws() {
        return endpoint("cws");
    }

    public Uri getEndpoint_ugc() {
        return endpoint("ugc");
    }

    public void updateEndpoint_ugc(Uri uri) {
        endpoints.put("ugc", uri != null ? uri.toString() : null);
    }

    public Uri getEndpoint_evdeDexAuth() {
        return endpoint("evdeDexAuth");
    }

    public Uri getEndpoint_velveTecEmulator() {
        return endpoint("velveTecEmulator");
    }

    public Uri getEndpointIdpAPI() {
        return endpoint("idpAPI");
    }

    public Uri getEndpointIdpWebsocket() {
        return endpoint("idpWebsocket");
    }

    public Uri getCrmWrapperEndpoint() {
        return endpoint("crmWrapper");
    }

    public Uri getSalesforceAPIUrl() {
        return endpoint("salesforceAPI");
    }

    public Uri trackerEndpoint() {
        return endpoint("tracker");
    }

    public Uri trackerKibanaEndpoint() {
        return endpoint("trackerKibana");
    }

    public Uri trackerDatabricksEndpoint() {
        return endpoint("trackerDatabricks");
    }

    public String getImageUrlByImageId(long imageId) {
        return imageUrl(String.valueOf(imageId));
    }

    // The player's own image, or the named one while the player has none.
    public String getImageIdUrl(String fallbackName) {
        long imageId = userInfo != null ? userInfo.getImageId() : 0;
        return imageId > 0 ? getImageUrlByImageId(imageId) : imageUrl(fallbackName);
    }

    private String imageUrl(String name) {
        Uri base = endpoint("images");
        return base != null && name != null ? base.buildUpon().appendPath(name).build().toString() : null;
    }

    public void resolveEndPoints() {
        resolvingTaskCounter++;
        // No account server answers here: each endpoint is on this machine unless the settings'
        // URL overrides name another.
        for (String name : new String[] {"cws", "ugc", "evdeDexAuth", "velveTecEmulator", "idpAPI", "idpWebsocket",
                "crmWrapper", "salesforceAPI", "tracker", "trackerKibana", "trackerDatabricks", "images"}) {
            endpoints.put(name, "http://localhost/" + name + "/");
        }
        endpoints.putAll(settings.getWebUrlOverrides());
        resolvingTaskCounter--;
        notify(new EndPointsResolvedNotifier(this));
    }

    public void resolveEndPointsOnConnectionResumed() {
        if (resolvingTaskCounter == 0) {
            resolveEndPoints();
        }
    }

    public void resetResolvingTaskCounter() {
        resolvingTaskCounter = 0;
    }

    // ---- brands and products ----

    public boolean isWithCasino() {
        return BuildFlavor.isCasino() || Configuration.canShowCasino();
    }

    public boolean isWithPoker() {
        return BuildFlavor.isPoker();
    }

    public boolean isWithSports() {
        return BuildFlavor.isSports() || Configuration.canShowSports();
    }

    public boolean withVegasBranding() {
        return BuildFlavor.isCasino() && altBrand() != Configuration.getBrand();
    }

    public boolean withVegasBrandingActive() {
        return withVegasBranding() && isLoggedIn();
    }

    public boolean withPureVegasBrandingActive() {
        return withVegasBrandingActive() && !isWithPoker();
    }

    public PYRBrand altBrand() {
        return settings.getBrand();
    }

    public boolean isWithSOTDv2() {
        return isWithCasino() && isCasinoBonusGameVisible();
    }

    // ---- features the license and the engine show ----

    public boolean isVideoChatSettingVisible() {
        return com.elmedor.mppoker.Settings.isVisible(com.elmedor.mppoker.PKRFeatureVisibilityType.PKRSVT_VideoChat);
    }

    public boolean areSideGamesVisible() {
        return isWithPoker() && FeatureFlag.SIDE_GAMES.on();
    }

    public boolean isCasinoVisible() {
        return Authorization.isCasinoVisible();
    }

    public boolean isCasinoVisibleRaw() {
        return Configuration.canShowCasino();
    }

    public boolean isSportsVisible() {
        return Authorization.isSportsVisible();
    }

    public boolean isFreemiumVisible() {
        return Authorization.isFreemiumVisible();
    }

    public boolean isCasinoLiveGamesVisible() {
        return Authorization.isCasinoLiveGamesVisible();
    }

    public boolean isAccountCreationRMFVisible() {
        return Authorization.isAccountCreationRMFVisible();
    }

    public boolean isBankIdSignUpVisible() {
        return Authorization.isBankIdSignupVisible();
    }

    public boolean isWebTargetedNewsVisible() {
        return Authorization.isWebTargetedNewsVisible();
    }

    public boolean isCasinoLimitsVisible() {
        return Authorization.isCasinoLimitsVisible();
    }

    public boolean isCasinoSessionReminderVisible() {
        return Authorization.isCasinoSessionReminderVisible();
    }

    public boolean isChestPageEnabled() {
        return Authorization.isChestPageEnabled();
    }

    public boolean isConnectedAccountsVisible() {
        return Authorization.isConnectedAccountsVisible();
    }

    public boolean isAccountHistoryStatementVisible() {
        return Authorization.isAccountHistoryStatementVisible();
    }

    public boolean isIceVisible() {
        return Authorization.isIceVisible();
    }

    public boolean isIceLeaderBoardVisible() {
        return Authorization.isIceLeaderBoardVisible();
    }

    public boolean isInstantBonusesVisible() {
        return Authorization.isInstantBonusesVisible();
    }

    public boolean isFreeSpinVisible() {
        return Authorization.isFreeSpinsBonusesVisible();
    }

    public boolean isMiniGameTicketsVisible() {
        return Authorization.isMiniGameTicketsVisible();
    }

    public boolean isMyStarsVisible() {
        return Authorization.isMyStarsVisible();
    }

    public boolean isMyStarsRewardsStoreVisible() {
        return Authorization.isMyStarsRewardsStoreVisible();
    }

    public boolean isMyStarsTMoneyVisible() {
        return Authorization.isMyStarsTMoneyVisible();
    }

    public boolean isMyStarsTournamnentTicketsVisible() {
        return Authorization.isMyStarsTournamnentTicketsVisible();
    }

    public boolean isSportsLimitsVisible() {
        return Authorization.isSportsLimitsVisible();
    }

    public boolean isSportsOptionsVisible() {
        return Authorization.isSportsOptionsVisible();
    }

    public boolean isPokerLimitVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowPokerLimit);
    }

    public boolean isNetDepositLimitVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_NetDepositLimit);
    }

    public boolean isRestrictLossLimitVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowRestrictLossLimit);
    }

    public boolean isRestrictNumberOfLoginsVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowRestrictNumberOfLogins);
    }

    public boolean isRestrictTimeBetweenLoginsVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowRestrictTimeBetweenLogins);
    }

    public boolean isRestrictDailyLoginTimeVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowRestrictDailyLoginTime);
    }

    public boolean isRestrictPlayingTimeExtendedVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowRestrictPlayingTimeExtended);
    }

    public boolean isRestrictVolumeOfBetsVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowRestrictVolumeOfBets);
    }

    public boolean isPeriodicSessionReminderVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_StarsWebPeriodicSessionReminder);
    }

    public boolean isValidateAVCVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowValidateAVC);
    }

    public boolean isCasinoRacesVisible() {
        return isWithCasino() && isLoggedIn();
    }

    public boolean isCasinoBonusGameVisible() {
        return isWithCasino() && FeatureFlag.CASINO_BONUS_GAME.on();
    }

    public boolean isExchangeSettingsVisible() {
        return isWithSports() && isLoggedIn();
    }

    public boolean isIspActive() {
        return isWithSports() && MfBuildConfig.isISPSportsbook();
    }

    public boolean isMigrationActive() {
        return MfUniClientService.hasMigrationLicense();
    }

    public boolean isUserAMLSuspended() {
        return amlUserStatus == PYRAMLUserStatus.PYRAML_Suspended || amlUserStatus == PYRAMLUserStatus.PYRAML_SuspendedByAgent;
    }

    public boolean withCasinoDetailsInfo() {
        return isWithCasino();
    }

    public boolean withPokerPortraitSupport() {
        return isWithPoker() && FeatureFlag.POKER_PORTRAIT_SUPPORT.on();
    }

    public boolean withDeal2PortraitSupport() {
        return Configuration.isAppFeatureEnabled(com.elmedor.mpsrv.PYRAppFeatures.PYRAF_Deal2);
    }

    public boolean withLiveCasinoEvents() {
        return isCasinoLiveGamesVisible();
    }

    public boolean withOverlayLottieAnimation() {
        return FeatureFlag.OVERLAY_LOTTIE_ANIMATION.on();
    }

    public boolean withTrackerAnalytics() {
        return isPROD();
    }

    public boolean withUniClientIpLicenseSwitch() {
        return FeatureFlag.UNI_CLIENT_IP_LICENSE_SWITCH.on();
    }

    public boolean withBetStarsC2LHack() {
        return false;
    }

    // ---- the player, as shown in web screens ----

    private String userField(String value, String fallback) {
        return value != null && !value.isEmpty() ? value : fallback;
    }

    public String getEmail(String fallback) {
        return userInfo != null ? userField(userInfo.getEmail(), fallback) : fallback;
    }

    public String getPhone(String fallback) {
        return userInfo != null ? userField(userInfo.getMobilePhone(), fallback) : fallback;
    }

    public String getAddress(String fallback) {
        if (userInfo == null) {
            return fallback;
        }
        StringBuilder address = new StringBuilder();
        for (String part : new String[] {userInfo.getStreet(), userInfo.getZipCode(), userInfo.getCity()}) {
            if (part != null && !part.isEmpty()) {
                address.append(address.length() > 0 ? ", " : "").append(part);
            }
        }
        return userField(address.toString(), fallback);
    }

    public boolean hasPhoneNumber() {
        return !getPhone("").isEmpty();
    }

    public String getPlayerName() {
        return userInfo != null ? (userField(userInfo.getFirstName(), "") + " " + userField(userInfo.getLastName(), "")).trim() : "";
    }

    public String getPlayerDateOfBirth() {
        return userInfo != null && userInfo.getDateOfBirth() > 0 ? formatDate(userInfo.getDateOfBirth()) : "";
    }

    public String getPlayerPlaceOfBirth() {
        return userInfo != null ? userField(userInfo.getCityOfBirth(), "") : "";
    }

    public String getPlayerGender() {
        return userInfo != null ? String.valueOf(userInfo.getGender()) : "";
    }

    public String getPlayerRegistrationDate() {
        return "";
    }

    public String getPlayerEulaAcceptanceDate() {
        return "";
    }

    private static String formatDate(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(seconds * 1000L));
    }

    public long getPlayerRegAccValNumDaysLeft() {
        return userInfo != null ? userInfo.getRegAccValNumDaysLeft() : 0;
    }

    public boolean isEmailVerified() {
        return hasUserFlag(PYRUserFlags.PYRFLG_EmailVerified);
    }

    public boolean isAgeVerified() {
        return hasUserFlag(PYRUserFlags.PYRFLG_AgeVerified);
    }

    public String getAgeConsent() {
        return isAgeVerified() ? "1" : "0";
    }

    public boolean isYoungUser() {
        return false;
    }

    public String getAmlNudgeStatus() {
        return amlNudgeStatus.name();
    }

    public boolean isAMLVerifyAccountVisible() {
        return amlNudgeStatus != PYRAMLNudgeStatus.PYRA_Hidden;
    }

    public boolean isAMLVerifyAccountCTAVisible() {
        return amlNudgeStatus == PYRAMLNudgeStatus.PYRA_VisibleThresholdReached;
    }

    public boolean isVerifyAccountCTAVisible() {
        return getPlayerRegAccValNumDaysLeft() > 0;
    }

    public boolean isVulnerablePlayer() {
        return false;
    }

    public boolean isESVulnerablePlayer() {
        return isVulnerablePlayer() && settings.getLicense() == PYRLicense.PYRL_ES;
    }

    public boolean isVipCasinoPlayer() {
        return false;
    }

    public boolean isVipPokerPlayer() {
        return false;
    }

    public boolean isVipSportsPlayer() {
        return false;
    }

    public boolean isRewardsOptedIn() {
        return isLoggedIn() && Authorization.isMyStarsVisible();
    }

    public boolean isStarsRewards() {
        return getPyrStarsRewardCount() > 0;
    }

    public int getPyrStarsRewardCount() {
        return 0;
    }

    public long getNumOfFreeSpins() {
        return 0;
    }

    public int getNumOfIspFreeBets() {
        return 0;
    }

    public int getNumOfSportsBonusTickets() {
        return 0;
    }

    public String getCasinoBannerLanguage() {
        return Configuration.getLocaleCode();
    }

    public boolean isBrandMigrationActivated() {
        return isMigrationActive();
    }

    public String getSublicense(LicenseProfile profile) {
        return profile != null ? profile.getCode() : "";
    }

    public String getSublicenseVegas(LicenseProfile profile) {
        return getSublicense(profile);
    }

    public String getFooterSublicense(LicenseProfile profile) {
        return getSublicense(profile);
    }

    public String getFooterSublicenseVegas(LicenseProfile profile) {
        return getSublicenseVegas(profile);
    }

    public String getBadgesSublicense(LicenseProfile profile) {
        return getSublicense(profile);
    }

    public boolean isShowStateListForRegistration(String countryCode) {
        return "US".equalsIgnoreCase(countryCode) || "CA".equalsIgnoreCase(countryCode);
    }

    public void switchUniClientPhase(LicenseProfile profile, int phase, MfUniClientService.ProgressListener listener) {
        if (phase == 1) {
            stopPlatform(profile);
        } else if (phase == 2) {
            startPlatform(profile);
        }
        listener.onProgress(phase, phase == 2 && !platformStarted);
    }

    // ---- games and options in the poker client ----

    public boolean isPokerAppVisible() {
        return isWithPoker();
    }

    public boolean isCasinoAppVisible() {
        return isWithCasino();
    }

    public boolean isSportsAppVisible() {
        return isWithSports();
    }

    public boolean areHgVisible() {
        return isWithPoker() && FeatureFlag.HOME_GAMES_VISIBLE.on();
    }

    public boolean areHomeGamesAvailable() {
        return areHgVisible() && isLoggedIn();
    }

    public boolean isPokerTableLimitsVisible() {
        return isWithPoker() && isPokerLimitVisible();
    }

    public boolean isSplitOmahaVisible() {
        return isWithPoker();
    }

    public boolean isShowtimeOmahaVisible() {
        return isWithPoker();
    }

    public boolean isSplitHoldemVisible() {
        return isWithPoker();
    }

    public boolean isShowtimeHoldemVisible() {
        return isWithPoker();
    }

    public boolean isDeepWaterHoldemVisible() {
        return isWithPoker();
    }

    public boolean isSochiPokerVisible() {
        return isWithPoker();
    }

    public boolean isFusionVisible() {
        return isWithPoker();
    }

    public boolean isTempestVisible() {
        return isWithPoker();
    }

    public boolean isProgressiveVisible() {
        return isWithPoker();
    }

    public boolean isSwapVisible() {
        return isWithPoker();
    }

    public boolean isTheDealMiniGameVisible() {
        return isWithPoker() && Configuration.isAppFeatureEnabled(com.elmedor.mpsrv.PYRAppFeatures.PYRAF_Deal2);
    }

    public boolean isThrowablesVisible() {
        return isWithPoker();
    }

    public boolean isAllInCashOutVisible() {
        return isWithPoker() && !isPlayMoneyMode();
    }

    public boolean isSAGFlashVisible() {
        return isWithPoker();
    }

    public boolean isTheRailVisible() {
        return isWithPoker();
    }

    public boolean isPrestigeVisible() {
        return isWithPoker() && isLoggedIn();
    }

    public boolean isShowStackInBBVisible() {
        return isWithPoker();
    }

    public boolean isLevelUpWithLexVisible() {
        return isWithPoker() && isLoggedIn();
    }

    public boolean isOddsVisible() {
        return isWithSports();
    }

    public boolean isDetailsVisible() {
        return isLoggedIn();
    }

    public boolean isOccupationVisible() {
        return Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_RMFDocumentInfo);
    }

    public boolean isResponsibleGamingMessageVisible() {
        return FeatureFlag.RESPONSIBLE_GAMING_MESSAGE.on();
    }

    public String getRunItTwiceModeString() {
        return isWithPoker() ? String.valueOf(com.elmedor.PokerPreferences.instance.getRunItTwice()) : "";
    }

    public String getTimeBankStr() {
        return isWithPoker() ? String.valueOf(com.elmedor.PokerPreferences.instance.getTimeBankTriggerOption()) : "";
    }

    // ---- events for the EventListeners ----

    public void emit_loginFlowCancelled() {
        notify(new LoginFlowCancelledNotifier(this));
    }

    public void emit_systemMaintenance(String message) {
        notify(new SystemMaintenanceNotifier(this, message));
    }

    public void notifyConfigurationChanged() {
        notify(new ConfigurationChangedNotifier(this));
    }

    public void notifyFreeSpinsUpdated() {
        notify(new FreeSpinsUpdatedNotifier(this));
    }

    public void notifyGamesReady() {
        notify(new GamesReadyNotifier(this));
        AppEventBus.post("gamesReady");
    }

    public void notifyTournamentTicketsUpdated() {
        notify(new TournamentTicketsUpdatedNotifier(this));
    }

    public void notifyRegulatoryMessageClosed() {
        notify(new RegulatoryMessageClosedNotifier(this));
    }

    public void trigger_onEventExternalModelsUpdateCheck() {
        notify(new ExternalModelsUpdateCheckNotifier(this));
    }

    public void sendBiometricFailure() {
        notify(new BiometricAuthenticationFailureNotifier(this));
    }

    public void sendBiometricSuccessWithCipher(Cipher cipher) {
        notify(new BiometricAuthenticationSuccessNotifier(this, cipher));
    }
}
