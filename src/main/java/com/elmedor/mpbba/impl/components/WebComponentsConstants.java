/*
 * Holds the string constants shared by the web components: JavaScript snippets and format strings
 * run in the page, the keywords and path segments that page messages are compared with, and, in a
 * nested interface, further event and parameter names. As interface fields they are implicitly
 * public, static and final, so a class can implement the interface to use them unqualified.
 */
package com.elmedor.mpbba.impl.components;

public interface WebComponentsConstants {

    // Commands for web
    String LOGIN_LIMIT_COMMAND_FORMAT = "ps.adapt.getAppRef().pendingLimits(%s)";
    /**
     * A bare %s splices the argument in as raw JavaScript, so the caller must pass a valid
     * expression such as a JSON object, number or boolean; formatting with true gives
     * eulaOption(true).
     */
    String EULA_OPTION_COMMAND_FORMAT = "ps.adapt.getAppRef().eulaOption(%s)";
    String AVC_REMINDER_COMMAND_FORMAT = "ps.adapt.getAppRef().avc(%s)";
    /**
     * Commands with no placeholder are complete calls and are used as they are.
     */
    String REQUIRE_CLOSE_COMMAND = "ps.adapt.getAppRef().close()";
    String VALUE_PROPOSITION_CLOSE_COMMAND = "ps.adapt.getAppRef().valuePropositionClose()";
    String CANCEL_ACCOUNT_DETAILS_COMMAND = "ps.adapt.getAppRef().cancelConfirmAccountDetails()";
    String ACCOUNT_VERIFIED_CLOSE_COMMAND = "ps.adapt.getAppRef().accountVerifiedClose()";
    String VALUE_PROPOSITION_COMMAND_FORMAT = "ps.adapt.getAppRef().valueProposition(%s)";
    String BLOCK_SELF_EXCLUSION_LOGIN_COMMAND_FORMAT = "ps.adapt.getAppRef().seExpire(%s)";
    String DEPOSIT_THRESHOLD_COMMAND_FORMAT = "ps.adapt.getAppRef().depositThreshold(%s)";
    /**
     * Here %s sits inside double quotes, so the argument becomes a JavaScript string literal, and
     * a value holding a quote or backslash breaks the script unless it is escaped first.
     */
    String TMP_PASSWORD_COMMAND_FORMAT = "ps.adapt.getAppRef().tmpPwd(\"%s\")";
    String NOTIFY_COMMAND_FORMAT = "ps.adapt.getAppRef().notify(\"%s\")";
    String LOGIN_COMMAND_FORMAT = "ps.adapt.getAppRef().login(%s)";
    String AUTH_COMMAND_FORMAT = "ps.adapt.getAppRef().authToken(%s)";
    String UPDATE_USER_INFO_COMMAND_FORMAT = "ps.adapt.getAppRef().updateUserInfo(%s)";
    String COMPLETE_ACCOUNT_VERIFICATION_COMMAND_FORMAT = "ps.adapt.getAppRef().accountVerificationParams(%s)";
    /**
     * It has a placeholder despite the name, so it must be formatted before use.
     */
    String GENERIC_SCREEN_CLOSE_COMMAND = "ps.adapt.getAppRef().genericScreenClose(%s)";
    String CLOSE_AVC = "ps.adapt.getAppRef().onCloseAvc()";
    /**
     * These end with a semicolon, unlike the earlier commands.
     */
    String INSTALL_ID_COMMAND_FORMAT = "ps.adapt.getAppRef().installId(\"%s\");";
    String TOKENS_COMMAND = "ps.adapt.getAppRef().token(%s);";
    String INIT_PURCHASE_REQUEST = "ps.adapt.getAppRef().initPurchase(\"%s\");";
    /**
     * The receipt is spliced unquoted into an object literal, so it must already be JSON text; the
     * quoted text "r1" gives deliverChips({"receipt":"r1"}).
     */
    String DELIVER_CHIPS = "ps.adapt.getAppRef().deliverChips({\"receipt\":%s});";
    /**
     * The argument goes inside an array literal, so it must be a comma-separated list of
     * JavaScript values with no surrounding brackets.
     */
    String SET_PAYWALL_BUNDLES = "ps.adapt.getAppRef().setPaywallBundles({bundles:[%s]});";

