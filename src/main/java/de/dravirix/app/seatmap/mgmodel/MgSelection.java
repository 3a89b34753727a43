/*
 * Gson-filled holder of the ticket count choices, as strings, in the order they are offered.
 */
package de.dravirix.app.seatmap.mgmodel;

/**
 * The ticket counts offered by the number picker.
 */
public class MgSelection {

    private String[] values;

    public String[] getValues() {
        return values;
    }
}
