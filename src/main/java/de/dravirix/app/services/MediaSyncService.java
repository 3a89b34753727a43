/*
 * Reads the media status from the server and posts a refusal, both through the DataLoader at the
 * same context url.
 */
package de.dravirix.app.services;

import com.google.gson.Gson;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.result.MediaStatus;

import io.reactivex.rxjava3.core.Flowable;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * Asks the server whether the device music library should be synchronised (context url
 * "mediaStatus") and reports a refused update back to it.
 */
public class MediaSyncService {

    private static final String REFUSE_UPDATE = "refuseUpdate";

    @Inject
    Lazy<DataLoader> lazyDataLoader;

    @Inject
    ContextService contextService;

    public MediaSyncService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * The "data" of the answer is read into a MediaStatus, its keys being the field names.
     */
    public Flowable<MediaStatus> getMediaStatusFromServer() {
        return lazyDataLoader.get().loadData(contextService.getUrl(ContextService.MEDIA_STATUS))
                .map(data -> {
                    Gson gson = new Gson();
                    // Going through a JSON tree turns the loaded map structure into a MediaStatus;
                    // Gson ignores keys that have no matching field.
                    return gson.fromJson(gson.toJsonTree(data), MediaStatus.class);
                });
    }

    /**
     * Posts {"refuseUpdate": true} to the media status url, so the server stops offering the
     * update shown in the given status.
     */
    public Flowable<Object> refuseUpdate(MediaStatus status) {
        Map<String, Object> body = new HashMap<>();
        body.put(REFUSE_UPDATE, true);
        return lazyDataLoader.get().postDataToServer(contextService.getUrl(ContextService.MEDIA_STATUS), body);
    }
}
