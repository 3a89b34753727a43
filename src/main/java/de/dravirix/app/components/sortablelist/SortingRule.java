/*
 * Reads one sort rule from a configuration map and keeps its attributes in package-visible fields
 * for the sortable list code.
 */
package de.dravirix.app.components.sortablelist;

import de.dravirix.app.utils.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One entry of the list configuration's "sortType": the primary and secondary attribute to sort by,
 * their types ("string", "date", "bool" or "custom") and, for "custom", the order of the values.
 */
public class SortingRule {

    final String primary;
    final String primaryType;
    final String secondary;
    final String secondaryType;
    final List<String> primarySortOrder;

    /**
     * Each key is read through Type.asString or Type.asList, and nothing here checks that a key is
     * present.
     */
    public SortingRule(Map<String, Object> sortType) {
        primary = Type.asString(sortType.get("primary"));
        primaryType = Type.asString(sortType.get("primaryType"));
        secondary = Type.asString(sortType.get("secondary"));
        secondaryType = Type.asString(sortType.get("secondaryType"));
        List<String> order = Type.asList(sortType.get("primarySortOrder"));
        // A missing or unusable primarySortOrder becomes an empty list, so readers never have to
        // check it for null.
        primarySortOrder = order != null ? order : new ArrayList<>();
    }

    public String getPrimary() {
        return primary;
    }

    @Override
    public String toString() {
        return "SortingRule{primary='" + primary + "', primaryType='" + primaryType + "', secondary='" + secondary
                + "', secondaryType='" + secondaryType + "', primarySortOrder=" + primarySortOrder + '}';
    }
}
