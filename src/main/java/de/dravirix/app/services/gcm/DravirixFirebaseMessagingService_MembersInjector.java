/*
 * Dagger members injector for DravirixFirebaseMessagingService. It holds one Provider per @Inject
 * field and, when injectMembers runs, assigns each field the provider's current value. The static
 * inject methods set a single field directly. Because the fields are package-private, this class
 * must stay in the same package as the service.
 */
package de.dravirix.app.services.gcm;

import dagger.MembersInjector;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.PushRegistrationService;

import javax.inject.Provider;

public final class DravirixFirebaseMessagingService_MembersInjector
    implements MembersInjector<DravirixFirebaseMessagingService> {
  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<PushRegistrationService> pushRegistrationServiceProvider;

  public DravirixFirebaseMessagingService_MembersInjector(
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider) {
    this.intentBuilderProvider = intentBuilderProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.pushRegistrationServiceProvider = pushRegistrationServiceProvider;
  }

  public static MembersInjector<DravirixFirebaseMessagingService> create(
      Provider<IntentBuilder> intentBuilderProvider,
      Provider<L10NService> l10NServiceProvider,
      Provider<PushRegistrationService> pushRegistrationServiceProvider) {
    return new DravirixFirebaseMessagingService_MembersInjector(intentBuilderProvider, l10NServiceProvider, pushRegistrationServiceProvider);
  }

  @Override
  public void injectMembers(DravirixFirebaseMessagingService instance) {
    // Fields are set in a fixed order: intentBuilder, l10NService, pushRegistrationService.
    // Whether each get returns a new or a shared instance depends on the component's bindings.
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
    injectPushRegistrationService(instance, pushRegistrationServiceProvider.get());
  }

  public static void injectIntentBuilder(
      DravirixFirebaseMessagingService instance, IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectL10NService(
      DravirixFirebaseMessagingService instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectPushRegistrationService(
      DravirixFirebaseMessagingService instance,
      PushRegistrationService pushRegistrationService) {
    instance.pushRegistrationService = pushRegistrationService;
  }
}
