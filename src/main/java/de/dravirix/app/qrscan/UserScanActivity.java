/*
 * Runs the check-in flow inside one navigation host, with the intent's extras as start arguments
 * and, on a first start, an optional jump to the decoder. Fragments call back through
 * ActivityCallbackInterface to read or clear the held code, set the title and read or write the
 * finished steps. The steps are stored as enum names; the static helpers are package-visible, so
 * UserScanExtraActivity shares the same store.
 */
package de.dravirix.app.qrscan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.R;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.db.AddressDatabaseServiceJ256;
import de.dravirix.app.qrscan.utils.ScanStatus;
import de.dravirix.app.utils.Log;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/**
 * Hosts the venue check-in (nav_graph): terms, start page, scanner, data check and failure. It
 * is opened with the check-in code in the extra "QR_CODE", if any; with "SHOW_AGB" it only shows
 * the terms. The steps done are kept in the preferences "SCAN_STATUS".
 */
@Deprecated
public class UserScanActivity extends AppCompatActivity implements ActivityCallbackInterface {
    private static final String TAG = UserScanActivity.class.getSimpleName();

    static final String PREFS_SCAN_STATUS = "SCAN_STATUS";
    private static final String KEY_SCAN_STATUS = "ScanStatus";
    private static final String KEY_LAST_TRANSMISSION_DATE = "LastTransmissionDate";

    private L10NService l10NService;
    private String barcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Handed over before super.onCreate, which recreates saved fragments, so any of them that
        // reach the address database during restore find a context already set.
        AddressDatabaseServiceJ256.setApplicationContext(this);
        super.onCreate(savedInstanceState);
        // Taken from the application component rather than injected; it must be set before
        // onCreateOptionsMenu uses it.
        l10NService = Injector.INSTANCE.getApplicationComponent().l10NService();
        setContentView(R.layout.activity_userscan);
        Toolbar toolbar = findViewById(R.id.userscan_toolbar);
        // a theme with a window action bar keeps that one
        if (getSupportActionBar() == null) {
            setSupportActionBar(toolbar);
        } else {
            toolbar.setVisibility(View.GONE);
        }

        // Held in a field so clearBarcode can drop it; the extra stays in the intent, so a
        // recreated activity reads it again.
        barcode = getIntent().getStringExtra("QR_CODE");
        Bundle extras = getIntent().getExtras();
        NavHostFragment navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // Without extras an empty bundle is passed, so the start destination always receives
        // arguments.
        navHostFragment.getNavController().setGraph(R.navigation.nav_graph, extras != null ? extras : new Bundle());
        // Only on first creation: after a recreation the navigation controller restores its back
        // stack, and navigating again would add a second decoder entry.
        if (savedInstanceState == null && IntentBuilder.CHECKIN_SCAN_PAGE.equals(getIntent().getStringExtra(IntentBuilder.INTENT_CHECKIN_PARAMS))) {
            navHostFragment.getNavController().navigate(R.id.action_ScanFragment_to_decoderFragment);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The help copy opened with SHOW_AGB returns false, so it has no menu and cannot open
        // another help copy of itself.
        if (getIntent().getStringExtra("SHOW_AGB") != null) {
            return false;
        }
        getMenuInflater().inflate(R.menu.menu_scan_help, menu);
        l10NService.replaceResourceStrings(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.scan_menue_help) {
            // Starts a second instance of this activity in terms-only mode, for a result under
            // REQUEST_CODE_SCAN_HELP.
            Intent intent = new Intent(this, UserScanActivity.class);
            intent.putExtra("SHOW_AGB", "SHOW_AGB");
            startActivityForResult(intent, IntentBuilder.REQUEST_CODE_SCAN_HELP);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).getNavController();
        return navController.navigateUp() || super.onSupportNavigateUp();
    }

    @Override
    public EnumSet<ScanStatus> getScanStatuses() {
        return loadScanStatuses(this);
    }

    @Override
    public void setScanStatus(EnumSet<ScanStatus> scanStatuses) {
        saveScanStatuses(this, scanStatuses);
    }

    @Override
    public void setToolbarTitle(String title) {
        // Posted to the UI thread so callers on other threads can set the title; with no action
        // bar the title is dropped.
        runOnUiThread(() -> {
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        });
    }

    @Override
    public String getBarcode() {
        return barcode;
    }

    @Override
    public void clearBarcode() {
        barcode = null;
    }

    @Override
    public void resetLastTransmissionDate() {
        resetLastTransmissionDate(this);
    }

    @Override
    public void doSuperOnBackPressed() {
        super.onBackPressed();
    }

    static EnumSet<ScanStatus> loadScanStatuses(Context context) {
        EnumSet<ScanStatus> scanStatuses = EnumSet.noneOf(ScanStatus.class);
        // A missing key yields an empty set, so a first run has no finished steps.
        Set<String> names = context.getSharedPreferences(PREFS_SCAN_STATUS, Context.MODE_PRIVATE)
                .getStringSet(KEY_SCAN_STATUS, new HashSet<>());
        for (String name : names) {
            // Names that no longer match a constant are logged and skipped rather than failing the
            // load; a stored set with one known and one unknown name loads as a one-element set.
            try {
                scanStatuses.add(ScanStatus.valueOf(name));
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "unknown scan status " + name);
            }
        }
        return scanStatuses;
    }

    static void saveScanStatuses(Context context, EnumSet<ScanStatus> scanStatuses) {
        // Stored as names because preferences hold strings; the whole stored set is replaced, and
        // apply updates the in-memory copy at once while writing to disk in the background.
        Set<String> names = new HashSet<>();
        for (ScanStatus scanStatus : scanStatuses) {
            names.add(scanStatus.name());
        }
        context.getSharedPreferences(PREFS_SCAN_STATUS, Context.MODE_PRIVATE).edit()
                .putStringSet(KEY_SCAN_STATUS, names).apply();
    }

    static void resetLastTransmissionDate(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(PREFS_SCAN_STATUS, Context.MODE_PRIVATE);
        // Removes only that key; the stored statuses stay as they are.
        sharedPreferences.edit().remove(KEY_LAST_TRANSMISSION_DATE).apply();
    }
}
