package com.elmedor.mpbba.api;

import static com.elmedor.mpbba.api.components.MessageBoxFragment.DEFAULT_MESSAGE_BOX_SPAN_FACTORY;

import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.components.MessageBoxFragment;
import com.elmedor.mpbba.api.components.MessageBoxFragment.AlertScreenButton;
import com.elmedor.mpbba.api.components.MessageBoxFragment.MessageBoxHtmlCompatCustomURLSpanFactory;
import com.elmedor.mpbba.api.utils.Finishable;
import com.elmedor.mpbba.impl.components.MessageBoxFragmentImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * This data class holds all the data necessary to create the {@link MessageBoxFragment}.
 */
@SuppressWarnings("unused")
public class MessageBoxFragmentData {

    /**
     * Null means no buttons have been set. addCloseButton creates the list on first use.
     */
    @Nullable private List<AlertScreenButton> buttons;
    @Nullable private  String title = null;
    @NonNull private String message = "";
    private boolean useWebView = true;
    /**
     * Boxed so that null means "not set", which is distinct from an explicit true or false.
     */
    @Nullable private Boolean isCancelable = null;
    private boolean autoDismissOnLogout = true;
    private boolean autoDismissOnHrefClick = false;
    private boolean styleHyperLinkColor = true; // this defines whether to style the color of the links in the html content. if set to false, the webview will treat them on its own
    private boolean withPadding = true;
    private boolean plainMessage = false;
    private int gravity = Gravity.CENTER;
    private boolean logoutOccurred = false;
    /**
     * Fallback name used when setScreenName is never called.
     */
    @NonNull private String screenName = "PYRScreenId_Unknown";
    /**
     * Null means no state is finished when the box is dismissed.
     */
    private Class<? extends Finishable> stateClassToFinishOnDismiss = null;
    @NonNull private MessageBoxHtmlCompatCustomURLSpanFactory customURLSpanFactory = DEFAULT_MESSAGE_BOX_SPAN_FACTORY;


    /**
     * this adds a close button to the list of buttons of the dialog.
     *
     * @return this dialog data.
     */
    public MessageBoxFragmentData addCloseButton() {
        // Appends to any existing buttons, so calling this twice adds two close buttons.
        if (buttons == null)
            buttons = new ArrayList<>();
        buttons.add(MessageBoxFragmentImpl.CLOSE_ALERT_SCREEN_BUTTON);
        return this;
    }

    @Nullable
    public List<AlertScreenButton> getButtons() {
        return buttons;
    }

    @NonNull
    public MessageBoxHtmlCompatCustomURLSpanFactory getCustomURLSpanFactory() {
        return customURLSpanFactory;
    }

    public int getGravity() {
        return gravity;
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    public String getScreenName() {
        return screenName;
    }

    public Class<? extends Finishable> getStateClassToFinishOnDismiss() {
        return stateClassToFinishOnDismiss;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    public boolean hasPadding() {
        return withPadding;
    }

    public boolean isAutoDismissOnHrefClick() {
        return autoDismissOnHrefClick;
    }

    public boolean isAutoDismissOnLogout() {
        return autoDismissOnLogout;
    }

    @Nullable
    public Boolean isCancelable() {
        return isCancelable;
    }

    public boolean isLogoutOccurred() {
        return logoutOccurred;
    }

    public boolean isPlainMessage() {
        return plainMessage;
    }

    public boolean isStyleHyperLinkColor() {
        return styleHyperLinkColor;
    }

    public boolean isUseWebView() {
        return useWebView;
    }

    public MessageBoxFragmentData setAutoDismissOnHrefClick(boolean autoDismissOnHrefClick) {
        this.autoDismissOnHrefClick = autoDismissOnHrefClick;
        return this;
    }

    /**
     * Will register the message box to be dismissed when logout occurs.
     * If you have something that needs to stay on the screen the property should be set to false.
     * By default this is set to true.
     *
     * @param autoDismissOnLogout will set the auto dismiss on logout argument.
     */
    @NonNull
    public MessageBoxFragmentData setAutoDismissOnLogout(boolean autoDismissOnLogout) {
        this.autoDismissOnLogout = autoDismissOnLogout;
        return this;
    }

    /**
     * this simply sets one button
     *
     * @param button the only button of the dialog, or null to remove all buttons
     * @return the instance of the dialog
     */
    public MessageBoxFragmentData setButton(@Nullable AlertScreenButton button) {
        if (button == null)
            buttons = null;
        else {
            // Replaces rather than appends: any earlier buttons, including a close button, are
            // dropped.
            buttons = new ArrayList<>();
            buttons.add(button);
        }
        return this;
    }

    @NonNull
    public MessageBoxFragmentData setButtons(List<AlertScreenButton> buttons) {
        // The list is stored as passed, not copied, so later changes made through it or through
        // addCloseButton show up in both places. Null clears the buttons.
        this.buttons = buttons;
        return this;
    }

    /**
     * Sets the current data to be cancelable or not
     */
    @NonNull
    public MessageBoxFragmentData setCancelable(boolean cancelable) {
        // Once this is called, isCancelable never returns null again.
        isCancelable = cancelable;
        return this;
    }

    @NonNull
    public MessageBoxFragmentData setCustomURLSpanFactory(@NonNull MessageBoxHtmlCompatCustomURLSpanFactory customURLSpanFactory) {
        this.customURLSpanFactory = customURLSpanFactory;
        return this;
    }

    /**
     * sets gravity of the content
     *
     * @param gravity is the gravity for the message text shown.
     */
    public void setGravity(int gravity) {
        // setGravity, setLogoutOccurred and setStateClassToFinishOnDismiss return void, so they
        // cannot be chained like the other setters.
        this.gravity = gravity;
    }

    public void setLogoutOccurred(boolean logoutOccurred) {
        this.logoutOccurred = logoutOccurred;
    }

    @NonNull
    public MessageBoxFragmentData setMessage(@Nullable String message) {
        // Null becomes empty text. Newlines become <br/> so that line breaks survive HTML
        // rendering; for example, "a\nb" is stored as "a<br/>b".
        this.message = message == null ? "" : message.replace("\n","<br/>");
        return this;
    }

    public MessageBoxFragmentData setPlainMessage(boolean isPlain) {
        this.plainMessage = isPlain;
        return this;
    }

    public MessageBoxFragmentData setScreenName(@NonNull String screenName) {
        this.screenName = screenName;
        return this;
    }

    public void setStateClassToFinishOnDismiss(Class<? extends Finishable> stateClassToFinishOnDismiss) {
        this.stateClassToFinishOnDismiss = stateClassToFinishOnDismiss;
    }

    public MessageBoxFragmentData setStyleHyperLinkColor(boolean styleHyperLinkColor) {
        this.styleHyperLinkColor = styleHyperLinkColor;
        return this;
    }

    @NonNull
    public MessageBoxFragmentData setTitle(String title) {
        // Null is accepted and means no title.
        this.title = title;
        return this;
    }

    /**
     * decides if the displayed message is shown in a web view.
     */
    @NonNull
    public MessageBoxFragmentData setUseWebView(boolean useWebView) {
        this.useWebView = useWebView;
        return this;
    }

    @NonNull
    public MessageBoxFragmentData setWithPadding(boolean hasPadding) {
        this.withPadding = hasPadding;
        return this;
    }
}
