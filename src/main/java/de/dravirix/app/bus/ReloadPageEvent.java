/*
 * Bus event asking for a page reload, optionally with a target URL and POST parameters; the
 * no-argument form leaves both null, so receivers must handle nulls.
 */
package de.dravirix.app.bus;

import java.util.Map;

public class ReloadPageEvent implements RxBus.Event {

    private final String reloadUrl;
    private final Map<String, Object> postParams;

    public ReloadPageEvent() {
        this.reloadUrl = null;
        this.postParams = null;
    }

    public ReloadPageEvent(String reloadUrl, Map<String, Object> postParams) {
        this.reloadUrl = reloadUrl;
        this.postParams = postParams;
    }

    @Override
    public String getEventInfo() {
        // Only the URL appears here; toString also prints the parameters.
        return getClass().getSimpleName() + ", " + reloadUrl;
    }

    public String getReloadUrl() {
        return reloadUrl;
    }

    public Map<String, Object> getPostParams() {
        return postParams;
    }

    @Override
    public String toString() {
        return "ReloadPageEvent{" +
                "reloadUrl='" + reloadUrl + '\'' +
                ", postParams=" + postParams +
                '}';
    }
}
