package com.elmedor.mpbba.api.components;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.FragmentTagDelegate;
import com.elmedor.mpbba.api.MessageBoxFragmentData;
import com.elmedor.mpbba.api.utils.Finishable;
import com.elmedor.mpbba.api.utils.StateMachineHelper;
import com.elmedor.mpbba.impl.components.MessageBoxFragmentImpl;
import com.elmedor.mpbba.impl.utils.HtmlCompat;

import java.util.List;

/**
 * Universal dialog/message box fragment.
 * <p>
 * The fragment can be initialized with {@link MessageBoxFragmentData} as a single argument.
 * </p>
 */
public class MessageBoxFragment extends MessageBoxFragmentImpl implements FragmentTagDelegate, FragmentDelegate {

    /**
     * Shared by every message box. setDefaultMessageBoxSpanFactory replaces it for all instances
     * at once, not just one.
     */
    public static MessageBoxHtmlCompatCustomURLSpanFactory DEFAULT_MESSAGE_BOX_SPAN_FACTORY = new MessageBoxHtmlCompatCustomURLSpanFactory();

    /**
     * Null means no custom tag has been set.
     */
    protected String uniqueCustomFragmentTag = null;

    /**
     * Each init override narrows the return type to MessageBoxFragment, so chained calls keep this
     * class's methods.
     */
    @Override
    public MessageBoxFragment initPlain(String title, @NonNull String message) {
        super.initPlain(title, message);
        return this;
    }

    /**
     * @param title   dialog title
     * @param message dialog message
     * @param tag     fragment tag
     */
    @Override
    public MessageBoxFragment init(String title, String message, @NonNull String tag) {
        super.init(title, message, tag);
        return this;
    }

    /**
     * @param title    dialog title
     * @param message  dialog message
     * @param okAction dialog button and its action
     * @param tag      fragment tag
     */
    @Override
    public MessageBoxFragment init(String title, String message, AlertScreenButton okAction, @NonNull String tag) {
        super.init(title, message, okAction, tag);
        return this;
    }

    /**
     * @param title             dialog title
     * @param message           dialog message
     * @param buttonActionsList list of dialog buttons and corresponding actions
     * @param tag               fragment tag
     */
    @Override
    public MessageBoxFragment init(String title, String message, List<AlertScreenButton> buttonActionsList, @NonNull String tag) {
        super.init(title, message, buttonActionsList, tag);
        return this;
    }

    @Override
    public MessageBoxFragment init(@NonNull MessageBoxFragmentData data) {
        super.init(data);
        return this;
    }

    /**
     * set a custom {@link MessageBoxHtmlCompatCustomURLSpanFactory} that replaces the default one
     *
     * @param factory the new default span factory
     */
    public static void setDefaultMessageBoxSpanFactory(MessageBoxHtmlCompatCustomURLSpanFactory factory) {
        DEFAULT_MESSAGE_BOX_SPAN_FACTORY = factory;
    }

    @Override
    public boolean forceDialogPresentationOfChildren() {
        // Always true for message boxes, whatever data they hold.
        return true;
    }

    @Override
    public MessageBoxFragmentData getFragmentData() {
        return super.getFragmentData();
    }

    @Override
    public Class<? extends Finishable> getStateToFinishOnDismiss() {
        MessageBoxFragmentData data = getFragmentData();
        // Without fragment data there is no state to finish on dismiss.
        return data == null ? null : data.getStateClassToFinishOnDismiss();
    }

    @Nullable
    @Override
    public String getStyleName() {
        MessageBoxFragmentData data = getFragmentData();
        // Padding is the default. Only data that explicitly turns padding off gets the no-padding
        // style.
        if (data == null || data.hasPadding()) {
            return "@platform-html-message-dialog";
        }
        return "@platform-html-message-dialog-no-padding";
    }

    @Nullable
    @Override
    public String getUniqueCustomFragmentTag() {
        return uniqueCustomFragmentTag;
    }

    @Override
    public boolean useParentForDeepLink() {
        // Deep links go through the parent only while the box stays open on link clicks.
        return !isAutoDismissOnHrefClick();
    }

    /**
     * @return whether the message box should be automatically closed when a link is clicked
     */
    protected boolean isAutoDismissOnHrefClick() {
        MessageBoxFragmentData data = getFragmentData();
        // Missing data counts as no auto-dismiss.
        return data != null && data.isAutoDismissOnHrefClick();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers each time the fragment starts, after the base class has started.
        StateMachineHelper.registerStateFinishOnDismiss(this);
    }

    public void setUniqueCustomFragmentTag(@Nullable String uniqueCustomFragmentTag) {
        this.uniqueCustomFragmentTag = uniqueCustomFragmentTag;
    }

    /**
     * Class for enriched alert screen buttons.
     */
    public static class AlertScreenButton {
        @NonNull
        private final String text;
        @Nullable
        private final Runnable action;
        @NonNull
        private final String businessEventButtonName;

        /**
         * @param text                    text for button
         * @param businessEventButtonName name to be used in business events
         * @param action                  action to perform when button is clicked
         */
        public AlertScreenButton(@NonNull String text, @NonNull String businessEventButtonName, @Nullable Runnable action) {
            this.text = text;
            this.action = action;
            this.businessEventButtonName = businessEventButtonName;
        }

        /**
         * @param text   text for button
         * @param action action to perform when button is clicked
         */
        @Deprecated
        public AlertScreenButton(@NonNull String text, @Nullable Runnable action) {
            // Uses an empty business event name.
            this(text, "", action);
        }

        /**
         * @return runnable containing the action that the button should perform
         */
        @Nullable
        public Runnable getAction() {
            return action;
        }

        /**
         * @return Name to be used to identify the button in business events
         */
        @NonNull
        public String getBusinessEventButtonName() {
            return businessEventButtonName;
        }

        /**
         * @return text displayed to the user
         */
        @NonNull
        public String getText() {
            return text;
        }
    }

    public static class BaseUrlSpan extends HtmlCompat.CustomURLSpan {
        public BaseUrlSpan(@NonNull String href, @Nullable Fragment parent) {
            super(href, parent);
        }

        /**
         * Final, so subclasses change click handling through performClick. The base link handling
         * runs only when performClick returns false.
         */
        @Override
        public final void onClick(View widget) {
            if (!performClick()) {
                super.onClick(widget);
            }
        }

        /**
         * @return whether it was performed by this method
         */
        protected boolean performClick() {
            Fragment parentDialogFragment = parent.get();
            // A missing parent fails this check, so nothing is dismissed.
            if (parentDialogFragment instanceof MessageBoxFragmentImpl) {
                MessageBoxFragment messageBoxFragment = (MessageBoxFragment) parentDialogFragment;
                if (messageBoxFragment.isAutoDismissOnHrefClick()) {
                    // Allows state loss so a link click still closes the box after its state was
                    // saved.
                    messageBoxFragment.dismissAllowingStateLoss();
                }
            }

            // Always false, so the base link handling still runs after an auto-dismiss.
            return false;
        }
    }

    public static class MessageBoxHtmlCompatCustomURLSpanFactory implements HtmlCompat.HtmlCompatCustomURLSpanFactory {
        @Override
        public BaseUrlSpan createSpan(@Nullable Fragment parent, String href) {
            return new BaseUrlSpan(href, parent);
        }
    }

}
