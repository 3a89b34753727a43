/*
 * Immutable bus event naming a url to put on the bottom navigation stack, with an optional model
 * map passed along with it.
 */
package de.dravirix.app.bus;

import java.util.Map;

public class PutFragmentOnBottomNavigationStackEvent implements RxBus.Event {

    private final String url;
    private final Map<String, Object> model;

    public PutFragmentOnBottomNavigationStackEvent(String url) {
        // The model is null when only a url is given; getEventInfo always leaves the model out.
        this(url, null);
    }

    public PutFragmentOnBottomNavigationStackEvent(String url, Map<String, Object> model) {
        this.url = url;
        this.model = model;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", url :" + url;
    }
}
