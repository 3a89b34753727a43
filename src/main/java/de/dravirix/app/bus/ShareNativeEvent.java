/*
 * Bus event carrying string key-value data for a native share and the kind of share; getEventInfo
 * reports only the class name, not the data.
 */
package de.dravirix.app.bus;

import java.util.Map;

public class ShareNativeEvent implements RxBus.Event {

    private final Map<String, String> shareData;
    private ShareNativeTypes shareType;

    public ShareNativeEvent(Map<String, String> shareData, ShareNativeTypes shareType) {

        this.shareData = shareData;
        this.shareType = shareType;
    }

    public Map<String, String> getShareData() {
        return shareData;
    }

    public ShareNativeTypes getShareType() {
        return shareType;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }

    /**
     * The kinds of native share a receiver can tell apart.
     */
    public enum ShareNativeTypes{
        regular,
        dravirixPass
    }
}
