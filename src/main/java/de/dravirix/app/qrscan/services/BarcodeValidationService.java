/*
 * Turns raw scan text into QrBarcodeHelper objects, stores the valid ones in the scanned code
 * table and compares code flags with the stored addresses. getQrCodeFromDb reads back the newest
 * saved code, so calling it after checkAndSaveQRcode returns the code just scanned. All database
 * access goes through the injected AddressDatabaseServiceJ256, which must have its application
 * context set before the first call. Database failures are logged and become an invalid helper or
 * false; they are never thrown.
 */
package de.dravirix.app.qrscan.services;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.qrscan.db.Address;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.db.ScannedQRcode;
import de.dravirix.app.qrscan.db.ScannedQRcodeDAO;
import de.dravirix.app.qrscan.utils.BarcodeFlagField;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * Checks scanned check-in codes, remembers the valid ones and tells whether the stored visitor
 * data already holds everything a code asks for.
 */
public class BarcodeValidationService {
    private static final String TAG = BarcodeValidationService.class.getSimpleName();

    @Inject
    AddressDatabaseServiceJ256 addressDatabaseServiceJ256;

    /**
     * Injection happens in the constructor, so addressDatabaseServiceJ256 is set before any method
     * runs; the application component must exist by then.
     */
    public BarcodeValidationService() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * The code scanned last, or an invalid helper when there is none.
     */
    public QrBarcodeHelper getQrCodeFromDb() {
        try {
            // Any failure, including the IllegalStateException from a context that was never set,
            // ends in the invalid helper below.
            ScannedQRcode last = addressDatabaseServiceJ256.getScannedQRcodeDAO().getLastRecordSet();
            if (last != null) {
                return new QrBarcodeHelper(last.getRawQrCode());
            }
        } catch (Exception e) {
            Log.e(TAG, "getQrCodeFromDb", e);
        }
        // QrBarcodeHelper(null) returns early, so valid is false and every flag reads as unset.
        return new QrBarcodeHelper(null);
    }

    /**
     * Parses the code and saves it as the code in use when it is valid.
     */
    public QrBarcodeHelper checkAndSaveQRcode(String barcode) {
        QrBarcodeHelper qrBarcodeHelper = new QrBarcodeHelper(barcode);
        // Invalid codes are returned but never stored, so they can never become the code in use.
        if (qrBarcodeHelper.isValid()) {
            try {
                ScannedQRcodeDAO scannedQRcodeDAO = addressDatabaseServiceJ256.getScannedQRcodeDAO();
                // A failed insert is only logged. The caller still gets the valid helper, but
                // getQrCodeFromDb keeps returning the older code.
                scannedQRcodeDAO.create(new ScannedQRcode(barcode));
            } catch (Exception e) {
                Log.e(TAG, "save barcode '" + barcode + "'", e);
            }
        }
        return qrBarcodeHelper;
    }

    /**
     * True when there are stored addresses and each fills every field the new code asks for.
     * For a ticket code a former code must also not have asked for less than the new one; a data
     * entry code (isFa) is checked against the addresses only.
     */
    public boolean checkAddressFields(QrBarcodeHelper newCode, QrBarcodeHelper oldCode, boolean isFa) {
        if (newCode == null || !newCode.isValid()) {
            return false;
        }
        // Bits set in the new code but not in the old one mean the new code asks for more.
        // Example: old flags 5 and new flags 7 give 7 & ~5 = 2, so the result is false. Old 7 and
        // new 5 give 5 & ~7 = 0, so the address check goes on. A missing or invalid old code skips
        // this test.
        if (!isFa && oldCode != null && oldCode.isValid() && (newCode.getFlags() & ~oldCode.getFlags()) != 0) {
            return false;
        }
        try {
            List<Address> addresses = addressDatabaseServiceJ256.getAddressDAO().queryForAll();
            // No stored visitor at all counts as incomplete, even when the code asks for nothing.
            if (addresses.isEmpty()) {
                return false;
            }
            for (Address address : addresses) {
                // Every enum field is tested, so a code with flags 0 passes for any address. Bits
                // that belong to no enum value are ignored.
                for (BarcodeFlagField field : BarcodeFlagField.values()) {
                    if (newCode.isFlagSet(field) && !isFieldFilled(address, field)) {
                        return false;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "checkAddressFields", e);
            return false;
        }
    }

    /**
     * The address must not be null. A name needs both parts, and an address needs street, zip and
     * city. SMS validation counts as met only when a signature is stored; a phone number alone is
     * not enough.
     */
    public static boolean isFieldFilled(Address address, BarcodeFlagField field) {
        switch (field) {
            case CheckName:
                return StringUtil.isNotEmpty(address.getFirstName()) && StringUtil.isNotEmpty(address.getLastName());
            case CheckAddress:
                return StringUtil.isNotEmpty(address.getStreet()) && StringUtil.isNotEmpty(address.getZip())
                        && StringUtil.isNotEmpty(address.getCity());
            case CheckPhone:
                return StringUtil.isNotEmpty(address.getPhone());
            case CheckEmail:
                return StringUtil.isNotEmpty(address.geteMail());
            case PhoneSMSValidate:
                return StringUtil.isNotEmpty(address.getPhoneSignature());
            case CheckSeat:
                return StringUtil.isNotEmpty(address.getSeat());
            case CheckTicketNumber:
                return StringUtil.isNotEmpty(address.getTicketBarcode());
            // Every present enum value has a case above. A field added to the enum counts as
            // filled until a case is added here.
            default:
                return true;
        }
    }
}
