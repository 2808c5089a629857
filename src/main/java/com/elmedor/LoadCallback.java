/*
 * Callbacks for an image load: start, resolved URL, and finished result.
 */
package com.elmedor;

public interface LoadCallback {
    void onLoadStarted();

    void onUrlResolved(String url);

    void onLoadFinished(ImageResult imageResult);
}
