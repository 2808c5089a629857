/*
 * Shows one invitation's web form in a WebView and turns messages from the page into status
 * changes on that form in the app's data manager. The arguments supply the url, invitation id and
 * title. onCreateView enables JavaScript, registers WebAppInterface as "android" and loads the
 * url. The page reports a JSON state (viewed, submit with a token, error or aborted), which
 * updates the registry form and then finishes the form or posts an error dialog. While the
 * fragment is started, the activity stays locked to its current orientation, and finishing
 * restores the saved orientation before parentListener is told.
 */
package com.elmedor;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

public class SecuredFormFragment extends Fragment {
    private String url;
    private String invitationId;
    private String formTitle;
    private WebView webView;
    /**
     * Assigned in onAttach, which the fragment lifecycle runs before onActivityCreated reads it.
     */
    private SecuredFormHost parentListener;
    /**
     * Holds the last state string from the page. It stays null until a message with a state key
     * has been parsed, and onRetryClicked relies on that.
     */
    private String state = null;
    /**
     * The value -1 means nothing is saved yet. holdCurrentOrientation saves the activity's
     * requested orientation only while this still holds -1, so later starts keep the first value.
     */
    private int originalOrientation = -1;

    /**
     * Stores VIEWED on the form registered under invitationId before reporting the change, so the
     * data manager is notified only after the status is set. The form is looked up again for the
     * second call.
     */
    private void markInvitationViewed() {
        AppComponent.getInstance().getController().dataManager.formsRegistry.getForm(this.invitationId).setStatus(SecureForm.Status.VIEWED);
        AppComponent.getInstance().getController().dataManager.onFormStatusChanged(AppComponent.getInstance().getController().dataManager.formsRegistry.getForm(this.invitationId), FormStatus.VIEWED);
    }

    /**
     * WebView calls this object's JavascriptInterface methods on a background thread rather than
     * the UI thread. That is why the dialog and finish work are posted to the UI thread.
     */
    private class WebAppInterface {
        private WebAppInterface() {
        }

        /**
         * Expects JSON with a state key, matched ignoring case. Invalid JSON or a missing state
         * key is only logged, with no dialog and no status change. An unknown state is still
         * stored, then logged, and the error dialog is shown.
         */
        @JavascriptInterface
        public void onPCIMessage(String event) {
            try {
                JSONObject jsonObj = new JSONObject(event);
                SecuredFormFragment.this.state = jsonObj.getString("state");
                AppLogger.INSTANCE.logDebug("WebAppInterface", "the state is: " + SecuredFormFragment.this.state);
                if (SecuredFormFragment.this.state.equalsIgnoreCase("viewed")) {
                    SecuredFormFragment.this.markInvitationViewed();
                } else if (SecuredFormFragment.this.state.equalsIgnoreCase("submit")) {
                    // If a submit has no token key, getString throws here after state is already
                    // stored, so nothing is submitted and the form stays open. Otherwise the token
                    // is set on the form before submitForm runs.
                    String token = jsonObj.getString("token");
                    AppComponent.getInstance().getController().dataManager.formsRegistry.getForm(SecuredFormFragment.this.invitationId).setToken(token);
                    AppComponent.getInstance().getController().submitForm(SecuredFormFragment.this.invitationId);
                    SecuredFormFragment.this.finishForm();
                } else if (SecuredFormFragment.this.state.equalsIgnoreCase("error")) {
                    // Error and aborted take the same path: store a status, notify the data
                    // manager and show the dialog. They differ only in the status value.
                    AppComponent.getInstance().getController().dataManager.formsRegistry.getForm(SecuredFormFragment.this.invitationId).setStatus(SecureForm.Status.ERROR);
                    AppComponent.getInstance().getController().dataManager.onFormStatusChanged(AppComponent.getInstance().getController().dataManager.formsRegistry.getForm(SecuredFormFragment.this.invitationId), FormStatus.ERROR);
                    SecuredFormFragment.this.postErrorDialog();
                } else if (SecuredFormFragment.this.state.equalsIgnoreCase("aborted")) {
                    AppComponent.getInstance().getController().dataManager.formsRegistry.getForm(SecuredFormFragment.this.invitationId).setStatus(SecureForm.Status.ABORTED);
                    AppComponent.getInstance().getController().dataManager.onFormStatusChanged(AppComponent.getInstance().getController().dataManager.formsRegistry.getForm(SecuredFormFragment.this.invitationId), FormStatus.ABORTED);
                    SecuredFormFragment.this.postErrorDialog();
                } else {
                    AppLogger.INSTANCE.logInfo("WebAppInterface", "Couldn't parse the response");
                    SecuredFormFragment.this.postErrorDialog();
                }
            } catch (JSONException e) {
                AppLogger.INSTANCE.logErrorDetailed("WebAppInterface", ErrorCode.ERR_000000E6, "Exception while parsing json.", e);
            }
        }
    }

