/*
 * Builds a web screen for a RAM mode, keeping every setting in the fragment's arguments bundle and
 * reading it back when the screen is shown. The initImpl overloads fill the bundle and lead into
 * initImpl(Bundle), which checks the mode, may switch some settings modes to StarsWeb, and then
 * hands off to init. getWebViewContainer later picks a Swiss, EULA, account-management, empty or
 * RAM container from the mode, site, license and flags. On-close actions are kept as a bitmask in
 * the same bundle. The navigation bar title comes either from the web page or from a translation
 * tag built from the mode and payload.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonToken;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.TranslationHelper;
import com.elmedor.mpbba.api.components.WebComponentsEnums.RamOnCloseActions;
import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpbba.impl.utils.GenericDialogInfo;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.ScreenUtils;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.mpsrv.PYRLicenseConfigFeature;
import com.elmedor.mpsrv.PYRSwissURLType;
import com.elmedor.mpsrv.PYRWebClientDialogType;
import com.elmedor.mpsrv.Translation;
import com.elmedor.mpsrv.impl.Log;

import java.io.IOException;
import java.io.StringReader;

/**
 * Web screen that shows a RAM or StarsWeb page chosen by its mode.
 */

public abstract class WebRamFragmentImpl extends BaseWebScreen {
    /**
     * Key of an int bitmask of on-close actions, where each action sets the bit given by
     * ordinalToShift.
     */
    public static final String ON_CLOSE_ACTIONS = "RamScreen_onCloseActions";
    public static final String SCREEN_LOADED_DISMISSAL_DELAY = "RamScreen_screenLoadedDismissalDelay";
    /**
     * Value used when SCREEN_LOADED_DISMISSAL_DELAY is absent from the arguments.
     */
    public static final int SCREEN_LOADED_DEFAULT_DELAYED_DISMISSAL = 2000;
    public static final String SCREEN_LOADED_DISMISSAL_DELAYED = "RamScreen_screenLoadedDismissalDelayed";

    public static final String DF_BITMAP = "RamScreen_DF_BITMAP";
    public static final String AUTH = "RamScreen_AUTH";
    public static final String MODE = "RamScreen_MODE";
    public static final String TITLE = "RamScreen_TITLE";
    public static final String PATH = "RamScreen_PATH";
    public static final String PAYLOAD = "RamScreen_PAYLOAD";
    public static final String TYPE = "RamScreen_TYPE";
    public static final String IS_SETTINGS_PRESENTATION_SCREEN = "RamScreen_IS_SETTINGS_PRESENTATION_SCREEN";

    /**
     * Key of a flag that lets modes in the default branch of getWebViewContainer use the mode's
     * StarsWeb path instead of the RAM container, as long as that path is not empty.
     */
    public static final String USE_SW = "RamScreen_USE_SW";

    /**
     * Ignores NONE and writes the bundle back with setArguments, because getArgumentsBundle may
     * have returned a fresh bundle that is not yet attached; returns this so calls can be chained.
     */
    public WebRamFragmentImpl addOnCloseOperation(@NonNull RamOnCloseActions action) {
        if (action != RamOnCloseActions.NONE) {
            Bundle args = getArgumentsBundle();
            addOnCloseOperation(args, action);
            setArguments(args);
        }
        return this;
    }

    /**
     * Unlike the instance method, this does not skip NONE, but an ordinal of 0 maps to no bit and
     * leaves the mask unchanged; adding the same action twice is harmless because OR is
     * idempotent.
     */
    public static void addOnCloseOperation(@NonNull Bundle args, @NonNull RamOnCloseActions action) {
        int bitIndex = ordinalToShift(action);
        int actions = args.getInt(ON_CLOSE_ACTIONS, 0);
        actions |= bitIndex;
        args.putInt(ON_CLOSE_ACTIONS, actions);
    }

    /**
     * Maps ordinal n to bit n-1 and ordinal 0 to no bit; for example ordinal 1 gives 1 and ordinal
     * 3 gives 4. Bits stay distinct only for ordinals 1 to 32.
     */
    private static int ordinalToShift(@NonNull RamOnCloseActions action) {
        int bitIndex = action.ordinal();
        return bitIndex > 0 ? 1 << (bitIndex - 1) : 0;
    }

