/*
 * Fills BrainTreePaymentService's appContext field. The injector keeps a Context provider, and
 * each injectMembers call takes a value from it and passes it to injectAppContext, which assigns
 * the field.
 */
package de.dravirix.app.services;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrainTreePaymentService_MembersInjector implements MembersInjector<BrainTreePaymentService> {
  private final Provider<Context> appContextProvider;

  public BrainTreePaymentService_MembersInjector(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  public static MembersInjector<BrainTreePaymentService> create(Provider<Context> appContextProvider) {
    return new BrainTreePaymentService_MembersInjector(appContextProvider);
  }

  @Override
  public void injectMembers(BrainTreePaymentService instance) {
    injectAppContext(instance, appContextProvider.get());
  }

  /**
   * Can be called directly with a Context already in hand, skipping the provider.
   */
  public static void injectAppContext(BrainTreePaymentService instance, Context appContext) {
    instance.appContext = appContext;
  }
}
