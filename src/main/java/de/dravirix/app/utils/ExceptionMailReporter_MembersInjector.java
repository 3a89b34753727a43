/*
 * Sets the localisation and database service fields of an ExceptionMailReporter from two
 * providers. It calls get() on each during injectMembers and assigns the package-visible fields
 * directly through the static inject methods.
 */
package de.dravirix.app.utils;

import dagger.MembersInjector;

import de.dravirix.app.database.DatabaseService;
import de.dravirix.app.l10n.L10NService;

import javax.inject.Provider;

public final class ExceptionMailReporter_MembersInjector implements MembersInjector<ExceptionMailReporter> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<DatabaseService> databaseServiceProvider;

  public ExceptionMailReporter_MembersInjector(Provider<L10NService> l10NServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.databaseServiceProvider = databaseServiceProvider;
  }

  public static MembersInjector<ExceptionMailReporter> create(
      Provider<L10NService> l10NServiceProvider,
      Provider<DatabaseService> databaseServiceProvider) {
    return new ExceptionMailReporter_MembersInjector(l10NServiceProvider, databaseServiceProvider);
  }

  @Override
  public void injectMembers(ExceptionMailReporter instance) {
    // Resolves the localisation service before the database service; each get() runs again on
    // every injectMembers call, so repeated injection asks the providers again.
    injectL10NService(instance, l10NServiceProvider.get());
    injectDatabaseService(instance, databaseServiceProvider.get());
  }

  public static void injectL10NService(ExceptionMailReporter instance,
      L10NService l10NService) {
    // No null check; whatever the provider or caller passes is stored.
    instance.l10NService = l10NService;
  }

  public static void injectDatabaseService(ExceptionMailReporter instance,
      DatabaseService databaseService) {
    instance.databaseService = databaseService;
  }
}
