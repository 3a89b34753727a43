/*
 * Three check-in step constants with no fields or behaviour of their own.
 */
package de.dravirix.app.qrscan.utils;

/**
 * The check-in steps already done: an address is stored, a code was checked, the data was sent.
 */
public enum ScanStatus {
    HasAddress,
    IsChecked,
    IsSend
}
