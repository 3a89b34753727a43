/*
 * Dagger members injector for PushStartAppService. It sets the package-private intentBuilder field
 * from its Provider, each time injectMembers runs or through the static injectIntentBuilder.
 */
package de.dravirix.app.services.gcm;

import dagger.MembersInjector;

import de.dravirix.app.IntentBuilder;

import javax.inject.Provider;

public final class PushStartAppService_MembersInjector
    implements MembersInjector<PushStartAppService> {
  private final Provider<IntentBuilder> intentBuilderProvider;

  public PushStartAppService_MembersInjector(Provider<IntentBuilder> intentBuilderProvider) {
    this.intentBuilderProvider = intentBuilderProvider;
  }

  public static MembersInjector<PushStartAppService> create(
      Provider<IntentBuilder> intentBuilderProvider) {
    return new PushStartAppService_MembersInjector(intentBuilderProvider);
  }

  @Override
  public void injectMembers(PushStartAppService instance) {
    injectIntentBuilder(instance, intentBuilderProvider.get());
  }

  public static void injectIntentBuilder(
      PushStartAppService instance, IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
