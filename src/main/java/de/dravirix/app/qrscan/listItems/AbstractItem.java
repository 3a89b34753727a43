/*
 * Base of the check-in list rows. Each subclass returns one fixed type constant.
 */
package de.dravirix.app.qrscan.listItems;

/**
 * A row of the check-in lists. Its type selects the row layout and view holder in the adapters.
 */
public abstract class AbstractItem {

    /**
     * The values must stay distinct: two row kinds that share a value would get the same layout
     * and view holder.
     */
    public static final int TYPE_ADDRESS = 1;
    public static final int TYPE_CHECK_RESULT = 2;
    public static final int TYPE_BLUE_BUTTON = 3;
    public static final int TYPE_PROGRESS_BAR = 5;
    public static final int TYPE_HISTORY = 6;

    public abstract int getType();
}