    /**
     * Replaces window.alert with a function that returns undefined, so the page's alert dialogs no
     * longer appear.
     */
    String DISABLE_WEB_ALERTS_COMMAND = "window.alert=function () { return undefined; };";
    /**
     * Uses %d, so String.format needs an integer; 1 gives optInResult(1), while a String argument
     * throws IllegalFormatConversionException.
     */
    String OPT_IN_RESULT_COMMAND_FORMAT = "ps.adapt.getAppRef().optInResult(%d)";
    String MUTE_WEB_APP = "ps.adapt.getAppRef().mute()";
    String UNMUTE_WEB_APP = "ps.adapt.getAppRef().unmute()";
    String PAUSE_WEB_APP = "ps.adapt.getAppRef().pause()";
    String RESUME_WEB_APP = "ps.adapt.getAppRef().resume()";
    String CVL_NOTIFICATION_COMMAND_FORMAT = "ps.adapt.getAppRef().setTierUpDownChest(%s)";
    String SET_CHEST_INFO_COMMAND_FORMAT = "ps.adapt.getAppRef().setChestInfo(%s)";
    String SHOW_ALERT_FROM_TAG = "ps.adapt.getAppRef().alert(\"%s\")";

    // Common
    String GET_APP_REF_PREFIX = "ps.adapt.getAppRef().";
    /**
     * A WebView runs whatever follows this scheme as script, so prefixing one of the commands
     * above gives a loadable script URL.
     */
    String JAVASCRIPT_PREFIX = "javascript:";
    String EXTERNAL_PREFIX = "external-";
    String PATH_DELIMITER = "/";
    String LOADING_ON = "loading_on";
    String LOADING_OFF = "loading_off";
    String READY_FOR_USER_INTERACTION = "readyForUserInteraction";
    String REQUEST_AUTH_TOKEN = "requestAuthToken";
    String AFTER_REDIRECT = "after-redirect";
    String BEFORE_REDIRECT = "before-redirect";
    String AUTH = "auth";
    String RMF_COMPLETED = "rmf-completed";
    String IDSCAN_CAMERA_SUPPORTED = "idscanCameraSupported";
    String SW_EULA_PATH = "/embedded/modal/auth/login/eula";
    String SW_ACCOUNT_DETAILS = "/embedded/account/details/";
    String ENCODED_STARS = "$encodedStars";
    String SET_SIZE = "setSize";
    String SUPPORT = "support";
    String INIT_PURCHASE = "initPurchase/";
    String FREEMIUM = "freemium";
    String BUY_PREFIX = "buy/";
    String UPDATE_TO_LICENSE = "update-to-license";
    String EMAIL_VERIFICATION = "email-verification";
    String REAL_MONEY_FORM = "real-money-form";
    String RECONNECT_CLOSE = "reconnect-close";
    String CLOSE_WEB_FORM = "close-web-form";
    String EXIT_CLIENT = "exit-client";
    String MPC_OPEN_CHEST = "mpcOpenChest";
    String FORMAT_URL_FROM_JS_MESSAGE = "%s://%s";
    String UTF_8 = "UTF-8";
    /**
     * The trailing ampersand lets more query parameters follow directly, e.g. chest id 7 gives
     * chest=7&.
     */
    String CHEST_ID_TAG_FORMAT = "chest=%s&";
    /**
     * Appends a bonus id as a query, e.g. bonuses and 42 give bonuses?bonusid=42; a base that
     * already holds a query would end up with a second question mark.
     */
    String BONUS_ID_TAG_FORMAT = "%s?bonusid=%s";
    /**
     * Gives base=x for value x, with no separator, so the caller joins it to any other parameters.
     */
    String CHEST_ASSET_PARAM_FORMAT = "base=%s";
    String TOURN_TICKETS = "tourn-tickets";
    String INTER_OP_LOG = "interOpLog";
    String INTER_OP = "interOp";
    String GAME = "game";
    String IDSCAN = "idscan";
    String NETVERIFY = "netverify";
    String SIGNATURE = "signature";
    String MIGRATION_SUCCEED = "migration-succeed";
    /**
     * The same text that TwitchWebContainer matches at the start of a page message.
     */
    String TWITCH_PREFIX = "twitch/?";
    /**
     * The leading space lets it be appended straight onto an existing user agent string.
     */
    String WEB_AGENT_EXTRA = " (PSMobile3) (PSWebCashierEmbedded)";
    String STARSWEB_TAG = "stars_web";

