/*
 * Binds a chat message that may carry a link preview: a title, description, site name and image
 * shown in a container inside the message bubble. bind follows one of three paths. A JSON message
 * with a message_with_url object fills the views directly. Plain text is bound as text and then
 * served from LinkPreviewCache or, if no entry exists, fetched through MessageParser with a
 * PreviewCallback. An empty message hides the bubble. reset cancels the held callback so a
 * recycled holder ignores late results, and the previewEnabled flag decides whether the preview
 * container is shown.
 */
package com.elmedor;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlPreviewViewHolder extends MessageViewHolder2 {
    private LinearLayout previewContainer;
    /**
     * Package-private so ImageLoadCallback can toggle its visibility.
     */
    ImageView previewImage;
    private TextView titleText;
    private TextView descriptionText;
    private TextView siteNameText;
    private ProgressBar progressBar;
    private String originalMessage;
    /**
     * The link opened by openUrl and the base for resolving previewImageUrl. It is null after
     * reset until a preview or JSON message is bound.
     */
    private String originalUrl;
    private String previewImageUrl;
    /**
     * reset marks the listener held here as cancelled, so its later onResult returns early.
     */
    private PreviewListener previewCallback = new PreviewCallback();
    /**
     * Overwritten in the constructor from the linkPreviewEnabled config flag.
     */
    private boolean previewEnabled = true;

    /**
     * Receives the outcome of one preview lookup for the url set through setUrl. The cancelled
     * flag makes a result that arrives after reset a no-op, so it cannot overwrite views rebound
     * for another message.
     */
    private class PreviewCallback implements PreviewListener {
        boolean cancelled;
        private String url;

        private PreviewCallback() {
            this.cancelled = false;
        }

        @Override
        public void onCancel() {
        }

        @Override
        public void onResult(UrlPreviewData urlPreviewData, boolean z) {
            if (this.cancelled) {
                return;
            }
            // A set flag or an empty final URL means the lookup failed, so the stored url is shown
            // as plain text.
            if (z || urlPreviewData.getFinalUrl().equals("")) {
                EvdeDexLogger.INSTANCE.logError("AmsConsumerURLViewHolder", ErrorCode.ERR_00000110, "Could not parse malformed JSON nor from history");
                UrlPreviewViewHolder.this.showFallback(this.url);
            } else {
                if (!UrlPreviewViewHolder.this.canDisplayPreview(urlPreviewData)) {
                    EvdeDexLogger.INSTANCE.logError("AmsConsumerURLViewHolder", ErrorCode.ERR_00000111, "not null but insufficient to parse");
                    // The data is recorded as failed in the cache, so a later bind that finds this
                    // entry sees isSuccess false and calls showFallback instead of fetching again.
                    urlPreviewData.setSuccess(false);
                    LinkPreviewCache.getInstance().addLinkPreview(urlPreviewData);
                    UrlPreviewViewHolder.this.showFallback(this.url);
                    return;
                }
                if (UrlPreviewViewHolder.this.progressBar != null) {
                    UrlPreviewViewHolder.this.progressBar.setVisibility(8);
                }
                UrlPreviewViewHolder.this.previewImageUrl = urlPreviewData.getImages();
                UrlPreviewViewHolder.this.titleText.setText(Html.fromHtml(urlPreviewData.getTitle()));
                TextView textView = UrlPreviewViewHolder.this.titleText;
                int i = 8;
                // Each text view is VISIBLE (0) only when its HTML-decoded text is non-empty,
                // otherwise GONE (8). For the site name, i starts at GONE and is flipped to
                // VISIBLE.
                textView.setVisibility(textView.getText().length() > 0 ? 0 : 8);
                UrlPreviewViewHolder.this.descriptionText.setText(Html.fromHtml(urlPreviewData.getDescription()));
                UrlPreviewViewHolder.this.descriptionText.setVisibility(UrlPreviewViewHolder.this.descriptionText.getText().length() > 0 ? 0 : 8);
                UrlPreviewViewHolder.this.siteNameText.setText(Html.fromHtml(urlPreviewData.getSiteName()));
                TextView textView2 = UrlPreviewViewHolder.this.siteNameText;
                if (textView2.getText().length() > 0) {
                    i = 0;
                }
                textView2.setVisibility(i);
                UrlPreviewViewHolder urlPreviewViewHolder = UrlPreviewViewHolder.this;
                UrlPreviewViewHolder urlPreviewViewHolder2 = UrlPreviewViewHolder.this;
                // The preview's url becomes both the message text and the link that openUrl opens.
                String url = urlPreviewData.getUrl();
                urlPreviewViewHolder2.originalMessage = url;
                urlPreviewViewHolder.originalUrl = url;
                if (UrlPreviewViewHolder.this.previewImageUrl.isEmpty()) {
                    UrlPreviewViewHolder.this.hidePreviewImage();
                } else {
                    UrlPreviewViewHolder.this.schedulePreviewImage();
                }
                // Successful data is cached, so a rebind of the same message can use showPreview
                // without another fetch.
                LinkPreviewCache.getInstance().addLinkPreview(urlPreviewData);
                UrlPreviewViewHolder.this.applyPreviewLayout();
                UrlPreviewViewHolder.this.updatePreviewVisibility();
            }
        }

        @Override
        public void onStart() {
        }

        void setCancelled(boolean z) {
            this.cancelled = z;
        }

        public void setUrl(String str) {
            this.url = str;
        }
    }

    /**
     * Looks up every preview view in the item view. The progress bar starts visible and stays that
     * way until a result, a fallback or a JSON bind hides it. Taps on the container open the link,
     * long taps on it go to handleLongClick, and bubble taps go to handleClick.
     */
    public UrlPreviewViewHolder(View view, MessageInfo.MessageType type, BaseRecyclerItem baseItem) {
        super(view, type);
        this.previewImage = (ImageView) view.findViewById(R.id.previewImage);
        this.progressBar = (ProgressBar) view.findViewById(R.id.previewProgress);
        this.descriptionText = (TextView) view.findViewById(R.id.previewDescription);
        this.titleText = (TextView) view.findViewById(R.id.previewTitle);
        this.siteNameText = (TextView) view.findViewById(R.id.previewSiteName);
        this.previewContainer = (LinearLayout) view.findViewById(R.id.previewContainer);
        this.progressBar.setVisibility(0);
        this.baseItem = baseItem;
        this.previewContainer.setOnClickListener(v -> openUrl());
        this.previewContainer.setOnLongClickListener(this::onPreviewLongClick);
        setBubbleClickListener(this::onPreviewClick);
        this.previewEnabled = ConfigReader.getBoolean(R.bool.linkPreviewEnabled);
    }

    private void applyPreviewLayout() {
        // -2 is also what resetPreviewLayout writes, so with previews disabled the bubble keeps
        // its reset constraint; enabled previews get 0. Setting the params again and calling
        // requestLayout makes the change apply on the next layout pass.
        int i = this.previewEnabled ? 0 : -2;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.bubbleView.getLayoutParams();
        layoutParams.T = i;
        layoutParams.V = 0.75f;
        this.bubbleView.setLayoutParams(layoutParams);
        this.bubbleView.requestLayout();
    }

    private boolean canDisplayPreview(UrlPreviewData urlPreviewData) {
        EvdeDexLogger.INSTANCE.logDebug("AmsConsumerURLViewHolder", "validateSufficientConditionsToDisplayPreview");
        // Each field adds 1 if non-empty and subtracts 1 if empty, so at least two of the four
        // must be present. For example, title and image only give 1+1-1-1 = 0, which passes; a
        // title alone gives -2, which fails.
        int i = (urlPreviewData.getSiteName().isEmpty() ? -1 : 1) + (urlPreviewData.getDescription().isEmpty() ? -1 : 1) + (urlPreviewData.getTitle().isEmpty() ? -1 : 1) + (urlPreviewData.getImages().isEmpty() ? -1 : 1);
        return i >= 0;
    }

    private void fetchPreviewFromHistory(String str) {
        MessageParser messageParser = new MessageParser();
        // A fresh callback replaces the held one, so reset cancels this request. The url is kept
        // for showFallback in case the lookup fails.
        PreviewCallback previewCallback = new PreviewCallback();
        this.previewCallback = previewCallback;
        previewCallback.setUrl(str);
        messageParser.requestPreview(this.previewCallback, str);
    }

    private void hidePreviewIfDisabled() {
        // bind calls this only when previews are disabled. It hides the container and switches the
        // bubble to the plain background.
        if (this.previewEnabled) {
            return;
        }
        this.previewContainer.setVisibility(8);
        this.bubbleView.setBackgroundResource(R.drawable.bubbleBackground);
        this.bubbleView.invalidate();
    }

    private void hidePreviewImage() {
        this.previewImage.setVisibility(8);
        // Clearing the drawable drops the old image, so a recycled holder shows nothing stale.
        this.previewImage.setImageDrawable(null);
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
    }

    private boolean onPreviewLongClick(View view) {
        return handleLongClick();
    }

    private void onPreviewClick(View view) {
        handleClick();
    }

    private void loadPreviewImage() {
        // originalUrl serves as the base for a possibly relative image URL. If the resolved URL is
        // empty, nothing is loaded and the view keeps its current visibility.
        this.previewImageUrl = ImageUrls.resolve(this.originalUrl, this.previewImageUrl);
        if (!this.previewImageUrl.isEmpty()) {
            // The error drawable is set on failure. ImageLoadCallback then shows the view on
            // success or hides it on error, so a failed image is not left on screen.
            ImageLoader.with(this.previewImage.getContext()).load(this.previewImageUrl).error(R.drawable.previewImageError).resize(250, 250).centerInside().onlyScaleDown().into(this.previewImage, new ImageLoadCallback(this));
        }
    }

    private void resetPreviewLayout() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) this.bubbleView.getLayoutParams();
        // Writes the same values that applyPreviewLayout uses for disabled previews, undoing an
        // enabled-preview layout before the holder is reused.
        layoutParams.T = -2;
        layoutParams.V = 0.75f;
        this.bubbleView.setLayoutParams(layoutParams);
        this.bubbleView.requestLayout();
    }

    private void schedulePreviewImage() {
        // The work is posted rather than run inline, so it happens on a later turn of the message
        // queue, after the current binding pass finishes.
        Handler handler = new Handler();
        if (this.previewImageUrl.isEmpty()) {
            handler.post(() -> hidePreviewImage());
        } else {
            this.previewImage.post(() -> loadPreviewImage());
        }
    }

    // Shows the message as plain text without a link preview.
    private void showFallback(String str) {
        // super.bind shows the text as a normal message. The spinner and preview container are
        // then hidden, and the plain bubble background replaces the preview background that reset
        // set.
        super.bind(str, true);
        this.progressBar.setVisibility(8);
        this.previewContainer.setVisibility(8);
        this.bubbleView.setBackgroundResource(R.drawable.bubbleBackground);
        this.bubbleView.invalidate();
    }

    private void showPreview(UrlPreviewData urlPreviewData) {
        // Cached data that fails the two-of-four check returns without touching any view.
        if (!canDisplayPreview(urlPreviewData)) {
            return;
        }
        this.titleText.setText(Html.fromHtml(urlPreviewData.getTitle()));
        TextView textView = this.titleText;
        int i = 8;
        textView.setVisibility(textView.getText().length() > 0 ? 0 : 8);
        // With previews disabled, only the title is filled.
        if (this.previewEnabled) {
            this.descriptionText.setText(Html.fromHtml(urlPreviewData.getDescription()));
            this.descriptionText.setVisibility(this.descriptionText.getText().length() > 0 ? 0 : 8);
            this.siteNameText.setText(Html.fromHtml(urlPreviewData.getSiteName()));
            TextView textView2 = this.siteNameText;
            if (textView2.getText().length() > 0) {
                i = 0;
            }
            textView2.setVisibility(i);
            this.previewContainer.setVisibility(0);
            ProgressBar progressBar = this.progressBar;
            if (progressBar != null) {
                progressBar.setVisibility(8);
            }
            this.originalUrl = urlPreviewData.getUrl();
            this.previewImageUrl = urlPreviewData.getImages();
            if (!this.previewImageUrl.isEmpty()) {
                schedulePreviewImage();
            } else {
                hidePreviewImage();
            }
            applyPreviewLayout();
            this.previewContainer.setVisibility(0);
        }
    }

    private void updatePreviewVisibility() {
        this.previewContainer.setVisibility(this.previewEnabled ? 0 : 8);
    }

    @Override
    public void reset() {
        super.reset();
        PreviewListener previewListener = this.previewCallback;
        if (previewListener != null) {
            ((PreviewCallback) previewListener).setCancelled(true);
        }
        resetPreviewLayout();
        this.originalUrl = null;
        this.bubbleView.setBackgroundResource(R.drawable.bubblePreviewBackground);
        this.previewImage.setImageDrawable(null);
        this.previewImage.setVisibility(8);
        this.progressBar.setVisibility(0);
        this.previewContainer.setVisibility(0);
        this.titleText.setText("");
        TextView textView = this.titleText;
        int i = 8;
        // After clearing, every length check gives zero, so all three text views end up GONE.
        textView.setVisibility(textView.getText().length() > 0 ? 0 : 8);
        this.descriptionText.setText("");
        this.descriptionText.setVisibility(this.descriptionText.getText().length() > 0 ? 0 : 8);
        this.siteNameText.setText("");
        TextView textView2 = this.siteNameText;
        if (textView2.getText().length() > 0) {
            i = 0;
        }
        textView2.setVisibility(i);
    }

    public void openUrl() {
        // When the item has more content, the tap is redirected to the item's click listener and
        // no link opens.
        if (this.baseItem.hasMore()) {
            setItemClickAction(this.baseItem.createClickListener(getMessageItem(), this, null));
            return;
        }
        String str = this.originalUrl;
        // originalUrl is null until a preview or JSON message has been bound, so an early tap does
        // nothing.
        if (str != null) {
            this.baseItem.getModel().openLink(str, false, getOwner());
        }
    }

    @Override
    public void applyTextStyles() {
        ViewStyler.setTextColor(this.descriptionText, R.color.previewDescriptionColor);
        ViewStyler.setBackgroundTint(this.bubbleView, R.color.bubbleColor);
        ViewStyler.setTextColor(this.titleText, R.color.previewTitleColor);
        ViewStyler.setBorder(this.previewContainer, R.color.previewBorderColor, R.dimen.previewBorderWidth);
        ViewStyler.setBackgroundColor(this.previewContainer, R.color.previewBackgroundColor);
    }

    @Override
    public void bind(String str, boolean z) {
        if (!this.previewEnabled) {
            hidePreviewIfDisabled();
        }
        // TextUtils.isEmpty also treats null as empty, and an empty or null message hides the
        // whole bubble.
        if (!TextUtils.isEmpty(str)) {
            try {
                // A JSON message with a message_with_url object is bound directly, with no cache
                // lookup and no fetch.
                bindJsonMessage(str);
            } catch (JSONException e) {
                // Plain text is shown first, then a cached preview is used if one exists. A failed
                // entry falls back to text, and a missing entry starts a fetch.
                super.bind(str, z);
                UrlPreviewData linkPreview = LinkPreviewCache.getInstance().getLinkPreview(MessageParser.extractUrl(str));
                if (linkPreview != null) {
                    if (linkPreview.isSuccess()) {
                        showPreview(linkPreview);
                    } else {
                        showFallback(str);
                    }
                } else {
                    fetchPreviewFromHistory(str);
                }
            } catch (Throwable unused) {
                // Any other error still shows the text and starts a fetch.
                super.bind(str, z);
                fetchPreviewFromHistory(str);
            }
            this.bubbleView.setVisibility(0);
            return;
        }
        this.bubbleView.setVisibility(8);
    }

    private void bindJsonMessage(String str) throws JSONException {
        // All six keys must be present. getString throws JSONException for a missing key, and bind
        // then treats the whole string as plain text.
        JSONObject jSONObject = new JSONObject(str).getJSONObject("message_with_url");
        String string = jSONObject.getString("title");
        String string2 = jSONObject.getString("description");
        this.previewImageUrl = jSONObject.getString("image_url");
        this.originalMessage = jSONObject.getString("original_message");
        this.originalUrl = jSONObject.getString("original_url_to_parse");
        String string3 = jSONObject.getString("site_name_url_to_parse");
        ProgressBar progressBar = this.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(8);
        }
        if (!this.previewImageUrl.isEmpty()) {
            schedulePreviewImage();
        } else {
            hidePreviewImage();
        }
        this.descriptionText.setText(Html.fromHtml(string2));
        TextView textView = this.descriptionText;
        int i = 0;
        textView.setVisibility(textView.getText().length() > 0 ? 0 : 8);
        this.titleText.setText(Html.fromHtml(string));
        TextView textView2 = this.titleText;
        textView2.setVisibility(textView2.getText().length() > 0 ? 0 : 8);
        this.siteNameText.setText(Html.fromHtml(string3));
        TextView textView3 = this.siteNameText;
        if (textView3.getText().length() <= 0) {
            i = 8;
        }
        textView3.setVisibility(i);
        if (this.previewEnabled) {
            this.previewContainer.setVisibility(0);
        }
        applyPreviewLayout();
        updatePreviewVisibility();
        // Binds original_message rather than the JSON string, so the bubble shows readable text.
        super.bind(this.originalMessage, true);
    }

    @Override
    public void updateContentDescription() {
        Context context = getContext();
        // Without a context, nothing is updated. The full accessibility text reads sender,
        // message, link label, timestamp and read status. The bubble leaves out the sender and
        // read status, and the action button reads the action label followed by the link label.
        if (context != null) {
            String string = context.getResources().getString(R.string.accessibilitySender);
            String string2 = context.getResources().getString(R.string.accessibilityLink);
            String readStatus = getReadStatus();
            String str = context.getResources().getString(R.string.accessibilityAction) + " " + string2;
            setAccessibilityText(string + ": " + getMessageText() + ", " + string2 + ", " + this.timestamp + ", " + readStatus);
            this.bubbleView.setContentDescription(getMessageText() + ", " + string2 + ", " + this.timestamp);
            this.actionButton.setContentDescription(str);
        }
    }
}
