/*
 * Shows a modal message box as a DialogFragment: the init overloads wrap title, message and
 * buttons into a MessageBoxFragmentData and register two listeners, one for logout notifications
 * and one for navigator presentation changes. The data stays in the presentation listener until
 * the navigator reports this fragment as presented under its tag. The data is then handed to the
 * navigator, and getFragmentData reads from the listener first and from the navigator second.
 * onCreateDialog builds an AlertDialog from that data, either as formatted text or as an embedded
 * HTML web view. onStart restyles the buttons. Every dismissal path also tells the navigator to
 * dismiss this fragment.
 */
package com.elmedor.mpbba.impl.components;

import androidx.core.content.ContextCompat;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.elmedor.mpbba.R;
import com.elmedor.mpbba.api.AlertDialogBuilderFactory;
import com.elmedor.mpbba.api.MessageBoxFragmentData;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.StyleManager;
import com.elmedor.mpbba.api.components.MessageBoxFragment;
import com.elmedor.mpbba.api.utils.NoSelectionLinkMovementMethod;
import com.elmedor.mpbba.api.utils.ViewUtils;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.activities.BaseActivityImpl;
import com.elmedor.mpbba.impl.utils.HtmlCompat;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.Translation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MessageBoxFragmentImpl extends DialogFragment {

    /**
     * Default single button used whenever a caller supplies no button list; it carries no action,
     * so a tap only reports the click and dismisses.
     */
    public static final MessageBoxFragment.AlertScreenButton CLOSE_ALERT_SCREEN_BUTTON = new MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Close"), "close", null);

    @Nullable
    private Notifications.Listener onLogoutListener = createOnLogoutListener();
    @Nullable
    private DialogOnPresentationChangeListener onPresentationChangeListener = null;
    /**
     * Generated once per instance so onStart can find the web view holder that onCreateDialog
     * tagged with this id.
     */
    private int customViewId = View.generateViewId();

    /**
     * Every shorter overload ends in the five-argument init with addDefaultCloseButton true, so a
     * null list becomes the single Close button.
     */
    protected MessageBoxFragmentImpl init(String title, String message, @NonNull String screenName) {
        return init(title, message, CLOSE_ALERT_SCREEN_BUTTON, screenName);
    }

    protected MessageBoxFragmentImpl init(String title, String message, MessageBoxFragment.AlertScreenButton button, @NonNull String screenName) {
        List<MessageBoxFragment.AlertScreenButton> list = new ArrayList<>();
        list.add(button);
        return init(title, message, list, screenName);
    }

    protected MessageBoxFragmentImpl init(String title, String message, List<MessageBoxFragment.AlertScreenButton> list, @NonNull String screenName) {
        return init(title, message, list, true, screenName);
    }

    public MessageBoxFragmentImpl init(String title, String message, List<MessageBoxFragment.AlertScreenButton> list, boolean addDefaultCloseButton, @NonNull String screenName) {
        // Only a null list gets the Close button; an empty list stays empty, which gives a dialog
        // with no buttons that is cancelable by default.
        if (addDefaultCloseButton && list == null) {
            list = new ArrayList<>();
            list.add(CLOSE_ALERT_SCREEN_BUTTON);
        }
        MessageBoxFragmentData messageBoxFragmentData = new MessageBoxFragmentData().
                setTitle(title).
                setMessage(message).
                setButtons(list).
                setScreenName(screenName);
        return init(messageBoxFragmentData);
    }

    /**
     * Must run before the fragment is shown: until the navigator reports PRESENT for this tag, the
     * only copy of the data is the one held by the presentation listener.
     */
    public MessageBoxFragmentImpl init(@NonNull MessageBoxFragmentData messageBoxFragmentData) {
        Notifications.addListener(Notifications.NotificationType.LOG_OUT, onLogoutListener);
        this.onPresentationChangeListener = createOnPresentationChangeListener(messageBoxFragmentData);
        PlatformApplicationImpl.navigator().addOnPresentationChangeListener(onPresentationChangeListener);
        return this;
    }

    /**
     * On LOG_OUT, acts only if the data asks for auto-dismissal. It flags logoutOccurred so a
     * later onCreateDialog dismisses instead of rebuilding, unregisters itself, and dismisses. It
     * uses dismissAllowingStateLoss when the host is a BaseActivityImpl that has not saved state;
     * otherwise it only asks the navigator to dismiss.
     */
    private Notifications.Listener createOnLogoutListener() {
        return (msgType, userInfo) -> {
            MessageBoxFragmentData messageBoxFragmentData = getFragmentData();
            if (messageBoxFragmentData !=null && messageBoxFragmentData.isAutoDismissOnLogout()) {
                messageBoxFragmentData.setLogoutOccurred(true);
                removeLogoutListener();
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseActivityImpl && !((BaseActivityImpl) activity).isSaveInstanceStatePerformed()) {
                    dismissAllowingStateLoss();
                } else {
                    PlatformApplicationImpl.navigator().dismiss(this, getDismissAnimation(), null);
                }
            }
        };
    }

    @NonNull
    private DialogOnPresentationChangeListener createOnPresentationChangeListener(MessageBoxFragmentData messageBoxFragmentData) {
        return new DialogOnPresentationChangeListener(new WeakReference<>(this), messageBoxFragmentData);
    }

    /**
     * Order on tap: the caller's action runs first, then the click is reported under the current
     * screen name, the navigator records user interaction, and finally the dialog is dismissed.
     */
    @NonNull
    private DialogInterface.OnClickListener getAlertScreenOnClickListener(@Nullable final Runnable onClickListener, final @NonNull String businessEventButtonName) {
        return (dialog, which) -> {
            if (onClickListener != null) {
                onClickListener.run();
            }
            PlatformApplication.getInstance().onButtonClicked(getScreenName(), businessEventButtonName);
            PlatformApplicationImpl.navigator().handleUserInteraction();
            dismissAllowingStateLoss();
        };
    }

    /**
     * The pressed state is listed first because a ColorStateList picks the first state set that
     * matches; with the defaults, a pressed button shows 0xFF016856 and any other button shows
     * 0xFF01866F.
     */
    @NonNull
    private ColorStateList getButtonColorStateList() {
        int[][] states = {
                {android.R.attr.state_pressed},
                {-android.R.attr.state_pressed}
        };
        MessageBoxHtmlStyle messageBoxHtmlStyle = getMessageBoxHtmlStyle();
        int[] colors = {
                messageBoxHtmlStyle.btnTextColorPressed,
                messageBoxHtmlStyle.btnTextColor
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Pads a single hex digit to two characters, e.g. 10 gives "a" and then "0a". Color channels
     * are 0 to 255, so the result always has two digits.
     */
    private static @NonNull
    String getHex2DigitColor(int colorElementValue) {
        String ans = Integer.toHexString(colorElementValue);
        if (ans.length() == 1) {
            ans = "0" + ans;
        }
        return ans;
    }
    /**
     * Builds an RRGGBBAA hex string with alpha last, e.g. 0xFF01866F gives "01" + "86" + "6f" +
     * "ff" = "01866fff". The callers prefix it with '#' inside CSS.
     */
    private
    @NonNull
    String getHtmlColorString(@NonNull Activity activity, int colorResId) {
        int colorValue = ContextCompat.getColor(activity, colorResId);
        return getHex2DigitColor(Color.red(colorValue)) +
                getHex2DigitColor(Color.green(colorValue)) +
                getHex2DigitColor(Color.blue(colorValue)) +
                getHex2DigitColor(Color.alpha(colorValue));
    }



    /**
     * Appended only for plain messages, where the HTML may contain an h1 with class navbar; the
     * colors come from MessageBoxHtmlStyle.
     */
    @NonNull
    private String plainNavBarStyle(MessageBoxHtmlStyle messageBoxHtmlStyle) {
        return "<style>" +
                "h1.navbar {" +
                "color: " + messageBoxHtmlStyle.navBarTextColor + ";" +
                "background: " + messageBoxHtmlStyle.navBarBgColor + ";" +
                "border-bottom: 1px solid rgba(0,0,0,0.2);" +
                "border-bottom-color: " + messageBoxHtmlStyle.borderBottomColor + ";" +
                "}" +
                "</style>";
    }

    /**
     * Removal goes through PlatformApplication.post rather than running inline, both from the
     * logout listener itself and from onDestroy.
     */
    private void removeLogoutListener() {
        PlatformApplication.getInstance().post(() -> {
            Notifications.removeListener(Notifications.NotificationType.LOG_OUT, onLogoutListener);
        });
    }

    /**
     * Maps list position to AlertDialog slots: 0 is positive, 1 is negative, 2 is neutral. A
     * fourth button throws, and onCreateDialog turns that into reportExceptionAndRestart.
     */
    private void setAlertScreenButton(AlertDialog.Builder builder, int buttonIdx, DialogInterface.OnClickListener onClickListener, String text) {
        switch (buttonIdx) {
            case 0:
                builder.setPositiveButton(text, onClickListener);
                break;
            case 1:
                builder.setNegativeButton(text, onClickListener);
                break;
            case 2:
                builder.setNeutralButton(text, onClickListener);
                break;
            default:
                throw new IllegalArgumentException("Only 3 buttons are allowed for message box");
        }
    }

    /**
     * Leaves the window's gravity untouched when there is no window or no data.
     */
    private void setGravity(Dialog dialog) {
        Window window = dialog.getWindow();
        if (window != null) {
            MessageBoxFragmentData messageBoxFragmentData = getFragmentData();
            if (messageBoxFragmentData != null) {
                window.setGravity(messageBoxFragmentData.getGravity());
            }
        }
    }

    /**
     * Uses the navigator's builder factory when there is one and it returns a builder; otherwise
     * falls back to a plain AlertDialog.Builder.
     */
    @NonNull
    protected AlertDialog.Builder createAlertDialogBuilder(@NonNull Context context) {
        AlertDialogBuilderFactory alertDialogBuilderFactory = PlatformApplicationImpl.navigator().getAlertDialogBuilderFactory();
        AlertDialog.Builder alertDialogBuilder = alertDialogBuilderFactory != null ? alertDialogBuilderFactory.createAlertDialogBuilder(context) : null;
        return alertDialogBuilder == null ? new AlertDialog.Builder(context) : alertDialogBuilder;
    }

    /**
     * Both dismiss paths also notify the navigator, so its record of presented screens is updated
     * together with the fragment.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        PlatformApplicationImpl.navigator().dismiss(this, getDismissAnimation(), null);
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Skips the fragment transaction when the fragment is not attached, but still asks the
        // navigator to dismiss, so the method can be posted or called after detachment.
        if (isAdded()) {
            super.dismissAllowingStateLoss();
        }
        PlatformApplicationImpl.navigator().dismiss(this, getDismissAnimation(), null);
    }

    @NonNull
    protected Navigator.AnimationType getDismissAnimation() {
        return Navigator.AnimationType.SYMMETRIC;
    }

    /**
     * The listener holds the data until PRESENT is seen; after that the listener is cleared and
     * the navigator's copy is used. Anything that is not a MessageBoxFragmentData yields null.
     */
    @Nullable
    public MessageBoxFragmentData getFragmentData() {
        Object object = onPresentationChangeListener != null ? DialogOnPresentationChangeListener.getMessageBoxFragmentData(onPresentationChangeListener) : null;
        if (object == null) {
            object = PlatformApplicationImpl.navigator().getFragmentData(this);
        }
        return object instanceof MessageBoxFragmentData ? (MessageBoxFragmentData) object : null;
    }

    @NonNull
    protected MessageBoxHtmlStyle getMessageBoxHtmlStyle() {
        // Starts from the defaults in MessageBoxHtmlStyle's initializer and lets StyleManager
        // override them from the "@message_box_html_style" style.
        MessageBoxHtmlStyle s = new MessageBoxHtmlStyle();
        StyleManager.applyStyle(null, "@message_box_html_style", s, getContext());
        return s;
    }

    @NonNull
    public String getScreenName() {
        // Falls back to this placeholder when no data can be found, e.g. before init or after the
        // data is lost.
        String screenName = "PYRScreenId_Unknown";
        MessageBoxFragmentData messageBoxFragmentData = getFragmentData();
        if (messageBoxFragmentData != null) {
            screenName = messageBoxFragmentData.getScreenName();
        }
        return screenName;
    }

    /**
     * Plain variant: no padding, no hyperlink recoloring, auto-dismiss on logout, and the nav bar
     * CSS is appended when shown in a web view.
     */
    protected MessageBoxFragmentImpl initPlain(String message, @NonNull String screenName) {
        MessageBoxFragmentData fragmentData = new MessageBoxFragmentData().
                setMessage(message).
                setWithPadding(false).
                setScreenName(screenName).
                setAutoDismissOnLogout(true).
                setStyleHyperLinkColor(false).
                setPlainMessage(true);
        return init(fragmentData);
    }

    /**
     * Reached on back press or a tap outside when cancelable; it counts as user interaction and
     * keeps the navigator in step with the dismissal.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        PlatformApplicationImpl.navigator().handleUserInteraction();
        PlatformApplicationImpl.navigator().dismiss(this, getDismissAnimation(), null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreates the logout listener if the field is null when onCreate runs.
        onLogoutListener = onLogoutListener == null ? createOnLogoutListener() : onLogoutListener;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        MessageBoxFragmentData messageBoxFragmentData = getFragmentData();
        // Without data or an activity, a bare Dialog is returned so the framework has something to
        // show, and dismissal is posted to run afterwards.
        if (messageBoxFragmentData == null || activity == null) {
            Dialog dialog = new Dialog(activity) ;
            PlatformApplication.getInstance().post(this::dismissAllowingStateLoss);
            return dialog;
        }
        try {
            AlertDialog.Builder alertDialogBuilder = createAlertDialogBuilder(activity);
            // After a logout the content is not built: the builder still creates an empty dialog,
            // and dismissal is posted.
            if (messageBoxFragmentData.isLogoutOccurred()) {
                PlatformApplication.getInstance().post(this::dismissAllowingStateLoss);
            } else {
                alertDialogBuilder.setTitle(messageBoxFragmentData.getTitle());
                if (messageBoxFragmentData.isUseWebView()) {
                    MessageBoxSimpleHtmlWebViewHolderView webViewHolderView = new MessageBoxSimpleHtmlWebViewHolderView(activity);
                    webViewHolderView.setId(customViewId);
                    String message = messageBoxFragmentData.getMessage();
                    MessageBoxHtmlStyle messageBoxHtmlStyle = getMessageBoxHtmlStyle();
                    // The fixed viewport meta tag pins the scale at 1.0 and disables user scaling;
                    // style blocks are appended after the message text.
                    StringBuilder messageStringBuilder = new StringBuilder(message + "<meta name='viewport' content='initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0, user-scalable=no, shrink-to-fit=no'/>");
                    String htmlTextColor = messageBoxHtmlStyle.htmlTextColor;
                    if (!TextUtils.isEmpty(htmlTextColor)) {
                        messageStringBuilder .append("<style>body{color : ").append(htmlTextColor).append(" }</style>");
                    }
                    if (messageBoxFragmentData.isStyleHyperLinkColor()) {
                        messageStringBuilder.append("<style>" +
                                "a { color:#").append(getHtmlColorString(activity, R.color.w3c_hyperlink)).append
                                ("; text-decoration: underline; -webkit-tap-highlight-color: rgba(0,0,0,0);}" +
                                        "a:active { color:#").append(getHtmlColorString(activity, R.color.w3c_hyperlink_pressed))
                                .append("; text-decoration: underline;}</style>");
                    }
                    // The nav bar style is appended only for plain messages, e.g. those set up by
                    // initPlain.
                    String resultHtml = messageBoxFragmentData.isPlainMessage() ? messageStringBuilder.append(plainNavBarStyle(messageBoxHtmlStyle)).toString() : messageStringBuilder.toString();
                    webViewHolderView.setHtmlText(resultHtml);
                    webViewHolderView.setFragment(this);
                    // Padding is applied only to the web view holder; the text-message branch
                    // keeps the builder's own layout.
                    if (messageBoxFragmentData.hasPadding()) {
                        int padding = activity.getResources().getDimensionPixelSize(R.dimen.dialog_webview_padding);
                        webViewHolderView.setPadding(padding, padding, padding, padding);
                    }
                    alertDialogBuilder.setView(webViewHolderView);
                } else {
                    alertDialogBuilder.setMessage(HtmlCompat.fromHtml(this, messageBoxFragmentData.getMessage(), messageBoxFragmentData.getCustomURLSpanFactory()));
                }
                // butCount stays 0 when the button list is null, which makes the dialog cancelable
                // unless the data says otherwise.
                int butCount = 0;
                List<MessageBoxFragment.AlertScreenButton> buttons = messageBoxFragmentData.getButtons();
                if (buttons != null) {
                    butCount = buttons.size();
                    for (int i = 0; i < butCount; i++) {
                        MessageBoxFragment.AlertScreenButton alertScreenButton = buttons.get(i);
                        setAlertScreenButton(alertDialogBuilder, i, getAlertScreenOnClickListener(alertScreenButton.getAction(), alertScreenButton.getBusinessEventButtonName()), alertScreenButton.getText());
                    }
                }
                Boolean isCancelable = messageBoxFragmentData.isCancelable();
                // An explicit cancelable value wins; otherwise the dialog is cancelable only when
                // it has no buttons, e.g. 0 buttons gives true and 2 buttons gives false.
                setCancelable(isCancelable!=null?isCancelable:(butCount == 0));
            }
            AlertDialog dialog = alertDialogBuilder.create();
            setGravity(dialog);
            return dialog;
        } catch (Throwable error) {
            PlatformApplicationImpl.navigator().reportExceptionAndRestart("MessageBoxFragmentImpl onCreateDialog() failed", error);
            return new Dialog(activity);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the logout listener when the fragment is destroyed.
        removeLogoutListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View dialogRootView = window.getDecorView();
                if (dialogRootView != null) {
                    // Sets a custom movement method on the message TextView for the text-message
                    // branch.
                    View alertMessageTextView = dialogRootView.findViewById(android.R.id.message);
                    if (alertMessageTextView instanceof TextView) {
                        TextView textView = (TextView) alertMessageTextView;
                        textView.setMovementMethod(NoSelectionLinkMovementMethod.getInstance());
                    }
                    // Found through customViewId; gives the web view holder the window so it can
                    // size itself to the window width.
                    View webViewHolder = dialogRootView.findViewById(customViewId);
                    if (webViewHolder instanceof SimpleHtmlWebViewHolderView) {
                            ((SimpleHtmlWebViewHolderView) webViewHolder).setWindowWidth(window);
                    }
                }
            }
            if (dialog instanceof AlertDialog) {
                AlertDialog alertDialog = (AlertDialog) dialog;
                // -1, -2 and -3 are the positive, negative and neutral button ids. Their
                // backgrounds are cleared so that only the text color shows the pressed state.
                Button buttonPos = alertDialog.getButton(-1);
                Button buttonNeg = alertDialog.getButton(-2);
                Button buttonNeutr = alertDialog.getButton(-3);
                buttonPos.setBackground(null);
                buttonNeg.setBackground(null);
                buttonNeutr.setBackground(null);
                ColorStateList buttonColorStateList = getButtonColorStateList();
                buttonPos.setTextColor(buttonColorStateList);
                buttonNeg.setTextColor(buttonColorStateList);
                buttonNeutr.setTextColor(buttonColorStateList);
                float underlineThickness = getMessageBoxHtmlStyle().btnTextUnderlineThickness;
                // The default thickness of 0 leaves the buttons without the custom underline.
                if (underlineThickness > 0) {
                    ViewUtils.applyCustomUnderline(buttonPos, underlineThickness);
                    ViewUtils.applyCustomUnderline(buttonNeg, underlineThickness);
                    ViewUtils.applyCustomUnderline(buttonNeutr, underlineThickness);
                }
            }
        }
    }

    /**
     * Holds the fragment weakly, so registration with the navigator does not keep a destroyed
     * fragment alive. It carries the data until the first PRESENT change whose screen tag equals
     * this fragment's tag.
     */
    public static class DialogOnPresentationChangeListener implements Navigator.OnPresentationChangeListener {

        private final WeakReference<MessageBoxFragmentImpl> fragmentWeakReference;
        private final MessageBoxFragmentData messageBoxFragmentData;

        public DialogOnPresentationChangeListener(WeakReference<MessageBoxFragmentImpl> alertScreenDialog, MessageBoxFragmentData messageBoxFragmentData) {
            this.fragmentWeakReference = alertScreenDialog;
            this.messageBoxFragmentData = messageBoxFragmentData;
        }

        static MessageBoxFragmentData getMessageBoxFragmentData(DialogOnPresentationChangeListener dialogOnPresentationChangeListener) {
            return dialogOnPresentationChangeListener.messageBoxFragmentData;
        }

        @Override
        public void onPresentationChange(@NonNull Navigator.PresentationChange presentationChange) {
            MessageBoxFragmentImpl dialog = fragmentWeakReference.get();
            // Matching on the fragment's tag keeps another screen's PRESENT event from moving this
            // fragment's data.
            if (dialog != null && presentationChange.getType() == Navigator.PresentationChangeType.PRESENT && presentationChange.getScreenTag().equals(dialog.getTag())) {
                // The data is stored with the navigator before the listener is cleared, so
                // getFragmentData always has a source.
                PlatformApplicationImpl.navigator().setFragmentData(dialog, messageBoxFragmentData);
                if (getPresentationChangeListener(dialog) != null) {
                    PlatformApplicationImpl.navigator().removeOnPresentationChangeListener(getPresentationChangeListener(dialog));
                    setPresentationChangeListener(dialog, null);
                }
            }
        }
    }

    /**
     * Plain holder whose field values are set by the instance initializer and can then be
     * overwritten by StyleManager.applyStyle.
     */
    public static class MessageBoxHtmlStyle {
        @Nullable
        public String htmlTextColor;
        @NonNull
        public String navBarTextColor;
        @NonNull
        public String navBarBgColor;
        @NonNull
        public String borderBottomColor;

        public int btnTextColor;
        public int btnTextColorPressed;
        public float btnTextUnderlineThickness;

        {
            // null or empty means no body color rule is added to the HTML.
            htmlTextColor = null;

            navBarTextColor = "white";
            navBarBgColor = "black";
            borderBottomColor = "rgba(0,0,0,0.4)";

            btnTextColor = 0xFF01866F;
            btnTextColorPressed = 0xFF016856;
            btnTextUnderlineThickness = 0.0f;
        }

    }

    /**
     * Web view holder for message boxes: it uses MessageBoxWebContainer and treats each touch-down
     * as user interaction.
     */
    public static class MessageBoxSimpleHtmlWebViewHolderView extends SimpleHtmlWebViewHolderView {
        public MessageBoxSimpleHtmlWebViewHolderView(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        public BaseWebViewContainer getWebViewContainer() {
            return new MessageBoxWebContainer();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Only ACTION_DOWN is reported, once per gesture; the event is still passed to the
            // superclass so the web view keeps its normal touch handling.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                PlatformApplicationImpl.navigator().handleUserInteraction();
            }
            return super.onInterceptTouchEvent(ev);
        }
    }

    /**
     * Package-level accessors let the static nested listener read and clear the fragment's private
     * listener field.
     */
    static MessageBoxFragmentImpl.DialogOnPresentationChangeListener getPresentationChangeListener(MessageBoxFragmentImpl dialog) {
        return dialog.onPresentationChangeListener;
    }

    static void setPresentationChangeListener(MessageBoxFragmentImpl dialog, DialogOnPresentationChangeListener onPresentationChangeListener) {
        dialog.onPresentationChangeListener = onPresentationChangeListener;
    }

}