    private boolean isFlagSet(int flag) {
        return ConfigReader.getBoolean(flag);
    }

    private void holdCurrentOrientation() {
        // These are the Configuration constants: 1 for portrait and 2 for landscape.
        int config = getResources().getConfiguration().orientation;
        AppLogger.INSTANCE.logDebug("SecuredFormFragment", "holdCurrentOrientation: config = " + (config == 1 ? "Configuration.ORIENTATION_PORTRAIT" : "Configuration.ORIENTATION_LANDSCAPE"));
        AppLogger.INSTANCE.logDebug("SecuredFormFragment", "holdCurrentOrientation: old orientation = " + requireActivity().getRequestedOrientation());
        if (this.originalOrientation == -1) {
            this.originalOrientation = requireActivity().getRequestedOrientation();
        }
        AppLogger.INSTANCE.logDebug("SecuredFormFragment", "holdCurrentOrientation: Getting old orientation: " + this.originalOrientation);
        // Portrait requests orientation 1 and landscape requests 0, which are the ActivityInfo
        // portrait and landscape values. Any other configuration value leaves the request
        // unchanged.
        if (config == 1) {
            requireActivity().setRequestedOrientation(1);
        } else if (config == 2) {
            requireActivity().setRequestedOrientation(0);
        }
    }

    // Consumes clicks on the root view so they don't reach views underneath.
    private static void onRootViewClicked(View view) {
    }

    /**
     * The dialog's close button ends up here: it dismisses, marks the invitation viewed if state
     * is still null, then finishes. In this class the dialog is posted only after a message has
     * set state, so postErrorDialog never reaches the null branch.
     */
    private void onRetryClicked(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (this.state == null) {
            markInvitationViewed();
        }
        finishForm();
    }

