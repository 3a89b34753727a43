/*
 * Serializable part of an Overlay extra. Gson fills every field from JSON, and each field also has
 * a setter, so code can build or adjust a page after parsing.
 */
package de.dravirix.app.activities.overlay.pojo;

import java.io.Serializable;
import java.util.Map;

/**
 * One page of an overlay. JSON keys: headline, text (HTML), imageURL (a URL or a drawable id),
 * contentURL (loaded when there is no text), pageTracking.
 */
public class OverlayPage implements Serializable {

    private String headline;
    private String text;
    /**
     * One string holds either kind of image source, so whoever reads it must tell a URL from a
     * drawable id.
     */
    private String imageURL;
    private String contentURL;
    /**
     * The runtime values must be serializable for the overlay extra to be written.
     */
    private Map<String, Object> pageTracking;

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getContentURL() {
        return contentURL;
    }

    public void setContentURL(String contentURL) {
        this.contentURL = contentURL;
    }

    public Map<String, Object> getPageTracking() {
        return pageTracking;
    }

    public void setPageTracking(Map<String, Object> pageTracking) {
        this.pageTracking = pageTracking;
    }
}
