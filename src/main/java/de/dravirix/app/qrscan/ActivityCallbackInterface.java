/*
 * Contract the check-in fragments cast their host activity to. Through it they read the shared
 * scan-status set, add to it and hand it back, set the toolbar title, and clear the opening code
 * once they take it over.
 */
package de.dravirix.app.qrscan;

import de.dravirix.app.qrscan.utils.ScanStatus;

import java.util.EnumSet;

/**
 * What the check-in fragments need from the activity that hosts them.
 */
public interface ActivityCallbackInterface {

    EnumSet<ScanStatus> getScanStatuses();

    void setScanStatus(EnumSet<ScanStatus> scanStatuses);

    void setToolbarTitle(String title);

    /**
     * The check-in code the activity was opened with, or null once it is cleared.
     */
    String getBarcode();

    void clearBarcode();

    void resetLastTransmissionDate();

    /**
     * Runs the activity's default back handling.
     */
    void doSuperOnBackPressed();
}
