/*
 * Finds the first AppBarLayout in the current Activity's view tree and collapses or expands it
 * with animation. The change is posted to the layout's own queue. Returns true when a layout was
 * found and false otherwise.
 */
package de.dravirix.app.operations;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.appbar.AppBarLayout;

import de.dravirix.app.scripting.Environment;
import de.dravirix.app.scripting.parser.Expression;
import de.dravirix.app.scripting.parser.ScriptingException;
import de.dravirix.app.utils.Log;

/**
 * Collapses the collapsing toolbar of the current screen, e.g. 'collapseToolbar()'; with
 * 'collapseToolbar(false)' it expands it again.
 */
@OperationName("collapseToolbar")
public class CollapseToolbarOperation extends AbstractOperation {

    @Override
    public Object execute(Expression[] args, Environment env) throws ScriptingException {
        checkArgs(args, 0, 1);
        // With no argument collapse is true; an argument that is false means expand.
        boolean collapse = args.length == 0 || toBoolean(args[0].evaluate(env));
        Context context = getContext(env);
        // Only an Activity has a window to search, so any other context leads to false.
        AppBarLayout appBarLayout = context instanceof Activity
                ? findAppBarLayout(((Activity) context).getWindow().getDecorView()) : null;
        if (appBarLayout == null) {
            Log.w(TAG, "collapseToolbar: no toolbar on screen");
            return false;
        }
        // Posted so the change runs on the view's thread after pending work; expanded is the
        // opposite of collapse, and true animates it.
        appBarLayout.post(() -> appBarLayout.setExpanded(!collapse, true));
        return true;
    }

    /**
     * Depth-first search in child order that returns the first AppBarLayout found, including the
     * view passed in, or null.
     */
    private AppBarLayout findAppBarLayout(View view) {
        if (view instanceof AppBarLayout) {
            return (AppBarLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AppBarLayout appBarLayout = findAppBarLayout(group.getChildAt(i));
                if (appBarLayout != null) {
                    return appBarLayout;
                }
            }
        }
        return null;
    }
}
