/*
 * Plain serializable holder of a view's kind and url, without any checks. The two fields are set
 * independently, so a reader must not assume that a url exists for a given type.
 */
package de.dravirix.app.seatmap.model;

import java.io.Serializable;

/**
 * A view from a seat: a 360° panorama (base url of six cube faces) or a picture url.
 */
public class ViewInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The server sends the ordinal.
     */
    public enum ViewInfoType {
        /**
         * Keep this order, because the number the server sends picks the constant by its position.
         */
        PANORAMA,
        PICTURE
    }

    private ViewInfoType type;
    private String url;

    public ViewInfoType getType() {
        return type;
    }

    public void setType(ViewInfoType type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
