/*
 * Fills the injected fields of an AbstractUserOperation from eight providers. injectMembers first
 * sets the five base-operation fields through AbstractOperation_MembersInjector, then the login,
 * timer and context fields of AbstractUserOperation. Each static setter assigns one field and is
 * reused by subclass injectors, as the logout operation's injector shows. The setters write the
 * package-private fields directly, so they must stay in the same package as the operation.
 */
package de.dravirix.app.operations.forms;

import android.content.Context;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.operations.AbstractOperation_MembersInjector;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.LoginService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.TimerService;

import javax.inject.Provider;

public final class AbstractUserOperation_MembersInjector implements MembersInjector<AbstractUserOperation> {
  /**
   * Providers are kept rather than instances, so each injectMembers call gets whatever instance
   * the provider hands out at that moment.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<TimerService> timerServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  /**
   * The providers are taken positionally here and in create, so each argument must line up with
   * the field it feeds.
   */
  public AbstractUserOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<ContextService> contextServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.timerServiceProvider = timerServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
  }

  public static MembersInjector<AbstractUserOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<ContextService> contextServiceProvider) {
    return new AbstractUserOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, loginServiceProvider, timerServiceProvider, contextServiceProvider);
  }

  @Override
  public void injectMembers(AbstractUserOperation instance) {
    // Base-class fields are set before the subclass fields, and every non-lazy dependency is
    // fetched right away, once per injected instance.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // DoubleCheck.lazy wraps the provider, so LoginService is not fetched until the first
    // Lazy.get() call, and later calls return that same instance.
    injectLazyLoginService(instance, DoubleCheck.lazy(loginServiceProvider));
    injectTimerService(instance, timerServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
  }

  /**
   * Subclass injectors call these setters as well, which is why they are public and static.
   */
  public static void injectLazyLoginService(AbstractUserOperation instance,
      Lazy<LoginService> lazyLoginService) {
    instance.lazyLoginService = lazyLoginService;
  }

  public static void injectTimerService(AbstractUserOperation instance,
      TimerService timerService) {
    instance.timerService = timerService;
  }

  public static void injectContextService(AbstractUserOperation instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }
}
