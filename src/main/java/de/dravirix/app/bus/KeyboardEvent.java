/*
 * Bus event asking for the soft keyboard to be shown or hidden for a given View. The view is
 * transient, so it is dropped when the event is serialized.
 */
package de.dravirix.app.bus;

import android.view.View;

public class KeyboardEvent implements RxBus.Event {

    private final transient View view;
    private final boolean showKeyboard;

    public KeyboardEvent(View view, boolean showKeyboard) {
        this.view = view;
        this.showKeyboard = showKeyboard;
    }

    public View getView() {
        return view;
    }

    public boolean getShowKeyboard() {
        return showKeyboard;
    }

    @Override
    public String getEventInfo() {
        // The view is left out of the log text.
        return getClass().getSimpleName() + ", showKeyboard :" + showKeyboard;
    }
}
