/*
 * Binds a button row, taking its label from a BlueButtonItem and wiring two click targets to the
 * same item.
 */
package de.dravirix.app.qrscan.viewholder;

import android.view.View;
import android.widget.Button;

import de.dravirix.app.R;
import de.dravirix.app.qrscan.OnListFragmentInteractionListener;
import de.dravirix.app.qrscan.listItems.AbstractItem;
import de.dravirix.app.qrscan.listItems.BlueButtonItem;

/**
 * A button row; the button and the area around it both report a click.
 */
public class BlueButtonViewHolder extends AbstractViewHolder {

    private final View buttonLayout;
    private final Button button;

    public BlueButtonViewHolder(View itemView, OnListFragmentInteractionListener listener) {
        super(itemView, listener);
        buttonLayout = itemView.findViewById(R.id.ll_blue_button);
        button = itemView.findViewById(R.id.blue_button);
    }

    @Override
    public void bind(AbstractItem item) {
        // Items of another type are accepted; the button then keeps whatever text it already had.
        if (item instanceof BlueButtonItem) {
            button.setText(((BlueButtonItem) item).getText());
        }
        // A clickable button takes its own touches, so the layout's listener covers taps next to
        // it; both report the same item.
        reportClicks(button, item);
        reportClicks(buttonLayout, item);
    }
}