    String VIPSTORE = "vipstore";
    String CURRENCY = "currency";
    String ABOUT_BLANK = "about:blank";
    String PRICE = "price";
    String TRIGGER_POINT = "triggerPoint";
    String DATA = "data";
    /**
     * Constants ending in a slash already carry the delimiter, so a value is appended directly,
     * e.g. consume/ and abc give consume/abc.
     */
    String CHECK_PREFIX = "check/";
    String PRODUCT_ID = "productId";
    String PURCHASE_TOKEN = "purchaseToken";

    String TRANSACTION = "transaction";
    String SKU = "sku";
    String MIGRATE = "migrate";
    String CONSUME_PREFIX = "consume/";
    String ERROR_PREFIX = "error/";
    String DEVELOPER_PAYLOAD = "developerPayload";
    String ICE = "ice";
    String DATE_OF_BIRTH = "dob";
    String ICE_TOKEN = "ice/token";
    String CASHIER = "cashier";
    String CASHIER_CASHOUT = "cashier-cashout";
    String CASHIER_HISTORY = "cashier/history";
    String DEPOSIT = "deposit";
    String CONTENT = "content";

    String MAILTO = "mailto";

    String LOGOUT = "logout";
    String RECONNECT = "reconnect";
    String LEAVE = "leave";
    String CLEAR = "clear";
    String CONNECT = "connect";
    String OPEN = "open";
    String HIDE = "hide";
    /**
     * Entries beginning bba/ are whole slash-joined paths rather than single keywords.
     */
    String BBA_REQUEST_INSTALL_ID = "bba/requestInstallId";
    String BBA_REQUEST_AUTH_TOKEN = "bba/requestAuthToken";
    String PURCHASE_TIME = "purchaseTime";
    String BBA_SIGNUP_PREFIX = "bba/signup/";
    String STARS = "stars";
    String OPTIN = "optin";
    String BBA_BLOCK_LOGOUT = "bba/blockLogout";
    String BBA_OPEN_SIGN_UP = "bba/openSignup";
    String BBA_REQUEST_USER_INFO = "bba/requestUserInfo";
    String GAME_READY = "game/ready";
    String GAME_READY_FOR_USER_INTERACTION = "game/readyForUserInteraction";
    String BBA_CLOSE = "bba/close";
    String BBA_LOGOUT = "bba/logout";
    String BBA_RESULT = "bba/result";
    /**
     * These result values are bare keywords and carry no bba/result prefix.
     */
    String BBA_RESULT_FIRST_TIME = "firstTime";
    String BBA_RESULT_REJECTED = "rejected";
    String BBA_RESULT_RESENT = "resent";
    String BBA_RESULT_ACCEPTED = "accepted";
    String BBA_RESULT_EMAIL_NOT_VERIFIED = "emailNotVerified";
    String BBA_RESULT_IGNORE = "ignore";
    String BBA_OPEN_CHEST = "bba/openChest";
    String BBA_OPEN_MULTI_PURPOSE_CHEST_LIST = "bba/openMultiPurposeChestList";
    String BBA_OPEN_ONE_TIME_PIN = "bba/openOneTimePin";
    String BBA_OPEN_ICE = "bba/openice";
    String BBA_REQUEST_CHEST_INFO = "bba/requestChestInfo";
    String BBA_LOADING_OFF = "bba/loadingOff";
    String BBA_SET_SIZE = "bba/setSize";
    String BBA_OPEN_VIP = "bba/openvip";
    String BBA_OPEN_TWITCH = "bba/openTwitch";
    String BBA_CASHIER_CASHOUT = "bba/cashier-cashout";
    String BBA_OPEN_ACCOUNT_MIGRATION = "bba/accountMigration";

