/*
 * Fetches the queue config for the start waiting room from a url and keeps its sub domain and
 * start name for the getters; the getters only carry the loaded values once loadQueueItConfig has
 * emitted true.
 */
package de.dravirix.app.services;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

import javax.inject.Inject;

/**
 * Reads the waiting room that guards the app start from the initQueueit call.
 */
public class QueueItContinuesWaitingRoomService {

    private static final String TAG = QueueItContinuesWaitingRoomService.class.getSimpleName();

    private static final String QUEUEIT_SUB_DOMAIN = "queueItSubDomain";
    private static final String WAITING_ROOM_START_NAME = "wrStartName";

    @Inject
    Lazy<DataLoader> lazyDataLoader;

    private String queueItSubDomain;
    private String wrStartName;

    /**
     * Injection runs in the constructor, so lazyDataLoader is set before any call; the loader
     * itself is created on the first loadQueueItConfig.
     */
    public QueueItContinuesWaitingRoomService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Emits true when the answer carried a config map. The values of an earlier call are dropped
     * first, so a missing key leaves its getter null.
     */
    public Flowable<Boolean> loadQueueItConfig(String url) {
        queueItSubDomain = null;
        wrStartName = null;
        return lazyDataLoader.get().loadData(url)
                .map(data -> {
                    // Any answer for which Type.asMap gives no map counts as missing, and the
                    // fields stay null from the reset above.
                    Map<String, Object> config = Type.asMap(data);
                    if (config == null) {
                        Log.w(TAG, "no queue-it config from " + url);
                        return false;
                    }
                    // The fields are written inside map, on the thread the loader emits on, before
                    // true reaches the subscriber.
                    queueItSubDomain = Type.asString(config.get(QUEUEIT_SUB_DOMAIN));
                    wrStartName = Type.asString(config.get(WAITING_ROOM_START_NAME));
                    return true;
                });
    }

    public String getQueueItSubDomain() {
        return queueItSubDomain;
    }

    public String getWrStartName() {
        return wrStartName;
    }
}
