/*
 * Bus event asking for a dialog of a given type, with an optional URL and a parameter map. The
 * string constants are values defined for callers; this class does not check dialogType against
 * them.
 */
package de.dravirix.app.bus;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ShowDialogEvent implements RxBus.Event {

    public static final String HTML_TYPE = "htmlDialog";
    public static final String TAN_DIALOG_TYPE = "tanDialog";
    public static final String SECTION_TYPE = "sectionDialog";
    public static final String SECTION_URL = "sectionUrl";
    public static final String TICKET_SHARE_TYPE = "ticketShare";

    private final String dialogType;
    private final Map<String, Object> params;
    private final String url;

    public ShowDialogEvent(String dialogType, String url) {
        this.dialogType = dialogType;
        this.url = url;
        // Only this constructor supplies an empty map; the other two keep the map passed in, which
        // may be null.
        this.params = new HashMap<>();
    }

    public ShowDialogEvent(String dialogType, String url, Map<String, Object> params) {
        this.dialogType = dialogType;
        this.params = params;
        this.url = url;
    }

    public ShowDialogEvent(String dialogType, Map<String, Object> params) {
        this.dialogType = dialogType;
        this.params = params;
        this.url = null;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public String getDialogType() {
        return dialogType;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String getEventInfo() {
        // Null params print as "null"; otherwise the entries print in a form like [a=1, b=2].
        return getClass().getSimpleName() + ", type : '" + dialogType + "', url :"+url+", params:" + (params == null ? "null" : Arrays.toString(params.entrySet().toArray()));
    }
}
