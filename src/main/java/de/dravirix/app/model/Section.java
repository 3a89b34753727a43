/*
 * Models one node of a renderable tree: a template string, a model map, style, actions, binding
 * expressions, nested subsections, validation errors, metadata, a reload URL, cache info and a
 * load time. The copy methods (withModel, withContentType, withStyle, with) build a new Section
 * that shares most field references with this one and draw fresh ids from the static sectionId
 * counter. Recursive walks over the subsections, and usually the actions, collect or clear
 * validation errors, find sections by name or component id, rewrite binding expressions in place
 * and renumber ids. deepCopyMacroSubsections expands a macro body by splicing clones of
 * caller-supplied subsections wherever a "..." placeholder section appears.
 */
package de.dravirix.app.model;

import com.rits.cloning.Cloner;

import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.Name;
import de.dravirix.app.utils.IterableUtil;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Section implements Serializable {

    public static final String MACRO_ERROR = "clone Macro";
    /**
     * Process-wide id source shared by every Section. getAndIncrement hands out a distinct value
     * per call, even across threads, starting at 0; setUniqueID and reNumberSections draw from it.
     */
    public static AtomicLong sectionId = new AtomicLong(0);

    private static final String TAG = "Section";
    /**
     * Greedy capture from the first '(' to the last ')': "list(items)" gives "items", and
     * "a(b)c(d)" gives "b)c(d".
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("\\((.+)\\)");

    /**
     * unique id
     */
    private String id = "-1";

    /**
     * true, if the section comes from cache
     */
    private boolean fromCache = false;
    /**
     * the template name of the section to render
     */
    private String template;
    /**
     * the data to display on the template
     */
    private Map<String, Object> model;
    private Style style;

    private Map<String, Action> actions;

    private String url;

    /**
     * Final, so only withContentType can give a different value, and it does so on a copy;
     * getContentType reports "content" while it is null.
     */
    private final String contentType;
    private Map<String, Expression> bind;
    private List<Section> subsections;
    /**
     * Transient, so Java serialization does not write it and a deserialized Section starts with
     * null here; every reader below checks for null, and addValidationError recreates the list.
     */
    private transient List<String> validationErrors;
    private MetaData metaData;
    private String reloadUrl;
    private SectionCacheInfo cacheInfo;
    /**
     * Milliseconds since the epoch, taken when the constructor runs; setLoaded can overwrite it.
     */
    private long loaded;

    /**
     * Stores every argument by reference without copying, so callers that pass shared maps or
     * lists see later in-place changes such as rebind. The id stays "-1" until one of the
     * renumbering methods runs.
     */
    public Section(String template, Map<String, Object> model, Style style,
                   Map<String, Action> actions, String url, String contentType,
                   MetaData metaData, Map<String, Expression> bind,
                   List<Section> subSections, List<String> validationErrors,
                   String reloadUrl, SectionCacheInfo cacheInfo) {
        this.template = template;
        this.model = model;
        this.style = style;
        this.actions = actions;
        this.url = url;
        this.contentType = contentType;
        this.bind = bind;
        this.subsections = subSections;
        this.validationErrors = validationErrors;
        this.metaData = metaData;
        this.reloadUrl = reloadUrl;
        this.cacheInfo = cacheInfo;
        loaded = System.currentTimeMillis();
    }

    /**
     * Defaults to the template "page" with an empty mutable model.
     */
    public Section() {
        this("page");
    }

    public Section(String template) {
        this(template, new HashMap());
    }

    public Section(String template, Map<String, Object> model) {
        this(template, model, null);
    }

    public Section(String template, Map<String, Object> model, Style style) {
        // Every other field stays null; the getters below substitute empty defaults for style,
        // metadata, actions, bind and subsections.
        this(template, model, style, null, null, null, null, null, null, null, null, null);
    }

    public Section(String template, Map<String, Object> model, Style style,
                   Map<String, Action> actions, String url, String contentType,
                   MetaData metaData, Map<String, Expression> bind,
                   List<Section> subSections, List<String> validationErrors) {
        this(template, model, style, actions, url, contentType, metaData,
                bind, subSections, validationErrors, null, null);
    }

    /**
     * Deep-clones each non-empty map and copies it into a new HashMap in argument order, so a key
     * present in several maps takes its value from the last one. Null and empty maps are skipped.
     * Example: merge(c, {a:1, b:2}, {b:3}) gives {a:1, b:3}.
     */
    @SafeVarargs
    public static Map<String, Object> merge(Cloner cloner, Map<String, Object>... maps) {
        Map<String, Object> merged = new HashMap();
        for (Map<String, Object> map : maps) {
            if (isNotEmptyMap(map)) {
                merged.putAll(deepClone(cloner, map));
            }
        }
        return merged;
    }

    /**
     * A null map counts as empty.
     */
    static boolean isEmptyMap(Map map) {
        return map == null || map.isEmpty();
    }

    static boolean isNotEmptyMap(Map map) {
        return !isEmptyMap(map);
    }

    /**
     * Uses the given Cloner, or a fresh one when cloner is null. Any exception is logged and
     * turned into a null result, so callers must expect null.
     */
    public static <T> T deepClone(Cloner cloner, T t) {
        try {
            return (T)(cloner == null ? new Cloner().deepClone(t) : cloner.deepClone(t));
        }
        catch (Exception e) {
            Log.e(TAG, "deepClone", e);
            return null;
        }
    }

    /**
     * Entries whose value is null are dropped rather than copied, and one Cloner serves all
     * entries. Any failure, including a null map, is logged and null is returned.
     */
    public static Map<String, Object> deepCloneMap(Map<String, Object> map) {
        try {
            Map<String, Object> newMap = new HashMap();
            Cloner cloner = new Cloner();
            for (String key : map.keySet()) {
                Object obj = map.get(key);
                if (obj != null) {
                    newMap.put(key, deepClone(cloner, obj));
                }
            }
            return newMap;
        }
        catch (Exception e) {
            Log.e(TAG, "deepCloneMap " + map, e);
            return null;
        }
    }

    /**
     * Copies the parent's subsection tree. Each placeholder section whose template is exactly
     * "..." is replaced by deep clones of all originSubsections, or by nothing when that list is
     * null; every other section is rebuilt recursively. Example: parent [A, "...", B] with origin
     * [X, Y] gives [A', X', Y', B']. Returns null when the parent has no subsection list. The bind
     * map is cloned through cloner directly, so cloner must be non-null whenever a copied section
     * has a bind map.
     */
    public static List<Section> deepCopyMacroSubsections(Cloner cloner, Section parent, List<Section> originSubsections) {
        List<Section> subsections = parent.subsections;
        if (subsections == null) {
            return null;
        }
        List<Section> newSubsections = new ArrayList(subsections.size());
        for (Section s : subsections) {
            if ("...".equals(s.getTemplate())) {
                if (originSubsections != null) {
                    for (Section origin : originSubsections) {
                        newSubsections.add(deepClone(cloner, origin));
                    }
                }
            }
            else {
                // The rebuilt section shares template, model, style, actions and metadata with the
                // source but gets its own deep-cloned bind map. Later in-place rebinding of the
                // copy therefore leaves the source's expressions unchanged. It starts with id "-1"
                // and a new load time.
                Section newSection = new Section(s.template, s.model, s.style, s.actions,
                        s.url, s.contentType, s.metaData,
                        s.bind == null ? null : cloner.deepClone(s.bind),
                        deepCopyMacroSubsections(cloner, s, originSubsections),
                        s.validationErrors, s.reloadUrl, s.cacheInfo);
                newSubsections.add(newSection);
            }
        }
        return newSubsections;
    }

    /**
     * Returns this unchanged when copyModel is null. copyModel is merged first and this.model
     * second, so this section's own values win on shared keys; both maps are deep-cloned.
     * renumberSectionId gives the copy and every descendant a new id. The subsection list is
     * shared with this section, so this section's subsections get the new ids too.
     */
    public Section withModel(Map<String, Object> copyModel) {
        if (copyModel == null) {
            return this;
        }
        Cloner cloner = new Cloner();
        Map<String, Object> mergedModel = merge(cloner, copyModel, this.model);

        Section copy = new Section(this.template, mergedModel, this.style,
                this.actions, this.url, this.contentType, this.metaData, this.bind,
                this.subsections, this.validationErrors, this.reloadUrl, this.cacheInfo);
        copy.renumberSectionId();
        return copy;
    }

    public Section withContentType(String contentType) {
        // A null or empty content type keeps this section as it is.
        if ((StringUtil.isEmpty(contentType))) {
            return this;
        }
        Section copy = new Section(this.template, this.model, this.style,
                this.actions, this.url, contentType, this.metaData, this.bind,
                this.subsections, this.validationErrors, this.reloadUrl, this.cacheInfo);
        copy.renumberSectionId();
        return copy;
    }

    /**
     * Returns this when newStyle is null. Unlike withModel, only the copy's own id is renewed and
     * the shared subsections keep their ids.
     */
    public Section withStyle(Style newStyle) {
        if (newStyle == null) {
            return this;
        }
        Section copy = new Section(this.template, this.model, newStyle,
                this.actions, this.url, this.contentType, this.metaData, this.bind,
                this.subsections, this.validationErrors, this.reloadUrl, this.cacheInfo);
        copy.setUniqueID();
        return copy;
    }

    /**
     * Returns this when the list is null. The given list is stored by reference, and only the
     * copy's own id is renewed.
     */
    public Section with(List<Section> newSubsections) {
        if (newSubsections == null) {
            return this;
        }
        Section copy = new Section(this.template, this.model, this.style,
                this.actions, this.url, this.contentType, this.metaData, this.bind,
                newSubsections, this.validationErrors, this.reloadUrl, this.cacheInfo);
        copy.setUniqueID();
        return copy;
    }

    /**
     * Keeps only the actual bindings whose names appear in formalBindings and whose values are
     * non-null. Example: formal {a, b} and actual {a:x, c:y} give {a:x}. If either argument is
     * null, it returns an immutable empty map.
     */
    private Map<String, Expression> resolveActualBindings(Set<String> formalBindings,
                                                          Map<String, Expression> actualBindings) {
        if (formalBindings == null || actualBindings == null) {
            return Collections.emptyMap();
        }
        Map<String, Expression> boundValues = new HashMap<>(formalBindings.size());
        for (String name : formalBindings) {
            Expression actual = actualBindings.get(name);
            if (actual != null) {
                boundValues.put(name, actual);
            }
        }
        return boundValues;
    }

    /**
     * Rewrites each binding expression in place through Expression.replace, which needs the bind
     * map's entries to support setValue. It then recurses into the subsections only when
     * actualBindings is non-null. This section's own bindings are rewritten even when
     * actualBindings is null.
     */
    private void replaceFormalWithActualBindings(Map<String, Expression> actualBindings) {
        if (bind != null && !bind.isEmpty()) {
            for (Map.Entry<String, Expression> entry : bind.entrySet()) {
                Expression bindExpression = entry.getValue();
                entry.setValue(bindExpression.replace(actualBindings));
            }
        }
        if (subsections != null && actualBindings != null) {
            for (Section subsection : subsections) {
                subsection.replaceFormalWithActualBindings(actualBindings);
            }
        }
    }

    /**
     * Does nothing when actualBindings is empty. Otherwise it needs non-null bind and actions
     * maps, because both are iterated without a null check. Each expression is replaced in place,
     * each action is replaced by the result of its rebind, and the same happens recursively in
     * every subsection. A null actualBindings fails on the size() call.
     */
    public void rebind(Map<String, Expression> actualBindings) {
        if (actualBindings.size() > 0) {
            for (Map.Entry<String, Expression> entry : bind.entrySet()) {
                entry.setValue(entry.getValue().replace(actualBindings));
            }
            for (Map.Entry<String, Action> entry : actions.entrySet()) {
                entry.setValue(entry.getValue().rebind(actualBindings));
            }
            if (subsections != null && actualBindings != null) {
                for (Section subsection : subsections) {
                    subsection.rebind(actualBindings);
                }
            }
        }
    }

    public String getTemplate() {
        return template;
    }

    /**
     * Returns the template text before the first '(', trimmed: "list (items)" gives "list", and a
     * template with no '(' comes back whole and trimmed. The template must be non-null.
     */
    public String getKey() {
        int pos0 = template.indexOf('(');
        return (pos0 == -1 ? template : template.substring(0, pos0)).trim();
    }

    public String getName() {
        Matcher matcher = NAME_PATTERN.matcher(template);
        return matcher.find() ? matcher.group(1) : null;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentType() {
        return contentType == null ? "content" : contentType;
    }

    public Map<String, Object> getModel() {
        return model;
    }

    public Map<String, Expression> getBind() {
        return bind == null ? Collections.emptyMap() : bind;
    }

    /**
     * When no style is set, each call builds a new empty Style, so changes to the returned object
     * are not kept on this section; getMetaData below behaves the same.
     */
    public Style getStyle() {
        return style == null ? new Style(null, Collections.EMPTY_MAP) : style;
    }

    public MetaData getMetaData() {
        return metaData == null ? new MetaData(null, Collections.EMPTY_MAP) : metaData;
    }

    public Map<String, Action> getActions() {
        return actions == null ? Collections.<String, Action>emptyMap() : actions;
    }

    public Action getAction(String name) {
        return getActions().get(name);
    }

    public boolean hasSubsections() {
        return subsections != null && !subsections.isEmpty();
    }

    public List<Section> getSubsections() {
        // An unset list comes back as the shared immutable empty list, so callers must not add to
        // the result.
        return subsections == null ? Collections.EMPTY_LIST : subsections;
    }

    public Section getSubsection(int index) {
        // Returns null for a missing list or an out-of-range index instead of throwing.
        return subsections != null && index >= 0 && index < subsections.size() ? subsections.get(index) : null;
    }

    public long getLoaded() {
        return loaded;
    }

    public void setLoaded(long loaded) {
        this.loaded = loaded;
    }

    /**
     * Searches depth-first. Each direct child is checked by name, and when deep is set, its
     * descendants are searched before the next sibling, so a match under the first child wins over
     * a later sibling. This section's own name is never compared. name must be non-null.
     */
    public Section findFirstSubsectionByName(String name, boolean deep) {
        Section found = null;
        for (Section subsection : getSubsections()) {
            if (name.equals(subsection.getName())) {
                return subsection;
            }
            else if (deep) {
                found = subsection.findFirstSubsectionByName(name, deep);
                if (found != null) {
                    return found;
                }
            }
        }
        return found;
    }

    public String getReloadUrl() {
        return reloadUrl;
    }

    public void setReloadUrl(String reloadUrl) {
        StringUtil.isNotEmpty(this.reloadUrl);
        this.reloadUrl = reloadUrl;
    }

    public void addValidationError(String error) {
        if (validationErrors == null) {
            validationErrors = new ArrayList();
        }
        validationErrors.add(error);
    }

    /**
     * True if this section, any descendant or any action holds an error. After the first hit, the
     * || operator skips the remaining recursive calls.
     */
    public boolean hasValidationErrors() {
        boolean hasErrors = validationErrors != null && !validationErrors.isEmpty();
        if (subsections != null) {
            for (Section subsection : subsections) {
                hasErrors = hasErrors || subsection.hasValidationErrors();
                Map<String, Action> subActions = subsection.actions;
                if (subActions != null) {
                    for (Action action : subActions.values()) {
                        hasErrors = hasErrors || action.hasValidationErrors();
                    }
                }
            }
        }
        if (actions != null) {
            for (Action action : actions.values()) {
                hasErrors = hasErrors || action.hasValidationErrors();
            }
        }
        return hasErrors;
    }

    /**
     * Checks this section first, then searches depth-first through the children and their subtrees
     * in order, returning the first match or null. getMetaData never returns null, so its null
     * checks always pass. componentId must be non-null.
     */
    public Section getSubsectionWithComponentId(String componentId) {
        Section result = null;
        if (getMetaData() != null && componentId.equals(getMetaData().getComponentId())) {
            result = this;
        } else {
            for (Section subsection : getSubsections()) {
                if (subsection.getMetaData() != null && componentId.equals(subsection.getMetaData().getComponentId())) {
                    result = subsection;
                    break;
                } else if (subsection.hasSubsections()) {
                    result = subsection.getSubsectionWithComponentId(componentId);
                    if (result != null) {
                        break;
                    }
                }
            }
        }
        return result;
    }

    public List<String> getAllValidationErrors(boolean withPath) {
        // The root path is "section". Nested paths look like "section.subsection[0:
        // 'list'].action.save".
        return getAllValidationErrors("section", withPath);
    }

    protected List<String> getAllValidationErrors(String path, boolean withPath) {
        List<String> result = new ArrayList();
        if (validationErrors != null) {
            // Each error becomes "- message", followed by ": path" when withPath is set. One
            // "Template: '...'" line follows this section's errors, and it is added even when the
            // list exists but is empty, as it is after clearValidationErrors.
            List<String> glue = IterableUtil.map(validationErrors, validationError -> "- " + validationError + (withPath ? ": " + path : ""));
            glue.add("Template: '" + template + "'");
            result.addAll(glue);
        }
        if (subsections != null) {
            for (int i = 0; i < subsections.size(); i++) {
                Section subsection = subsections.get(i);
                String newPath = path + ".subsection[" + i + ": '" + subsection.getTemplate() + "']";
                result.addAll(subsection.getAllValidationErrors(newPath, withPath));
            }
        }
        if (actions != null) {
            for (Map.Entry<String, Action> item : actions.entrySet()) {
                String newPath = path + ".action." + item.getKey();
                result.addAll(item.getValue().getAllValidationErrors(newPath, withPath));
            }
        }
        return result;
    }

    /**
     * Returns how many errors were removed from this section, all descendants and all actions
     * combined. The lists are emptied but stay non-null.
     */
    public int clearValidationErrors() {
        int count = 0;
        if (validationErrors != null) {
            count += validationErrors.size();
            validationErrors.clear();
        }
        if (subsections != null) {
            for (int i = 0; i < subsections.size(); i++) {
                Section subsection = subsections.get(i);
                count += subsection.clearValidationErrors();
            }
        }
        if (actions != null) {
            for (Map.Entry<String, Action> item : actions.entrySet()) {
                count += item.getValue().clearValidationErrors();
            }
        }
        return count;
    }

    public Binding binding(String name) {
        return binding(name, null);
    }

    /**
     * A name present in bind uses its declared expression, even if that entry's value is null. Any
     * other name gets a Name expression built from the raw name, and defaultValue is passed along
     * in both cases.
     */
    public Binding binding(String name, Object defaultValue) {
        if (bind != null && bind.containsKey(name)) {
            return new Binding(bind.get(name), defaultValue);
        } else {
            // dynamic binding
            Name field = new Name(name);
            return new Binding(field, defaultValue);
        }
    }

    /**
     * Looks up the replacement in newSectionHtml, which can be newSectionHtml itself. The section
     * found then replaces the matching descendant of this section; this section itself is never
     * replaced. If newSectionHtml holds no match, the matching slot here is set to null.
     */
    public void replaceSubsectionWithComponentId(Section newSectionHtml, String componentId) {
        Section newSubsectionFound = newSectionHtml.getSubsectionWithComponentId(componentId);
        if (hasSubsections()) {
            replaceSectionWithSectionAndComponentId(newSubsectionFound, componentId);
        }
    }

    /**
     * The break ends only the current list, and the recursive calls do not stop the outer loop. A
     * match in an earlier child's subtree and a later direct match can therefore both be replaced.
     */
    private void replaceSectionWithSectionAndComponentId(Section sectionHtmlToReplace, String componentId) {
        for (int i = 0; i < subsections.size(); i++) {
            Section currentSubsection = subsections.get(i);
            if (currentSubsection.hasComponentId(componentId)) {
                subsections.set(i, sectionHtmlToReplace);
                break;
            } else if (currentSubsection.hasSubsections()) {
                currentSubsection.replaceSectionWithSectionAndComponentId(sectionHtmlToReplace, componentId);
            }
        }
    }

    private boolean hasComponentId(String componentId) {
        return getMetaData() != null && componentId.equals(getMetaData().getComponentId());
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public void setFromCache(boolean fromCache) {
        this.fromCache = fromCache;
    }

    public SectionCacheInfo getCacheInfo() {
        return cacheInfo;
    }

    public void setCacheInfo(SectionCacheInfo cacheInfo) {
        this.cacheInfo = cacheInfo;
    }

    @Override
    public String toString() {
        // Includes the whole subsection tree recursively, so output grows with the tree's size.
        return "Section('" + id + "','" + template + "', model: " + model + ", bind: " + bind
                + ", actions: " + actions + ", loaded:" + loaded + ", rUrl: " + reloadUrl + ", " + subsections + ")";
    }

    public String toStringShort() {
        return "Section('" + id + "','" + template + "'" + (reloadUrl != null ? ", rUrl: " + reloadUrl : "") + ")";
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public void setModel(Map<String, Object> model) {
        this.model = model;
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public void setActions(Map<String, Action> actions) {
        this.actions = actions;
    }

    public void setBind(Map<String, Expression> bind) {
        this.bind = bind;
    }

    public void setSubsections(List<Section> subsections) {
        this.subsections = subsections;
    }

    /**
     * Needs a non-null, mutable subsection list and a position from 0 to its size;
     * getSubsections's empty default is not used here.
     */
    public void addSubsections(int position, List<Section> subsections) {
        this.subsections.addAll(position, subsections);
    }

    /**
     * Works on the given section, not on this one. The section and every descendant, in pre-order,
     * get new ids from the global counter. A null section is returned as null.
     */
    public Section renumberSectionId(Section section) {
        if (section != null) {
            section.setUniqueID();

            reNumberSections(section.getSubsections());
        }
        return section;
    }

    public Section renumberSectionId() {
        return renumberSectionId(this);
    }

    private void reNumberSections(List<Section> subsections) {
        if (subsections != null) {
            for (Section subSection : subsections) {
                subSection.setId(String.valueOf(sectionId.getAndIncrement()));
                if (subSection.getSubsections() != null) {
                    reNumberSections(subSection.getSubsections());
                }
            }
        }
    }

    /**
     * Numbers from a counter the caller owns instead of the global one, in pre-order. Example:
     * prefix "s" with counter 5 gives the root "s5", its first child "s6" and that child's first
     * child "s7"; the counter ends one past the last id used.
     */
    public Section reNumberWithCounterSectionId(AtomicInteger counter, String prefix) {
        return reNumberWithCounterSectionId(counter, prefix, this);
    }

    public Section reNumberWithCounterSectionId(AtomicInteger counter, String prefix, Section section) {
        if (section != null) {
            section.setId(prefix + String.valueOf(counter.getAndIncrement()));

            reNumberWithCounterSections(counter, prefix, section.getSubsections());
        }
        return section;
    }

    private void reNumberWithCounterSections(AtomicInteger counter, String prefix, List<Section> subsections) {
        if (subsections != null) {
            for (Section subSection : subsections) {
                subSection.setId(prefix + String.valueOf(counter.getAndIncrement()));
                if (subSection.getSubsections() != null) {
                    reNumberWithCounterSections(counter, prefix, subSection.getSubsections());
                }
            }
        }
    }

    /**
     * Returns this so it can be chained after construction.
     */
    public Section setUniqueID() {
        this.setId(String.valueOf(sectionId.getAndIncrement()));
        return this;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
