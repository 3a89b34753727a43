/*
 * Holds an in-memory list of validated numbers, replaced as a whole by
 * updatePhoneNumberValidsList, and answers signature lookups from it. Nothing here reads or writes
 * the database.
 */
package de.dravirix.app.qrscan.services;

import de.dravirix.app.qrscan.db.PhoneNumberValid;
import de.dravirix.app.utils.StringUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the phone numbers confirmed by SMS TAN, so a number's signature can be looked up.
 */
public class PhoneNumberValidationService {

    /**
     * Handed out as is, so the watchers holding it see later updates.
     */
    private final List<PhoneNumberValid> phoneNumberValids = new CopyOnWriteArrayList<>();

    public PhoneNumberValidationService() {
    }

    public List<PhoneNumberValid> getPhoneNumberValids() {
        return phoneNumberValids;
    }

    public void updatePhoneNumberValidsList(List<PhoneNumberValid> newPhoneNumberValids) {
        // A reader that runs between clear and addAll sees an empty list for that moment.
        phoneNumberValids.clear();
        // null leaves the list empty; it does not keep the old entries.
        if (newPhoneNumberValids != null) {
            phoneNumberValids.addAll(newPhoneNumberValids);
        }
    }

    /**
     * The signature of a confirmed number, or null for an empty or unconfirmed one.
     */
    public String getPhoneSignature(String phone) {
        if (StringUtil.isEmpty(phone)) {
            return null;
        }
        // Only the argument is trimmed, and stored numbers are compared as saved. A stored number
        // with surrounding spaces never matches. If a number appears twice, the first entry wins.
        String trimmed = phone.trim();
        for (PhoneNumberValid phoneNumberValid : phoneNumberValids) {
            if (trimmed.equals(phoneNumberValid.getPhone())) {
                return phoneNumberValid.getSignature();
            }
        }
        return null;
    }
}
