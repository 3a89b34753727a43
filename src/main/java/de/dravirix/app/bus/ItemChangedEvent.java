/*
 * Bus event describing a change to an item of some ItemType, with an id, a selection flag and a
 * source. It can be built directly from type, id and selected. It can also be created empty and
 * filled from a script's data map through setup, which reads each key with the Type helpers.
 */
package de.dravirix.app.bus;

import de.dravirix.app.utils.Type;

import java.util.Map;

public class ItemChangedEvent implements RxBus.Event {

    private ItemType itemType;
    /**
     * -1 marks an event with no id until the constructor or setup sets one.
     */
    private long id = -1L;
    private boolean selected;
    private String source;

    /**
     * Used by the postEvent script operation, which fills the event through setup.
     */
    public ItemChangedEvent() {
    }

    public ItemChangedEvent(ItemType itemType, long id, boolean selected) {
        this.itemType = itemType;
        this.id = id;
        this.selected = selected;
    }

    /**
     * Reads "itemType" (an ItemType name), "id", "selected" and "source" from the script data.
     * An unknown itemType name throws IllegalArgumentException.
     */
    public void setup(Map<String, Object> data) {
        String type = Type.asString(data.get("itemType"));
        // When Type.asString gives null, the current itemType is kept; that is still null on an
        // event made with the empty constructor.
        if (type != null) {
            // valueOf is case-sensitive and exact, so "Spinner" matches while "spinner" throws.
            itemType = ItemType.valueOf(type);
        }
        id = Type.asLong(data.get("id"), id);
        selected = Type.asBool(data.get("selected"), selected);
        // source gets no fallback argument, so every setup call overwrites it with whatever
        // Type.asString returns for the key.
        source = Type.asString(data.get("source"));
    }

    public ItemType getItemType() {
        return itemType;
    }

    public long getId() {
        return id;
    }

    public String getSource() {
        return source;
    }

    @Override
    public String getEventInfo() {
        return getClass().getSimpleName() + ", itemType :" + itemType + ", id :" + id + ", selected :" + selected + ", source :" + source;
    }

    public enum ItemType {
        Spinner,
        DataItem,
        DataSelectAllItems,
        DataAllItem,
        DataInsertItem
    }
}
