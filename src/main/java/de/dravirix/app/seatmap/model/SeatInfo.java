/*
 * Serializable holder of the detail fields of a seat or area, which getDescription joins into one
 * localized text. Each non-empty field is formatted through its own string resource, the parts are
 * separated by commas, and the non-empty notes follow, each on its own line. The localization
 * service is passed in on each call and is not stored in the object.
 */
package de.dravirix.app.seatmap.model;

import de.dravirix.app.R;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.utils.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a seat or general admission area: block, entrance, row, seat number, notes and the
 * view from the seat.
 */
public class SeatInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private BlockInfo blockInfo;
    private String entrance;
    private String row;
    private String table;
    private String number;
    private List<String> notes;
    private int viewIndex;
    private ViewInfo viewInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BlockInfo getBlockInfo() {
        return blockInfo;
    }

    public void setBlockInfo(BlockInfo blockInfo) {
        this.blockInfo = blockInfo;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    public String getRow() {
        return row;
    }

    public void setRow(String row) {
        this.row = row;
    }

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public List<String> getNotes() {
        return notes;
    }

    public void setNotes(List<String> notes) {
        this.notes = notes;
    }

    /**
     * Position of this seat's view in the "views" list of the seat info answer.
     */
    public int getViewIndex() {
        return viewIndex;
    }

    public void setViewIndex(int viewIndex) {
        this.viewIndex = viewIndex;
    }

    public ViewInfo getViewInfo() {
        return viewInfo;
    }

    public void setViewInfo(ViewInfo viewInfo) {
        this.viewInfo = viewInfo;
    }

    /**
     * One line such as "Block A, Entrance 3, Row 12, Seat 7", followed by the notes, one per line.
     * Empty parts are left out.
     */
    public String getDescription(L10NService l10NService) {
        StringBuilder builder = new StringBuilder();
        // The block part uses the block's name, so a missing block info is skipped just like an
        // empty name.
        append(builder, l10NService, R.string.ux_android_seatmap_info_block, blockInfo == null ? null : blockInfo.getName());
        append(builder, l10NService, R.string.ux_seatmap_info_entrance, entrance);
        append(builder, l10NService, R.string.ux_android_seatmap_info_table, table);
        append(builder, l10NService, R.string.ux_android_seatmap_info_row, row);
        append(builder, l10NService, R.string.ux_android_seatmap_info_seat, number);
        // Each note is preceded by a newline even when no part came before it, so a seat that has
        // only notes gives a text starting with a line break.
        if (notes != null) {
            for (String note : notes) {
                if (StringUtil.isNotEmpty(note)) {
                    builder.append('\n').append(note);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Skips empty values. The comma goes only between parts, so the first part that is present
     * opens the text without one. For example, entrance 3 and seat 7 with no block, table or row
     * give the entrance text, a comma, then the seat text.
     */
    private static void append(StringBuilder builder, L10NService l10NService, int stringId, String value) {
        if (StringUtil.isEmpty(value)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append(", ");
        }
        builder.append(l10NService.getString(stringId, value));
    }

    @Override
    public String toString() {
        // Only id, row and number are printed; block, table, entrance, notes and view are left
        // out.
        return "SeatInfo{" + id + ", row=" + row + ", number=" + number + '}';
    }
}
