/*
 * Holds a group header's id and title; both are part of equality, so a header whose title changes
 * counts as a different item.
 */
package de.dravirix.app.components.sortablelist.items;

import java.util.Objects;

/**
 * Group header of the sortable list: the text shown above the items of one sort group.
 */
public class HeaderModel extends AbstractModel {

    private final String title;

    public HeaderModel(final String id, final String title) {
        super(id);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(final Object inObject) {
        // The title is compared as well as the id, with Objects.equals, so two null titles are
        // equal.
        return inObject instanceof HeaderModel && super.equals(inObject)
                && Objects.equals(title, ((HeaderModel) inObject).getTitle());
    }

    @Override
    public int hashCode() {
        // Hashes the same two values that equals compares.
        return Objects.hash(getId(), title);
    }

    @Override
    public String toString() {
        return "HeaderModel{id='" + getId() + "', title='" + title + "'}";
    }
}
