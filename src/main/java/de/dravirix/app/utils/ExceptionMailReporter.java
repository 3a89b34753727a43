/*
 * Constructing an instance fills l10NService and databaseService from the Dagger application
 * component, so the Injector must already be set up. The class has no behaviour of its own.
 */
package de.dravirix.app.utils;

import de.dravirix.app.dagger.Injector;
import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;

import javax.inject.Inject;

/**
 * Holds what an exception report by mail needs: the localized texts and the database with the
 * device id.
 */
public class ExceptionMailReporter {

    @Inject
    L10NService l10NService;

    @Inject
    DatabaseService databaseService;

    public ExceptionMailReporter() {
        Injector.INSTANCE.getApplicationComponent().inject(this);
    }
}
