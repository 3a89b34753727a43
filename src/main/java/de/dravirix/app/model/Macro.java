/*
 * Holds either a section body or a map of actions, never both, since each constructor sets the
 * other field to null. expand applies a section macro to a section that uses it. The usage's bind
 * entries are split into formal parameters, which go to rebind, and other bindings. Then the
 * usage's subsections, model, content type, style, metadata, actions, bindings, urls, cache info
 * and cache flag are laid over the result. A script macro, or any exception during expansion,
 * returns the usage itself with one added validation error.
 */
package de.dravirix.app.model;

import com.rits.cloning.Cloner;

import de.dravirix.app.scripting.parser.Expression;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * A named, reusable section ("Macro: name") or a named set of actions ("Script: name"). The bind
 * keys of the definition are the formal parameters of the macro.
 */
public class Macro {

    private final String name;
    private final Set<String> formalBindings;
    private final Section section;
    private final Map<String, Action> actions;

    public Macro(String name, Set<String> formalBindings, Section section) {
        this.name = name;
        this.formalBindings = formalBindings;
        this.section = section;
        this.actions = null;
    }

    public Macro(String name, Set<String> formalBindings, Map<String, Action> actions) {
        this.name = name;
        this.formalBindings = formalBindings;
        this.section = null;
        this.actions = actions;
    }

    public Map<String, Action> getActions() {
        // Section macros have null actions, and the empty map lets getAction and
        // clearValidationErrors iterate and look up without null checks.
        return actions == null ? Collections.<String, Action>emptyMap() : actions;
    }

    public Action getAction(String actionName) {
        return getActions().get(actionName);
    }

    /**
     * Expands this macro for the section that uses it. The macro body is changed in place, so this
     * must be called on a deep copy of the registered macro. Formal parameters bound by the using
     * section are replaced by its expressions, "..." subsections by copies of its subsections, and
     * its model, style, metadata, actions, other bindings, url and cache data are carried over.
     */
    public Section expand(Cloner cloner, Section usage) {
        if (section == null) {
            usage.addValidationError("\"" + name + "\" is a script and cannot be used as a section");
            return usage;
        }
        try {
            Map<String, Expression> actualBindings = new HashMap<>();
            Map<String, Expression> otherBindings = new HashMap<>();
            for (Map.Entry<String, Expression> entry : usage.getBind().entrySet()) {
                // Null-valued bindings are dropped, so they neither rebind a formal parameter nor
                // override a binding of the macro.
                if (entry.getValue() == null) {
                    continue;
                }
                // With formal parameters {title} and usage bindings {title: x, color: y}, title
                // goes to rebind and color is merged into the expanded bindings further down. When
                // formalBindings is null, every binding counts as an other binding.
                if (formalBindings != null && formalBindings.contains(entry.getKey())) {
                    actualBindings.put(entry.getKey(), entry.getValue());
                } else {
                    otherBindings.put(entry.getKey(), entry.getValue());
                }
            }
            section.rebind(actualBindings);

            // Gets copies of the usage's subsections into the macro body through the cloner, and
            // the steps below refine that section.
            Section expanded = section.with(Section.deepCopyMacroSubsections(cloner, section, usage.getSubsections()));
            expanded = expanded.withModel(usage.getModel());
            // The usage's content type replaces the macro's only when it is not "content", so a
            // plain usage keeps the macro's own type.
            if (!"content".equals(usage.getContentType())) {
                expanded = expanded.withContentType(usage.getContentType());
            }

            Style usageStyle = usage.getStyle();
            // Merging happens only when the usage has style data or referenced styles. Otherwise
            // the macro's style stays as it is, and metadata below follows the same rule.
            if (!usageStyle.getData().isEmpty() || usageStyle.getReferencedStyles() != null) {
                expanded = expanded.withStyle(Style.mergeStyles(expanded.getStyle(), usageStyle));
            }
            MetaData usageMetaData = usage.getMetaData();
            if (!usageMetaData.getData().isEmpty() || usageMetaData.getReferencedStyles() != null) {
                expanded.setMetaData(MetaData.mergeMetaData(expanded.getMetaData(), usageMetaData));
            }
            // putAll runs after the macro's actions are copied, so a usage action with the same
            // name wins. For example, if both define "onClick", the usage's is kept. Bindings
            // below merge the same way.
            if (!usage.getActions().isEmpty()) {
                Map<String, Action> mergedActions = new HashMap<>(expanded.getActions());
                mergedActions.putAll(usage.getActions());
                expanded.setActions(mergedActions);
            }
            if (!otherBindings.isEmpty()) {
                Map<String, Expression> mergedBindings = new HashMap<>(expanded.getBind());
                mergedBindings.putAll(otherBindings);
                expanded.setBind(mergedBindings);
            }
            // The urls and cache info replace the macro's only when the usage sets them, but the
            // from-cache flag is always taken from the usage.
            if (usage.getUrl() != null) {
                expanded.setUrl(usage.getUrl());
            }
            if (usage.getReloadUrl() != null) {
                expanded.setReloadUrl(usage.getReloadUrl());
            }
            if (usage.getCacheInfo() != null) {
                expanded.setCacheInfo(usage.getCacheInfo());
            }
            expanded.setFromCache(usage.isFromCache());
            return expanded;
        } catch (Exception e) {
            // Any failure, including one inside rebind, becomes a validation error on the usage
            // with the MACRO_ERROR prefix and the exception text; nothing is rethrown.
            usage.addValidationError(Section.MACRO_ERROR + " \"" + name + "\" failed: " + e);
            return usage;
        }
    }

    /**
     * Returns the number of errors removed from the macro's section and actions.
     */
    public int clearValidationErrors() {
        // Script macros have no section, so only their actions are counted.
        int count = section != null ? section.clearValidationErrors() : 0;
        for (Action action : getActions().values()) {
            count += action.clearValidationErrors();
        }
        return count;
    }

    @Override
    public String toString() {
        // Shows the short section form for a section macro and the action names for a script.
        return "Macro('" + name + "', " + formalBindings + ", " + (section != null ? section.toStringShort() : getActions().keySet()) + ")";
    }
}
