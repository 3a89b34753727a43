/*
 * Screen operations the app frame view model needs to build and drive the side menu drawer.
 */
package de.dravirix.app.activities.contexthandler;

import de.dravirix.app.Component;
import de.dravirix.app.model.Section;

/**
 * Screen with a side menu drawer, driven by AppFrameViewModel.
 */
public interface AppFrameInterface extends ComponentContentInterface {

    /**
     * Receives both the previous and the new section.
     */
    void buildSideMenu(Section oldSection, Section section);

    void toggleMenu(boolean open);

    Component getSideMenuComponent();

    boolean hasSideMenuComponent();

    boolean isDrawerOpen();
}
