/*
 * Looks up a subject by name in stateService and pushes one map to it with onNext. It logs and
 * returns false when the name is null or no subject is registered under it.
 */
package de.dravirix.app.operations;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

import io.reactivex.rxjava3.subjects.Subject;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands a result to the app code waiting under a publisher name (e.g. the consent page), e.g.
 * 'publishSubject(publisherName, {"result": true})'. A value that is no object is published as
 * {"result": value}, the shape the waiting code reads.
 */
@OperationName("publishSubject")
public class PublishSubjectOperation extends AbstractOperation {

    @SuppressWarnings("unchecked")
    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        String name = toString(args[0].evaluate(env));
        Object value = args[1].evaluate(env);
        Subject<Object> subject = name != null ? stateService.getPublishSubject(name) : null;
        if (subject == null) {
            Log.w(TAG, "publishSubject: nobody waits for '" + name + "'");
            return false;
        }
        // When toMap gives null, the value is wrapped instead, e.g. publishSubject(name, true)
        // sends {"result": true} and a null value sends {"result": null}.
        Map<String, Object> data = toMap(value);
        if (data == null) {
            data = new HashMap<>();
            data.put("result", Environment.isNull(value) ? null : value);
        }
        // onNext runs the subscribers' handlers on this thread, unless they moved to another
        // scheduler.
        subject.onNext(data);
        return true;
    }
}
