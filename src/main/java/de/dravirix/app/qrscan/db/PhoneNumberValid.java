/*
 * Stored record of a number confirmed by SMS and its signature. It is Serializable, and its
 * toString shows only the number.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A phone number confirmed by SMS TAN, with the signature the server gave for it.
 */
@DatabaseTable(daoClass = PhoneNumberValidDAO.class)
public class PhoneNumberValid implements Serializable {

    /**
     * Column name that PhoneNumberValidDAO matches on when it removes older entries for the same
     * number.
     */
    public static final String PHONE = "phone";

    @DatabaseField(generatedId = true)
    private int id;
    /**
     * Stored exactly as set. Lookups elsewhere compare with equals, so the spacing must match
     * exactly.
     */
    @DatabaseField(columnName = PHONE)
    private String phone;
    @DatabaseField
    private String signature;

    public PhoneNumberValid() {
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Leaves the signature out of the text.
     */
    @Override
    public String toString() {
        return "PhoneNumberValid{" + phone + "}";
    }
}
