/*
 * Caches loaded font resources by key in a 16-entry LRU cache guarded by a single lock. loadFont
 * returns a cached entry directly while it is still cacheable. Otherwise it runs the loader
 * outside the lock and gives it a CacheUpdater, through which the loader can later store or evict
 * its final result. After the loader returns, its result is stored only if the key is still empty
 * and the result is cacheable.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.State;

public final class FontCache {
    private final LockObject lock = LockFactory.create();

    private final LruCache2 cache = new LruCache2(16);

    public static final LruCache2 cacheOf(FontCache fontCache) {
        return fontCache.cache;
    }

    public final LockObject getLock() {
        return this.lock;
    }

    public final State loadFont(FontKey key, Function1 function1) {
        synchronized (this.lock) {
            FontResource fontResource = (FontResource) this.cache.get(key);
            if (fontResource != null) {
                if (fontResource.isCacheable()) {
                    return fontResource;
                }
                // An entry that is no longer cacheable is dropped, and the font is loaded again
                // below.
                this.cache.remove(key);
            }
        }
        FontResource fontResource2;
        try {
            // Stores or evicts the loaded font once the loader reports its final state.
            final class CacheUpdater extends Lambda implements Function1 {
                CacheUpdater() {
                    super(1);
                }

                public final void update(FontResource loaded) {
                    synchronized (FontCache.this.getLock()) {
                        if (loaded.isCacheable()) {
                            FontCache.cacheOf(FontCache.this).put(key, loaded);
                        } else {
                            FontCache.cacheOf(FontCache.this).remove(key);
                        }
                    }
                }

                @Override
                public Object invoke(Object o) {
                    update((FontResource) o);
                    return Unit.INSTANCE;
                }
            }
            // The loader runs without the lock, so two threads may load the same key at once. Any
            // exception it throws becomes an IllegalStateException carrying the cause.
            fontResource2 = (FontResource) function1.invoke(new CacheUpdater());
        } catch (Exception e) {
            throw new IllegalStateException("Could not load font", e);
        }
        synchronized (this.lock) {
            // Whichever result reached the cache first, here or through CacheUpdater, is kept, and
            // a later one is not written over it.
            if (this.cache.get(key) == null && fontResource2.isCacheable()) {
                this.cache.put(key, fontResource2);
            }
        }
        return fontResource2;
    }
}
