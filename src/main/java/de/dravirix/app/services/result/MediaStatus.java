/*
 * Plain data holder with getters only. Keys missing from the JSON leave medialibActivate false and
 * the url and text null, so check those two before use.
 */
package de.dravirix.app.services.result;

import java.io.Serializable;

/**
 * The server's answer to "mediaStatus": whether the device music library should be synchronised,
 * where to upload it, and the text offering the update. Read by Gson; the fields are the JSON keys.
 */
public class MediaStatus implements Serializable {

    private boolean medialibActivate;
    private String mediaUploadUrl;
    private String updateText;

    public boolean isMedialibActivate() {
        return medialibActivate;
    }

    public String getMediaUploadUrl() {
        return mediaUploadUrl;
    }

    public String getUpdateText() {
        return updateText;
    }
}
