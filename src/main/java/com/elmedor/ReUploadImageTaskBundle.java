/*
 * Task bundle for re-uploading a known document image. Fluent setters record the document URL, id,
 * size, creation time and file URL, and build derives the image extension and MIME type from the
 * file URL.
 */
package com.elmedor;

import android.content.Context;
import android.webkit.MimeTypeMap;

public class ReUploadImageTaskBundle extends ImageTaskBundle {
    private long createdAt;
    private String documentId;
    private String documentUrl;
    private long fileSize;

    public ReUploadImageTaskBundle setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
        return this;
    }

    public ReUploadImageTaskBundle setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public ReUploadImageTaskBundle setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
        return this;
    }

    public ReUploadImageTaskBundle setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        return this;
    }

    public ReUploadImageTaskBundle setDocumentId(String documentId) {
        this.documentId = documentId;
        return this;
    }

    @Override
    public ReUploadImageTaskBundle build(int taskId, Context context) {
        setTaskId(taskId);
        this.imageTypeExtension = MimeTypeMap.getFileExtensionFromUrl(this.fileUrl).toUpperCase();
        this.imageContentType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(this.imageTypeExtension.toLowerCase());
        EvdeDexLogger.INSTANCE.logDebug("ReUploadImageTaskBundle", "build: mImageUri: " + this.imageUri + " mImageTypeExtension = " + this.imageTypeExtension + " mImageContentType = " + this.imageContentType);
        return this;
    }

    public String getDocumentUrl() {
        return this.documentUrl;
    }

    public long getFileSize() {
        return this.fileSize;
    }

    public String getDocumentId() {
        return this.documentId;
    }
}
