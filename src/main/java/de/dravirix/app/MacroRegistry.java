package de.dravirix.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.rits.cloning.Cloner;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Macro;
import de.dravirix.app.model.MetaData;
import de.dravirix.app.model.Section;
import de.dravirix.app.model.Style;
import de.dravirix.app.scripting.runtime.DefaultEnvironment;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.MacroStateService;
import de.dravirix.app.services.utils.MacroReloadState;
import de.dravirix.app.utils.Log;
import de.dravirix.app.utils.StringUtil;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Allows to retain macro's(components). Can, in addition, be used to expand top level
 * macros, that are, various variations of macros, that include other macros.
 * <p>
 * The first use case, retaining template definitions, relies on the ordering of section definitions
 * in the AppApi: Macros must always be defined *before* their first use. Or put differently,
 * recursive macros are not supported in this class.
 * <p>
 * The second use case, expanding macros, can also be used to insert macros
 * from different sources, such as predefined macros. Note that it is not possible to recursively
 * define macros in this class.
 */
public final class MacroRegistry {

    /**
     * A reload is needed when the context service asks for one, or when a stored hash exists and
     * differs from the server hash. If no hash is stored, only the context service can trigger a
     * reload. A null or empty server hash never triggers one.
     */
    public boolean needToLoadMacros() {
        boolean doReload = contextService.need2UpdateMacro();
        if (doReload) {
            Log.i(TAG, "needToLoadMacros doReload " + doReload);
            return doReload;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("MACRO_HASH", Context.MODE_PRIVATE);
        String storedHashKey = prefs.getString("MACRO_HASH", null);
        if (storedHashKey != null) {
            String macroHashKeyFromServer = contextService.getOriginMacroHash();
            if (macroHashKeyFromServer == null || macroHashKeyFromServer.isEmpty()) {
                // doLogMessage is cleared right after, so this message is logged at most once per
                // registry.
                if(doLogMessage){
                    Log.i(TAG,"macroHash from server initContext is 'null' ! Don't reload");
                }
                doLogMessage = false;
                return false;
            }

            if (!storedHashKey.equals(macroHashKeyFromServer)) {
                doReload = true;
                Log.i(TAG, "macro hash keys are different reload, storedHashKey:'" + storedHashKey + "', Server macroHashKey:'" + macroHashKeyFromServer+"'");
            }
        }

        return doReload;
    }

    /**
     * Returns the live concurrent map, not a copy, so changes made by the caller change the
     * registry.
     */
    public Map<String, Macro> getMacroMap() {
        return macros;
    }

    public Map<String, Macro> getInternalMacroMap() {
        return internalMacros;
    }

    /**
     * Matches the whole template. For "Macro: my macro (x)", group 1 is "my macro". A name may
     * contain inner spaces but must end in a word character, and the text starting with "(" is
     * optional.
     */
    private static final Pattern MACRO_TEMPLATE_PATTERN = Pattern.compile("Macro:\\s*([\\w ]*\\w)\\s*(\\(.*)?");

    /**
     * Same shape as the macro pattern, but for "Script:" templates. "Script: init" yields "init".
     */
    private static final Pattern DEFINITION_TEMPLATE_PATTER = Pattern.compile("Script:\\s*([\\w ]*\\w)\\s*(\\(.*)?");

    /**
     * Stores already processed macros independently of the corresponding MacroRegistry. We only add macros and never remove them.
     */
    private final Map<String, Macro> internalMacros = new ConcurrentHashMap<>();

    /**
     * Stores currently not yet but possibly processed macros.
     */
    private final Map<String, Macro> macros = new ConcurrentHashMap<>();

    /**
     * Nothing shown sets this back to true.
     */
    private boolean doLogMessage = true;


    private static final String TAG = MacroRegistry.class.getSimpleName();

    @Inject
    Lazy<ComponentFactory> lazyComponentFactory;

    @Inject
    Context appContext;
    @Inject
    ContextService contextService;

    @Inject
    MacroStateService macroStateService;

    @Inject
    DefaultEnvironment defaultEnvironment;


    /**
     * Resets the active map of macros to the hard coded predefined macros.
     *
     * @see #getMacro(String)
     * @see #getMacros()
     */
    public void clearAllMacros() {
        // Exceptions are logged and not rethrown.
        try {
            macroStateService.addState(MacroReloadState.clearAllMacro);
            macros.clear();
            // After a reset, the active map holds exactly the internal macros.
            macros.putAll(internalMacros);
        } catch (Exception ex) {
            Log.e(TAG, Log.Type.Macro, "clearAllMacros", ex);
        }
    }

    public MacroRegistry(){
        // The application component fills the injected fields during construction, so they can be
        // used as soon as the constructor returns.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    /**
     * Returns a list of currently defined macros. By defining macros dynamically, we cannot ensure that the list remains stable
     * or contains all the valid macros.
     *
     * @return A list of currently defined macros
     */
    public Collection<Macro> getMacros() {
        // This is a view of the concurrent map, so it reflects later additions and clears.
        return macros.values();
    }

    /**
     * Returns a list of predefined macros, that will stable during the lifetime of the application.
     *
     * @return A list of predefined macros.
     */
    public Collection<Macro> getInternalMacros() {
        return internalMacros.values();
    }

    /**
     * Returns a macro with the specific name, if one exists.
     *
     * @param name The name of the macro.
     * @return The definition of the macro, if one exists, null otherwise.
     */
    public Macro getMacro(String name) {
        return macros.get(name);
    }

    /**
     * Thrown when a macro definition does not have exactly one subsection.
     */
    private static class MacroRegistryException extends RuntimeException {
        public MacroRegistryException(String errorMessage) {
            super(errorMessage);
        }
    }

    /**
     * Walks over a section shaped template tree and stores and *removes* macro definitions found within the tree.
     * <p>
     * Recursive macros are not supported.
     * <p>
     * If the returned section is the same as the passed section, no macro definitions were found.
     * <p>
     * Note that, even if macro definitions were found and removed, this will not change the structure of the rest
     * of the tree.
     *
     * @param section The template tree that is examined.
     * @return A modified template tree or the unmodified if no macros were found.
     */
    public Section collectMacros(Section section) {
        return collectMacros(section, macros);
    }

    /**
     * Returns null for a macro definition so the caller drops it. Script sections are registered
     * but kept in the tree. Parameter names come from the bind keys. A later definition with the
     * same name replaces the earlier one.
     */
    public Section collectMacros(Section section, Map<String, Macro> macroMap) {
        // test if section template defines a macro
        String sectionTemplate = section.getTemplate();
        Matcher macroMatcher = MACRO_TEMPLATE_PATTERN.matcher(sectionTemplate);
        Matcher macroScriptMatcher = DEFINITION_TEMPLATE_PATTER.matcher(sectionTemplate);
        if (macroMatcher.matches()) {
            // section defines a macro
            String macroName = macroMatcher.group(1);


            List<Section> macroSubsections = section.getSubsections();
            if (macroSubsections.size() == 1 && macroSubsections.get(0) != null) {
                // Definitions nested in the macro body go into the same map and are removed from
                // the body. If the only child is itself a definition, the result is null and the
                // macro is rejected.
                Section macroContainer = collectMacros(macroSubsections.get(0),macroMap);
                if(macroContainer ==null){
                    throw new MacroRegistryException("Macro \"" + macroName + "\" should have one subsection!");
                }
                // Validation errors are only logged. The macro is still registered.
                if(macroContainer.hasValidationErrors()){
                    String errorMsg = "Validation Errors :'"+macroContainer.toStringShort()+"' \n" + StringUtil.join(macroContainer.getAllValidationErrors(false),"\n");
                    Log.e(TAG, Log.Type.Macro, "'"+sectionTemplate + "'\n"+errorMsg);
                }
                macroMap.put(macroName, new Macro(macroName, Collections.unmodifiableSet(new HashSet<>(section.getBind().keySet())), macroContainer));
            } else {
                throw new MacroRegistryException("Macro \"" + macroName + "\" should have one subsection!");
            }
            return null; // macro definitions are removed from the section tree
        } else  if (macroScriptMatcher.matches()) {
            // Script
            String macroName = macroScriptMatcher.group(1);
            // Each action of the script runs once, right when the script is collected. After that,
            // the walk falls through to the subsections.
            macroMap.put(macroName, new Macro(macroName, Collections.unmodifiableSet(new HashSet<>(section.getBind().keySet())), section.getActions()));

            String macroActionKey = null;
            // The first failing action stops the rest. macroActionKey still names that action for
            // the log.
            try {
                Iterator<String> itr = macroMap.get(macroName).getActions().keySet().iterator();
                while (itr.hasNext()) {
                    macroActionKey = itr.next();

                    macroMap.get(macroName).getAction(macroActionKey).execute(defaultEnvironment);
                }
            }catch (Exception e) {
                Log.e(TAG, Log.Type.Macro, "Script: " + macroName + " ,action name: " + macroActionKey + ", " + lazyComponentFactory.get().toString(),e);
            }
            // Continue collecting macro and component scripts
        }

        // test if there are macro definitions in the subsections
        List<Section> subsections = section.getSubsections();
        // Comparison is by identity. A child that was a definition returns null, which also counts
        // as a change.
        if (subsections.size() > 0) {
            // collect all the subsections and test if they are identical, in this case, we need not change this section
            boolean needToRebuild = false;
            List<Section> newSubsections = new ArrayList<>(subsections.size());
            for (Section subSection : subsections) {
                Section newSubSection = collectMacros(subSection, macroMap);
                if (newSubSection != null) {
                    newSubsections.add(newSubSection);
                }
                // optimization: only rebuild the section if this is not the result of a macro definition or if any of the subsections has changed
                if (!needToRebuild && newSubSection != subSection) {
                    needToRebuild = true;
                }
            }
            // only rebuild the section if necessary
            if (needToRebuild) {
                return section.with(newSubsections);
            } else {
                return section;
            }
        } else {
            return section;
        }
    }

    /**
     * Walks and modifies the sectiontree beginning at {@code section} and expands macros that occur in the tree.
     * <p>
     * Macro definitions must be collected first using {@link #collectMacros(Section)}.
     *
     * @param section The section tree that is expanded.
     * @return A modified section tree
     */
    public Section expandMacros(Cloner cloner, Section section) {
        // cloner may be null. It is created on first need and passed down, so one Cloner serves
        // the whole recursive walk. Sections whose key names a component are left unchanged here.
        Section expandedSection = section;
        String sectionKey = section.getKey();
        boolean isComponent = lazyComponentFactory.get().hasComponent(sectionKey);
        if (!isComponent) {
            // This is not a component, maybe it is a macro
            Macro macro = getMacro(sectionKey);
            if (macro != null) {
                if(cloner == null) {
                    cloner = new Cloner();
                }

                // Expansion works on a deep copy, so it leaves the registered Macro untouched.
                Section deepClonedAndExpandedMacroSection = cloner.deepClone(macro).expand(cloner, section);
                // The result is expanded again so that macros used inside the macro body are
                // resolved too.
                expandedSection = expandMacros(cloner, deepClonedAndExpandedMacroSection);
                if(expandedSection != null && expandedSection.getAllValidationErrors(true) != null){
                    for (String validationError : expandedSection.getAllValidationErrors(true)){
                        // Only errors containing "clone Macro" remove the stored hash. The break
                        // makes this happen at most once per section.
                        if(validationError.contains("clone Macro")){
                            Log.e(TAG, Log.Type.Macro, "Section init error remove macro hash to force new macros. macro name :'" + sectionKey+"'");
                            macroStateService.addState(MacroReloadState.sectionError);
                            SharedPreferences prefs = appContext.getSharedPreferences("MACRO_HASH", Context.MODE_PRIVATE);
                            prefs.edit().remove("MACRO_HASH").apply();
                            break;
                        }
                    }
                }

            } else {
                // An unknown key drops the stored macro hash. The section is replaced by an error
                // section that keeps the original subsections, and those are still expanded below.
                String errorMessage = "No component or macro with name '" + sectionKey + "' found! size:" + macros.size() + ", AppApi:71";
                section.addValidationError(errorMessage);
                SharedPreferences prefs = appContext.getSharedPreferences("MACRO_HASH", Context.MODE_PRIVATE);
                prefs.edit().remove("MACRO_HASH").apply();
                macroStateService.addState(MacroReloadState.componentNotFound);
                Log.e(TAG, Log.Type.Macro, errorMessage);
                expandedSection = createErrorSection(section, errorMessage);
            }
        }

        // expand macros in the subsections
        List<Section> subsections = expandedSection.getSubsections();
        // There is no identity check here. with() is called whenever there are subsections.
        if (!subsections.isEmpty()) {
            List<Section> newSubsections = new ArrayList<>(subsections.size());
            for (Section subSection : subsections) {
                Section newSubSection = expandMacros(cloner, subSection);
                newSubsections.add(newSubSection);
            }
            expandedSection = expandedSection.with(newSubsections);
        }

        return expandedSection;

    }

    /**
     * The message travels under "errorText", and renumberSectionId is applied to the new section
     * before it is returned.
     */
    private static Section createErrorSection(Section section, String errorMessage) {
        Section newSection = new Section("error"
                , Collections.singletonMap("errorText", errorMessage)
                , Style.EMPTY_STYLE
                , null
                , null
                , null
                , MetaData.EMPTY_METADATA
                , null
                , section.getSubsections()
                , null);
        newSection.renumberSectionId();
        return newSection;
    }

    public void clearValidationErrors() {
       // The null checks skip entries that are removed between reading keySet and calling get.
       for(String key : macros.keySet()){
           if(macros.get(key) != null){
               macros.get(key).clearValidationErrors();
           }
       }

        for(String key : internalMacros.keySet()){
            if(internalMacros.get(key) != null){
                internalMacros.get(key).clearValidationErrors();
            }
        }
    }

    public int getMacroSize(){
        if(macros == null){
            return -1;
        }
        return macros.size();
    }
}
