/*
 * Copy of one visitor's name and seat, kept with a sent visit. The link to the visit is a plain
 * indexed historyId column, not a foreign object.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A visitor as sent with one visit of the history (History id).
 */
@DatabaseTable(daoClass = HistoryAddressDAO.class)
public class HistoryAddress {

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Column name for queries that select the visitors of one History row.
     */
    public static final String HISTORY_ID = "historyId";

    /**
     * Indexed so that selecting by visit does not scan the whole table.
     */
    @DatabaseField(columnName = HISTORY_ID, index = true)
    private int historyId;
    @DatabaseField
    private String firstName;
    @DatabaseField
    private String lastName;
    @DatabaseField
    private String seat;

    public HistoryAddress() {
    }

    /**
     * Copies the values as they are now, so later edits of the Address leave the history
     * unchanged; address must not be null.
     */
    public HistoryAddress(int historyId, Address address) {
        this.historyId = historyId;
        this.firstName = address.getFirstName();
        this.lastName = address.getLastName();
        this.seat = address.getSeat();
    }

    public int getHistoryId() {
        return historyId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getSeat() {
        return seat;
    }
}
