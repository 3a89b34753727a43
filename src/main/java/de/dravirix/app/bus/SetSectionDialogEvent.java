/*
 * Bus event carrying a section for a dialog; getEventInfo prints only the class name, never the
 * section.
 */
package de.dravirix.app.bus;

import de.dravirix.app.model.Section;

public class SetSectionDialogEvent implements RxBus.Event {

    private final Section section;

    public SetSectionDialogEvent(Section section) {
        this.section = section;
    }

    public Section getSection() {
        return section;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName();
    }
}
