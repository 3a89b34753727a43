/*
 * Holds a category's subcategories together with a flag for whether they are currently shown,
 * which a selector can flip with toggleExpanded.
 */
package de.dravirix.app.model.subcategoryselector;

import java.util.ArrayList;

/**
 * A main category with its subcategories; it can be expanded to show them.
 */
public class MainCategory extends Category {

    /**
     * Stored as passed in, with no copy, so changes made through getSubcategories or through the
     * caller's list show up in both.
     */
    private final ArrayList<Category> subcategories;
    /**
     * Starts false, so a new main category is collapsed.
     */
    private boolean expanded;

    public MainCategory(String title, String id, boolean selected, ArrayList<Category> subcategories) {
        super(title, id, selected);
        this.subcategories = subcategories;
    }

    public ArrayList<Category> getSubcategories() {
        return subcategories;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Returns the new state.
     */
    public boolean toggleExpanded() {
        expanded = !expanded;
        return expanded;
    }
}
