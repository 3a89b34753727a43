/*
 * Records what a loaded section was fetched with: the url used as the cache key, the update
 * sequences at request time, the Expires time and the no-cache flag. All fields are fixed at
 * construction except noCache, which can later only be switched on. SectionCacheEntry.isValid
 * reads the expires date and the sequence map.
 */
package de.dravirix.app.model;

import java.io.Serializable;
import java.util.Map;

/**
 * What decides whether a loaded section may be cached and for how long: the requested url (the
 * cache key), the update sequences it was requested with, the Expires time of the response
 * (epoch ms, -1 if none) and its no-cache flag.
 */
public class SectionCacheInfo implements Serializable {

    private final String cacheUrl;
    /**
     * Element name to the sequence number it was requested with, for example "basket" to 3.
     */
    private final Map<String, Integer> sequenceMap;
    private final long expiresDate;
    /**
     * Not final, so setNoCache can turn it on, and nothing here turns it off again.
     */
    private boolean noCache;

    public SectionCacheInfo(String cacheUrl, Map<String, Integer> sequenceMap, long expiresDate, boolean noCache) {
        this.cacheUrl = cacheUrl;
        this.sequenceMap = sequenceMap;
        this.expiresDate = expiresDate;
        this.noCache = noCache;
    }

    public String getCacheUrl() {
        return cacheUrl;
    }

    public Map<String, Integer> getSequenceMap() {
        return sequenceMap;
    }

    public long getExpiresDate() {
        return expiresDate;
    }

    public boolean isNoCache() {
        return noCache;
    }

    public void setNoCache() {
        this.noCache = true;
    }

    @Override
    public String toString() {
        return "SectionCacheInfo{" + cacheUrl + ", " + sequenceMap + ", expires=" + expiresDate + ", noCache=" + noCache + "}";
    }
}
