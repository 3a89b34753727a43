/*
 * Immutable row carrying one address, the parsed code and display settings. The row itself holds
 * no logic.
 */
package de.dravirix.app.qrscan.listItems;

import de.dravirix.app.qrscan.db.Address;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;

/**
 * One visitor of the data check, shown with the fields the code asks for, as number position of
 * count.
 */
public class AddressItem extends AbstractItem {

    private final Address address;
    private final QrBarcodeHelper qrCode;
    /**
     * Only passed through to whoever binds the row; the item does nothing with it.
     */
    private final boolean markMissingFields;
    private final int position;
    private final int count;

    /**
     * Stores all values as given, without copying or range checks. qrCode may be invalid, in which
     * case its isFlagSet is false for every field.
     */
    public AddressItem(Address address, QrBarcodeHelper qrCode, boolean markMissingFields, int position, int count) {
        this.address = address;
        this.qrCode = qrCode;
        this.markMissingFields = markMissingFields;
        this.position = position;
        this.count = count;
    }

    @Override
    public int getType() {
        return TYPE_ADDRESS;
    }

    public Address getAddress() {
        return address;
    }

    public QrBarcodeHelper getQrCode() {
        return qrCode;
    }

    public boolean isMarkMissingFields() {
        return markMissingFields;
    }

    public int getPosition() {
        return position;
    }

    public int getCount() {
        return count;
    }
}
