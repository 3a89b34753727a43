/*
 * Adds the parsed section to the fields of a DataResponse, so the same status tests apply to
 * section replies.
 */
package de.dravirix.app.model;

/**
 * A server reply that carries a section (JSON key "section", read by SectionDeserializer) in
 * place of data. Status, update sequences and routing are as in DataResponse.
 */
public class SectionResponse extends DataResponse {

    /**
     * Null when the reply has no "section" key.
     */
    private Section section;

    public Section getSection() {
        return section;
    }
}
