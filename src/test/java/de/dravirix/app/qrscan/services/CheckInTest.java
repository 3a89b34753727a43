package de.dravirix.app.qrscan.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import de.dravirix.app.AppDriver;
import de.dravirix.app.AppSteps;
import de.dravirix.app.StandInServerRule;
import de.dravirix.app.TestApplication;
import de.dravirix.app.activities.StartActivity;
import de.dravirix.app.qrscan.UserScanExtraActivity;
import de.dravirix.app.qrscan.db.Address;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.db.PhoneNumberValid;
import de.dravirix.app.qrscan.utils.BarcodeFlagField;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Venue check-in: the seat of a ticket barcode, the rules of the scanned codes and the check-in database. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApplication.StoredDevice.class)
public class CheckInTest {

    @Test
    public void checkInSendsTheVisitAndListsItInTheHistory() throws Exception {
        // names and phone wanted at block B
        AppDriver app = openCheckIn("T|5|1|12345-5678789|BLOCK B|4711");
        // "17-abc" is refused as a phone number. The error appears on textField6, and the form
        // stays on the first page.
        app.type("first_name", "Ada").type("last_name", "Lovelace").type("phone", "17-abc").tap("button_next_page");
        assertEquals("Please enter a valid phone number.", ((TextInputLayout) app.find("textField6")).getError());
        app.type("phone", "+49 170 7654321").tap("button_next_page");
        // With a valid number the visit is accepted, and the next page lists the visitor's full
        // name and the block from the code.
        assertNotNull(app.screen(), app.find("Ada Lovelace"));
        assertNotNull(app.find("BLOCK B"));
    }

    @Test
    public void dataEntryCodeAsksForTheAddressAndShowsTheDataCheck() throws Exception {
        // This code's flags ask for an address. Leaving the street out marks textField3 as
        // Required.
        AppDriver app = openCheckIn("F|3|0|12345-5678789|BLOCK C|4711");
        app.type("first_name", "Ada").type("last_name", "Lovelace").type("zip", "10115").type("city", "Berlin").tap("button_next_page");
        assertEquals("Required", ((TextInputLayout) app.find("textField3")).getError());
        app.type("street_and_nr", "Main St 1").tap("button_next_page");
        assertNotNull(app.screen(), app.find("Main St 1"));
        // the code was taken over by the editor, so the start page stays instead of opening it again
        app.tap("Done");
        // selection_add_address is found on the start page reached by Done.
        assertNotNull(app.screen(), app.find("selection_add_address"));
    }

    @Test
    public void unconfirmedPhoneNumberGoesThroughTheSmsTanStep() throws Exception {
        // names and a phone number confirmed by SMS (16) wanted; the number is one the passes' TAN service knows
        AppDriver app = openCheckIn("T|17|1|12345-5678789|BLOCK D|4711");
        app.type("first_name", "Ada").type("last_name", "Lovelace").type("phone", "+49 170 1234567").tap("button_next_page");
        // The SMS step shows the number typed on the form.
        assertEquals("+49 170 1234567", ((TextView) app.find("validate_phone")).getText().toString());
        app.tap("sms_validate_button");
        // Requesting the SMS enables the TAN field.
        assertTrue(app.screen(), app.find("sms_validate_text_field").isEnabled());
        // The server reports the last TAN it issued. The regex keeps only the digits of its "tan"
        // field; if the pattern does not match, replaceAll returns the text unchanged.
        String tan = StandInServerRule.request("GET", "/test/lastTan", null);
        app.type("sms_validate_text_field", tan.replaceAll(".*\"tan\":\"(\\d+)\".*", "$1")).tap("validate_tan_button");
        // the app sends the TAN to a switched-off endpoint, so even the right one confirms nothing and the visit is not sent
        assertTrue(app.screen(), app.top() instanceof UserScanExtraActivity);
        // Back on the form, the phone field now shows Required.
        app.back();
        assertEquals("Required", ((TextInputLayout) app.find("textField6")).getError());
    }

    @Test
    public void visitorsPageOpenedAgainByBackSavesAgain() throws Exception {
        // The first send reaches the Done page. The second run, from the rebuilt form, must reach
        // it again.
        AppDriver app = openCheckIn("F|1|0|12345-5678789|BLOCK C|4711");
        app.type("first_name", "Ada").type("last_name", "Lovelace").tap("button_next_page");
        assertNotNull(app.screen(), app.find("Done"));
        // back on the visitors page its view is built anew; the blocks of the former one are gone
        app.back().type("first_name", "Grace").tap("button_next_page");
        assertNotNull(app.screen(), app.find("Done"));
    }

    /** A started app opens the check-in by a link handing in the code as scanned, past the terms. */
    private static AppDriver openCheckIn(String code) throws Exception {
        // AppSteps.start gives a running app. The script then routes inside the app to the
        // check-in page with the code as if scanned, and edit_data_button opens the visitor form.
        AppDriver app = AppSteps.start();
        AppSteps.run(app, "inAppRouting([{'routingUrl': {'urlType': 'INTERNAL_PAGE', 'url': 'page://checkin', 'params': {'code': '" + code + "'}}}])");
        return app.tap("edit_data_button");
    }

