/*
 * Immutable header row of the data check, holding a label, a headline and a completeness flag.
 */
package de.dravirix.app.qrscan.listItems;

/**
 * The head of the data check: the block of the code, a headline and whether the data is complete.
 */
public class ResultCheckItem extends AbstractItem {

    private final String label;
    private final String headline;
    private final boolean complete;

    /**
     * The caller works out complete; the item only carries it to the row.
     */
    public ResultCheckItem(String label, String headline, boolean complete) {
        this.label = label;
        this.headline = headline;
        this.complete = complete;
    }

    @Override
    public int getType() {
        return TYPE_CHECK_RESULT;
    }

    public String getLabel() {
        return label;
    }

    public String getHeadline() {
        return headline;
    }

    public boolean isComplete() {
        return complete;
    }
}
