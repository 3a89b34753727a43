/*
 * Single-method callback, so it can be given as a lambda.
 */
package de.dravirix.app.seatmap.view;

import de.dravirix.app.seatmap.model.PriceCategory;

/**
 * Receives the price category filter chosen in the price category dialog; null clears it.
 */
public interface IPKSelector {

    void setPKFilter(PriceCategory priceCategory);
}
