/*
 * Pairs a History row with its HistoryAddress rows so that both can be shown as one row.
 */
package de.dravirix.app.qrscan.listItems;

import de.dravirix.app.qrscan.db.History;
import de.dravirix.app.qrscan.db.HistoryAddress;

import java.util.List;

/**
 * One sent visit of the history with the visitors sent for it.
 */
public class HistoryItem extends AbstractItem {

    private final History history;
    private final List<HistoryAddress> visitors;

    /**
     * Keeps the given list reference, not a copy, so later changes to that list show through
     * getVisitors.
     */
    public HistoryItem(History history, List<HistoryAddress> visitors) {
        this.history = history;
        this.visitors = visitors;
    }

    @Override
    public int getType() {
        return TYPE_HISTORY;
    }

    public History getHistory() {
        return history;
    }

    public List<HistoryAddress> getVisitors() {
        return visitors;
    }
}
