/*
 * Picks one of three navigation graphs from the intent's extras and hosts it, passing all extras
 * as start arguments. It answers the fragments' ActivityCallbackInterface calls like
 * UserScanActivity does, reusing that class's static helpers so both read and write the same scan
 * status store. It holds no code, though: getBarcode always returns null and clearBarcode does
 * nothing.
 */
package de.dravirix.app.qrscan;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import de.dravirix.app.R;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.utils.ScanStatus;

import java.util.EnumSet;

/**
 * Opened for a result. With the extra "BARCODE_AS_RESULT" it scans one barcode (nav_graph_extra)
 * and returns it as "BARCODE_RESULT"; with "PHONE_NUMBER" it confirms that number by SMS TAN
 * (nav_graph_tan_validation); otherwise it shows the seat data form of one ticket
 * (nav_graph_seat_info), filled from the intent's extras. "ADDRESS_TAG" and "DB_ID" come back
 * unchanged from the scan and the seat form.
 */
@Deprecated
public class UserScanExtraActivity extends AppCompatActivity implements ActivityCallbackInterface {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, which can recreate saved fragments that reach the address
        // database.
        AddressDatabaseServiceJ256.setApplicationContext(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_userscan_extra);
        Toolbar toolbar = findViewById(R.id.userscan_extra_toolbar);
        // a theme with a window action bar keeps that one
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        // After the branch above an action bar exists in both cases, so the up arrow is always
        // shown.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // BARCODE_AS_RESULT wins over PHONE_NUMBER. It is tested by a non-null string value, while
        // PHONE_NUMBER only needs to be present. An intent with both opens the scanner, and one
        // with neither opens the seat form.
        int graph = getIntent().getStringExtra("BARCODE_AS_RESULT") != null
                ? R.navigation.nav_graph_extra
                : getIntent().hasExtra("PHONE_NUMBER") ? R.navigation.nav_graph_tan_validation
                : R.navigation.nav_graph_seat_info;
        // SeatInfoFragment fills its form only when it has arguments, so there always are some.
        Bundle extras = getIntent().getExtras();
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_extra);
        navHostFragment.getNavController().setGraph(graph, extras != null ? extras : new Bundle());
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up ends the activity at once instead of navigating back within the graph, and sets no
        // result here.
        finish();
        return true;
    }

    @Override
    public EnumSet<ScanStatus> getScanStatuses() {
        return UserScanActivity.loadScanStatuses(this);
    }

    @Override
    public void setScanStatus(EnumSet<ScanStatus> scanStatuses) {
        UserScanActivity.saveScanStatuses(this, scanStatuses);
    }

    @Override
    public void setToolbarTitle(String title) {
        runOnUiThread(() -> {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        });
    }

    @Override
    public String getBarcode() {
        return null;
    }

    @Override
    public void clearBarcode() {
    }

    @Override
    public void resetLastTransmissionDate() {
        UserScanActivity.resetLastTransmissionDate(this);
    }

    @Override
    public void doSuperOnBackPressed() {
        super.onBackPressed();
    }
}