    public void initImpl(@NonNull WebRamMode mode) {
        initImpl(mode, null);
    }

    public void initImpl(@NonNull WebRamMode mode, @Nullable String payload) {
        initImpl(mode, payload, null, PYRWebClientDialogType.PYRW_Undefined.swigValue(), false);
    }

    public void initImpl(int dialogType, boolean settingsPresentationScreen) {
        initImpl(WebRamMode.GENERIC, null, null, dialogType, settingsPresentationScreen);
    }

    public void initImpl(@NonNull WebRamMode mode, @Nullable String payload, @Nullable String title) {
        initImpl(mode, payload, title, PYRWebClientDialogType.PYRW_Undefined.swigValue(), false);
    }

    /**
     * Writes every setting into the bundle before validation, null payload and title included, so
     * a later call overwrites earlier values for these keys.
     */
    public void initImpl(@NonNull WebRamMode mode, @Nullable String payload, @Nullable String title,
                            int dialogType, boolean settingsPresentationScreen) {
        Bundle args = getArgumentsBundle();
        args.putSerializable(MODE, mode);
        args.putString(PAYLOAD, payload);
        args.putString(TITLE, title);
        args.putInt(TYPE, dialogType);
        args.putBoolean(IS_SETTINGS_PRESENTATION_SCREEN, settingsPresentationScreen);
        initImpl(args);
    }

    /**
     * Returns false and leaves the arguments unattached when MODE is missing or is not a
     * WebRamMode; otherwise it may add StarsWeb settings and then calls init.
     */
    public boolean initImpl(@NonNull Bundle args) {
        WebRamMode mode;
        if ((mode = BundleCompat.getSerializable(args, MODE, WebRamMode.class)) == null) {
            LogUtils.logException(true, new Throwable("Cannot init WebRamFragmentImpl without ram mode"));
            return false;
        }
        // With MitId, the phone, address and email settings pages open in StarsWeb and ask for a
        // user info update on close; other modes are unaffected.
        if (Configuration.withMitId()) {
            switch (mode) {
                case PHONE_SETTINGS:
                case ADDRESS_SETTINGS:
                case EMAIL_SETTINGS:
                    args.putBoolean(USE_SW, true);
                    addOnCloseOperation(args, RamOnCloseActions.UPDATE_USER_INFO);
                    break;
            }
        }

        init(args, mode, args.getString(TITLE));
        return true;
    }

    /**
     * Never null, but a fresh bundle is detached, so callers that write to it must call
     * setArguments afterwards.
     */
    @NonNull
    private Bundle getArgumentsBundle() {
        Bundle args = getArguments();
        return args == null ? new Bundle() : args;
    }

    /**
     * The default only attaches the bundle; an override must still set the arguments, because
     * every getter below reads them.
     */
    protected void init(@NonNull Bundle args, @NonNull WebRamMode mode, @Nullable String title) {
        setArguments(args);
    }

    /**
     * The getters below call getArguments directly, so arguments must be set first; missing keys
     * give 0, false or null, true for AUTH, and UNKNOWN for the mode.
     */
    private long getDFBitMap() {
        return getArguments().getLong(DF_BITMAP);
    }

    @NonNull
    private WebRamMode getMode() {
        return BundleCompat.getSerializable(getArguments(), MODE, WebRamMode.class, WebRamMode.UNKNOWN);
    }

    @Nullable
    private String getPath() {
        return getArguments().getString(PATH);
    }

    /**
     * For GENERIC modes the title follows the loaded page and is null while there is no container;
     * other modes use the TITLE argument.
     */
    @Nullable
    private String getTitle() {
        if (hasWebViewTitle()) {
            BaseWebViewContainer container = webViewContainer;
            return container != null ? container.getWebViewTitle() : null;
        }
        return getArguments().getString(TITLE);
    }

    @Nullable
    private String getPayload() {
        return getArguments().getString(PAYLOAD);
    }

    private int getType() {
        return getArguments().getInt(TYPE);
    }

    private boolean isSettingPresentationScreen() {
        return getArguments().getBoolean(IS_SETTINGS_PRESENTATION_SCREEN);
    }

