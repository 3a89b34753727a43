/*
 * Reads the code and the edit flag from the arguments, loads the stored visitors off the main
 * thread and turns each one into a view block tagged address_N, keeping that block's Address in
 * addressByTag. The tag ties the file together: save walks the map, finds each block by its tag
 * and copies its fields back into the same Address, and the seat-form and TAN results find their
 * block the same way. Storing replaces the whole table in one batch, then navigateOn records
 * HasAddress and picks the next page. One subscription field holds whichever load or save is
 * running, and disposeSub cancels it.
 */
package de.dravirix.app.qrscan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.textfield.TextInputLayout;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.Address;
import de.dravirix.app.qrscan.db.AddressDAO;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.model.SeatInfoModel;
import de.dravirix.app.qrscan.services.BarcodeValidationService;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.qrscan.utils.BarcodeFlagField;
import de.dravirix.app.qrscan.utils.PhoneNumberValidTextWatcher;
import de.dravirix.app.qrscan.utils.QrBarcodeHelper;
import de.dravirix.app.qrscan.utils.ScanStatus;
import de.dravirix.app.qrscan.utils.SimpleTextWatcher;
import de.dravirix.app.services.UserAddressService;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Edits the visitors a check-in code ("QR_CODE") asks for, one block per visitor showing the
 * fields the code's flags ask for. Saving refuses missing fields and a wrong phone number, has an
 * unconfirmed number confirmed by SMS TAN where the code asks for that, stores the visitors and
 * goes on: opened from the start page ("EDIT_MODE") back there, for a ticket code to the upload,
 * else to the data check.
 */
@Deprecated
public class AddressEditFragment extends Fragment {
    private static final String TAG = AddressEditFragment.class.getSimpleName();
    /**
     * Request code that onActivityResult uses to tell the seat form's result apart from the phone
     * signature result.
     */
    private static final int REQUEST_SEAT_INFO = 7131;
    /** Input layout and field of a block, in the order they are read. */
    private static final int[][] FIELDS = {{R.id.textField1, R.id.first_name}, {R.id.textField2, R.id.last_name},
            {R.id.textField3, R.id.street_and_nr}, {R.id.textField4, R.id.zip}, {R.id.textField5, R.id.city},
            {R.id.textField6, R.id.phone}, {R.id.textField7, R.id.email}, {R.id.textField8, R.id.ticketnumber},
            {R.id.textField9, R.id.seat}};

    @Inject
    L10NService l10NService;
    @Inject
    AddressDatabaseServiceJ256 addressDatabaseServiceJ256;
    @Inject
    PhoneNumberValidationService phoneNumberValidationService;
    @Inject
    UserAddressService userAddressService;

    private QrBarcodeHelper qrCode;
    private boolean editMode;
    private LinearLayout addressLayout;
    /** The visitor of each block, by the block's tag. */
    private final Map<String, Address> addressByTag = new LinkedHashMap<>();
    /**
     * Only ever grows, so tags stay unique after deletions. For example, after blocks address_0 to
     * address_2 are made and address_1 is deleted, the next block is address_3.
     */
    private int blockCount = 0;
    /** The block whose phone number is being confirmed by SMS TAN. */
    private String phoneTag;
    /**
     * Holds the running load or save. save disposes it before starting its own, and onDestroyView
     * disposes it too.
     */
    private Disposable subscribe;

    public AddressEditFragment() {
        // Injection happens in the constructor, so every service is set before any lifecycle
        // callback runs.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_address_edit, container, false);
        l10NService.replaceResourceStrings(view);
        // getArguments() is used without a null check, so the fragment must be opened with an
        // arguments bundle.
        qrCode = new QrBarcodeHelper(getArguments().getString("QR_CODE"));
        // Only presence matters: any non-null EDIT_MODE value turns edit mode on.
        editMode = getArguments().getString("EDIT_MODE") != null;
        // the code is taken over here, so the start page does not handle it again
        ((ActivityCallbackInterface) getActivity()).clearBarcode();
        ((ActivityCallbackInterface) getActivity()).setToolbarTitle(l10NService.getString("ux_checkin_visitors_header"));

        addressLayout = view.findViewById(R.id.address_layout);
        // The map lives on the instance and outlives the view, so a recreated view starts empty
        // and rebuilds every block from the load. blockCount is not reset, which keeps tags
        // unique.
        addressByTag.clear();
        view.findViewById(R.id.more_address).setOnClickListener(v -> addBlock(new Address()));
        view.findViewById(R.id.button_next_page).setOnClickListener(v -> save());
        loadAddresses();
        return view;
    }

