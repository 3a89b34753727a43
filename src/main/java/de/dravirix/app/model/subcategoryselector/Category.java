/*
 * Keeps a category's title and id fixed and its selection state changeable. The state can be set
 * directly or flipped by toggleSelection.
 */
package de.dravirix.app.model.subcategoryselector;

/**
 * A selectable category of the subcategory selector.
 */
public class Category {

    private final String title;
    private final String id;
    private boolean selected;

    /**
     * The initial selection state is given by the caller; nothing here checks title or id for
     * null.
     */
    public Category(String title, String id, boolean selected) {
        this.title = title;
        this.id = id;
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public String getId() {
        return id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void toggleSelection() {
        // Flips the current state, so calling it twice restores the original selection.
        selected = !selected;
    }
}
