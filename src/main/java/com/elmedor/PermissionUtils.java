/*
 * Handles a runtime permission the user did not grant. It records whether the denial is permanent,
 * stores a per-request flag in preferences, and can show a dialog that sends the user to the app's
 * system settings page. handleNotGranted is the entry point and chooses between the private
 * helpers based on the rationale result and the shouldDisplayPermissionDialog flag. In both
 * helpers, request code 2 means camera and 3 means microphone; other codes store no flag and show
 * no dialog.
 */
package com.elmedor;

import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import androidx.core.app.ActivityCompat;

public abstract class PermissionUtils {
    /**
     * context is only logged and passed on as the string that scopes the stored preference; it is
     * not an Android Context.
     */
    public static final void handleNotGranted(String context, int requestCode, String grantedPermission, PermissionType permissionType, boolean shouldDisplayPermissionDialog, Activity activity) {
        EvdeDexLogger logger = EvdeDexLogger.INSTANCE;
        String tag = "PermissionUtils";
        StringBuilder message = (new StringBuilder()).append("handleNotGrantedPermission= ").append(context).append(" requestCode= ").append(requestCode).append(" permission =").append(grantedPermission).append(" permissionType= ").append(permissionType).append(" shouldDisplayPermissionDialog= ").append(shouldDisplayPermissionDialog);
        logger.logDebug(tag, message.toString());
        // Without a permissionType, nothing is recorded or shown; only a warning is logged.
        if (permissionType == null) {
            logger.logWarning(tag, "handleNotGrantedPermission: permissionType was not set");
        } else {
            try {
                // A true result from shouldShowRequestPermissionRationale records the denial as not permanent.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, grantedPermission)) {
                    logger.logDebug(tag, "User pressed deny button without checking 'Don't ask again' box");
                    AppComponent.getInstance().getServices().permissionStatus.setDeniedPermanently(permissionType, false);
                    // When the dialog flag is set, the stored flag is cleared to false for this
                    // request code; when it is not set, this branch stores nothing.
                    if (shouldDisplayPermissionDialog) {
                        setDialogDisplayStatus(requestCode, false, context);
                    }
                } else {
                    // A false rationale result is treated as a permanent denial, so the status is
                    // marked permanent before any dialog is shown.
                    logger.logDebug(tag, "User pressed 'deny' with flag 'do not show this again' or just pressed to access the gallery anytime afterwards");
                    AppComponent.getInstance().getServices().permissionStatus.setDeniedPermanently(permissionType, true);
                    // The rationale is queried again on the activity itself, and this second
                    // result together with the dialog flag picks the outcome. False with the flag
                    // set shows the settings dialog; flag unset stores true; true with the flag
                    // set does nothing more.
                    boolean showRationale = activity.shouldShowRequestPermissionRationale(grantedPermission);
                    logger.logDebug(tag, " showRationale= " + showRationale + " shouldDisplayPermissionDialog= " + shouldDisplayPermissionDialog);
                    if (!showRationale && shouldDisplayPermissionDialog) {
                        logger.logDebug(tag, "Propose user to go to settings and allow permission if user denied it twice or CHECKED don't ask again. Not really best practice.");
                        showSettingsDialog(requestCode, activity);
                    } else if (!shouldDisplayPermissionDialog) {
                        setDialogDisplayStatus(requestCode, true, context);
                    }
                }
            } catch (Exception exception) {
                // Failures are logged with ERR_000000E9 and swallowed, so callers never receive an
                // exception from this method.
                logger.logErrorDetailed(tag, ErrorCode.ERR_000000E9, "onRequestPermissionsResult: Failed to validate permission states ", exception);
            }
        }
    }

    /**
     * brandId receives the context string from handleNotGranted and scopes the stored value. For
     * example, requestCode 3 with value true writes true under the record-permission key for that
     * scope.
     */
    private static final void setDialogDisplayStatus(int requestCode, boolean value, String brandId) {
        EvdeDexLogger logger = EvdeDexLogger.INSTANCE;
        String tag = "PermissionUtils";
        StringBuilder message = (new StringBuilder()).append("setPermissionDialogDisplayStatus() requestCode ").append(requestCode).append(" value= ").append(value).append(" brandId= ").append(brandId);
        logger.logDebug(tag, message.toString());
        // Codes other than 2 and 3 are logged but store nothing.
        switch (requestCode) {
            case 2:
                PreferenceStore.getInstance().putBoolean("pref_camera_permission_dialog_status", brandId, value);
                break;
            case 3:
                PreferenceStore.getInstance().putBoolean("pref_record_permission_dialog_status", brandId, value);
        }

    }

    /**
     * Builds a non-cancellable dialog for request code 2 (camera) or 3 (microphone); any other
     * code returns before any view is created.
     */
    private static final void showSettingsDialog(int requestCode, Activity activity) {
        String openSettingsTitle = activity.getString(R.string.permission_settings_title);
        String openSettingsMessageLayer2 = activity.getString(R.string.permission_settings_message);
        String tmpMessage;
        String tmpTitle;
        int tmpIcon;
        switch (requestCode) {
            case 2: {
                String permissionName = activity.getString(R.string.permission_camera);
                Object[] titleArgs = new Object[]{permissionName};
                Object[] messageArgs = new Object[]{permissionName};
                // Both format strings receive the localized permission name as their single
                // argument. The message is the denial text, then one space, then the formatted
                // settings text.
                tmpTitle = String.format(openSettingsTitle, Arrays.copyOf(titleArgs, titleArgs.length));
                tmpMessage = (new StringBuilder()).append(activity.getString(R.string.camera_permission_denied)).append(' ')
                        .append(String.format(openSettingsMessageLayer2, Arrays.copyOf(messageArgs, messageArgs.length))).toString();
                tmpIcon = R.drawable.ic_camera;
                break;
            }
            case 3: {
                String permissionName = activity.getString(R.string.permission_microphone);
                Object[] titleArgs = new Object[]{permissionName};
                Object[] messageArgs = new Object[]{permissionName};
                tmpTitle = String.format(openSettingsTitle, Arrays.copyOf(titleArgs, titleArgs.length));
                tmpMessage = (new StringBuilder()).append(activity.getString(R.string.microphone_permission_denied)).append(' ')
                        .append(String.format(openSettingsMessageLayer2, Arrays.copyOf(messageArgs, messageArgs.length))).toString();
                tmpIcon = R.drawable.ic_microphone;
                break;
            }
            default:
                return;
        }

        try {
            // The icon is tinted with SRC_IN so only its shape takes the tint colour, and only its
            // drawable is passed to the dialog.
            ImageView iconView = new ImageView(activity);
            iconView.setImageResource(tmpIcon);
            iconView.setColorFilter(ContextCompat.getColor(activity, R.color.permission_icon_tint), PorterDuff.Mode.SRC_IN);
            TextView messageView = new TextView(activity);
            messageView.setText(tmpMessage);
            messageView.setTextColor(ContextCompat.getColor(activity, R.color.permission_message_text));
            // The custom text view replaces the dialog's message area. Padding is in pixels, with
            // none at the bottom.
            messageView.setPadding(50, 50, 50, 0);
            // The settings button opens the app's system settings page, while the cancel button
            // has no listener and only dismisses the dialog. Errors while building or showing the
            // dialog are logged with ERR_000000F0.
            messageView.setGravity(Gravity.CENTER);
            (new AlertDialog.Builder(activity, R.style.permission_dialog_theme)).setIcon(iconView.getDrawable()).setTitle(tmpTitle).setView(messageView).setCancelable(false).setPositiveButton(activity.getString(R.string.permission_dialog_settings), (dialog, whichButton) -> openAppSettings(activity, dialog, whichButton)).setNegativeButton(activity.getString(R.string.permission_dialog_cancel), (DialogInterface.OnClickListener) null).show();
        } catch (Exception exception) {
            EvdeDexLogger.INSTANCE.logErrorDetailed("PermissionUtils", ErrorCode.ERR_000000F0, "Failed to display permission dialog.", exception);
        }
    }

    /**
     * Opens the system details page for this app's own package, given as a package-scheme URI
     * built from the activity's package name.
     */
    private static final void openAppSettings(Activity activity, DialogInterface dialog, int whichButton) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
