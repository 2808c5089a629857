/*
 * Downloads an app update in a non-cancelable horizontal progress dialog through an AppUpdater
 * task. When done, it opens the resulting install intent, or else a download URL in the browser.
 * Button handlers are attached once the dialog is shown. The task reports progress, completion and
 * failure through a weak reference, and those callbacks enable or relabel the buttons. Any
 * dismissal cancels a running task and reports onCancel to the UpdateDialogListener.
 */
package com.elmedor.appupdate;

import com.elmedor.R;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elmedor.LicenseUrlResolver;
import com.elmedor.SessionTracker;
import com.elmedor.casinog.App;
import com.elmedor.mpsrv.Configuration;

import java.lang.ref.WeakReference;

public class UpdateProgressDialog extends StyledProgressDialog {
    /**
     * Update details passed to each download task on start.
     */
    private final UpdateChecker.UpdateDetails listener;
    /**
     * Install intent from a completed download; while null, openUpdate falls back to the download
     * URL.
     */
    private Intent pendingIntent;
    private AppUpdater downloadTask;

    public UpdateProgressDialog(Context context, boolean laterEnabled, UpdateChecker.UpdateDetails result, final UpdateDialogListener eventListener) {
        super(context, R.style.dialogTheme);
        this.listener = result;
        setCancelable(false);
        setTitle(R.string.updateTitle);
        setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        setProgressNumberFormat(null);
        // The Later button has no listener of its own, so a click just dismisses, which runs
        // onDismissDialog.
        if (laterEnabled) {
            setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.laterLabel), (DialogInterface.OnClickListener) null);
        }
        setButton(DialogInterface.BUTTON_NEUTRAL, context.getString(R.string.cancelLabel), (DialogInterface.OnClickListener) null);
        // Neutral and positive handlers are attached in onShowDialog, because the button views are
        // only available once the dialog is shown.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.downloadLabel), (DialogInterface.OnClickListener) null);
        setOnShowListener((dialog) -> onShowDialog(eventListener, dialog));
        setOnDismissListener((dialog) -> onDismissDialog(eventListener, dialog));
    }

    /**
     * Both buttons stay disabled until the new task completes or fails; the field tracks the
     * newest task so a dismiss cancels it.
     */
    public void startDownload() {
        setButtonEnabled(DialogInterface.BUTTON_NEUTRAL, false);
        setButtonEnabled(DialogInterface.BUTTON_POSITIVE, false);
        downloadTask = new UpdateDownloadTask(this);
        downloadTask.start(listener);
    }

    /**
     * Integer division by 1024 that truncates, so 5000 becomes 4; the progress text labels these
     * values kB.
     */
    private static int toMegabytes(int v) {
        return v / 1024;
    }

    private void setProgressValues(int v, int max) {
        setProgress(toMegabytes(v));
        setMax(toMegabytes(max));
    }

    /**
     * A missing handler for the intent is ignored; with no intent, a download URL is opened only
     * when one can be built.
     */
    private void openUpdate() {
        if (pendingIntent != null) {
            Context context = getContext();
            try {
                context.startActivity(pendingIntent);
            } catch (ActivityNotFoundException ex) {
                // No activity can handle the install intent
            }
        } else {
            String downloadUrl = buildDownloadUrl();
            if (downloadUrl != null) {
                App.getInstance().openExternalUrl(downloadUrl);
            }
        }
    }

    private void onStartClick(View v) {
        startDownload();
    }

    private void onOpenClick(View v) {
        openUpdate();
    }

    private static String buildDownloadUrl() {
        return LicenseUrlResolver.buildUrl(MfBuildConfig.getLICENSE(), MfBuildConfig.getKIND());
    }

    private void setButtonListener(int buttonType, View.OnClickListener listener) {
        View button = getButton(buttonType);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    private void setButtonEnabled(int buttonType, boolean enable) {
        View button = getButton(buttonType);
        if (button != null) {
            button.setEnabled(enable);
        }
    }

    /**
     * Both buttons begin disabled. Setting View listeners replaces the dialog's own button
     * handling, so neutral starts a download and positive opens the update without dismissing.
     */
    private void onShowDialog(UpdateDialogListener eventListener, DialogInterface dialog) {
        setButtonEnabled(DialogInterface.BUTTON_NEUTRAL, false);
        setButtonEnabled(DialogInterface.BUTTON_POSITIVE, false);
        setButtonListener(DialogInterface.BUTTON_NEUTRAL, this::onStartClick);
        setButtonListener(DialogInterface.BUTTON_POSITIVE, this::onOpenClick);
        if (eventListener != null) {
            eventListener.onShow(this);
        }
    }

    /**
     * Also runs for the Later button, so a running download is cancelled before onCancel is
     * reported.
     */
    private void onDismissDialog(UpdateDialogListener eventListener, DialogInterface dialog) {
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        if (eventListener != null) {
            eventListener.onCancel(this);
        }
    }

    /**
     * Runs after a successful download: both buttons become usable and positive takes the download
     * label.
     */
    private void setInstallIntent(Intent intent) {
        pendingIntent = intent;
        setButtonEnabled(DialogInterface.BUTTON_NEUTRAL, true);
        setButtonEnabled(DialogInterface.BUTTON_POSITIVE, true);
        getButton(DialogInterface.BUTTON_POSITIVE).setText(getContext().getString(R.string.downloadLabel));
    }

    /**
     * Neutral then restarts the download. Positive is enabled, with the retry label, only if a
     * download URL can be built, and clicking it runs openUpdate.
     */
    private void showError() {
        App.showToast(App.getInstance().getApplicationContext().getString(R.string.errorToast), Toast.LENGTH_SHORT);
        setButtonEnabled(DialogInterface.BUTTON_NEUTRAL, true);
        if (buildDownloadUrl() != null) {
            setButtonEnabled(DialogInterface.BUTTON_POSITIVE, true);
            getButton(DialogInterface.BUTTON_POSITIVE).setText(getContext().getString(R.string.retryLabel));
        }
    }

    public static abstract class UpdateDialogListener {
        public void onShow(StyledProgressDialog dialog) {
        }

        public abstract void onCancel(StyledProgressDialog dialog);
    }

    /**
     * The WeakReference keeps a running download from holding a closed dialog, and each callback
     * skips its dialog work once the dialog is gone.
     */
    private static class UpdateDownloadTask extends AppUpdater {
        long startTimeMillis = -1;
        private final WeakReference ownerRef;

        UpdateDownloadTask(UpdateProgressDialog dialog) {
            ownerRef = new WeakReference(dialog);
        }

        @Override
        protected void onStart() {
            if (MfBuildConfig.isWithUpdaterAnalytics()) {
                SessionTracker.reportEvent("PYR_179327_app_update", "required_app_update_displayed", Configuration.getCurrentNetworkConnectionType());
            }
            // Start time for the duration value reported from onComplete.
            startTimeMillis = System.currentTimeMillis();
        }

        @Override
        protected void onProgress(int v, int max) {
            UpdateProgressDialog dialog = (UpdateProgressDialog) ownerRef.get();
            if (dialog != null) {
                // The number format starts null, hiding the counts, and is turned on with the
                // first progress update.
                dialog.setProgressNumberFormat("%1d/%2d kB");
                dialog.setProgressValues(v, max);
            }
        }

        @Override
        protected void onFailure() {
            // Reset on failure; a retry uses a new task with its own start time.
            startTimeMillis = -1;
            UpdateProgressDialog dialog = (UpdateProgressDialog) ownerRef.get();
            if (dialog != null) {
                dialog.showError();
            }
        }

        @Override
        protected void onComplete(Intent intent) {
            if (MfBuildConfig.isWithUpdaterAnalytics()) {
                SessionTracker.reportEventWithValue("PYR_179327_app_update", "required_app_update_downloaded", Configuration.getCurrentNetworkConnectionType(), System.currentTimeMillis() - startTimeMillis);
            }
            UpdateProgressDialog dialog = (UpdateProgressDialog) ownerRef.get();
            if (dialog != null) {
                // The intent is stored first so openUpdate launches it right away.
                dialog.setInstallIntent(intent);
                dialog.openUpdate();
            }
        }
    }
}
