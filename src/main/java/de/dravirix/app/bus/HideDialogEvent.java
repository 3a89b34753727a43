/*
 * Bus event about closing a dialog: a source label plus two independent flags, refresh and
 * removeSection, read through getters.
 */
package de.dravirix.app.bus;

public class HideDialogEvent implements RxBus.Event {

    /**
     * source has no getter and is used only in getEventInfo.
     */
    private final String source;
    private final boolean refresh;
    private final boolean removeSection;

    public HideDialogEvent(String source, boolean refresh, boolean removeSection) {
        this.source = source;
        this.refresh = refresh;
        this.removeSection = removeSection;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public boolean isRemoveSection() {
        return removeSection;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", source :" + source + ", refresh :" + refresh + ", removeSection :" + removeSection;
    }
}
