/*
 * A non-cancelable dialog fragment that lets login or sign-up continue only from an allowed
 * country. requestLocation first checks location permissions. It shows a justification screen
 * once, asks for the permissions, or explains a denial; once permissions are granted it launches
 * the location settings screen, whose result GeolocationFragment$2 turns into a Location.
 * handleLocation resolves that location into a country code off the main thread. An allowed
 * country dismisses the fragment and continues with sign-up, state select or login according to
 * the mode argument, while a restricted or unresolved country shows an alert whose OK dismisses.
 * Every open dialog, pending settings result, running resolution and live callback is held in a
 * field, and maybeRequestLocation starts a new request only when all of them are clear.
 */
package com.elmedor.casinog.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationServices;
import androidx.activity.result.ActivityResultLauncher;
import com.elmedor.AnalyticsTracker;
import com.elmedor.R;
import com.elmedor.MfActionFactory;
import com.elmedor.LobbyTranslations;
import com.elmedor.MfLocationUtils;
import com.elmedor.MfLogger;
import com.elmedor.NavigatorFacade;
import com.elmedor.DisplayUtils;
import androidx.core.app.ActivityCompat;
import com.elmedor.PlayStoreHelper;
import androidx.activity.result.contract.ActivityResultContracts;
import com.elmedor.ShowScreenAction;
import com.elmedor.ThemeChangeListener;
import com.elmedor.ViewUtils2;
import com.elmedor.EventListener;
import com.elmedor.LogLevel;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.FingerprintLogin;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfDialogServiceDelegate;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.MfUniClientService;
import com.elmedor.appupdate.StyleManager2;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mf.appstate.MfAppStateGeoLocationCheck;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.StateFinishOnDismiss;
import com.elmedor.mpbba.api.utils.Finishable;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;

import java.util.Map;

public class GeolocationFragment extends BaseDialogFragment implements StateFinishOnDismiss {

    public @interface Mode {
    }

    /**
     * Values for newInstance. MODE_LOBBY sets both argument flags to false, so an allowed country
     * only dismisses the fragment.
     */
    public static final int MODE_LOBBY = 0;
    public static final int MODE_LOGIN = 1;
    public static final int MODE_SIGN_UP = 2;

    private static final String ARG_IS_SIGN_UP = "ARG_IS_SIGN_UP";
    private static final String ARG_IS_LOGIN = "ARG_IS_LOGIN";

    /**
     * Used both for the analytics screen view and as the screen shown for the location
     * justification.
     */
    private static final String SCREEN_NAME = "sn.prompt-justify-geo-location";

    /**
     * Set in onCreate only when an activity is attached; onDestroy and the checking dialog's
     * cancel check it for null.
     */
    private FusedLocationProviderClient locationClient;
    /**
     * Non-null only while live updates from GeolocationFragment$2 are pending. The one-shot
     * callback, the checking dialog's cancel and onDestroy clear it.
     */
    private LocationCallback locationCallback;

    /**
     * Holds the last String response from country resolution; null after a failure.
     */
    private String countryCode;

    /**
     * While any of these six dialog fields is non-null, maybeRequestLocation will not start a
     * request. onResume, onPermissionsResult and requestLocation reset some of them when they are
     * superseded.
     */
    private Dialog permissionRationaleDialog;
    private Dialog locationSettingsDialog;
    private Dialog locationServicesDialog;
    private Dialog checkingLocationDialog;
    private Dialog locationErrorDialog;
    private Dialog countryRestrictedDialog;

    private MfDialogServiceDelegate dialogServiceDelegate = null;
    private ThemeChangeListener styleRefreshListener = null;

    /**
     * Set by handleLocation and cleared by onLocationResolved on success or by onLocationFailed,
     * so only one resolution runs at a time.
     */
    private boolean locationRequestInProgress;
    /**
     * True from the launch of the settings screen until GeolocationFragment$2 receives its result.
     */
    private boolean awaitingPermissionResult;
    /**
     * Becomes true when the user accepts the rationale dialog or the location-services alert. Once
     * the justification has been displayed, requestLocation launches the permission request only
     * if this is true.
     */
    private boolean justificationAccepted = false;