    private boolean hasAuth() {
        return getArguments().getBoolean(AUTH, true);
    }

    protected boolean hasWebViewTitle() {
        switch (getMode()) {
            case GENERIC:
            case GENERIC_SW:
                return true;
            default:
                return false;
        }
    }

    /**
     * Reads through getArgumentsBundle, so it returns false when there are no arguments; NONE
     * always returns false because it maps to no bit.
     */
    public boolean hasRamOnCloseAction(@NonNull RamOnCloseActions action) {
        int bitIndex = ordinalToShift(action);
        return (getArgumentsBundle().getInt(ON_CLOSE_ACTIONS, 0) & bitIndex) != 0;
    }

    private int screenLoadedDismissalDelay() {
        return getArguments().getInt(SCREEN_LOADED_DISMISSAL_DELAY, SCREEN_LOADED_DEFAULT_DELAYED_DISMISSAL);
    }

    private boolean screenLoadedDismissalDelayed() {
        return getArguments().getBoolean(SCREEN_LOADED_DISMISSAL_DELAYED, false);
    }

    /**
     * Only modes titled by the web page redraw the navigation bar, since other titles do not
     * depend on the page.
     */
    @Override
    public void onWebViewTitleUpdated() {
        if (hasWebViewTitle()) {
            updateNavigationElements();
        }
    }

    /**
     * Sets the same USE_SW flag that initImpl sets for MitId settings pages; it only changes modes
     * that reach the default branch of getWebViewContainer.
     */
    protected void setUseStarsWebVersionImpl() {
        Bundle args = getArgumentsBundle();
        args.putBoolean(USE_SW, true);
        setArguments(args);
    }

    @Override
    public NavigationBarDelegate getNavigationBarDelegate() {
        return navigationBarDelegate;
    }

    private final NavigationBarDelegate navigationBarDelegate = new NavigationBarDelegate.BasicNavigationBarDelegate() {
        // Cached on first use, so a payload changed later does not change the fallback title.
        private String titleTag;

        @Override
        @Nullable
        public String getTitleText() {
            // A page or argument title wins; the tag is built only when that title is null.
            String titleFromWebElement = getTitle();
            if (titleFromWebElement != null) {
                return TranslationHelper.translate(titleFromWebElement);
            } else {
                if (titleTag == null) {
                    titleTag = buildTitleTag();
                }
                return Translation.translate(titleTag);
            }
        }

        // Only DEPOSIT_THRESHOLD looks at the payload; every other mode, and any payload without a
        // numeric type of 2, falls through to the mode's own tag.
        private String buildTitleTag() {

            switch (getMode()) {
                case DEPOSIT_THRESHOLD: {
                    String rawJson = getPayload();
                    if (rawJson == null) {
                        break;
                    }
                    try (JsonReader jr = new JsonReader(new StringReader(rawJson))) {
                        jr.beginObject();
                        while (jr.hasNext()) {
                            // Short-circuiting keeps peek from running for other names, and a
                            // "type" whose value is not a number, such as the string "2", is
                            // skipped like any other field. Example: {"a":1,"type":2} skips a,
                            // reads 2 and returns the annual tag; {"type":3} reads 3 and keeps
                            // scanning.
                            if ("type".equals(jr.nextName()) && jr.peek() == JsonToken.NUMBER) {
                                int value = jr.nextInt();
                                if (value == 2) {
                                    // a payload of type 2 gets its own title
                                    return "TXTCLI_Annual_Acknowledgement_Request";
                                }
                            } else {
                                jr.skipValue();
                            }
                        }
                        jr.endObject();
                    } catch (IOException e) {
                        // A read failure is only logged, and the switch then breaks to the mode's
                        // own tag.
                        Log.log(Log.Level.FAIL, "BBA", "Failed to read json payload %s", rawJson);
                    }
                    break;
                }
            }

            return getMode().getTitleTranslationTag();
        }
    };

