/*
 * A component whose state lives in a view model and is refreshed from a Section.
 */
package de.dravirix.app.components.viewmodel;

import de.dravirix.app.model.Section;

/**
 * A component that keeps its state in an AbstractViewModel. ComponentFactory builds it with the
 * view model named after the component class.
 */
public interface MVVMComponentI {

    void updateViewModel(Section section);
}
