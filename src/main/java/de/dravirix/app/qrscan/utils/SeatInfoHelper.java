/*
 * Builds one display line for a seat from a SeatInfoModel. Each filled part is paired with its
 * localized label, and the free-text addition is appended last.
 */
package de.dravirix.app.qrscan.utils;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.model.SeatInfoModel;
import de.dravirix.app.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SeatInfoHelper {

    /**
     * Joins the filled seat parts with their labels, e.g. "Entrance 3, Area B, Row 12, Seat 7,
     * aisle". Gives an empty text when no part is filled.
     */
    public static String createSeatInfoStringFromSeatInfoModel(L10NService l10NService, SeatInfoModel model) {
        // A null model gives the same empty text as a model with no filled part.
        if (model == null) {
            return "";
        }
        List<String> parts = new ArrayList<>();
        addPart(parts, l10NService, "ux_visitordata_seatinfo_entrance", model.entrance);
        addPart(parts, l10NService, "ux_visitordata_seatinfo_area", model.area);
        addPart(parts, l10NService, "ux_visitordata_seatinfo_row", model.row);
        addPart(parts, l10NService, "ux_visitordata_seatinfo_seat", model.singleSeat);
        // The addition gets no label and always comes last, after the seat.
        if (StringUtil.isNotEmpty(model.addition)) {
            parts.add(model.addition.trim());
        }
        return StringUtil.join(parts, ", ");
    }

    /**
     * Skips empty values; otherwise adds the label text of labelKey, a space and the trimmed
     * value, so row "12 " becomes "<row label> 12".
     */
    private static void addPart(List<String> parts, L10NService l10NService, String labelKey, String value) {
        if (StringUtil.isNotEmpty(value)) {
            parts.add(l10NService.getString(labelKey) + " " + value.trim());
        }
    }
}
