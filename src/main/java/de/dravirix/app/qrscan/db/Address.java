/*
 * Maps one check-in entry to an ORMLite table handled by AddressDAO: personal fields, ticket and
 * seat fields, and two flag values. An entry is built empty, from flags alone, or from the
 * numbered parameters of an in-app link, and is then read through getters. getSeatInfoModel copies
 * the ticket fields into the model used by the seat form, and isTicketInfoOnly tells whether any
 * personal data is present.
 */
package de.dravirix.app.qrscan.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import de.dravirix.app.qrscan.model.SeatInfoModel;
import de.dravirix.app.utils.StringUtil;

import java.util.Map;

/**
 * One visitor's data for the check-in, with the flags of the code it was entered for.
 */
@DatabaseTable(daoClass = AddressDAO.class)
public class Address {

    /**
     * Assigned by the database when the row is created; a new object holds 0 until then.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField
    private String firstName;
    @DatabaseField
    private String lastName;
    @DatabaseField
    private String eMail;
    @DatabaseField
    private String street;
    @DatabaseField
    private String zip;
    @DatabaseField
    private String city;
    @DatabaseField
    private String country;
    @DatabaseField
    private String phone;
    @DatabaseField
    private String phoneSignature;
    @DatabaseField
    private String ticketBarcode;
    @DatabaseField
    private String entrance;
    @DatabaseField
    private String area;
    @DatabaseField
    private String row;
    @DatabaseField
    private String singleSeat;
    @DatabaseField
    private String seatInfo;
    @DatabaseField
    private String seat;
    /**
     * Boxed so a missing value stays null; both are null unless the flags constructor or the
     * setters set them.
     */
    @DatabaseField
    private Long flags;
    @DatabaseField
    private Long entryFlags;

    public Address() {
    }

    /**
     * Sets only the two flag values; every other field stays null until a setter fills it.
     */
    public Address(Long flags, Long entryFlags) {
        this.flags = flags;
        this.entryFlags = entryFlags;
    }

    /**
     * Reads visitor number index of an in-app link: "v1" first name, "n1" last name, "s1" street,
     * "p1" zip, "o1" city, "c1" country, "t1" phone, "sig1" phone signature, "e1" e-mail, and the
     * ticket: "ti1" number, "en1" entrance, "ar1" area, "ro1" row, "se1" seat, "si1" seat info.
     */
    public Address(Map<String, Object> inAppParams, int index) {
        // Every key is the letter code plus the index, so index 2 reads "v2", "n2" and so on;
        // seat, flags and entryFlags are left unset.
        firstName = param(inAppParams, "v", index);
        lastName = param(inAppParams, "n", index);
        street = param(inAppParams, "s", index);
        zip = param(inAppParams, "p", index);
        city = param(inAppParams, "o", index);
        country = param(inAppParams, "c", index);
        phone = param(inAppParams, "t", index);
        phoneSignature = param(inAppParams, "sig", index);
        eMail = param(inAppParams, "e", index);
        ticketBarcode = param(inAppParams, "ti", index);
        entrance = param(inAppParams, "en", index);
        area = param(inAppParams, "ar", index);
        row = param(inAppParams, "ro", index);
        singleSeat = param(inAppParams, "se", index);
        seatInfo = param(inAppParams, "si", index);
    }

    private static String param(Map<String, Object> params, String key, int index) {
        // The lookup is exact, so "s1", "se1", "si1" and "sig1" never clash. A missing key gives
        // null; any other value becomes its toString, so an Integer 12345 becomes "12345".
        Object value = params.get(key + index);
        return value == null ? null : value.toString();
    }

    /**
     * True when only ticket and seat data is present, no personal data.
     */
    public boolean isTicketInfoOnly() {
        // Country and phone signature are not checked, so an entry with only those plus ticket
        // data still counts as ticket-only.
        return StringUtil.isEmpty(firstName) && StringUtil.isEmpty(lastName) && StringUtil.isEmpty(street)
                && StringUtil.isEmpty(zip) && StringUtil.isEmpty(city) && StringUtil.isEmpty(phone)
                && StringUtil.isEmpty(eMail);
    }

    public SeatInfoModel getSeatInfoModel() {
        // Builds a new model on every call, with seatInfo going into addition; the model gets the
        // current field values, so later setter calls on this entry do not change a model already
        // built.
        SeatInfoModel model = new SeatInfoModel();
        model.ticketNumber = ticketBarcode;
        model.entrance = entrance;
        model.area = area;
        model.row = row;
        model.singleSeat = singleSeat;
        model.addition = seatInfo;
        model.seat = seat;
        return model;
    }

    public int getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String geteMail() {
        return eMail;
    }

    public void seteMail(String eMail) {
        this.eMail = eMail;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneSignature() {
        return phoneSignature;
    }

    public void setPhoneSignature(String phoneSignature) {
        this.phoneSignature = phoneSignature;
    }

    public String getTicketBarcode() {
        return ticketBarcode;
    }

    public void setTicketBarcode(String ticketBarcode) {
        this.ticketBarcode = ticketBarcode;
    }

    public String getSeat() {
        return seat;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    /**
     * May return null, so callers that unbox it to long must check first.
     */
    public Long getFlags() {
        return flags;
    }

    public void setFlags(Long flags) {
        this.flags = flags;
    }

    public Long getEntryFlags() {
        return entryFlags;
    }

    public void setEntryFlags(Long entryFlags) {
        this.entryFlags = entryFlags;
    }
}
