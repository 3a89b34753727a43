/*
 * Overrides setLines so that a line-count change is posted on the bus as a callback event named
 * setNumberOfLines, carrying the section id and the count.
 */
package de.dravirix.app.components.viewmodel;

import de.dravirix.app.bus.ComponentCallbackEvent;

public class ExpandableLabelComponentViewModel extends LabelComponentViewModel{
    public static final String METHODE_setNumberOfLines = "setNumberOfLines";

    @Override
    public void setLines(int i) {
        bus.post(new ComponentCallbackEvent(
                METHODE_setNumberOfLines,
                getSectionId(),
                new Object[]{i}));
    }
}
