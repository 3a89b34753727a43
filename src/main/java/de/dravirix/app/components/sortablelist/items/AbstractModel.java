/*
 * Gives sortable list models their id and makes two models equal exactly when their ids are equal,
 * null included.
 */
package de.dravirix.app.components.sortablelist.items;

import java.io.Serializable;

/**
 * Base of the sortable list's item models: an item is identified by its id.
 */
public abstract class AbstractModel implements Serializable {

    private final String id;

    public AbstractModel(final String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(final Object inObject) {
        if (inObject instanceof AbstractModel) {
            final AbstractModel model = (AbstractModel) inObject;
            // Two models with a null id count as equal.
            return id != null ? id.equals(model.getId()) : model.getId() == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating null ids as equal.
        return id != null ? id.hashCode() : 0;
    }
}
