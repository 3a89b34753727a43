/*
 * Enum whose constants each carry the exact string key used in that tracking map; getValue returns
 * that string for the lookup.
 */
package de.dravirix.app.seatmap;

/**
 * Keys into the "forwardSeatmapTracking" map of the seat map init answer; each names the tracking
 * data of one user action.
 */
public enum TKey {
    SEATMAP_CONTINUE("seatmapContinue"),
    SEATMAP_PRICECATEGORY("seatmapPriceCategory"),
    SEATMAP_SET_FILTER("seatmapSetFilter"),
    SEATMAP_SHOW_ALL("seatmapShowAll"),
    SEATMAP_TICKET_COUNT("seatmapTicketCount"),
    SELECTION_INFO("selectionInfo"),
    PANORAMAVIEW("panoramaView"),
    MORE_MENUE("moreMenue"),
    GROUPTICKET_OVERLAY("groupTicketOverlay"),
    GROUPTICKET_INFO("groupTicketInfo"),
    GROUPTICKET_CONTINUE("groupTicketContinue");

    /**
     * Must match the key spelling in the answer exactly, including moreMenue, because lookups go
     * by this string.
     */
    private final String value;

    TKey(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
