/*
 * Fills the injected fields of a ConsentService from providers. The constructor or create keeps
 * seven providers, and injectMembers takes one instance from six of them and assigns each through
 * a static inject method. The section loader provider is instead wrapped with DoubleCheck.lazy, so
 * no SectionLoader is obtained until ConsentService first calls get on it. The static methods
 * assign the package-visible fields directly, so each can also be used alone to set one
 * dependency.
 */
package de.dravirix.app.services.consent;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.loader.SectionLoader;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ConsentService_MembersInjector implements MembersInjector<ConsentService> {
  private final Provider<StateService> stateServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  // get is never called on this provider here; it is only wrapped in a Lazy by injectMembers.
  private final Provider<SectionLoader> sectionLoaderProvider;

  public ConsentService_MembersInjector(Provider<StateService> stateServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<SectionLoader> sectionLoaderProvider) {
    this.stateServiceProvider = stateServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.sectionLoaderProvider = sectionLoaderProvider;
  }

  public static MembersInjector<ConsentService> create(Provider<StateService> stateServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider,
      Provider<DataLoader> dataLoaderProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<SectionLoader> sectionLoaderProvider) {
    return new ConsentService_MembersInjector(stateServiceProvider, contextServiceProvider, sharedPreferencesServiceProvider, dataLoaderProvider, busProvider, l10NServiceProvider, sectionLoaderProvider);
  }

  // Calls get once per injected instance on each provider except the section loader's.
  @Override
  public void injectMembers(ConsentService instance) {
    injectStateService(instance, stateServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectBus(instance, busProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    // DoubleCheck.lazy keeps the first result, so repeated lazySectionLoader.get() calls in
    // ConsentService return the same SectionLoader.
    injectLazySectionLoader(instance, DoubleCheck.lazy(sectionLoaderProvider));
  }

  // Writes the field directly, which works because the field is package-visible and this class is
  // in the same package.
  public static void injectStateService(ConsentService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectContextService(ConsentService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectSharedPreferencesService(ConsentService instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }

  public static void injectDataLoader(ConsentService instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectBus(ConsentService instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectL10NService(ConsentService instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectLazySectionLoader(ConsentService instance,
      Lazy<SectionLoader> lazySectionLoader) {
    instance.lazySectionLoader = lazySectionLoader;
  }
}
