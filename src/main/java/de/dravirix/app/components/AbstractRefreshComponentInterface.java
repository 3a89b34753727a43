/*
 * Declares two boolean checks and doRefresh, which takes the context to reload with.
 */
package de.dravirix.app.components;

import android.content.Context;

/**
 * A component that can load its content again, e.g. when its tab is shown once more.
 */
public interface AbstractRefreshComponentInterface {

    boolean isRefreshable();

    boolean shouldRefresh();

    void doRefresh(Context context);
}
