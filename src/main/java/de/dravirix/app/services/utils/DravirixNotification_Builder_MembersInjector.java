/*
 * Puts an IntentBuilder and an L10NService into a DravirixNotification.Builder. The providers are
 * kept at construction, and each injectMembers call reads one fresh value from each and assigns
 * it, with the intent builder set first. The Builder needs l10NService set before durationMessage
 * or build, because both read strings through it.
 */
package de.dravirix.app.services.utils;

import dagger.MembersInjector;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.utils.DravirixNotification.Builder;

import javax.inject.Provider;

/**
 * Fills the two injected fields of DravirixNotification.Builder. The direct assignments below
 * require these fields to be non-private.
 */
public final class DravirixNotification_Builder_MembersInjector implements MembersInjector<Builder> {
  private final Provider<IntentBuilder> intentBuilderProvider;

  private final Provider<L10NService> l10NServiceProvider;

  public DravirixNotification_Builder_MembersInjector(Provider<IntentBuilder> intentBuilderProvider,
      Provider<L10NService> l10NServiceProvider) {
    this.intentBuilderProvider = intentBuilderProvider;
    this.l10NServiceProvider = l10NServiceProvider;
  }

  public static MembersInjector<Builder> create(Provider<IntentBuilder> intentBuilderProvider,
      Provider<L10NService> l10NServiceProvider) {
    return new DravirixNotification_Builder_MembersInjector(intentBuilderProvider, l10NServiceProvider);
  }

  @Override
  public void injectMembers(Builder instance) {
    injectIntentBuilder(instance, intentBuilderProvider.get());
    injectL10NService(instance, l10NServiceProvider.get());
  }

  public static void injectIntentBuilder(Builder instance, IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }

  public static void injectL10NService(Builder instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}
