/*
 * Pairs forceUpdate, which takes a new section and returns a boolean, with the component's id.
 */
package de.dravirix.app.components;

import de.dravirix.app.model.Section;

/**
 * A component whose content can be replaced by a newly loaded section (replaceSection, reload).
 */
public interface AbstractReplaceableComponent {

    boolean forceUpdate(Section section);

    String getComponentId();
}
