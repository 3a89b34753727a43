/*
 * Base for section data holding optional class names and a value map. mergeData folds several
 * instances into one map, uniting their class names and overlaying their deep-cloned values. The
 * cloning uses a shared Cloner created on first use.
 */
package de.dravirix.app.model;

import com.rits.cloning.Cloner;

import de.dravirix.app.utils.DeviceInfo;
import de.dravirix.app.utils.Log;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Common part of Style and MetaData: an optional list of class names (references to named
 * definitions) and a map of values.
 */
public abstract class AbstractSectionData implements Serializable {

    private static final String TAG = "AbstractSectionData";
    /**
     * Shared by all instances and created on the first deepClone call.
     */
    private static Cloner cloner;

    protected final String[] classes;
    protected final Map<String, Object> datas;

    public AbstractSectionData(String[] classes, Map<String, Object> datas) {
        this.classes = classes;
        // A null map becomes an empty immutable map, so getDataValue and mergeData never see a
        // null datas.
        this.datas = datas == null ? Collections.<String, Object>emptyMap() : datas;
    }

    /**
     * Merges the data of all arguments in order, later values winning on the same key. The values
     * are deep-cloned and the class names are united in order of appearance. The result holds the
     * names under "classes" (null if there are none) and the values under "resultStyles". No
     * arguments give null.
     */
    protected static HashMap<String, Object> mergeData(AbstractSectionData... sectionDatas) {
        if (sectionDatas == null || sectionDatas.length == 0) {
            return null;
        }
        // LinkedHashSet drops repeated names while keeping first-seen order. For example, [a, b]
        // then [b, c] gives [a, b, c].
        Set<String> classes = new LinkedHashSet<>();
        Map<String, Object> values = new HashMap<>();
        for (AbstractSectionData sectionData : sectionDatas) {
            if (sectionData == null) {
                continue;
            }
            if (sectionData.classes != null) {
                Collections.addAll(classes, sectionData.classes);
            }
            // Cloning keeps the merged map from sharing nested values with the inputs. If cloning
            // fails, that argument's values are left out but its class names stay.
            Map<String, Object> cloned = deepClone(sectionData.datas);
            if (cloned != null) {
                // putAll lets a later argument overwrite a key. For example, {size: 1} then {size:
                // 2, color: red} gives {size: 2, color: red}.
                values.putAll(cloned);
            }
        }
        HashMap<String, Object> result = new HashMap<>();
        // When every argument is null the result is still returned, with classes null and
        // resultStyles empty.
        result.put("classes", classes.isEmpty() ? null : classes.toArray(new String[0]));
        result.put("resultStyles", values);
        return result;
    }

    /**
     * Returns a deep copy, or null if copying fails.
     */
    public static <T> T deepClone(T object) {
        try {
            if (cloner == null) {
                cloner = new Cloner();
            }
            return cloner.deepClone(object);
        } catch (Exception e) {
            Log.e(TAG, "deepClone", e);
            return null;
        }
    }

    /**
     * The class names given in the JSON, or null if there were none.
     */
    public String[] getReferencedStyles() {
        return classes;
    }

    public Map<String, Object> getData() {
        return datas;
    }

    public Object getDataValue(String name, DeviceInfo deviceInfo) {
        // The device info is not used here; the value is looked up by name only.
        return datas.get(name);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{classes=" + (classes == null ? null : String.join(" ", classes)) + ", data=" + datas + "}";
    }
}
