/*
 * Model of a price category as the seat map uses it: display texts, colours as single ints, the
 * price in cents with formatting hints, rule data and a changeable availability flag. Identity is
 * the id alone, through comparePK. equals and hashCode agree with it, so categories work as keys
 * in hash maps and sets.
 */
package de.dravirix.app.seatmap.model;

/**
 * A price category of the event. Two categories are equal when their ids are.
 */
public class PriceCategory {

    private String id;
    private String name;
    private String categoryNumber;
    private int backgroundColor;
    private int textColor;
    /**
     * An int, unlike the double amount in MgPriceCategory; any conversion between the two happens
     * outside this class.
     */
    private int price;
    private String formattedPrice;
    private String currencyFormat;
    private String decimalFormatSymbols;
    private boolean hasCttRules;
    private String ruleText;
    private GroupTicketRule groupTicketRule;
    /**
     * Starts true, so a category counts as available until something clears the flag.
     */
    private boolean available = true;

    /**
     * Null-safe id comparison.
     */
    public static boolean comparePK(PriceCategory a, PriceCategory b) {
        if (a == null || b == null) {
            // Two nulls are equal, and a null is never equal to a category.
            return a == b;
        }
        // A null id never matches, not even another null id, so two categories without ids differ
        // unless they are the same object.
        return a.id != null && a.id.equals(b.id);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategoryNumber() {
        return categoryNumber;
    }

    public void setCategoryNumber(String categoryNumber) {
        this.categoryNumber = categoryNumber;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * Price in minor units (cents).
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public void setFormattedPrice(String formattedPrice) {
        this.formattedPrice = formattedPrice;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public void setCurrencyFormat(String currencyFormat) {
        this.currencyFormat = currencyFormat;
    }

    public String getDecimalFormatSymbols() {
        return decimalFormatSymbols;
    }

    public void setDecimalFormatSymbols(String decimalFormatSymbols) {
        this.decimalFormatSymbols = decimalFormatSymbols;
    }

    public boolean isHasCttRules() {
        return hasCttRules;
    }

    public void setHasCttRules(boolean hasCttRules) {
        this.hasCttRules = hasCttRules;
    }

    public String getRuleText() {
        return ruleText;
    }

    public void setRuleText(String ruleText) {
        this.ruleText = ruleText;
    }

    public GroupTicketRule getGroupTicketRule() {
        return groupTicketRule;
    }

    public void setGroupTicketRule(GroupTicketRule groupTicketRule) {
        this.groupTicketRule = groupTicketRule;
    }

    /**
     * Whether the category can be booked with the current ticket count and filter.
     */
    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PriceCategory)) return false;
        // Only the id counts; name, price and availability are ignored, so an updated copy still
        // equals the old one.
        return comparePK(this, (PriceCategory) o);
    }

    @Override
    public int hashCode() {
        // Consistent with equals: equal ids give equal hashes, and all categories without an id
        // hash to 0.
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public String toString() {
        return "PriceCategory{" + id + ", " + name + ", available=" + available + '}';
    }
}
