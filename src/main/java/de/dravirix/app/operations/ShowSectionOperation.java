/*
 * Expands the section of the running action with the macro and style registries and opens it in a
 * new screen through a ShowSectionEvent, optionally with a deep-cloned model. The result is a
 * Flowable of the shown section. It is an empty Flowable when the action has no section or any
 * step threw.
 */
package de.dravirix.app.operations;

import com.rits.cloning.Cloner;

import dagger.Lazy;

import de.dravirix.app.MacroRegistry;
import de.dravirix.app.StyleRegistry;
import de.dravirix.app.bus.ShowSectionEvent;
import de.dravirix.app.dagger.Injector;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

import javax.inject.Inject;

/**
 * Opens the action's own (expanded) section in a new screen, e.g. 'showSection()' or 'showSection(model)'
 */
@OperationName("showSection")
public class ShowSectionOperation extends AbstractOperation {
    /**
     * Both registries are lazy and only fetched when execute expands the section.
     */
    @Inject
    Lazy<MacroRegistry> lazyMacroRegistry;
    @Inject
    Lazy<StyleRegistry> lazyStyleRegistry;

    public ShowSectionOperation() {
        // Injects the registries at construction, so they are set before any execute.
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 0, 1);
        Map<String, Object> model = null;
        try {
            if (exprs.length > 0) {
                Object modelObj = exprs[0].evaluate(env);
                if (Environment.isNotNull(modelObj)) {
                    // cloned, so later changes of the script's object do not reach the new screen
                    model = toObject(new Cloner().deepClone(modelObj));
                }
            }
            // Expansion runs after the model is cloned, so a failing clone skips the screen
            // altogether.
            Section section = getExpandedSection(env, lazyMacroRegistry.get(), lazyStyleRegistry.get());
            if (section == null) {
                Log.w(TAG, "showSection: the action has no section");
                return Flowable.empty();
            }
            bus.post(new ShowSectionEvent(section, getView(env), null, model, false));
            return Flowable.just(section);
        } catch (Exception | AssertionError e) {
            // The model is logged as far as it was built. It is null when the failure happened
            // during evaluation or cloning.
            Log.e(TAG, "showSection model :" + model, e);
        }
        return Flowable.empty();
    }
}
