/*
 * Serializable holder of a block's id, name and sector. The fixed serialVersionUID keeps stored
 * instances readable as long as the fields stay compatible.
 */
package de.dravirix.app.seatmap.model;

import java.io.Serializable;

public class BlockInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private String sector;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSector() {
        return sector;
    }

    public void setSector(String sector) {
        this.sector = sector;
    }
}
