/*
 * Binds a chat file message into a list row. The row shows either a fixed icon for known document
 * types or an image loaded from a preview or file path, and it reports preview progress through an
 * AttachmentHelper. bind reads the attachment from a Bundle into the helper, sets the icon state
 * from the file type, then prefers previewUri over fileUri for the thumbnail; bindFileMessage is a
 * second entry point that takes URIs and a preview state directly. hasFileIcon and iconResId are
 * written by setFileTypeIcon and read by both thumbnail loaders, so they must be settled before
 * either loader runs.
 */
package com.elmedor;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import java.io.File;

public class AmsConsumerFileViewHolder extends MessageViewHolder2 {
    protected AttachmentHelper attachmentHelper;
    protected MessageInfo.MessageType consumerType;
    protected ImageView iconView;
    /**
     * True when the current file type has its own drawable; both loaders check it before
     * iconResId, so a stale iconResId is ignored while this is false.
     */
    private boolean hasFileIcon;
    private int iconResId;
    private ImageView previewView;
    private RelativeLayout previewContainer;

    public AmsConsumerFileViewHolder(View view, MessageInfo.MessageType messageType) {
        super(view, messageType);
        this.previewView = (ImageView) view.findViewById(R.id.filePreviewImage);
        this.iconView = (ImageView) view.findViewById(R.id.fileIcon);
        this.previewContainer = (RelativeLayout) view.findViewById(R.id.filePreviewContainer);
        this.consumerType = messageType;
        // Helper callbacks drive the status icon and progress. Loading makes the icon VISIBLE (0)
        // and shows progress. Ready hides progress and makes the icon INVISIBLE (4), which keeps
        // its space. Failed hides progress and shows the icon with previewStatusIcon.
        this.attachmentHelper = new AttachmentHelper(view, messageType) {
            @Override
            protected void onPreviewReady() {
                AmsConsumerFileViewHolder.this.attachmentHelper.hideProgress();
                AmsConsumerFileViewHolder.this.attachmentHelper.statusIcon.setVisibility(4);
            }

            @Override
            protected void onPreviewFailed() {
                AmsConsumerFileViewHolder.this.attachmentHelper.hideProgress();
                AmsConsumerFileViewHolder.this.attachmentHelper.statusIcon.setVisibility(0);
                AmsConsumerFileViewHolder.this.attachmentHelper.statusIcon.setImageResource(R.drawable.previewStatusIcon);
            }

            @Override
            protected void onPreviewLoading() {
                AmsConsumerFileViewHolder.this.attachmentHelper.statusIcon.setVisibility(0);
                AmsConsumerFileViewHolder.this.attachmentHelper.showProgress();
            }
        };
    }

    /**
     * The extension is lower-cased before lookup, so "Docx" becomes "docx", maps to DOCX and picks
     * docxIcon. A supported type outside the four listed gets the generic icon. An unsupported
     * type only clears hasFileIcon. The extension must not be null; bind checks it for emptiness
     * before calling.
     */
    private void setFileTypeIcon(String extension) {
        FileType fileTypeFromExtension = FileType.getFileTypeFromExtension(extension.toLowerCase());
        if (FileTypeSupport.hasTypeIcon(fileTypeFromExtension)) {
            this.hasFileIcon = true;
            switch (fileTypeFromExtension) {
                case PDF:
                    this.iconResId = R.drawable.pdfIcon;
                    return;
                case DOCX:
                    this.iconResId = R.drawable.docxIcon;
                    return;
                case XLSX:
                    this.iconResId = R.drawable.xlsxIcon;
                    return;
                case PPTX:
                    this.iconResId = R.drawable.pptxIcon;
                    return;
                default:
                    this.iconResId = R.drawable.genericFileIcon;
                    return;
            }
        } else {
            this.hasFileIcon = false;
        }
    }

    /**
     * When a type icon is set, it wins and uri is never read, which lets bindFileMessage pass null
     * here. Otherwise the file at the URI path is loaded with a themed vector placeholder and the
     * generic icon on error, center-cropped to fit. Any exception, including one from a null uri,
     * is logged, and the view keeps its current image.
     */
    private void loadFileThumbnail(Uri uri) {
        try {
            Resources resources = this.iconView.getContext().getResources();
            Resources.Theme theme = this.iconView.getContext().getTheme();
            VectorDrawableCompat placeholder = VectorDrawableCompat.create(resources, R.drawable.imagePlaceholder, theme);
            if (this.hasFileIcon && this.iconResId != 0) {
                this.previewView.setImageResource(this.iconResId);
                return;
            }
            ImageLoader.with(this.itemView.getContext()).load(new File(uri.getPath())).error(R.drawable.genericFileIcon).placeholder(placeholder).centerCrop().fit().into(this.previewView);
        } catch (Exception e) {
            EvdeDexLogger.INSTANCE.logErrorDetailed("AmsConsumerFileViewHolder", ErrorCode.ERR_00000112, "Failed to set message image: ", e);
        }
    }