    @Test
    public void ticketBarcodeGivesItsSeat() {
        // Launched through the launcher intent, as a user would start the app.
        AppDriver app = new AppDriver().launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), StartActivity.class);
        // the started app holds the context with the visitorSeatInfo url; no page of the app opens the seat form, so it is started here
        for (int i = 0; i < 8 && app.find("Essential only") == null; i++) app.settle();
        // DB_ID 3 goes in, and the same value must come back in the result intent.
        app.launch(new Intent(app.top(), UserScanExtraActivity.class).putExtra("DB_ID", 3), UserScanExtraActivity.class);
        Activity seatInfo = app.top();
        // An unknown ticket number answers with a dialog whose message says no seat data was
        // found.
        app.type("si_ticketnumber", "4711999999").tap("Look up");
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("No seat data found"));
        app.type("si_ticketnumber", "4711000001").tap("Look up").tap("Save");
        // seatInfo was kept from before the taps, so the result is read from the seat form itself,
        // whichever activity is on top now.
        Intent result = shadowOf(seatInfo).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(seatInfo).getResultCode());
        assertEquals(3, result.getIntExtra("DB_ID", -1));
        // The key "combindSeatInfo" is used as it stands. The value joins entrance, area, row,
        // seat and category.
        assertEquals("Entrance 3, Area Block A, Row 1, Seat 1, Category: Category 1", result.getStringExtra("combindSeatInfo"));
    }

    @Test
    public void scannedCodesFollowTheCheckInRules() throws Exception {
        // Set before AddressDatabaseServiceJ256 is constructed, which uses this static context.
        AddressDatabaseServiceJ256.setApplicationContext(RuntimeEnvironment.getApplication());
        BarcodeValidationService service = new BarcodeValidationService();
        // Assigned directly into the field, without injection.
        service.addressDatabaseServiceJ256 = new AddressDatabaseServiceJ256();
        // Rejected: a code with one field too few, an unknown leading letter, a non-numeric flag
        // field and null.
        for (String notACheckInCode : new String[] {"T|1|0|345|BLOCK A", "X|1|0|345|BLOCK A|4711", "T|one|0|345|BLOCK A|4711", null}) {
            assertFalse(notACheckInCode, service.checkAndSaveQRcode(notACheckInCode).isValid());
        }
        // None of the rejected codes was stored, so the stored code is not valid either.
        assertFalse(service.getQrCodeFromDb().isValid());

        QrBarcodeHelper nameOnly = service.checkAndSaveQRcode("T|1|0|12345-5678789|BLOCK A|4711");
        QrBarcodeHelper namePhone = service.checkAndSaveQRcode("T|5|1|12345-5678789|BLOCK B|4711");
        // Every valid code replaces the stored one, so after two codes the database holds the
        // second, block B.
        assertEquals("BLOCK B", service.getQrCodeFromDb().getBlockIdentification());
        // Flag value 5 sets CheckName and CheckPhone but not CheckAddress.
        assertTrue(namePhone.isFlagSet(BarcodeFlagField.CheckName) && namePhone.isFlagSet(BarcodeFlagField.CheckPhone));
        assertFalse(namePhone.isFlagSet(BarcodeFlagField.CheckAddress));

        // the stored visitors must hold what a code asks for; a ticket code asking for more than the former one is checked anew
        assertFalse(service.checkAddressFields(nameOnly, null, false));
        // Stored through the DAO, so checkAddressFields finds it with no code from the form.
        Address visitor = new Address(1L, 0L);
        visitor.setFirstName("Ada");
        visitor.setLastName("Lovelace");
        service.addressDatabaseServiceJ256.getAddressDAO().create(visitor);
        // A visitor with names satisfies the name-only code, but not the code that also wants a
        // phone.
        assertTrue(service.checkAddressFields(nameOnly, null, false));
        assertFalse(service.checkAddressFields(namePhone, null, false));
        visitor.setPhone("+49 170 7654321");
        service.addressDatabaseServiceJ256.getAddressDAO().update(visitor);
        assertTrue(service.checkAddressFields(namePhone, null, false));
        // With nameOnly passed as the former code, namePhone fails while the last argument is
        // false and passes when it is true.
        assertFalse(service.checkAddressFields(namePhone, nameOnly, false));
        assertTrue(service.checkAddressFields(namePhone, nameOnly, true));

        // a number validated again replaces its former entry
        for (int i = 0; i < 2; i++) {
            PhoneNumberValid phone = new PhoneNumberValid();
            phone.setPhone("+49 170 7654321");
            // Saving the same number twice leaves a list of size 1 each time.
            assertEquals(1, service.addressDatabaseServiceJ256.getPhoneNumberValidDAO().saveValidPhoneNumberRx(phone).blockingFirst().size());
        }
    }
}
