/*
 * Bus event wrapping an Intent to start; the intent is transient, so Java serialization drops it,
 * and getEventInfo uses Intent.toString.
 */
package de.dravirix.app.bus;

import android.content.Intent;

public class StartActivityEvent implements RxBus.Event {

    private final transient Intent intent;

    public StartActivityEvent(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", " + intent;
    }
}
