/*
 * Holds a row's seat groups in order and finds a group's neighbour by its position in that list,
 * so the order given to setGroups decides which group counts as next or previous.
 */
package de.dravirix.app.seatmap.model;

import java.util.ArrayList;
import java.util.List;

public class Row {

    private String id;
    private List<Group> groups = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<Group> getGroups() {
        return groups;
    }

    public void setGroups(List<Group> groups) {
        this.groups = groups;
    }

    /**
     * Returns null for a null group, for a group not in the list and for the last group; indexOf
     * uses equals, so with duplicates the first match decides.
     */
    public Group nextGroup(Group group) {
        int index = group == null ? -1 : groups.indexOf(group);
        return index >= 0 && index + 1 < groups.size() ? groups.get(index + 1) : null;
    }

    public Group previousGroup(Group group) {
        int index = group == null ? -1 : groups.indexOf(group);
        return index > 0 ? groups.get(index - 1) : null;
    }
}