    String CLOSE = "close";
    /**
     * These extend TWITCH_PREFIX with a parameter name, so a prefix test against them matches only
     * when code or error is the first query parameter; later parameters are separated by the
     * ampersand delimiter.
     */
    String TWITCH_CODE_PREFIX = "twitch/?code";
    String TWITCH_ERROR_PREFIX = "twitch/?error";
    String TWITCH_CODE_DELIM = "&";

    String BBA_OPEN_STARS_PIN = "bba/openStarsPin";
    String BBA_OPEN_STARS_REWARDS_INFO = "bba/openStarsRewardsInfo";

    String STARS_REWARDS_WIDGET_HEIGHT = "StarsRewardsWidgetHeight";

    String SHOW_STARS_REWARDS_EXPAND = "showStarsRewardsExpand";
    String SHOW_STARS_REWARDS_INFO = "showStarsRewardsInfo";
    String SHOW_STARS_REWARDS_OPEN_CHEST = "showStarsRewardsOpenChest";
    String SHOW_STARS_REWARDS_OPT_IN = "showStarsRewardsOptIn";
    String SHOW_DEPOSIT_LIMIT_DLG = "showDepositLimitDlg";

    String BRAND_AGNOSTIC_SCHEME = "allstars";

    String CLOSE_RMF_WITH_PROMO = "first-deposit-promo";
    String CLOSE_RMF = "close-rmf";

    String RESOLVE = "resolve";

    String CLOSE_WC2 = "close-wc2";
    String CLOSE_BUTTON = "close-button";

    String MINI_GAMES_TICKET = "minigames/ticket/";

    String FORM_REAL_MONEY = "c2l://form/realmoney";
    String DEPOSIT_LIMIT = "menu/requests/responsible-gaming/deposit-limit";
    String REQUEST_USER_INFO = "request-user-info";
    String REMOVE_CLOSE_BUTTON = "remove_close_button";
    String THE_SUBMIT_DOCUMENTS_VERIFICATIONS_TAG = "submit-documents-verifications";

    String BBA_CONTACT_SUPPORT = "bba/contactsupport";

    /**
     * A class implementing the outer interface gains only the nested type name, so these are still
     * written as StarsWebConstants.NAME.
     */
    interface StarsWebConstants {
        String STARS_PLAY_MONEY = "starsplaymoney";
        String STARS_RESUME = "starsresume";
        String STARS_PAUSE = "starspause";
        String STARS_SOUND = "starssound";
        String STARS_MINIGAME_SOUND = "starsminigamesound";
        String STARS_BALANCE = "starsbalance";
        String STARS_BACK_BUTTON_UPDATE = "starsbackbuttonupdate";
        String STARS_NAVIGATE_EVENT = "starsnavigate";
        String STARS_BROADCAST = "starsbroadcast";
        String STARS_LOADING_UPDATE = "starsloadingupdate";
        String STARS_REWARDS = "starsrewards";
        String STARS_READY = "starsready";
        String GOOGLE_PAY_UPDATED = "googlePayUpdated";
        String GOOGLE_PAY_PAYMENT_RESPONSE = "googlePayPaymentResponse";
        String PLAID_CLOSED = "plaidclosed";
        String RMF_PASSED = "rmfPassed";
        String SIGNUP_PASSED = "signupPassed";
        String CHEST = "chest";
        /**
         * Spelled differently from the outer RMF_COMPLETED, rmf-completed, so the two cannot be
         * swapped.
         */
        String RMF_COMPLETED = "rmfCompleted";
        String MESSAGE = "message";
        /**
         * Ends with an equals sign, so an id is appended directly, e.g. promoid=12.
         */
        String PROMO_ID = "promoid=";
        /**
         * Ends with a question mark, so query parameters follow directly.
         */
        String OPEN_PARAM = "open?";
        String BONUS_CODE = "bonusCode";
        String MENU_PIPE_MY_STARS_CHESTS = "menu/pipe/my-stars/chests";
        /**
         * The trailing slash lets a challenge segment be appended directly.
         */
        String CHALLENGES = "challenges/";
    }
}