    /**
     * The stored visitors; visitors handed in by an in-app link are merged in once, else a new
     * one starts with the signed-in user's address.
     */
    private void loadAddresses() {
        // The map step runs on the io scheduler, so the database and address-service calls stay
        // off the main thread. Blocks are added only on the main scheduler.
        subscribe = addressDatabaseServiceJ256.getAddressDAO().getAllAddressesRx()
                .map(stored -> {
                    List<Address> addresses = new ArrayList<>(stored);
                    if (userAddressService.hasInAppAddresses()) {
                        userAddressService.mergeExistingAddress(addresses, qrCode.getFlags(), qrCode.getEntryFlags());
                        userAddressService.clearInAppNvigationAddresses();
                    } else if (addresses.isEmpty() && userAddressService.getAddress() != null) {
                        addresses.add(userAddressService.getAddress());
                    }
                    return addresses;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(addresses -> {
                    // With nothing stored and no user address the page still shows one blank
                    // block, so there is always a main-visitor block.
                    if (addresses.isEmpty()) {
                        addresses.add(new Address());
                    }
                    for (Address address : addresses) {
                        addBlock(address);
                    }
                }, throwable -> Log.e(TAG, "load addresses", throwable));
    }

    /**
     * Builds one visitor block, registers its Address under a fresh tag, fills the fields and
     * shows only those the code's flags ask for. Only a block added while the map is empty gets
     * the main-visitor headline and a hidden delete icon, so the first visitor cannot be removed.
     */
    private void addBlock(Address address) {
        View block = LayoutInflater.from(getContext()).inflate(R.layout.layout_address, addressLayout, false);
        l10NService.replaceResourceStrings(block);
        String tag = "address_" + blockCount++;
        block.setTag(tag);
        boolean first = addressByTag.isEmpty();
        addressByTag.put(tag, address);
        ((TextView) block.findViewById(R.id.addr_info)).setText(l10NService.getString(first
                ? "ux_checkin_visitors_mainvisitor_headline" : "ux_checkin_visitors_morevisitor_headline"));
        View delete = block.findViewById(R.id.delete_icon);
        delete.setVisibility(first ? View.GONE : View.VISIBLE);
        // Removing the map entry as well keeps save from looking for a block that is no longer in
        // the layout.
        delete.setOnClickListener(v -> {
            addressLayout.removeView(block);
            addressByTag.remove(tag);
        });

        // Same order as FIELDS, so values[i] goes into field FIELDS[i][1]. Reordering one array
        // means reordering the other.
        String[] values = {address.getFirstName(), address.getLastName(), address.getStreet(), address.getZip(),
                address.getCity(), address.getPhone(), address.geteMail(), address.getTicketBarcode(), address.getSeat()};
        for (int i = 0; i < FIELDS.length; i++) {
            TextInputLayout layout = block.findViewById(FIELDS[i][0]);
            EditText editText = block.findViewById(FIELDS[i][1]);
            editText.setText(values[i]);
            // setText ran before the watcher is attached, so the prefilled value does not trigger
            // validation. Only the phone field gets the phone watcher with the service's validity
            // data.
            editText.addTextChangedListener(FIELDS[i][1] == R.id.phone
                    ? new PhoneNumberValidTextWatcher(qrCode, true, true, layout, editText, phoneNumberValidationService.getPhoneNumberValids())
                    : new SimpleTextWatcher(layout, editText));
        }
        // The scan button shows if either ticket field does. For example, a code with only
        // CheckSeat shows the seat field and the scan button but hides the ticket number field.
        boolean asksTicket = asks(BarcodeFlagField.CheckSeat) || asks(BarcodeFlagField.CheckTicketNumber);
        show(block, R.id.textField3, asks(BarcodeFlagField.CheckAddress));
        show(block, R.id.textField4, asks(BarcodeFlagField.CheckAddress));
        show(block, R.id.textField5, asks(BarcodeFlagField.CheckAddress));
        // The phone field also appears when only SMS confirmation is asked for, because the number
        // to confirm is typed here.
        show(block, R.id.textField6, asks(BarcodeFlagField.CheckPhone) || asks(BarcodeFlagField.PhoneSMSValidate));
        show(block, R.id.textField7, asks(BarcodeFlagField.CheckEmail));
        show(block, R.id.textField8, asks(BarcodeFlagField.CheckTicketNumber));
        show(block, R.id.textField9, asks(BarcodeFlagField.CheckSeat));
        show(block, R.id.ticketnumber_scan, asksTicket);
        block.findViewById(R.id.ticketnumber_scan).setOnClickListener(v -> startSeatInfo(block, address));
        addressLayout.addView(block);
    }

    private boolean asks(BarcodeFlagField field) {
        return qrCode.isFlagSet(field);
    }

    private static void show(View block, int id, boolean visible) {
        block.findViewById(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static String text(View block, int id) {
        return ((EditText) block.findViewById(id)).getText().toString().trim();
    }

    /**
     * Opens the seat form of one visitor; its block's tag and the visitor's id come back with the
     * result.
     */
    private void startSeatInfo(View block, Address address) {
        // The seat model is dereferenced directly, so the Address must return a non-null
        // SeatInfoModel.
        SeatInfoModel seatInfo = address.getSeatInfoModel();
        // The ticket number and combined seat text come from the block's current, possibly
        // unsaved, fields, while the separate seat parts come from the Address's model.
        Intent intent = new Intent(getContext(), UserScanExtraActivity.class)
                .putExtra("ADDRESS_TAG", (String) block.getTag())
                .putExtra("DB_ID", address.getId())
                .putExtra("ticketNumber", text(block, R.id.ticketnumber))
                .putExtra("entrance", seatInfo.entrance)
                .putExtra("area", seatInfo.area)
                .putExtra("row", seatInfo.row)
                .putExtra("singleSeat", seatInfo.singleSeat)
                .putExtra("seatInfo", seatInfo.addition)
                .putExtra("combindSeatInfo", text(block, R.id.seat));
        startActivityForResult(intent, REQUEST_SEAT_INFO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SEAT_INFO && resultCode == Activity.RESULT_OK && data != null) {
            // The block is looked up by the tag sent out in startSeatInfo. If the block was
            // deleted in the meantime, the result is dropped.
            View block = addressLayout.findViewWithTag(data.getStringExtra("ADDRESS_TAG"));
            if (block != null) {
                ((EditText) block.findViewById(R.id.ticketnumber)).setText(data.getStringExtra("ticketNumber"));
                ((EditText) block.findViewById(R.id.seat)).setText(data.getStringExtra("combindSeatInfo"));
            }
        } else if (requestCode == IntentBuilder.REQUEST_CODE_PHONE_SIGNATURE && resultCode == Activity.RESULT_OK && data != null) {
            // the number may have been corrected on the TAN page; its signature is known now
            View block = addressLayout.findViewWithTag(phoneTag);
            if (block != null) {
                ((EditText) block.findViewById(R.id.phone)).setText(data.getStringExtra("PHONE_NUMBER"));
            }
            // save starts over with the returned number, so every block is read and checked again.
            save();
        }
    }

    /**
     * Copies every block's fields into its Address, stamps the code's flags and the phone
     * signature, and checks each block. Any failed check returns before anything is stored.
     * phoneTag is reset at the start and set only once per pass, so at most one TAN page is opened
     * per call.
     */
    private void save() {
        boolean complete = true;
        phoneTag = null;
        List<Address> addresses = new ArrayList<>();
        for (Map.Entry<String, Address> entry : addressByTag.entrySet()) {
            View block = addressLayout.findViewWithTag(entry.getKey());
            Address address = entry.getValue();
            address.setFirstName(text(block, R.id.first_name));
            address.setLastName(text(block, R.id.last_name));
            address.setStreet(text(block, R.id.street_and_nr));
            address.setZip(text(block, R.id.zip));
            address.setCity(text(block, R.id.city));
            address.setPhone(text(block, R.id.phone));
            address.seteMail(text(block, R.id.email));
            address.setTicketBarcode(text(block, R.id.ticketnumber));
            address.setSeat(text(block, R.id.seat));
            // The signature is looked up from the number as it is typed now.
            address.setPhoneSignature(phoneNumberValidationService.getPhoneSignature(address.getPhone()));
            address.setFlags(qrCode.getFlags());
            address.setEntryFlags(qrCode.getEntryFlags());
            // Uses &= rather than && so check runs on every block and all errors show at once. For
            // example, two blocks that both lack a name both get marked.
            complete &= check(block, address);
            if (phoneTag == null && asks(BarcodeFlagField.PhoneSMSValidate) && address.getPhoneSignature() == null
                    && PhoneNumberValidTextWatcher.isValidPhoneNumber(address.getPhone())) {
                phoneTag = entry.getKey();
                startActivityForResult(new Intent(getContext(), UserScanExtraActivity.class).putExtra("PHONE_NUMBER", address.getPhone()),
                        IntentBuilder.REQUEST_CODE_PHONE_SIGNATURE);
            }
            addresses.add(address);
        }
        if (!complete) {
            return;
        }
        AddressDAO addressDAO = addressDatabaseServiceJ256.getAddressDAO();
        disposeSub();
        // Emptying the table and creating every visitor again in one batch makes storage match the
        // page, so a removed block disappears from storage too.
        subscribe = Flowable.fromCallable(() -> addressDAO.callBatchTasks(() -> {
                    addressDAO.deleteBuilder().delete();
                    for (Address address : addresses) {
                        addressDAO.create(address);
                    }
                    return addresses.size();
                }))
                .subscribeOn(Schedulers.io())
                .observeOn(Log.androidMainScheduler())
                .subscribe(count -> navigateOn(), throwable -> Log.e(TAG, "save addresses", throwable));
    }

    /**
     * Marks each field the code asks for that is empty, and a phone number that is not one.
     */
    private boolean check(View block, Address address) {
        boolean complete = true;
        // Every flag is tried, and inputLayoutOf picks which field shows the message.
        for (BarcodeFlagField field : BarcodeFlagField.values()) {
            if (asks(field) && !BarcodeValidationService.isFieldFilled(address, field)) {
                complete = false;
                showError(block, inputLayoutOf(field, address), "ux_checkin_data_required");
            }
        }
        // An empty number is left to the flag check above. With CheckPhone and PhoneSMSValidate
        // unset, a blank phone passes.
        if (!address.getPhone().isEmpty() && !PhoneNumberValidTextWatcher.isValidPhoneNumber(address.getPhone())) {
            complete = false;
            showError(block, R.id.textField6, "ux_checkin_data_phonenumbercheck_failed");
        }
        return complete;
    }

    /**
     * Points at the first empty field of a group. For CheckName that is the first name if it is
     * empty, else the last name. For CheckAddress it is street, then zip, then city, so street
     * "Main 1" with an empty zip marks textField4. Every other flag falls to the phone field.
     */
    private static int inputLayoutOf(BarcodeFlagField field, Address address) {
        switch (field) {
            case CheckName:
                return address.getFirstName().isEmpty() ? R.id.textField1 : R.id.textField2;
            case CheckAddress:
                return address.getStreet().isEmpty() ? R.id.textField3 : address.getZip().isEmpty() ? R.id.textField4 : R.id.textField5;
            case CheckEmail:
                return R.id.textField7;
            case CheckSeat:
                return R.id.textField9;
            case CheckTicketNumber:
                return R.id.textField8;
            default:
                return R.id.textField6;
        }
    }

    private void showError(View block, int inputLayoutId, String key) {
        ((TextInputLayout) block.findViewById(inputLayoutId)).setError(l10NService.getString(key));
    }

    /**
     * Adds HasAddress to the activity's status set and writes it back, then navigates. Edit mode
     * wins over a ticket code: an edit-mode ticket code still goes back to the selection page,
     * without the QR_CODE bundle.
     */
    private void navigateOn() {
        ActivityCallbackInterface callbackInterface = (ActivityCallbackInterface) getActivity();
        EnumSet<ScanStatus> scanStatuses = callbackInterface.getScanStatuses();
        scanStatuses.add(ScanStatus.HasAddress);
        callbackInterface.setScanStatus(scanStatuses);

        Bundle bundle = new Bundle();
        bundle.putString("QR_CODE", qrCode.getRawQrCode());
        if (editMode) {
            NavHostFragment.findNavController(this).navigate(R.id.action_AddressEditFragment_to_SelectionFragment);
        } else if (qrCode.isTicketCode()) {
            bundle.putString("NAVIGATE_2_DATA_SEND", "NAVIGATE_2_DATA_SEND");
            NavHostFragment.findNavController(this).navigate(R.id.action_AddressEditFragment_to_uploadAddressFragment, bundle);
        } else {
            NavHostFragment.findNavController(this).navigate(R.id.action_AddressEditFragment_to_addressResultFragment, bundle);
        }
    }

    @Override
    public void onDestroyView() {
        // Disposing keeps a running load from adding blocks, or a save from navigating, after the
        // view is gone.
        disposeSub();
        super.onDestroyView();
    }

    private void disposeSub() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }
}
