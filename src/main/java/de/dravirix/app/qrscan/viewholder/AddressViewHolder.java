/*
 * Fills one visitor row from an AddressItem. The name is always visible; the QR code's flags
 * decide which other fields are visible. The item decides whether empty fields show the
 * missing-data text. Every bind resets the visibility and text of each field, so a recycled row
 * keeps nothing from its last item.
 */
package de.dravirix.app.qrscan.viewholder;

import android.view.View;
import android.widget.TextView;

import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.OnListFragmentInteractionListener;
import de.dravirix.app.qrscan.db.Address;
import de.dravirix.app.qrscan.listItems.AbstractItem;
import de.dravirix.app.qrscan.listItems.AddressItem;
import de.dravirix.app.qrscan.utils.BarcodeFlagField;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;
import de.dravirix.app.utils.StringUtil;

/**
 * One visitor of the data check. Only the fields the code asks for are shown; empty ones read
 * "missing" when the item says so.
 */
public class AddressViewHolder extends AbstractViewHolder {

    private final L10NService l10NService;
    private final TextView positionLabel;
    private final TextView name;
    private final TextView street;
    private final TextView zipAndCity;
    private final TextView phone;
    private final TextView email;
    private final TextView seat;
    private final TextView ticketNumber;

    public AddressViewHolder(View itemView, String deviceId, OnListFragmentInteractionListener listener) {
        super(itemView, listener);
        // Labels come from the application-wide L10NService, fetched once per holder.
        l10NService = Injector.INSTANCE.getApplicationComponent().l10NService();
        positionLabel = itemView.findViewById(R.id.result_position_label);
        name = itemView.findViewById(R.id.result_first_last_name);
        street = itemView.findViewById(R.id.result_street);
        zipAndCity = itemView.findViewById(R.id.result_plz_and_city);
        phone = itemView.findViewById(R.id.result_phone);
        email = itemView.findViewById(R.id.result_email);
        seat = itemView.findViewById(R.id.result_seat);
        ticketNumber = itemView.findViewById(R.id.result_ticketnumber);
    }

    @Override
    public void bind(AbstractItem item) {
        // The item must be an AddressItem; any other type throws ClassCastException.
        AddressItem addressItem = (AddressItem) item;
        Address address = addressItem.getAddress();
        QrBarcodeHelper qrCode = addressItem.getQrCode();
        boolean markMissing = addressItem.isMarkMissingFields();

        // Shows the position over the count, for example "2/5".
        positionLabel.setText(addressItem.getPosition() + "/" + addressItem.getCount());
        show(name, true, join(address.getFirstName(), " ", address.getLastName()), markMissing);
        // Street and zip/city share the CheckAddress flag, so they appear or hide together.
        show(street, asks(qrCode, BarcodeFlagField.CheckAddress), address.getStreet(), markMissing);
        show(zipAndCity, asks(qrCode, BarcodeFlagField.CheckAddress), join(address.getZip(), " ", address.getCity()), markMissing);
        // Phone is shown when either the plain phone check or the SMS validation is asked for.
        show(phone, asks(qrCode, BarcodeFlagField.CheckPhone) || asks(qrCode, BarcodeFlagField.PhoneSMSValidate),
                address.getPhone(), markMissing);
        show(email, asks(qrCode, BarcodeFlagField.CheckEmail), address.geteMail(), markMissing);
        show(seat, asks(qrCode, BarcodeFlagField.CheckSeat), address.getSeat(), markMissing);
        show(ticketNumber, asks(qrCode, BarcodeFlagField.CheckTicketNumber), address.getTicketBarcode(), markMissing);
        reportClicks(itemView, item);
    }

    /**
     * Without a QR code no flag counts as set, so only the name stays visible.
     */
    private static boolean asks(QrBarcodeHelper qrCode, BarcodeFlagField field) {
        return qrCode != null && qrCode.isFlagSet(field);
    }

    /**
     * The outer trim drops the separator when one side is empty, so "" and "Meyer" give "Meyer";
     * two empty sides give an empty text, which show treats as missing.
     */
    private static String join(String first, String separator, String second) {
        return (StringUtil.notNull(first) + separator + StringUtil.notNull(second)).trim();
    }

    private void show(TextView textView, boolean asked, String value, boolean markMissing) {
        // Hidden fields still get their text set; only visibility depends on asked.
        textView.setVisibility(asked ? View.VISIBLE : View.GONE);
        if (StringUtil.isNotEmpty(value)) {
            textView.setText(value);
        } else {
            // With markMissing off, an empty value clears the text.
            textView.setText(markMissing ? l10NService.getString("ux_checkin_data_required_missing") : "");
        }
    }
}