    /**
     * Makes the same choice as loadFileThumbnail but shows no placeholder and has no try/catch, so
     * an exception here reaches the caller.
     */
    private void loadFileThumbnailNoPlaceholder(Uri uri) {
        if (!this.hasFileIcon || this.iconResId == 0) {
            EvdeDexLogger.INSTANCE.logDebug("AmsConsumerFileViewHolder", "At setMessageImageNoPlaceholder: " + this.hasFileIcon + " " + this.iconResId);
            ImageLoader.with(this.itemView.getContext()).load(new File(uri.getPath())).error(R.drawable.genericFileIcon).noPlaceholder().centerCrop().fit().into(this.previewView);
            return;
        }
        this.previewView.setImageResource(this.iconResId);
    }

    @Override
    public void reset() {
        super.reset();
        setClickListener(null);
        setLongClickListener(null);
        this.previewView.setImageDrawable(null);
    }

    @Override
    public void updateAccessibility() {
        String typeLabel;
        Context context = getContext();
        if (context != null) {
            String messageLabel = context.getResources().getString(R.string.messageLabel);
            if (this.consumerType == MessageInfo.MessageType.CONSUMER_DOCUMENT) {
                typeLabel = context.getResources().getString(R.string.documentLabel);
            } else {
                typeLabel = context.getResources().getString(R.string.fileLabel);
            }
            String actionLabel = context.getResources().getString(R.string.openLabel) + " " + typeLabel;
            String timeText = getTimeText();
            setAccessibilityText(messageLabel + ", " + typeLabel + ": " + this.captionView.getText().toString() + ", " + this.statusText + " " + timeText);
            this.previewView.setContentDescription(typeLabel);
            this.messageBubble.setContentDescription(actionLabel);
        }
    }

    @Override
    protected int createMessageState(ChatMessage2 chatMessage, MessageInfo.MessageType messageType) {
        return AppComponent.getInstance().getController().getMessageState(chatMessage.getDialogId(), chatMessage.getEventId(), this.attachmentHelper.attachmentId, messageType, false);
    }

    @Override
    public void bind(Bundle bundle, ChatMessage2 chatMessage) {
        super.bind(bundle, chatMessage);
        // Must run before the checks below, because fileType, previewUri and fileUri all come from
        // the bundle.
        this.attachmentHelper.readFrom(bundle);
        EvdeDexLogger.INSTANCE.logDebug("AmsConsumerFileViewHolder", "File type: " + this.attachmentHelper.fileType);
        // An empty type skips this call and clears the type icon flag from the previous bind.
        if (!TextUtils.isEmpty(this.attachmentHelper.fileType)) {
            setFileTypeIcon(this.attachmentHelper.fileType);
        } else {
            this.hasFileIcon = false;
        }
        // A preview URI is loaded with a placeholder; a file URI is only a fallback and loads
        // without one. When both are empty the thumbnail is left as reset cleared it.
        if (!TextUtils.isEmpty(this.attachmentHelper.previewUri)) {
            loadFileThumbnail(Uri.parse(this.attachmentHelper.previewUri));
        } else if (!TextUtils.isEmpty(this.attachmentHelper.fileUri)) {
            loadFileThumbnailNoPlaceholder(Uri.parse(this.attachmentHelper.fileUri));
        }
    }

    @Override
    public void bindCaption(String caption, boolean z) {
        super.bindCaption(caption, z);
        // GONE (8) removes an empty caption from the layout; VISIBLE (0) shows it otherwise.
        if (TextUtils.isEmpty(caption)) {
            this.captionView.setVisibility(8);
        } else {
            this.captionView.setVisibility(0);
        }
    }

    public AttachmentHelper getAttachmentHelper() {
        return this.attachmentHelper;
    }

    /**
     * The same listener goes on both the image and its container so a tap on either reacts. Null
     * views are skipped, and passing null clears the listener.
     */
    public void setClickListener(View.OnClickListener onClickListener) {
        View view = this.previewView;
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
        View view2 = this.previewContainer;
        if (view2 != null) {
            view2.setOnClickListener(onClickListener);
        }
    }

    public void setLongClickListener(View.OnLongClickListener onLongClickListener) {
        View view = this.previewView;
        if (view != null) {
            view.setOnLongClickListener(onLongClickListener);
        }
        View view2 = this.previewContainer;
        if (view2 != null) {
            view2.setOnLongClickListener(onLongClickListener);
        }
    }

    /**
     * There are three cases. A local URI or a type icon loads the thumbnail (the icon wins) and
     * applies previewState without fetching. Only a remote URI loads from its path and asks the
     * helper to load the preview. Neither gives PREVIEW_ERROR and the generic icon. For example,
     * extension "pdf" with no local URI takes the first branch, shows pdfIcon and skips the remote
     * load.
     */
    public void bindFileMessage(String remoteUri, String localUri, FilePreview.PreviewState previewState, String extension) {
        setFileTypeIcon(extension);
        if (!TextUtils.isEmpty(localUri) || this.hasFileIcon) {
            loadFileThumbnail(TextUtils.isEmpty(localUri) ? null : Uri.parse(localUri));
            this.attachmentHelper.setPreviewState(previewState);
        } else if (!TextUtils.isEmpty(remoteUri)) {
            loadFileThumbnail(Uri.parse(remoteUri));
            this.attachmentHelper.loadPreview(previewState);
        } else {
            this.attachmentHelper.setPreviewState(FilePreview.PreviewState.PREVIEW_ERROR);
            this.previewView.setImageResource(R.drawable.genericFileIcon);
        }
    }
}
