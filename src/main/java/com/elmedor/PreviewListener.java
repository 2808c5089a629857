package com.elmedor;

/**
 * Receives the steps of a link preview request: started, cancelled, or the preview data (with
 * whether the lookup succeeded).
 */
public interface PreviewListener {

    void onStart();

    void onCancel();

    void onResult(UrlPreviewData urlPreviewData, boolean success);
}
