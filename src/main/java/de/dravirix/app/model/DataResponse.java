/*
 * Holds one parsed server reply and answers questions about it without making callers null-check
 * first. Every is... test goes through hasCode, which compares the status code and is false when
 * the reply had no status. The routing list is kept as raw maps until getRoutingList converts it.
 * Status text and http url are read through the status and are null when the status is missing. A
 * SectionResponse adds a section to these same fields, so all the tests work for section replies
 * too.
 */
package de.dravirix.app.model;

import de.dravirix.app.services.InAppLinkContent;
import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A server reply, read by Gson. JSON keys: status (ResponseStatus), data (any JSON), updateSequence
 * ([{element, sequence}]), routing (routing list, for redirects and reinitialize), template and
 * model (the section to show on capacity control).
 */
public class DataResponse {

    private ResponseStatus status;
    private Object data;
    private List<Sequence> updateSequence;
    private List<Map<String, Object>> routing;
    private String template;
    private Map<String, Object> model;

    public ResponseStatus getStatus() {
        return status;
    }

    public String getStatusText() {
        return status != null ? status.getText() : null;
    }

    public Object getData() {
        return data;
    }

    public List<Sequence> getUpdateSequence() {
        return updateSequence;
    }

    /**
     * The routing converted to InAppLinkContent items, or null when the reply has none.
     */
    public ArrayList<InAppLinkContent> getRoutingList() {
        // The conversion through Type.convertRouting2InApp runs again on every call, so a caller
        // that needs the list twice should keep the result.
        return routing == null ? null : Type.convertRouting2InApp(routing);
    }

    public String getHttpUrl() {
        return status != null ? status.getHttpUrl() : null;
    }

    public String getTemplate() {
        return template;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    /**
     * A missing status never matches, not even OK (0), so a reply without a status is neither ok
     * nor any kind of error here.
     */
    private boolean hasCode(int code) {
        return status != null && status.getCode() == code;
    }

    public boolean isOk() {
        return hasCode(ResponseStatus.OK);
    }

    public boolean isRepeatableError() {
        return hasCode(ResponseStatus.REPEATABLE_ERROR);
    }

    public boolean isRedirect() {
        return hasCode(ResponseStatus.REDIRECT);
    }

    /**
     * A redirect that carries a routing list instead of a plain url.
     */
    public boolean isRedirectRouting() {
        // An empty routing list counts as none, so a reply with code 3 and routing [] gives false
        // here while isRedirect gives true.
        return isRedirect() && routing != null && !routing.isEmpty();
    }

    public boolean isLoginRequired() {
        return hasCode(ResponseStatus.LOGIN_REQUIRED);
    }

    public boolean isCapacityControl() {
        return hasCode(ResponseStatus.CAPACITY_CONTROL);
    }

    public boolean isReNewToken() {
        return hasCode(ResponseStatus.RENEW_TOKEN);
    }

    public boolean isReinitialize() {
        return hasCode(ResponseStatus.REINITIALIZE);
    }

    @Override
    public String toString() {
        // Only status and routing are printed; data, template and model are left out.
        return getClass().getSimpleName() + "{status=" + status + ", routing=" + routing + "}";
    }
}
