/*
 * Shows a given HTML string instead of a URL. setHtmlText stores the text and calls load, which
 * encodes it as UTF-8 Base64, hands it to the web view and marks the state LOADED. Null or empty
 * text, or no web view yet, leaves the page untouched.
 */
package com.elmedor.mpbba.impl.components;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class SimpleHtmlWebViewContainer extends BaseWebViewContainer {

    private String htmlText;

    @Override
    protected void load() {
        if (webView != null && !TextUtils.isEmpty(htmlText)) {
            String base64Data = Base64.encodeToString(htmlText.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            webView.loadData(base64Data, "text/html; charset=utf-8", "base64");
            setState(State.LOADED);
        }
    }

    public void setHtmlText(String htmlText) {
        this.htmlText = htmlText;
        load();
    }
}
