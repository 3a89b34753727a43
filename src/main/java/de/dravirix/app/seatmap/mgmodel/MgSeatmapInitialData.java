/*
 * Data holder filled by Gson with the start values of a seat map screen: the event and first area,
 * the ticket count choices and their default, and the urls for loading maps and sending hands-on
 * requests. Only the base url and the expiry time have setters, matching the two values
 * SeatMapContextHandler.setRefreshedTokenData stores.
 */
package de.dravirix.app.seatmap.mgmodel;

/**
 * The "seatmapInitial" part of the seat map init answer (read with Gson).
 */
public class MgSeatmapInitialData {

    /**
     * These primitive ids stay 0 when the answer lacks them.
     */
    private long eventSeriesId;
    private long eventId;
    private String areaId;
    private String venueName;
    private String affiliate;
    private MgSelection selection;
    /**
     * This is an index, not a count, and nothing here checks that it lies within the selection
     * values.
     */
    private int selected;
    private String popupText;
    private String seatmapBaseUrl;
    private String refreshUrl;
    /**
     * Boxed Long, so a missing expiry stays null instead of 0.
     */
    private Long expiryTime;
    private String handsonUrl;

    public long getEventSeriesId() {
        return eventSeriesId;
    }

    public long getEventId() {
        return eventId;
    }

    /**
     * Id of the first map to show.
     */
    public String getAreaId() {
        return areaId;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getAffiliate() {
        return affiliate;
    }

    public MgSelection getSelection() {
        return selection;
    }

    /**
     * Default index into the selection values.
     */
    public int getSelected() {
        return selected;
    }

    /**
     * Text shown when no more tickets can be chosen.
     */
    public String getPopupText() {
        return popupText;
    }

    /**
     * Base url of the seat map requests; it carries a query string with the access token.
     */
    public String getSeatmapBaseUrl() {
        return seatmapBaseUrl;
    }

    public void setSeatmapBaseUrl(String seatmapBaseUrl) {
        this.seatmapBaseUrl = seatmapBaseUrl;
    }

    public String getRefreshUrl() {
        return refreshUrl;
    }

    /**
     * When the token in the base url expires, in milliseconds since the epoch.
     */
    public Long getExpiryTime() {
        return expiryTime;
    }

    public void setExpiryTime(Long expiryTime) {
        this.expiryTime = expiryTime;
    }

    public String getHandsonUrl() {
        return handsonUrl;
    }
}
