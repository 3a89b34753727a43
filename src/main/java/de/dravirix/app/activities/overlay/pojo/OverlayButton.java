/*
 * Serializable, so it can travel inside an Overlay extra. Gson fills the fields, and inAppLink has
 * no setter, so only the JSON can set it.
 */
package de.dravirix.app.activities.overlay.pojo;

import java.io.Serializable;
import java.util.Map;

/**
 * A button of an overlay. JSON keys: text, inAppLink (opened on tap; without it the overlay
 * closes), clickTracking.
 */
public class OverlayButton implements Serializable {

    private String text;
    private String inAppLink;
    /**
     * The runtime values must be serializable for the enclosing extra to be written.
     */
    private Map<String, Object> clickTracking;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getInAppLink() {
        return inAppLink;
    }

    public Map<String, Object> getClickTracking() {
        return clickTracking;
    }

    public void setClickTracking(Map<String, Object> clickTracking) {
        this.clickTracking = clickTracking;
    }
}
