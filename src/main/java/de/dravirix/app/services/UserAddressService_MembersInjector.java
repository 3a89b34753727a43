/*
 * Sets the seven @Inject fields of UserAddressService from Dagger providers. injectMembers asks
 * each provider for a value in declaration order and hands it to the matching static setter, which
 * writes the field directly. The fields must stay non-private and in this package for these
 * assignments to compile. Each injectMembers call runs get() again, so whether a value is shared
 * or new depends on the provider, not on this class.
 */
package de.dravirix.app.services;

import dagger.MembersInjector;

import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.qrscan.services.PhoneNumberValidationService;
import de.dravirix.app.services.oauth.OAuthService;

import javax.inject.Provider;

public final class UserAddressService_MembersInjector implements MembersInjector<UserAddressService> {
  /**
   * One provider per injected field, held for the injector's lifetime and used only by
   * injectMembers.
   */
  private final Provider<StateService> stateServiceProvider;

  private final Provider<LoginService> loginServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<ContextService> contextServiceProvider;

  private final Provider<PhoneNumberValidationService> phoneNumberValidationServiceProvider;

  private final Provider<OAuthService> oAuthServiceProvider;

  private final Provider<L10NService> l10NServiceProvider;

  public UserAddressService_MembersInjector(Provider<StateService> stateServiceProvider, Provider<LoginService> loginServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<ContextService> contextServiceProvider, Provider<PhoneNumberValidationService> phoneNumberValidationServiceProvider, Provider<OAuthService> oAuthServiceProvider, Provider<L10NService> l10NServiceProvider) {
    this.stateServiceProvider = stateServiceProvider;
    this.loginServiceProvider = loginServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.phoneNumberValidationServiceProvider = phoneNumberValidationServiceProvider;
    this.oAuthServiceProvider = oAuthServiceProvider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  /**
   * Static factory that only calls the constructor, with the providers in the same order.
   */
  public static MembersInjector<UserAddressService> create(Provider<StateService> stateServiceProvider, Provider<LoginService> loginServiceProvider, Provider<DataLoader> dataLoaderProvider, Provider<ContextService> contextServiceProvider, Provider<PhoneNumberValidationService> phoneNumberValidationServiceProvider, Provider<OAuthService> oAuthServiceProvider, Provider<L10NService> l10NServiceProvider) {
    return new UserAddressService_MembersInjector(stateServiceProvider, loginServiceProvider, dataLoaderProvider, contextServiceProvider, phoneNumberValidationServiceProvider, oAuthServiceProvider, l10NServiceProvider);
  }

  @Override
  public void injectMembers(UserAddressService instance) {
    // Fields are set one by one with no rollback. If a provider throws, the fields set before it
    // keep their new values and the rest stay as they were.
    injectStateService(instance, stateServiceProvider.get());
    injectLoginService(instance, loginServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    injectPhoneNumberValidationService(instance, phoneNumberValidationServiceProvider.get());
    injectOAuthService(instance, oAuthServiceProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
  }

  /**
   * The static setters let a caller set a single field directly, without going through the
   * providers.
   */
  public static void injectStateService(UserAddressService instance, StateService stateService) {
    instance.stateService = stateService;
  }

  public static void injectLoginService(UserAddressService instance, LoginService loginService) {
    instance.loginService = loginService;
  }

  public static void injectDataLoader(UserAddressService instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectContextService(UserAddressService instance, ContextService contextService) {
    instance.contextService = contextService;
  }

  public static void injectPhoneNumberValidationService(UserAddressService instance, PhoneNumberValidationService phoneNumberValidationService) {
    instance.phoneNumberValidationService = phoneNumberValidationService;
  }

  public static void injectOAuthService(UserAddressService instance, OAuthService oAuthService) {
    instance.oAuthService = oAuthService;
  }

  public static void injectL10NService(UserAddressService instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}
