/*
 * Gives typed reads of section meta values kept in the inherited datas map, each under a fixed
 * key. mergeMetaData combines several instances through the inherited mergeData. It then builds a
 * new MetaData from the "classes" and "resultStyles" entries of the result, and it returns null
 * when mergeData gives null.
 */
package de.dravirix.app.model;

import de.dravirix.app.utils.Type;

import java.io.Serializable;
import java.util.Collections;
import java.util.Map;

/**
 * The "meta" part of a section: values that describe the section rather than its look, such as
 * its component id.
 */
public class MetaData extends AbstractSectionData implements Serializable {

    /**
     * A shared instance with no classes and an immutable empty map, for sections that carry no
     * meta values.
     */
    public static final MetaData EMPTY_METADATA = new MetaData(Collections.emptyMap());

    private static final String META_COMPONENT_ID = "componentId";
    private static final String META_CONSTRAINT_ID = "constraintId";
    private static final String META_SINGLE_TOP_ACTIVITY = "singleTopActivity";

    public MetaData(String[] classes, Map<String, Object> datas) {
        super(classes, datas);
    }

    public MetaData(Map<String, Object> datas) {
        this(null, datas);
    }

    static MetaData mergeMetaData(MetaData... metaDatas) {
        Map<String, Object> merged = mergeData(metaDatas);
        // The "classes" entry of the merge result becomes the classes, and the "resultStyles"
        // entry becomes the data map of the new instance.
        return merged == null ? null : new MetaData((String[]) merged.get("classes"), (Map) merged.get("resultStyles"));
    }

    public String getComponentId() {
        return Type.asString(datas.get(META_COMPONENT_ID));
    }

    public String getConstraintId() {
        return Type.asString(datas.get(META_CONSTRAINT_ID));
    }

    /**
     * True when the page of this section should reuse an activity already on top.
     */
    public boolean isSingleTopActivity() {
        // false is passed to Type.asBool as the fallback value.
        return Type.asBool(datas.get(META_SINGLE_TOP_ACTIVITY), false);
    }
}
