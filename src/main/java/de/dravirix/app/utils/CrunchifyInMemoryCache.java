/*
 * Keeps section and in-app navigation entries in a size-bounded LRU map and expires them by idle
 * time. Every access takes a lock on the map, and reads refresh an entry's lastAccessed stamp.
 * cleanup deletes entries idle longer than the time to live, or those reporting themselves invalid
 * through CleanupCallback. When both the time to live and the cleanup interval are positive, the
 * constructor registers the cache with TimerService, and startTimer then runs cleanup every
 * interval until stopTimer completes the stop subject.
 */
package de.dravirix.app.utils;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.SectionCacheEntry;
import de.dravirix.app.services.InAppNavigationCacheEntry;
import de.dravirix.app.services.TimerInterface;
import de.dravirix.app.services.TimerService;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import org.apache.commons.collections4.MapIterator;
import org.apache.commons.collections4.map.LRUMap;

public class CrunchifyInMemoryCache implements TimerInterface {
    /**
     * Numbers instances so that each TAG, which also serves as the timer name, is distinct.
     */
    private static AtomicInteger instanceCounter = new AtomicInteger(0);
    private final String TAG = "CrunchifyInMemoryCache_" + instanceCounter.getAndIncrement();
    private final boolean DEBUG_DEBUG = false;
    private LRUMap crunchifyCacheMap;
    // Time To Live
    private long timeToLive;
    /**
     * Wraps a cached value with the time it was last stored or read; cleanup measures idleness
     * from lastAccessed.
     */
    protected class CrunchifyCacheObject {
        public long lastAccessed = System.currentTimeMillis();
        public Object value;

        protected CrunchifyCacheObject() {
        }

        protected CrunchifyCacheObject(SectionCacheEntry value) {
            this.value = value;
        }
    }

    /**
     * Marks navigation entries so getInAppNavigationEventList can cast them; a key stored through
     * the other put overload fails that cast with ClassCastException.
     */
    protected class InAppRoutingCrunchifyCacheObject extends CrunchifyCacheObject {
        protected InAppRoutingCrunchifyCacheObject(InAppNavigationCacheEntry value) {
            super();
            this.value = value;
        }
    }

    @Inject
    TimerService timerService;
    private Disposable timerSubscription;
    private PublishSubject stopSubscription;
    private AtomicBoolean paused = new AtomicBoolean(false);
    private long timerInterval;

    /**
     * The time to live is given in seconds and stored in milliseconds, so 60 becomes 60000; the
     * interval stays in seconds for Flowable.interval. maxSize bounds the LRUMap, which evicts the
     * least recently used key on overflow and throws IllegalArgumentException for values below 1.
     */
    public CrunchifyInMemoryCache(long pTimeToLiveInSeconds, long pCleanupIntervalInSeconds, int maxSize) {
        Injector.INSTANCE
                .getApplicationComponent()
                .inject(this);
        // Convert second to milliseconds
        this.timeToLive = pTimeToLiveInSeconds * 1000;
        this.timerInterval = pCleanupIntervalInSeconds;
        // Create LRU map
        crunchifyCacheMap = new LRUMap(maxSize);

        // Start the cleanup timer only when both time to live and cleanup interval are set.
        if (this.timeToLive > 0 && this.timerInterval > 0) {
            timerService.startTimer(false, this, true);
        }
    }

    /**
     * Replaces any entry under key, and the new wrapper's timestamp is now.
     */
    public void put(String key, SectionCacheEntry value) {
        synchronized (crunchifyCacheMap) {
            crunchifyCacheMap.put(key, new CrunchifyCacheObject(value));
        }
    }

    public void put(String key, InAppNavigationCacheEntry value) {
        synchronized (crunchifyCacheMap) {
            crunchifyCacheMap.put(key, new InAppRoutingCrunchifyCacheObject(value));
        }
    }

    /**
     * Reads refresh both the timestamp and the LRU order. A key stored with the navigation put
     * overload makes the cast to SectionCacheEntry throw.
     */
    public SectionCacheEntry get(String key) {
        synchronized (crunchifyCacheMap) {
            CrunchifyCacheObject c = (CrunchifyCacheObject) crunchifyCacheMap.get(key);
            if (c == null) {
                return null;
            } else {
                c.lastAccessed = System.currentTimeMillis();
                return (SectionCacheEntry) c.value;
            }
        }
    }

