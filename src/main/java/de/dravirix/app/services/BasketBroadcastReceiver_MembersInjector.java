/*
 * Fills BasketBroadcastReceiver's IntentBuilder field. The injector made by create or the
 * constructor keeps a provider, and each injectMembers call takes a value from it and assigns it
 * through injectIntentBuilder. The receiver triggers this itself from onReceive through the
 * application component.
 */
package de.dravirix.app.services;

import dagger.MembersInjector;

import de.dravirix.app.IntentBuilder;

import javax.inject.Provider;

public final class BasketBroadcastReceiver_MembersInjector implements MembersInjector<BasketBroadcastReceiver> {
  private final Provider<IntentBuilder> intentBuilderProvider;

  public BasketBroadcastReceiver_MembersInjector(Provider<IntentBuilder> intentBuilderProvider) {
    this.intentBuilderProvider = intentBuilderProvider;
  }

  public static MembersInjector<BasketBroadcastReceiver> create(
      Provider<IntentBuilder> intentBuilderProvider) {
    return new BasketBroadcastReceiver_MembersInjector(intentBuilderProvider);
  }

  @Override
  public void injectMembers(BasketBroadcastReceiver instance) {
    injectIntentBuilder(instance, intentBuilderProvider.get());
  }

  /**
   * Writes straight into the package-visible field, with no provider involved.
   */
  public static void injectIntentBuilder(BasketBroadcastReceiver instance,
      IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
