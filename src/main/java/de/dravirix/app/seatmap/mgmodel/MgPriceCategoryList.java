/*
 * Wrapper whose single array field lets Gson read a JSON object that holds a priceCategoryList
 * array.
 */
package de.dravirix.app.seatmap.mgmodel;

public class MgPriceCategoryList {

    private MgPriceCategory[] priceCategoryList;

    public MgPriceCategory[] getPriceCategoryList() {
        return priceCategoryList;
    }

    public void setPriceCategoryList(MgPriceCategory[] priceCategoryList) {
        this.priceCategoryList = priceCategoryList;
    }
}
