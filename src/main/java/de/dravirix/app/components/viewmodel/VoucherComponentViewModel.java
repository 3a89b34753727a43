/*
 * Holds a voucher offer and the user's choices so they survive the component's rebuilds. bindData
 * reads dataUrl from the section, and needsData tells the component whether that URL still has to
 * be loaded. setVoucherData stores the loaded offer and resets every choice. The getters read
 * fields from the offer map and return empty lists or defaults when data is missing, so callers
 * never receive a null list.
 */
package de.dravirix.app.components.viewmodel;

import de.dravirix.app.R;
import de.dravirix.app.components.validation.PropertyDefinition;
import de.dravirix.app.components.validation.PropertyType;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Binding;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The voucher offer and what the user chose so far (value, amount, design, personal text), kept
 * across the component's rebuilds.
 * <p>
 * The offer is the data at dataUrl: {headline, text, currency, prices: [10, 25, ...], maxAmount,
 * maxTextLength, categories: [{name, designs: [{id, name, imageUrl, thumbnailUrl}]}]}.
 */
public class VoucherComponentViewModel extends AbstractViewModel {

    private static final PropertyDefinition BINDING_DATA_URL = PropertyDefinition.binding("dataUrl", PropertyType.URL,
            "URL of the voucher offer");
    /**
     * Upper bound for setAmount when no offer is loaded or the offer has no maxAmount.
     */
    private static final int DEFAULT_MAX_AMOUNT = 10;

    private Binding dataUrlBinding;
    private String dataUrl;
    /**
     * URL whose data voucherData holds, compared with dataUrl to detect that a new offer is
     * needed.
     */
    private String loadedUrl;
    private Map<String, Object> voucherData;
    private int selectedPrice = 0;
    private int amount = 1;
    private Map<String, Object> selectedDesign;
    private String personalText = "";

    public VoucherComponentViewModel() {
        super();
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public int getResourceId() {
        return R.layout.voucher_component;
    }

    @Override
    protected void setupBindings() {
        super.setupBindings();
        dataUrlBinding = getSection().binding(BINDING_DATA_URL.getName());
    }

    @Override
    public void bindData(Environment env) {
        if (dataUrlBinding != null) {
            dataUrl = dataUrlBinding.getString(env);
        }
    }

    public String getDataUrl() {
        return dataUrl;
    }

    /**
     * True while the offer of the current dataUrl is not loaded yet.
     */
    public boolean needsData() {
        // Example: with dataUrl "a" and loadedUrl "a" this is false; a rebind to "b" makes it true
        // until setVoucherData("b", ...) runs; a null dataUrl never needs data.
        return dataUrl != null && !dataUrl.equals(loadedUrl);
    }

    public void setVoucherData(String url, Map<String, Object> data) {
        loadedUrl = url;
        voucherData = data;
        // A new offer invalidates earlier choices: price index 0, amount 1, and the first design
        // of category 0, or null if there is none.
        selectedPrice = 0;
        amount = 1;
        List<Map<String, Object>> designs = getDesigns(0);
        selectedDesign = designs.isEmpty() ? null : designs.get(0);
    }

    public boolean hasData() {
        return voucherData != null;
    }

    public String getString(String key) {
        return voucherData != null ? Type.asString(voucherData.get(key)) : null;
    }

    public List<Object> getPrices() {
        List<Object> prices = voucherData != null ? Type.asList(voucherData.get("prices")) : null;
        // A fresh empty list when data is absent; adding to it does not change the offer.
        return prices != null ? prices : new ArrayList<>();
    }

    public List<Map<String, Object>> getCategories() {
        List<Map<String, Object>> categories = voucherData != null ? Type.asList(voucherData.get("categories")) : null;
        return categories != null ? categories : new ArrayList<>();
    }

    public List<Map<String, Object>> getDesigns(int categoryIndex) {
        List<Map<String, Object>> categories = getCategories();
        // Only the upper bound is checked: an index at or beyond the category count yields an
        // empty list, so categoryIndex must not be negative.
        List<Map<String, Object>> designs = categoryIndex < categories.size() ? Type.asList(categories.get(categoryIndex).get("designs")) : null;
        return designs != null ? designs : new ArrayList<>();
    }

    public int getMaxAmount() {
        // The offer's maxAmount when it converts to an int, otherwise 10.
        return voucherData != null ? Type.asInt(voucherData.get("maxAmount"), DEFAULT_MAX_AMOUNT) : DEFAULT_MAX_AMOUNT;
    }

    public int getMaxTextLength() {
        // 0 when no offer is loaded or it has no maxTextLength.
        return voucherData != null ? Type.asInt(voucherData.get("maxTextLength"), 0) : 0;
    }

    public int getSelectedPrice() {
        return selectedPrice;
    }

    public void setSelectedPrice(int selectedPrice) {
        this.selectedPrice = selectedPrice;
    }

    public Object getSelectedPriceValue() {
        List<Object> prices = getPrices();
        // selectedPrice is an index into prices; an index past the end yields null instead of
        // throwing.
        return selectedPrice < prices.size() ? prices.get(selectedPrice) : null;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The amount stays between 1 and maxAmount.
     */
    public void setAmount(int amount) {
        // Example with maxAmount 10: 0 becomes 1, 15 becomes 10 and 4 stays 4; even if maxAmount
        // is 0 the result is at least 1.
        this.amount = Math.max(1, Math.min(amount, getMaxAmount()));
    }

    public Map<String, Object> getSelectedDesign() {
        return selectedDesign;
    }

    public void setSelectedDesign(Map<String, Object> selectedDesign) {
        this.selectedDesign = selectedDesign;
    }

    public String getPersonalText() {
        return personalText;
    }

    public void setPersonalText(String personalText) {
        // null is stored as "", so getPersonalText never returns null.
        this.personalText = personalText != null ? personalText : "";
    }
}