    /**
     * Cancel only closes the dialog, and the form stays open.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }

    /**
     * Posts to the UI thread, because WebAppInterface calls this from a thread that is not the UI
     * thread.
     */
    private void postErrorDialog() {
        requireActivity().runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SecuredFormFragment.this.showErrorDialog();
            }
        });
    }

    /**
     * Orientation is restored before the parent is told, because restoreOriginalOrientation uses
     * requireActivity, which throws once the fragment is detached.
     */
    private void finishFormOnUi() {
        restoreOriginalOrientation();
        this.parentListener.onFormFinished();
    }

    private void restoreOriginalOrientation() {
        AppLogger.INSTANCE.logDebug("SecuredFormFragment", "restoreOriginalOrientation: oldOrientation = " + this.originalOrientation);
        requireActivity().setRequestedOrientation(this.originalOrientation);
    }

    /**
     * Must run on the UI thread. -3 and -2 are the DialogInterface neutral and negative button
     * ids, wired to onRetryClicked and dismissDialog. The method returns true whenever the dialog
     * has been shown.
     */
    public boolean showErrorDialog() {
        androidx.appcompat.app.AlertDialog dialog = new androidx.appcompat.app.AlertDialog.Builder(requireContext(), R.style.alertDialog).create();
        dialog.setMessage(TextHelper.getStyledString(getActivity(), R.string.securedFormErrorMessage));
        dialog.setTitle(getString(R.string.securedFormErrorTitle));
        dialog.setButton(-3, getString(R.string.securedFormErrorClose), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                SecuredFormFragment.this.onRetryClicked(dialogInterface, which);
            }
        });
        dialog.setButton(-2, getString(R.string.securedFormErrorCancel), new DialogInterface.OnClickListener() {
            @Override // android.content.DialogInterface.OnClickListener
            public final void onClick(DialogInterface dialogInterface, int which) {
                SecuredFormFragment.dismissDialog(dialogInterface, which);
            }
        });
        dialog.show();
        return true;
    }

    @Override // androidx.fragment.app.Fragment
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppLogger.INSTANCE.logDebug("SecuredFormFragment", "onActivityCreated");
        this.parentListener.updateTitle(true, this.formTitle);
    }

    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        super.onAttach(context);
        // A parent fragment that implements SecuredFormHost receives the callbacks. Otherwise
        // SecuredFormHost.Default is used, so parentListener is non-null after attach.
        if (getParentFragment() instanceof SecuredFormHost) {
            this.parentListener = (SecuredFormHost) getParentFragment();
        } else {
            this.parentListener = new SecuredFormHost.Default();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.INSTANCE.logDebug("SecuredFormFragment", "On Create");
        if (getArguments() != null) {
            this.url = getArguments().getString("url");
            this.invitationId = getArguments().getString("invitation_id");
            this.formTitle = getArguments().getString("form_title");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        AppLogger.INSTANCE.logDebug("SecuredFormFragment", "onActivityCreated");
        View commentView = inflater.inflate(R.layout.securedFormFragment, container, false);
        this.webView = (WebView) commentView.findViewById(R.id.securedFormWebView);
        // Reads url again straight from getArguments with no null check, so the fragment needs its
        // arguments bundle.
        this.url = getArguments().getString("url");
        AppLogger.INSTANCE.logDebug("SecuredFormFragment", "Url = " + this.url);
        this.webView.getSettings().setJavaScriptEnabled(true);
        // setForceDark exists from API 29. 2 forces dark rendering and 0 turns it off. Dark is
        // forced only when both resource flags are true.
        if (Build.VERSION.SDK_INT > 28) {
            if (isFlagSet(R.bool.darkModeEnabled) && isFlagSet(R.bool.forceDarkWebView)) {
                this.webView.getSettings().setForceDark(2);
            } else {
                this.webView.getSettings().setForceDark(0);
            }
        }
        // Registered before loadUrl, so the first page load already sees the "android" object.
        this.webView.addJavascriptInterface(new WebAppInterface(), "android");
        this.webView.setWebViewClient(new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                AppLogger.INSTANCE.logDebug("SecuredFormFragment", "onPageFinished sdk - " + Build.VERSION.SDK_INT);
                // After each page finishes loading, a script returns the page's markup and it is
                // logged at debug level. evaluateJavascript delivers the result as a JSON-encoded
                // string.
                SecuredFormFragment.this.webView.evaluateJavascript("(function() { return ('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>'); })();", html -> logHtml(html));
            }

            private static void logHtml(String html) {
                AppLogger.INSTANCE.logDebug("SecuredFormFragment", "HTML=" + html);
            }

            // Load errors are only logged: no dialog appears and the form status stays as it is.
            @Override // android.webkit.WebViewClient
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                AppLogger.INSTANCE.logWarning("SecuredFormFragment", "PCI receive  error: " + error);
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                AppLogger.INSTANCE.logWarning("SecuredFormFragment", "PCI receive http error: " + errorResponse);
            }

            // Returns false, so the WebView loads every navigation itself after the url is logged.
            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppLogger.INSTANCE.logWarning("SecuredFormFragment", "PCI receive  redirect: " + url);
                return false;
            }
        });
        this.webView.loadUrl(this.url);
        commentView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                SecuredFormFragment.onRootViewClicked(view);
            }
        });
        return commentView;
    }

    @Override // androidx.fragment.app.Fragment
    public void onStart() {
        super.onStart();
        // Runs on every start, so the lock follows whichever orientation is current when the
        // fragment starts again.
        holdCurrentOrientation();
    }

    /**
     * Callable from the page's script thread. The work is posted to the UI thread, where
     * orientation is restored and the parent is notified.
     */
    public void finishForm() {
        requireActivity().runOnUiThread(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                SecuredFormFragment.this.finishFormOnUi();
            }
        });
    }
}
