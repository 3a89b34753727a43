/*
 * Bus event carrying a PhoneNumberValid result; getEventInfo prints only the class name, so the
 * carried result never reaches the log.
 */
package de.dravirix.app.bus;

import de.dravirix.app.qrscan.db.PhoneNumberValid;

public class ValidatePhoneNumberActionEvent implements RxBus.Event {

    private final PhoneNumberValid phoneNumberValid;

    public ValidatePhoneNumberActionEvent(PhoneNumberValid phoneNumberValid) {
        this.phoneNumberValid = phoneNumberValid;
    }

    public PhoneNumberValid getPhoneNumberValid() {
        return phoneNumberValid;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
