/*
 * Takes the section bound under "$section" in the environment, applies the optional model,
 * renumbers its ids and posts it to the section view. It returns a Flowable of that section, or an
 * empty one.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.SetSectionDialogEvent;
import de.dravirix.app.model.Section;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.core.Flowable;

import java.util.Map;

/**
 * Shows the action's own (expanded) section in the section view of the current page, e.g.
 * 'showSectionView()' or 'showSectionView(model)'
 */
@OperationName("showSectionView")
public class ShowSectionViewOperation extends AbstractOperation {

    /**
     * The environment name under which an action's expanded section is bound.
     */
    private static final String SECTION = "$section";

    @Override
    public Object execute(Expression[] exprs, Environment env) throws ScriptingException {
        checkArgs(exprs, 0, 1);
        try {
            Object section = env.getValue(SECTION);
            // A null or non-Section value ends here with a warning.
            if (!(section instanceof Section)) {
                Log.w(TAG, "showSectionView: the action has no section");
                return Flowable.empty();
            }
            // The model argument is only evaluated after a section was found.
            Map<String, Object> model = exprs.length > 0 ? toMap(exprs[0].evaluate(env)) : null;
            Section sectionView = ((Section) section).withModel(model).renumberSectionId();
            bus.post(new SetSectionDialogEvent(sectionView));
            return Flowable.just(sectionView);
        } catch (Exception | AssertionError e) {
            // Failures in evaluating the model or in posting are logged and end in an empty
            // Flowable.
            Log.e(TAG, "showSectionView", e);
        }
        return Flowable.empty();
    }
}
