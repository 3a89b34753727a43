/*
 * Picks the target component and loads the section at the url through SectionLoader. For each
 * loaded section it swaps in the subsection that matches the component's id and redraws the view.
 * It returns the resulting Flowable of booleans for the script to await; when the url or the
 * component cannot be resolved, it returns an empty Flowable that emits nothing.
 */
package de.dravirix.app.operations;

import dagger.Lazy;

import de.dravirix.app.Component;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import javax.inject.Inject;

/**
 * Loads a section from a url, bypassing the cache, and updates a component of the current screen
 * with the part of it that has the same component id, e.g. 'reloadSection(url)' for the component
 * the script runs for or 'reloadSection(url, "basketSummary")'. Emits true once the component was
 * updated.
 */
@OperationName("reloadSection")
public class ReloadSectionOperation extends AbstractOperation {

    @Inject
    Lazy<SectionLoader> lazySectionLoader;

    public ReloadSectionOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 1, 2);
        String url = toString(args[0].evaluate(env));
        // With a second argument the id is searched from the tree's root, so any component on the
        // screen can be the target; without it, the script's own component is used.
        Component component = args.length > 1 ? findComponent(env, toString(args[1].evaluate(env))) : getComponent(env);
        if (url == null || component == null) {
            Log.w(TAG, "reloadSection: no url or component, url :" + url);
            // This is an empty Flowable rather than a false item, so awaiting code receives no
            // value at all here.
            return Flowable.empty();
        }
        // The map runs once for each section the loader emits, and each run yields one boolean.
        return lazySectionLoader.get().loadSection(url, false)
                .map(section -> {
                    String componentId = component.getComponentId();
                    // A component without an id takes the whole loaded section; otherwise only the
                    // matching subsection is used, which may be null.
                    Section newSection = componentId != null ? section.getSubsectionWithComponentId(componentId) : section;
                    // update refuses a section of another template key
                    if (newSection != null && component.update(newSection)) {
                        // The view is redrawn only after update has accepted the section.
                        component.updateView();
                        return true;
                    }
                    Log.w(TAG, "reloadSection: " + url + " has no section for " + component);
                    return false;
                });
    }

    /**
     * Walks up to the root of the script's component and searches it by id, as
     * RefreshContainerOperation does; it returns null when there is no component or no id.
     */
    private Component findComponent(Environment env, String componentId) {
        Component root = getComponent(env);
        while (root != null && root.getParent() != null) {
            root = root.getParent();
        }
        return root != null && componentId != null ? root.findComponentById(componentId) : null;
    }
}
