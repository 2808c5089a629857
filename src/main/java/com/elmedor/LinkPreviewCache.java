/*
 * A process-wide LRU cache of up to ten URL previews, keyed by the lowercased final URL and
 * reached through a lazily created singleton.
 */
package com.elmedor;

import android.util.LruCache;

public class LinkPreviewCache {
    private static final String TAG = "LinkPreviewLruCache";
    private static LinkPreviewCache instance;
    private LruCache cache = new LruCache<>(10);

    private LinkPreviewCache() {
    }

    public static LinkPreviewCache getInstance() {
        if (instance == null) {
            instance = new LinkPreviewCache();
        }
        return instance;
    }

    public void addLinkPreview(UrlPreviewData urlPreviewData) {
        if (urlPreviewData == null) return;
        String id = urlPreviewData.getFinalUrl();
        // Existing entries are never replaced. A preview whose URL is already cached, in any
        // letter case, is dropped.
        if (getLinkPreview(id) == null) {
            EvdeDexLogger.INSTANCE.logDebug(TAG, "cache -- : ADD Key: " + id + " in total: " + cache.size());
            cache.put(id.toLowerCase(), urlPreviewData);
        }
    }

    public UrlPreviewData getLinkPreview(String id) {
        if (id == null) {
            return null;
        }
        id = id.toLowerCase();
        // The first lookup only drives the debug log. Each LruCache get also moves the entry to
        // most recently used and counts toward hitCount.
        if (cache.get(id) != null) {
            EvdeDexLogger.INSTANCE.logDebug(TAG, "cache -- : GET found: " + id + " hit count: " + cache.hitCount());
        }
        return (UrlPreviewData) cache.get(id);
    }
}
