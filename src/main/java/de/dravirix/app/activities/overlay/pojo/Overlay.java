/*
 * Serializable, so the whole overlay, with its pages and buttons, can travel as an intent extra.
 * Gson fills the fields from JSON, and only some of them have setters.
 */
package de.dravirix.app.activities.overlay.pojo;

import java.io.Serializable;
import java.util.Map;

/**
 * A CRM overlay, read by Gson from the "crm" URL and passed to OverlayActivity as the "overlay"
 * extra. JSON keys: pages, okButton, secondaryButton, cancelButton, clickTracking (tracked for a
 * tap outside the frame).
 */
public class Overlay implements Serializable {

    /**
     * Gson reads a JSON array here; a missing key leaves the field null, not empty.
     */
    private OverlayPage[] pages;
    private OverlayButton okButton;
    private OverlayButton secondaryButton;
    private OverlayButton cancelButton;
    /**
     * Declared as a Map, but writing the extra needs the runtime map and its values to be
     * serializable too.
     */
    private Map<String, Object> clickTracking;

    public OverlayPage[] getPages() {
        return pages;
    }

    public void setPages(OverlayPage[] pages) {
        this.pages = pages;
    }

    public OverlayButton getOkButton() {
        return okButton;
    }

    public OverlayButton getSecondaryButton() {
        return secondaryButton;
    }

    public OverlayButton getCancelButton() {
        return cancelButton;
    }

    public void setCancelButton(OverlayButton cancelButton) {
        this.cancelButton = cancelButton;
    }

    public Map<String, Object> getClickTracking() {
        return clickTracking;
    }

    public void setClickTracking(Map<String, Object> clickTracking) {
        this.clickTracking = clickTracking;
    }
}
