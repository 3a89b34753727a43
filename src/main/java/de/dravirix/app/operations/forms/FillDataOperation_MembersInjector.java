/*
 * Fills the injected fields of a FillDataOperation from seven providers. injectMembers sets the
 * five base-operation fields through AbstractOperation_MembersInjector, then wraps the login
 * service and data loader providers in lazy handles and assigns them to the operation's own
 * fields. The instance must already exist when injectMembers runs. The static setters write
 * package-private fields, so the operation class and this injector share a package.
 */
package de.dravirix.app.operations.forms;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class FillDataOperation_MembersInjector implements MembersInjector<FillDataOperation> {
  /**
   * Providers are kept rather than instances; each call to injectMembers asks them again.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  /**
   * Arguments are stored positionally, so callers must pass providers in the same order that
   * create uses.
   */
  public FillDataOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<DataLoader> dataLoaderProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
  }

  public static MembersInjector<FillDataOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<DataLoader> dataLoaderProvider) {
    return new FillDataOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, loginServiceProvider, dataLoaderProvider);
  }

  @Override
  public void injectMembers(FillDataOperation instance) {
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Both are wrapped by DoubleCheck.lazy, so neither LoginService nor DataLoader is obtained
    // during injection. Each is fetched on its first Lazy.get() call, and that same instance is
    // returned afterwards.
    injectLazyLoginService(instance, DoubleCheck.lazy(loginServiceProvider));
    injectLazyDataLoader(instance, DoubleCheck.lazy(dataLoaderProvider));
  }

  /**
   * This setter targets FillDataOperation's own field and is separate from the one on
   * AbstractUserOperation_MembersInjector.
   */
  public static void injectLazyLoginService(FillDataOperation instance,
      Lazy<LoginService> lazyLoginService) {
    instance.lazyLoginService = lazyLoginService;
  }

  public static void injectLazyDataLoader(FillDataOperation instance,
      Lazy<DataLoader> lazyDataLoader) {
    instance.lazyDataLoader = lazyDataLoader;
  }
}
