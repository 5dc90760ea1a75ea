/*
 * Stores and looks up cache entries by string key.
 */
package app.store2;

import app.cache.CacheEntry;

public interface RequestStore {
    void put(String cacheKey, CacheEntry cacheEntry);

    CacheEntry get(String cacheKey);
}
