/*
 * Fills the injected fields of a UserLogoutOperation from ten providers. injectMembers sets the
 * five base-operation fields, then the three AbstractUserOperation fields through that class's
 * static setters, and finally this class's own context service and lazy OAuth service. There are
 * two ContextService providers because UserLogoutOperation declares a contextService field that
 * hides the inherited one. Each field therefore gets its own provider, and both must be supplied.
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
import de.dravirix.app.services.oauth.OAuthService;

import javax.inject.Provider;

public final class UserLogoutOperation_MembersInjector implements MembersInjector<UserLogoutOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<TimerService> timerServiceProvider;

  private final Provider<ContextService> contextServiceProvider;

  /**
   * Feeds only the subclass's contextService field; contextServiceProvider feeds the inherited
   * one.
   */
  private final Provider<ContextService> contextServiceProvider2;

  private final Provider<OAuthService> oAuthServiceProvider;

  /**
   * The two ContextService providers are adjacent and of the same type, so swapping them still
   * compiles but fills each field from the other's provider.
   */
  public UserLogoutOperation_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<ContextService> contextServiceProvider2,
      Provider<OAuthService> oAuthServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.timerServiceProvider = timerServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.contextServiceProvider2 = contextServiceProvider2;
    this.oAuthServiceProvider = oAuthServiceProvider;
  }

  public static MembersInjector<UserLogoutOperation> create(
      Provider<Context> appContextProvider,
      Provider<RxBus> busProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<LoginService> loginServiceProvider,
      Provider<TimerService> timerServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<ContextService> contextServiceProvider2,
      Provider<OAuthService> oAuthServiceProvider) {
    return new UserLogoutOperation_MembersInjector(appContextProvider, busProvider, l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider, loginServiceProvider, timerServiceProvider, contextServiceProvider, contextServiceProvider2, oAuthServiceProvider);
  }

  @Override
  public void injectMembers(UserLogoutOperation instance) {
    // Order runs from base class to subclass: AbstractOperation fields, then AbstractUserOperation
    // fields, then UserLogoutOperation fields.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    // Login and OAuth services are wrapped by DoubleCheck.lazy, so neither is created during
    // injection. Each is fetched on its first Lazy.get() call and reused after that.
    AbstractUserOperation_MembersInjector.injectLazyLoginService(instance, DoubleCheck.lazy(loginServiceProvider));
    AbstractUserOperation_MembersInjector.injectTimerService(instance, timerServiceProvider.get());
    // The static setter receives the instance typed as AbstractUserOperation, so it writes the
    // inherited contextService, not the hiding one.
    AbstractUserOperation_MembersInjector.injectContextService(instance, contextServiceProvider.get());
    // This writes the subclass field, which is the one execute reads when choosing between OAuth
    // and a posted logout.
    injectContextService(instance, contextServiceProvider2.get());
    injectLazyOAuthService(instance, DoubleCheck.lazy(oAuthServiceProvider));
  }

  /**
   * The parameter type is UserLogoutOperation, so instance.contextService resolves to the hiding
   * field here.
   */
  public static void injectContextService(UserLogoutOperation instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectLazyOAuthService(UserLogoutOperation instance,
      Lazy<OAuthService> lazyOAuthService) {
    instance.lazyOAuthService = lazyOAuthService;
  }
}
