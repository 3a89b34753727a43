/*
 * Bus event asking to show a basket-related web page, with a URL, title, type string and
 * update-sequence URL. The three constants are the type values named here. type falls back to
 * BASKET_EVENT_CHECKOUT whenever none is given, and any other string is stored without checking.
 */
package de.dravirix.app.bus;

public class ShowBasketEvent implements RxBus.Event {

    public static final String BASKET_EVENT_CHECKOUT = "basket";
    public static final String BASKET_EVENT_CUSTOMER_DATA = "customerData";
    public static final String BASKET_EVENT_FANREPORT = "fanreport";
    private final String webUrl;
    private final String title;
    private final String type;
    private final String updateSequenceUrl;

    public ShowBasketEvent() {
        this.webUrl = null;
        this.title = null;
        this.updateSequenceUrl = null;
        this.type = BASKET_EVENT_CHECKOUT;
    }

    public ShowBasketEvent(String webUrl) {
        this.webUrl = webUrl;
        this.title = null;
        this.updateSequenceUrl = null;
        this.type = BASKET_EVENT_CHECKOUT;
    }

    public ShowBasketEvent(String webUrl, String title, String type, String updateSequenceUrl) {
        this.webUrl = webUrl;
        this.title = title;
        this.updateSequenceUrl = updateSequenceUrl;
        // A null type maps to the default: (url, "Title", null, null) gives type "basket", so
        // getType never returns null.
        if(type == null) {
            this.type = BASKET_EVENT_CHECKOUT;
        } else {
            this.type = type;
        }
    }

    public String getUrl() {
        return webUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateSequenceUrl() {
        return updateSequenceUrl;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", url :" + webUrl+ ", title :" + title+ ", type :" + type + ", updateSequenceUrl :" + updateSequenceUrl;
    }
}
