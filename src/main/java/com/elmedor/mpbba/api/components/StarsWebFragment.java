package com.elmedor.mpbba.api.components;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.impl.components.StarsWebFragmentImpl;

public class StarsWebFragment extends StarsWebFragmentImpl {

    /**
     * Initializes the 'Web Tag' logic.
     *
     * @param webTag     the web tag to load
     * @param refreshTag the refresh tag
     */
    public StarsWebFragment initWebTag(@NonNull String webTag, @NonNull String refreshTag) {
        // A web tag and a url are mutually exclusive, so the unused one is passed as null. Classic
        // mode stays off unless requested.
        initImpl(webTag, null, refreshTag, false);
        return this;
    }

    /**
     * Initializes the 'Web Tag' logic.
     *
     * @param webTag     the web tag to load
     * @param refreshTag the refresh tag
     * @param classic    classic mode flag
     */
    public StarsWebFragment initWebTag(@NonNull String webTag, @NonNull String refreshTag, boolean classic) {
        initImpl(webTag, null, refreshTag, classic);
        return this;
    }

    /**
     * Initializes the 'Web Url' logic.
     *
     * @param url        the url to load
     * @param refreshTag the refresh tag
     */
    public StarsWebFragment initUrl(@NonNull String url, @NonNull String refreshTag) {
        // The url takes the place of the web tag, with classic mode off.
        initImpl(null, url, refreshTag, false);
        return this;
    }
}
