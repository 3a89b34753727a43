/*
 * Gson fills both fields, so an entry without "sequence" reads 0 and one without "element" has a
 * null element.
 */
package de.dravirix.app.model;

/**
 * An update sequence sent by the server: the current sequence number of a data element. JSON:
 * {"element": "basket", "sequence": 3}.
 */
public class Sequence {

    private String element;
    private int sequence;

    public String getElement() {
        return element;
    }

    public int getSequence() {
        return sequence;
    }

    @Override
    public String toString() {
        return "Sequence{" + element + "=" + sequence + "}";
    }
}
