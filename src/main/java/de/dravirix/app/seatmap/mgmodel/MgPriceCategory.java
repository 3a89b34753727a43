/*
 * Data holder filled by Gson from the init answer. Fields have no setters, and their names must
 * match the JSON keys unless Gson is configured otherwise. It mirrors PriceCategory in wire form:
 * colours as arrays, the price both as a double amount and as formatted text, and ticket counts as
 * strings.
 */
package de.dravirix.app.seatmap.mgmodel;

import de.dravirix.app.seatmap.model.GroupTicketRule;

/**
 * A price category as the seat map init answer sends it (read with Gson).
 */
public class MgPriceCategory {

    private String id;
    private String name;
    private String category;
    private int[] backGroundColor;
    private int[] textColor;
    /**
     * A double in major units, unlike the int cents kept in PriceCategory.price.
     */
    private double amount;
    private String price;
    private String currencyFormat;
    private String decimalFormatSymbols;
    /**
     * Ticket counts arrive as strings and must be parsed by whoever reads them.
     */
    private String[] quantity;
    private boolean showFromPrice;
    private boolean hasCttRules;
    private String ruleText;
    private GroupTicketRule groupTicketRule;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The category number shown in the coloured circle.
     */
    public String getCategory() {
        return category;
    }

    /**
     * r, g, b
     */
    public int[] getBackGroundColor() {
        return backGroundColor;
    }

    public int[] getTextColor() {
        return textColor;
    }

    /**
     * Price in major units, e.g. 19.99.
     */
    public double getAmount() {
        return amount;
    }

    /**
     * The formatted price text.
     */
    public String getPrice() {
        return price;
    }

    public String getCurrencyFormat() {
        return currencyFormat;
    }

    public String getDecimalFormatSymbols() {
        return decimalFormatSymbols;
    }

    /**
     * The ticket counts this category can be booked with.
     */
    public String[] getQuantity() {
        return quantity;
    }

    public boolean isShowFromPrice() {
        return showFromPrice;
    }

    public boolean isHasCttRules() {
        return hasCttRules;
    }

    public String getRuleText() {
        return ruleText;
    }

    public GroupTicketRule getGroupTicketRule() {
        return groupTicketRule;
    }
}