    /**
     * A Swiss site with a Swiss URL type for the mode is checked first; otherwise the mode decides
     * between StarsWeb and RAM, and the PATH argument overrides the mode's StarsWeb path.
     */
    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        WebRamMode mode = getMode();
        PYRSwissURLType swissURLType = mode.getSwissURLType();
        if ((Configuration.getSiteId() == PYRLicense.PYRL_CH) && swissURLType != PYRSwissURLType.PYRSUT_None) {
            return SwissStarsWebContainer.getSwissStarsWebContainer(swissURLType);
        } else {
            String path = getPath();
            String swPath = mode.getSwPath();

            boolean useStarsWeb = false;
            switch (mode) {
                case GENERIC_SW:
                case NET_DEPOSIT_LIMIT:
                case ACTIVITY_SUMMARY_REPORT:
                case OCCUPATION:
                    useStarsWeb = true;
                    break;
                // This mode uses StarsWeb only with the license feature; without it useStarsWeb
                // stays false and the RAM container is built at the end.
                case BLOCK_SELF_EXCLUSION_LOGIN:
                    if (Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowSWBlockLogin)) {
                        useStarsWeb = true;
                    }
                    break;
                default:
                    // Example: with USE_SW set and a non-empty StarsWeb path, the mode goes to
                    // StarsWeb; with USE_SW unset or an empty path, the RAM container is returned
                    // here and its creation is reported.
                    if (!(getArguments().getBoolean(USE_SW) && !TextUtils.isEmpty(swPath))) {
                        PlatformApplication.getInstance().reportRamWebViewContainerCreated(getScreenName());
                        return RamWebViewContainer.getRamWebViewContainer(mode, getType(), isSettingPresentationScreen(), getPayload());
                    }
                    useStarsWeb = true;
            }

            if (useStarsWeb) {
                String url = path != null ? path : swPath;
                // When neither PATH nor the mode gives a path, an empty base container is
                // returned.
                if (TextUtils.isEmpty(url)) {
                    return new BaseWebViewContainer();
                } else {
                    switch (url) {
                        case "/embedded/modal/notifications/merged-occupation":
                        case "/embedded/modal/notifications/forced-occupation":
                        case "/embedded/modal/notifications/occupation-attestation":
                            // Marks the arguments before the container is built, so the screen
                            // updates user info when it is closed.
                            addOnCloseOperation(RamOnCloseActions.UPDATE_USER_INFO);
                            break;
                        // The EULA page gets its own container and does not receive the DF bitmap,
                        // payload, auth or logout settings.
                        case "/embedded/modal/auth/login/eula":
                            return StarsWebEulaContainer.Companion.getStarsWebEulaContainer(
                                    url,
                                    screenLoadedDismissalDelayed(),
                                    screenLoadedDismissalDelay()
                            );
                    }
                }
                // The logout flag is read after the occupation case above may have updated the
                // actions mask.
                return StarsWebAccountManagementContainer.getAccountManagementContainer(
                        mode,
                        url,
                        getDFBitMap(),
                        getPayload(),
                        hasAuth(),
                        screenLoadedDismissalDelayed(),
                        screenLoadedDismissalDelay(),
                        hasRamOnCloseAction(RamOnCloseActions.RESUME_LOGOUT)
                );
            } else {
                PlatformApplication.getInstance().reportRamWebViewContainerCreated(getScreenName());
                return RamWebViewContainer.getRamWebViewContainer(mode, getType(), isSettingPresentationScreen(), getPayload());
            }
        }
    }

    /**
     * GENERIC looks up the screen id by dialog type and uses the settings id for a settings
     * presentation; it falls back to the mode's name when no info or an empty id is found.
     * GENERIC_SW appends the path, so each page gets its own name.
     */
    @NonNull
    @Override
    public String getScreenName() {
        switch (getMode()) {
            case GENERIC:
                GenericDialogInfo genericInfo = ScreenUtils.Companion.getGenericScreensInfo().get(getType());
                if (genericInfo != null) {
                    String id = isSettingPresentationScreen() ? genericInfo.getScreenIdForSettings() : genericInfo.getScreenId();
                    if (!TextUtils.isEmpty(id)) {
                        return id;
                    }
                }
                break;
            case GENERIC_SW:
                return getMode().getScreenName() + getPath();
        }
        return getMode().getScreenName();
    }

    @Override
    public String getStyleName() {
        return "@platform-screen-big-dialog";
    }
}
