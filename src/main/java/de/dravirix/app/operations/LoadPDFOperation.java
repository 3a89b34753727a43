/*
 * Evaluates a url and an order number and passes them, with the current activity, to the
 * DataLoader, returning the Flowable that downloadPDF gives. When the url is null or the context
 * is not a FragmentActivity, it returns a one-item Flowable of false instead, so the caller always
 * gets a Flowable to await.
 */
package de.dravirix.app.operations;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import dagger.Lazy;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;

import io.reactivex.rxjava3.core.Flowable;

import javax.inject.Inject;

/**
 * loadPDF(url, orderNumber): downloads the PDF ticket with the download manager and opens it when
 * it is complete. Needs the screen the script runs for; elsewhere it emits false.
 */
@OperationName("loadPDF")
public class LoadPDFOperation extends AbstractOperation {

    /**
     * Dagger's Lazy creates the DataLoader on the first get(), which happens in execute and not
     * when the operation is built.
     */
    @Inject
    Lazy<DataLoader> dataLoader;

    /**
     * Injection runs in the constructor, so dataLoader is set before execute can use it.
     */
    public LoadPDFOperation() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 2);
        String url = toString(args[0].evaluate(env));
        String orderNumber = toString(args[1].evaluate(env));
        Context context = getContext(env);
        if (url == null || !(context instanceof FragmentActivity)) {
            return Flowable.just(false);
        }
        return dataLoader.get().downloadPDF((FragmentActivity) context, url, orderNumber);
    }
}
