/*
 * Keeps the Dagger ApplicationComponent for the whole process in a single-constant enum.
 * initializeApplicationComponent builds it around an ApplicationModule for the given Context, and
 * callers then fetch it with getApplicationComponent.
 */
package de.dravirix.app.dagger;

import android.content.Context;

/**
 * Holds the application component for the whole process.
 */
public enum Injector {
    INSTANCE;

    private ApplicationComponent applicationComponent;

    public void initializeApplicationComponent(final Context context) {
        // Each call builds a fresh component and replaces the one held.
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(context))
                .build();
    }

    /**
     * Null until initializeApplicationComponent has run.
     */
    public ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }
}
