/*
 * Placeholder row with no data, recognised only by its type.
 */
package de.dravirix.app.qrscan.listItems;

/**
 * Stands in the list while its rows are loading.
 */
public class ProgressBarItem extends AbstractItem {

    @Override
    public int getType() {
        return TYPE_PROGRESS_BAR;
    }
}
