/*
 * Interface the seat map code uses to read the current base url, refresh url and expiry time, and
 * to store new values after a token refresh. getHandsonDTO hands out the stored hands-on data as a
 * plain map.
 */
package de.dravirix.app.seatmap;

import java.util.Map;

/**
 * What the seat map services need from the screen that shows the map: the current base url with
 * its access token, how to refresh that token, and the stored hands-on data.
 */
public interface SeatMapContextHandler {

    /**
     * Stores a refreshed base url and its expiry time; null keeps the current value.
     */
    void setRefreshedTokenData(String newBaseUrl, Long seatMapExpirationTime);

    String getBaseUrl();

    String getRefreshUrl();

    /**
     * Milliseconds since the epoch, or null when unknown.
     */
    Long getExpiryTime();

    Map<String, Object> getHandsonDTO();
}
