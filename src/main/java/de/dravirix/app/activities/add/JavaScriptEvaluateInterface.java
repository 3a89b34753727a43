/*
 * Lets callers run a script in a page through any implementing view.
 */
package de.dravirix.app.activities.add;

/**
 * A web view that runs a script in its page, ignoring the script's result.
 */
public interface JavaScriptEvaluateInterface {

    void evaluateJavascript(String javaScript);
}
