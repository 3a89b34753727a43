/*
 * Single-method callback with no arguments and no result, usable as a lambda.
 */
package de.dravirix.app.seatmap.view;

public interface PriceCategoryDialogWillClose {

    void priceCategoryWillClose();
}
