/*
 * Dagger members injector for GetPersistDataOperation. It keeps six providers, and each
 * injectMembers call takes one value from every provider and writes it into an already constructed
 * instance. The first five values go through AbstractOperation_MembersInjector's static helpers in
 * a fixed order. The SharedPreferencesService is set last, through this class's own static setter.
 * The constructor and create take the same arguments, and create only forwards them.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.SharedPreferencesService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class GetPersistDataOperation_MembersInjector implements MembersInjector<GetPersistDataOperation> {
  /**
   * Providers are stored instead of values, so each injectMembers call asks every provider again.
   * Whether that gives a shared object or a new one depends on how the provider is bound, not on
   * this class.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<SharedPreferencesService> sharedPreferencesServiceProvider;

  public GetPersistDataOperation_MembersInjector(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.sharedPreferencesServiceProvider = sharedPreferencesServiceProvider;
  }

  public static MembersInjector<GetPersistDataOperation> create(
      Provider<Context> appContextProvider, Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider, Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<SharedPreferencesService> sharedPreferencesServiceProvider) {
    // create adds no logic over the constructor; it returns the injector typed as
    // MembersInjector<GetPersistDataOperation>.
    return new GetPersistDataOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider,
        sharedPreferencesServiceProvider);
  }

  @Override
  public void injectMembers(GetPersistDataOperation instance) {
    // The inherited members are filled first, and the subclass field is filled only after them.
    // Each provider's get() runs exactly once per injectMembers call.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectSharedPreferencesService(instance, sharedPreferencesServiceProvider.get());
  }

  /**
   * This setter is static, so a ready value can be assigned without building an injector. It is a
   * plain field write with no check, so a null argument leaves sharedPreferencesService null.
   */
  public static void injectSharedPreferencesService(GetPersistDataOperation instance,
      SharedPreferencesService sharedPreferencesService) {
    instance.sharedPreferencesService = sharedPreferencesService;
  }
}