    public InAppNavigationCacheEntry getInAppNavigationEventList(String key) {
        synchronized (crunchifyCacheMap) {
            InAppRoutingCrunchifyCacheObject c = (InAppRoutingCrunchifyCacheObject) crunchifyCacheMap.get(key);
            if (c == null) {
                return null;
            } else {
                c.lastAccessed = System.currentTimeMillis();
                return (InAppNavigationCacheEntry) c.value;
            }
        }
    }

    public void remove(String key) {
        synchronized (crunchifyCacheMap) {
            crunchifyCacheMap.remove(key);
        }
    }

    public int size() {
        synchronized (crunchifyCacheMap) {
            return crunchifyCacheMap.size();
        }
    }

    /**
     * Works in two phases. Keys are collected while iterating under the lock, then removed one at
     * a time, each under its own lock, because removing during iteration would break the iterator;
     * yielding between removals lets other threads take the lock. Example: with 60000 ms to live,
     * an entry last accessed at 1,000,000 is dropped once now exceeds 1,060,000.
     */
    public void cleanup() {

        long now = System.currentTimeMillis();
        size();
        ArrayList<String> deleteKey = null;

        synchronized (crunchifyCacheMap) {
            MapIterator<String, CrunchifyCacheObject> itr = crunchifyCacheMap.mapIterator();

            deleteKey = new ArrayList<String>((crunchifyCacheMap.size() / 2) + 1);
            String key;
            CrunchifyCacheObject c;

            while (itr.hasNext()) {
                key = itr.next();
                c = itr.getValue();
                if (c != null) {
                    if ((now > (this.timeToLive + c.lastAccessed))) {
                        deleteKey.add(key);
                    } else {
                        // Entries still within their time to live are also dropped when their
                        // value reports isInValid(); an exception from that check keeps the entry.
                        if (c.value != null && (c.value instanceof CleanupCallback)) {
                            try {
                                if (((CleanupCallback) c.value).isInValid()) {
                                    deleteKey.add(key);
                                }
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
            }
        }

        for (String key : deleteKey) {
            synchronized (crunchifyCacheMap) {
                crunchifyCacheMap.remove(key);
            }
            Thread.yield();
        }
    }

    /**
     * Calls get on every key, so each entry gets a fresh lastAccessed and a full time to live
     * whenever the timer starts. The keys are copied first because get reorders the LRUMap, which
     * would disturb iteration over its live key set.
     */
    private synchronized void refreshCacheEntries() {
        try {
            synchronized (crunchifyCacheMap) {
                HashSet<String> keySet = null;
                if (!crunchifyCacheMap.isEmpty()) {
                    keySet = new HashSet<>(crunchifyCacheMap.keySet());
                }
                if (keySet != null) {
                    for (String key : keySet) {
                        get(key);
                    }
                }
            }
        } catch (Exception ex) {
            Log.e(TAG, "refresh", ex);
        }
    }

    public interface CleanupCallback {
        boolean isInValid();

    }

    @Override
    public String getTimerName() {
        return TAG;
    }

    /**
     * Completing the stop subject ends the interval through takeUntil, and the completion handler
     * then disposes the subscription.
     */
    @Override
    public void stopTimer() {
        if (stopSubscription != null) {
            stopSubscription.onComplete();
        }
    }

    /**
     * A live subscription is unpaused and reused rather than duplicated. Otherwise all entries are
     * refreshed, and the first cleanup comes after one interval, or at once when startImmediately
     * is true. Ticks are produced on a new thread, and cleanup runs on the scheduler from
     * Log.androidMainScheduler().
     */
    @Override
    public Disposable startTimer(boolean startImmediately) {
        if (timerSubscription != null) {
            if (!timerSubscription.isDisposed()) {
                if (paused.get() == true) {
                    paused.set(false);
                }
                return timerSubscription;
            } else {
                timerSubscription = null;
            }
        }
        paused.set(false);
        stopSubscription = PublishSubject.create();
        long initalDelay = timerInterval;
        if (startImmediately) {
            initalDelay = 0;
        }
        refreshCacheEntries();

        timerSubscription = Flowable.interval(initalDelay, timerInterval, TimeUnit.SECONDS)
                .filter(tick -> !paused.get()) // ignore, if paused.
                .takeUntil(stopSubscription.toFlowable(BackpressureStrategy.BUFFER))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Log.androidMainScheduler())
                .subscribe(tick -> {
                    cleanup();
                }, throwable -> {
                    doUnsubscribe(timerSubscription);
                }, () -> {
                    doUnsubscribe(timerSubscription);
                });

        return timerSubscription;
    }

    /**
     * Disposes only a subscription that is still active, so a repeated call does nothing.
     */
    private void doUnsubscribe(Disposable subscription) {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
    }

}