    /**
     * Registered as field initializers because the Activity Result API requires registration while
     * the fragment is being initialized, before it is created.
     */
    private final ActivityResultLauncher<Intent> settingsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new GeolocationFragment$2(this));

    /**
     * The result maps each requested permission to whether it was granted.
     */
    private final ActivityResultLauncher<String[]> permissionsLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);

    // Accessors used by GeolocationFragment$2 and GeolocationFragment$2$1
    static Dialog getCheckingLocationDialog(GeolocationFragment fragment) {
        return fragment.checkingLocationDialog;
    }

    static FusedLocationProviderClient getLocationClient(GeolocationFragment fragment) {
        return fragment.locationClient;
    }

    static LocationCallback getLocationCallback(GeolocationFragment fragment) {
        return fragment.locationCallback;
    }

    static Dialog getLocationServicesDialog(GeolocationFragment fragment) {
        return fragment.locationServicesDialog;
    }

    static void setJustificationAccepted(GeolocationFragment fragment, boolean accepted) {
        fragment.justificationAccepted = accepted;
    }

    static void setCheckingLocationDialog(GeolocationFragment fragment, Dialog dialog) {
        fragment.checkingLocationDialog = dialog;
    }

    static void setLocationCallback(GeolocationFragment fragment, LocationCallback callback) {
        fragment.locationCallback = callback;
    }

    static void setAwaitingPermissionResult(GeolocationFragment fragment, boolean awaiting) {
        fragment.awaitingPermissionResult = awaiting;
    }

    static void setLocationServicesDialog(GeolocationFragment fragment, Dialog dialog) {
        fragment.locationServicesDialog = dialog;
    }

    static void onLocationFound(GeolocationFragment fragment, Location location) {
        fragment.handleLocation(location);
    }

    static void startLocationRequest(GeolocationFragment fragment) {
        fragment.requestLocation();
    }

    static Dialog createCheckingLocationDialog(GeolocationFragment fragment, Context context) {
        return fragment.createLocationDialog(context);
    }

    /**
     * Colors the navigation bar with the background color for the current dark mode; does nothing
     * when detached.
     */
    private void applyStyle(@NonNull View view) {
        if (getActivity() != null) {
            DisplayUtils.setNavigationBarColor(getActivity(), view, R.color.background, DisplayUtils.isDarkMode());
        }
    }

    /**
     * The flag stops a second country resolution while one is pending. It is cleared when the
     * resolution completes, successfully or not. Resolution runs off the main thread.
     */
    private void handleLocation(Location location) {
        final Activity activity = GeolocationFragment.this.getActivity();
        if (activity != null && !locationRequestInProgress) {
            locationRequestInProgress = true;
            // The activity is captured on the calling thread and handed to the async resolution.
            SrvApplicationImpl.executeAsync(() -> resolveLocation(activity, location), null);
        }
    }

    /**
     * When attached, there are three outcomes: an allowed country dismisses the fragment and
     * continues the flow, a restricted country shows a blocking alert, and a null code shows an
     * error alert. The license switch at the end runs whether or not the fragment is attached or
     * the country was resolved.
     */
    private void onCountryResolved() {
        if (getActivity() != null) {
            if (countryCode != null) {
                if (MfFeatureGate.isCountryAllowed(countryCode)) {
                    dismissAllowingStateLoss();

                    MfAppStateContext context = MfAppStateContext.getInstance();

                    // Under the uni-client flag, sign-up outside the US region starts the
                    // state-select popup instead of sign-up.
                    if (isSignUpMode()) {
                        if (FeatureFlag.UNI_CLIENT.on() && !MfUniClientService.isUsRegion()) {
                            context.showStateSelectPopup();
                        } else {
                            context.startSignUpByPreference();
                        }
                    } else if (isLoginMode()) {
                        context.login();
                    }

                } else {
                    // Created at most once. While this field is set, maybeRequestLocation never
                    // starts another request.
                    if (countryRestrictedDialog == null) {
                        countryRestrictedDialog = MfLocationUtils.createAlertBuilderWithText(getActivity(), null, LobbyTranslations.translate("TXTMOB_SorryX_your_country_is_restric_ELL"))
                                .setPositiveButton(android.R.string.ok, this::onCountryBlockedOk)
                                .create();
                        countryRestrictedDialog.show();
                    }

                }
            } else {
                // Only an extra log line depends on this device check; the error dialog below
                // follows either way.
                if (FingerprintLogin.isOnePlus()) {
                    Logger.log(false, "GeolocationFragment: OnePlus issue -- Geocoder has stopped working.");
                }

                // Created at most once, so repeated failures do not stack alerts.
                if (locationErrorDialog == null) {
                    locationErrorDialog = MfLocationUtils.createAlertBuilderWithText(getActivity(), null, LobbyTranslations.translate("TXTMOB_Error_retrieving_device_locati_ELL"))
                            .setPositiveButton(android.R.string.ok, this::onLocationErrorOk)
                            .create();
                    locationErrorDialog.show();
                }
            }
        }

        if (FeatureFlag.UNI_CLIENT.on() && PlayStoreHelper.isFirstLaunch()) {
            MfUniClientService.switchLicenseDependingOnIpLocation();
        }
    }

    /**
     * Decision table. If permissions are missing and the justification has not been displayed, the
     * justification screen is shown. If they are missing, it has been displayed and it was
     * accepted, the permission request is launched. If they are missing and it was displayed but
     * not accepted, nothing happens. If all permissions are granted, the settings screen is
     * launched.
     */
    private void requestLocation() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        String[] permissions = MfLocationUtils.getLocationPermissions();

        if (MfLocationUtils.hasMissingPermissionArray(activity, permissions)) {
            if (!MfRAMService.getInstance().isLocationJustificationDisplayed()) {
                showLocationJustification();
            } else if (justificationAccepted) {
                permissionsLauncher.launch(permissions);
            }
        } else {
            locationServicesDialog = null;
            MfLocationUtils.launchSettingsIntent(this, settingsLauncher);
            // Set after the launch, and it stays true until GeolocationFragment$2 clears it in its
            // result handler.
            awaitingPermissionResult = true;
        }
    }

    private void resolveLocation(Activity activity, final Location location) {
        // Runs on the worker thread from handleLocation, and the lookup's outcome is reported
        // through onLocationResolved.
        MfLocationUtils.initCountryCode(activity, location,
                (request, responseObject, error) -> GeolocationFragment.this.onLocationResolved(request, responseObject, error));
    }

    private void maybeRequestLocation() {
        // Each of these nine conditions marks a dialog, a pending result or running work. Any one
        // of them blocks the request, so repeated onResume calls do not start overlapping flows.
        if (permissionRationaleDialog == null && locationSettingsDialog == null && locationServicesDialog == null &&
                checkingLocationDialog == null && locationErrorDialog == null &&
                !awaitingPermissionResult && !locationRequestInProgress && locationCallback == null && countryRestrictedDialog == null) {
            requestLocation();
        }
    }

    private boolean isLoginMode() {
        Bundle args = getArguments();
        // With no arguments bundle both mode checks return false, which acts like MODE_LOBBY.
        return args != null && args.getBoolean(ARG_IS_LOGIN);
    }

    private boolean isSignUpMode() {
        Bundle args = getArguments();
        return args != null && args.getBoolean(ARG_IS_SIGN_UP);
    }

    private void showPermissionDeniedDialog() {
        // This platform call returns true when the user has denied the permission but can still be
        // asked, which shows the rationale. Otherwise the dialog points to app settings, since the
        // system will not show the prompt again.
        if (ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            boolean rationaleCancellable = MfFeatureGate.isEnabled("countries.rationale_cancellable");

            AlertDialog.Builder dialogBuilder = MfLocationUtils.createAlertBuilderWithText(requireContext(), null, LobbyTranslations.translate("TXTMOB_You_must_accept_the_permission_ELL"));
            if (rationaleCancellable) {
                dialogBuilder.setNegativeButton(android.R.string.cancel, this::onRationaleCancel);
            }

            // The previous rationale dialog is closed before it is replaced, so two never stack.
            ViewUtils2.dismissIfShowing(permissionRationaleDialog);
            // The positive button gets a null listener here and a real one in onRationaleShown. A
            // listener set directly on the button replaces AlertDialog's auto-dismiss, so the
            // dialog stays open after OK.
            permissionRationaleDialog = dialogBuilder
                    .setPositiveButton(android.R.string.ok, null)
                    .create();

            permissionRationaleDialog.setOnShowListener(this::onRationaleShown);
            permissionRationaleDialog.show();
        } else {
            // Its OK is wired the same way in onSettingsDialogShown, so the dialog stays while the
            // user visits app settings, and onResume closes it once permissions are granted.
            locationSettingsDialog = MfLocationUtils.createAlertBuilderWithText(requireContext(), null, LobbyTranslations.translate("TXTMOB_You_must_enable_the_Location_p_ELL"))
                    .setNegativeButton(android.R.string.cancel, this::onSettingsCancel)
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
            locationSettingsDialog.setOnShowListener(this::onSettingsDialogShown);
            locationSettingsDialog.show();
        }
    }

    private Dialog createLocationDialog(Context context) {
        @SuppressLint("InflateParams") final View view = LayoutInflater.from(context).inflate(R.layout.dialog_checking_location, null);

        TextView progressTV = view.findViewById(R.id.progress_text);
        // The text is set only if the inflated layout has that view.
        if (progressTV != null) {
            progressTV.setText(LobbyTranslations.translate("TXTMOB_Checking_your_locationX"));
        }

        // Cancel stops live updates and dismisses the whole fragment, not just this dialog.
        return MfLocationUtils.createAlertBuilder(context, -1)
                .setNegativeButton(android.R.string.cancel, this::onCheckingLocationCancel)
                .setView(view)
                .create();
    }

    private void showLocationJustification() {
        // The flag is stored before the screen is shown. From then on requestLocation waits for
        // justificationAccepted instead of showing the justification again.
        MfRAMService.getInstance().setLocationJustificationDisplayed(true);
        // This fragment is an overlay, and nothing but another overlay is shown over one.
        MfActionFactory.getInstance().handleAction(GeolocationFragment.this, ShowScreenAction.buildShowScreenJsonWithMode(SCREEN_NAME, MfScreenNames.MfPresentationMode.OVERLAY));
    }

    @Override
    protected EventListener createRamServiceModelDelegate() {
        return null;
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Every exit path in this fragment ends here, so the navigator is always told of the
        // dismissal along with the dialog itself.
        super.dismissAllowingStateLoss();
        NavigatorFacade.dismissFragment(GeolocationFragment.this, Navigator.AnimationType.SYMMETRIC, null);
    }

    @Override
    public @Nullable Class<? extends Finishable> getStateToFinishOnDismiss() {
        return MfAppStateGeoLocationCheck.class;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches do not dismiss, so only the flow's own buttons can end
        // it.
        setCancelable(false);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            locationClient = LocationServices.getFusedLocationProviderClient(activity);
        }

        AnalyticsTracker.INSTANCE.trackScreenView(SCREEN_NAME, null);

        dialogServiceDelegate = new MfDialogServiceDelegate() {
            @Override
            public void onDialogEvent(int dialogId, @NonNull String dialogEventId) {
                // Only events for dialog id 110 are handled. Accepting launches the permission
                // request directly, without the justificationAccepted check in requestLocation.
                if (dialogId == 110) {
                    switch (dialogEventId) {
                        case "EVENT_LEAVE_CANCELED":
                            dismissAllowingStateLoss();
                            break;

                        case "EVENT_LEAVE_ACCEPTED":
                            permissionsLauncher.launch(MfLocationUtils.getLocationPermissions());
                            break;
                    }
                }
            }
        };

    }

    @Override
    public @Nullable View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_geolocation, container, false);
    }

    @Override
    public void onDestroy() {
        if (dialogServiceDelegate != null) {
            dialogServiceDelegate.destroy();
            dialogServiceDelegate = null;
        }

        // Removes updates so the callback cannot outlive the fragment.
        if (locationCallback != null) {
            if (locationClient != null) {
                locationClient.removeLocationUpdates(locationCallback);
            }
            locationCallback = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listener reads getView, so it is removed together with the view.
        if (styleRefreshListener != null) {
            StyleManager2.getInstance().removeListener(styleRefreshListener);
            styleRefreshListener = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returning from app settings with permissions granted closes the denial dialogs and
        // clears their fields, which would otherwise keep maybeRequestLocation blocked.
        if (!MfLocationUtils.hasMissingPermissionArray(requireContext(), MfLocationUtils.getLocationPermissions())) {
            ViewUtils2.dismissIfShowing(permissionRationaleDialog);
            permissionRationaleDialog = null;

            ViewUtils2.dismissIfShowing(locationSettingsDialog);
            locationSettingsDialog = null;
        }

        maybeRequestLocation();

        if (DisplayUtils.isTablet() && FeatureFlag.RESPONSIVE_TABLET_ORIENTATION.on()) {
            // Only a restricted-country dialog that is currently showing is closed and shown
            // again.
            if (countryRestrictedDialog != null && countryRestrictedDialog.isShowing()) {
                ViewUtils2.dismissIfShowing(countryRestrictedDialog);
                countryRestrictedDialog.show();
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        styleRefreshListener = () -> {
            // Reads the current view at call time instead of capturing the one passed to
            // onViewCreated.
            View dialogContent = GeolocationFragment.this.getView();
            if (dialogContent != null) {
                applyStyle(dialogContent);
            }
        };

        StyleManager2.getInstance().addListener(styleRefreshListener);

        applyStyle(view);
    }

    @NonNull
    public static GeolocationFragment newInstance(@Mode int mode) {
        GeolocationFragment fragment = new GeolocationFragment();

        Bundle args = new Bundle();
        args.putBoolean(ARG_IS_SIGN_UP, mode == MODE_SIGN_UP);
        args.putBoolean(ARG_IS_LOGIN, mode == MODE_LOGIN);

        fragment.setArguments(args);

        return fragment;
    }

    private void onCountryBlockedOk(DialogInterface dialog, int which) {
        dismissAllowingStateLoss();
    }

    private void onLocationErrorOk(DialogInterface dialog, int which) {
        dismissAllowingStateLoss();
    }

    private void onPermissionsResult(Map<String, Boolean> grantResults) {
        // Any denial shows the denied dialog. An empty map, as when the request is interrupted,
        // contains no false and is treated as fully granted.
        if (!grantResults.containsValue(false)) {
            maybeRequestLocation();
        } else {
            // Dropping the old reference keeps the new denied dialog from being blocked by a stale
            // one.
            locationSettingsDialog = null;
            showPermissionDeniedDialog();
        }
    }

    private void onCheckingLocationCancel(DialogInterface dialog, int which) {
        // Updates are stopped before dismissing so no result arrives after the fragment is gone.
        if (locationClient != null && locationCallback != null) {
            locationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        }
        dismissAllowingStateLoss();
    }

    private void onRationaleCancel(DialogInterface dialog, int which) {
        dismissAllowingStateLoss();
    }

    private void onRationaleAccept(View view) {
        justificationAccepted = true;
        // The rationale dialog stays open because its OK does not auto-dismiss. With
        // justificationAccepted now true, requestLocation can launch the permission request.
        requestLocation();
    }

    private void onRationaleShown(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(this::onRationaleAccept);
    }

    private void onSettingsCancel(DialogInterface dialog, int which) {
        dismissAllowingStateLoss();
    }

    private void onSettingsOpen(View view) {
        // The guard covers clicks that arrive after the fragment has been detached.
        if (isAdded()) {
            MfLocationUtils.openAppSettings(requireActivity());
        }
    }

    private void onSettingsDialogShown(DialogInterface dialog) {
        AlertDialog alertDialog = (AlertDialog) dialog;
        Button button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        button.setOnClickListener(this::onSettingsOpen);
    }

    /**
     * Only a String response stores countryCode. An error or another type is logged, clears
     * countryCode and the in-progress flag, and shows the error dialog through onCountryResolved.
     */
    private void onLocationResolved(Object request, Object responseObject, com.elmedor.mpsrv.Error error) {
        if (error == null) {
            if (responseObject instanceof String) {
                GeolocationFragment.this.countryCode = (String) responseObject;
                // The flag is cleared before onCountryResolved so that a later location can start
                // a new resolution.
                locationRequestInProgress = false;
                onCountryResolved();
                MfLogger.INSTANCE.infoWithEmoji(this, LogModule.GEO_LOC, LogLevel.SUCCESS, () -> getSuccessLogMessage());
            } else {
                MfLogger.INSTANCE.infoWithEmoji(this, LogModule.GEO_LOC, LogLevel.ERROR, () -> getErrorLogMessage());
                onLocationFailed();
            }
        } else {
            MfLogger.INSTANCE.infoWithEmoji(this, LogModule.GEO_LOC, LogLevel.ERROR, () -> error.getMessage());
            onLocationFailed();
        }
    }

    private void onLocationFailed() {
        // Sets the code to null so onCountryResolved takes its error-dialog branch.
        countryCode = null;
        locationRequestInProgress = false;
        onCountryResolved();
    }

    private String getSuccessLogMessage() {
        return "Geolocation successful. countryCode = " + countryCode;
    }

    private static String getErrorLogMessage() {
        return "`responseObject` is not a String";
    }
}
