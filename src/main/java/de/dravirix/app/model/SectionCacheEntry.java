/*
 * Wraps a cached section with its creation time and judges its validity for
 * CrunchifyInMemoryCache, whose cleanup calls isInValid. isValid checks page entries only for age.
 * For section entries it checks age, then the Expires time when CHECK_EXPIRES_TIME is on, and last
 * the update sequences through the state service.
 */
package de.dravirix.app.model;

import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.StateService;
import de.dravirix.app.utils.CrunchifyInMemoryCache;

/**
 * A cached section. A section cache entry (with a state service) is valid for
 * SectionLoader.CACHE_TIMEOUT_IN_SEC, until the Expires time of its response, and while the update
 * sequences it was loaded with are still current. A page entry (without a state service) is valid
 * for SectionLoader.PAGE_CACHE_TIMEOUT_IN_MS.
 */
public class SectionCacheEntry implements CrunchifyInMemoryCache.CleanupCallback {

    public final Section section;
    private final StateService stateService;
    /**
     * Taken once at construction in epoch ms, so the age counts from when the entry was made, not
     * from when the section was loaded.
     */
    private final long created = System.currentTimeMillis();

    public SectionCacheEntry(Section section, StateService stateService) {
        this.section = section;
        this.stateService = stateService;
    }

    public boolean isValid() {
        final long now = System.currentTimeMillis();
        if (stateService == null) {
            return now - created < SectionLoader.PAGE_CACHE_TIMEOUT_IN_MS;
        }
        // The timeout in seconds is turned into ms; a value of 300 would give 300000 ms.
        if (now - created >= SectionLoader.CACHE_TIMEOUT_IN_SEC * 1000) {
            return false;
        }
        final SectionCacheInfo info = section != null ? section.getCacheInfo() : null;
        if (info == null) {
            // A section without cache info is kept until the timeout alone ends it.
            return true;
        }
        // An expires date of -1 or 0 means none and is skipped by the > 0 test.
        if (SectionLoader.CHECK_EXPIRES_TIME && info.getExpiresDate() > 0 && now >= info.getExpiresDate()) {
            return false;
        }
        // Reached only after the time checks passed.
        return stateService.isValidKeys(info.getSequenceMap());
    }

    @Override
    public boolean isInValid() {
        return !isValid();
    }
}
