/*
 * A single-method interface, so an implementation can be supplied as a lambda or method reference.
 */
package de.dravirix.app.qrscan;

import android.view.View;

import de.dravirix.app.qrscan.listItems.AbstractItem;

/**
 * Receives clicks on the rows of the check-in lists, with the clicked view and its item.
 */
public interface OnListFragmentInteractionListener {

    void onListFragmentInteraction(View view, AbstractItem item);
}
