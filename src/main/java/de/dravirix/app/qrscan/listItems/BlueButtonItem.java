/*
 * List row for a button. It carries only its label text; the action belongs to whoever handles the
 * row.
 */
package de.dravirix.app.qrscan.listItems;

public class BlueButtonItem extends AbstractItem {

    private final String text;

    public BlueButtonItem(String text) {
        this.text = text;
    }

    @Override
    public int getType() {
        return TYPE_BLUE_BUTTON;
    }

    public String getText() {
        return text;
    }
}
