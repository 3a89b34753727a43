/*
 * Decides whether the seat map token needs renewing. If it does, it posts to the refresh url and
 * stores the new base url and expiry in the context handler. Everything runs inside a deferred
 * Completable, so the url and expiry are checked at subscription time, not when the Completable is
 * built. The answer is used only for its side effect on the handler, and the Completable completes
 * when the load finishes.
 */
package de.dravirix.app.seatmap.service;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.seatmap.SeatMapContextHandler;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;
import de.dravirix.app.utils.Type;

import io.reactivex.rxjava3.core.Completable;

import java.util.Map;

import javax.inject.Inject;

/**
 * Renews the access token in the seat map base url. The refresh url is posted with the stored
 * hands-on data and answers {seatmapBaseUrl, expiryTime}.
 */
public class RefreshTokenService {

    private static final String TAG = "RefreshTokenService";

    /**
     * A token is renewed this long before it expires.
     */
    private static final long EXPIRY_MARGIN_MILLIS = 30_000;

    @Inject
    DataLoader dataLoader;

    public RefreshTokenService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Completes at once while the token is valid, unless force is set (after a 403). Without a
     * refresh url nothing can be renewed.
     */
    public Completable refreshToken(SeatMapContextHandler contextHandler, boolean force) {
        return Completable.defer(() -> {
            String refreshUrl = contextHandler.getRefreshUrl();
            Long expiryTime = contextHandler.getExpiryTime();
            // A null expiry counts as not expired, so without a known expiry only a forced call
            // renews. Example: with an expiry of 100000 ms and a current time of 75000 ms, 100000
            // − 30000 = 70000 is below 75000, so the token counts as expired.
            boolean expired = expiryTime != null && expiryTime - EXPIRY_MARGIN_MILLIS < System.currentTimeMillis();
            if (StringUtil.isEmpty(refreshUrl) || !(force || expired)) {
                return Completable.complete();
            }
            Log.d(TAG, "refreshToken force=" + force + ", expiry=" + expiryTime);
            return dataLoader.loadDataWithPost(refreshUrl, contextHandler.getHandsonDTO())
                    .doOnNext(data -> {
                        // When the answer gives no map, nothing is stored and the Completable
                        // still completes, so the old token data stays in place.
                        Map<String, Object> map = Type.asMap(data);
                        if (map != null) {
                            contextHandler.setRefreshedTokenData(Type.asString(map.get("seatmapBaseUrl")),
                                    Type.asLong(map.get("expiryTime")));
                        }
                    })
                    .ignoreElements();
        });
    }
}
