/*
 * Immutable bus event reporting one validation result as a boolean, which getEventInfo prints.
 */
package de.dravirix.app.bus;

public class ValidateActionEvent implements RxBus.Event {

    private final boolean valid;

    public ValidateActionEvent(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", valid :" + valid;
    }
}
