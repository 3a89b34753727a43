/*
 * Posts a ReplaceSectionEvent with the container id and the url, and its receiver does the
 * loading. It returns false without posting when either value is null, true otherwise.
 */
package de.dravirix.app.operations;

import de.dravirix.app.bus.ReplaceSectionEvent;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

/**
 * Replaces the content of a replaceable container with a section loaded from a url, e.g.
 * 'replaceSection("resultList", url)'
 */
@OperationName("replaceSection")
public class ReplaceSectionOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        String componentId = toString(args[0].evaluate(env));
        String url = toString(args[1].evaluate(env));
        if (componentId == null || url == null) {
            return false;
        }
        bus.post(new ReplaceSectionEvent(componentId, url));
        return true;
    }
}
