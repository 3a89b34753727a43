/*
 * Lets the page view model ask its page which parts it has, and show or hide the section dialog.
 */
package de.dravirix.app.components.contextHandler;

import de.dravirix.app.model.Section;

/**
 * Callbacks of the PageComponentViewModel into its page.
 */
public interface PageComponentInterface {

    boolean hasToolbar();

    boolean hasContentComponent();

    boolean hasBottomComponent();

    void onSectionDialogLoaded(Section section);

    void hideSectionDialog();
}
