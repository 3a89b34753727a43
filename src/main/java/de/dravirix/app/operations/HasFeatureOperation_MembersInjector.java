/*
 * Dagger members injector for HasFeatureOperation. It holds seven providers, two of them for
 * L10NService. injectMembers passes five values to AbstractOperation_MembersInjector's static
 * helpers, one of which is an L10NService. It then sets contextService, and last writes
 * instance.l10NService from the second L10NService provider. Because that write comes last, its
 * value is what l10NService holds once injection finishes, whatever the base helper set for the
 * same name.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.ContextService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;

import javax.inject.Provider;

public final class HasFeatureOperation_MembersInjector implements MembersInjector<HasFeatureOperation> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * This supplies the ContextService assigned to the instance's contextService field.
   */
  private final Provider<ContextService> contextServiceProvider;

  /**
   * This is a second Provider<L10NService>, separate from l10NServiceProvider. Only the final
   * setter in injectMembers reads it. Since both have the same type, their parameter positions are
   * all that keep them apart.
   */
  private final Provider<L10NService> featureL10NServiceProvider;

  public HasFeatureOperation_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<L10NService> featureL10NServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.contextServiceProvider = contextServiceProvider;
    this.featureL10NServiceProvider = featureL10NServiceProvider;
  }

  public static MembersInjector<HasFeatureOperation> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ContextService> contextServiceProvider,
      Provider<L10NService> featureL10NServiceProvider) {
    // The forwarding order must match the constructor. The two same-typed L10NService providers
    // would compile in either order.
    return new HasFeatureOperation_MembersInjector(appContextProvider, busProvider,
        l10NServiceProvider, stateServiceProvider, nativeViewBuildServiceProvider,
        contextServiceProvider, featureL10NServiceProvider);
  }

  @Override
  public void injectMembers(HasFeatureOperation instance) {
    // The five base helpers run first, in this order. Each provider is read once per call.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectContextService(instance, contextServiceProvider.get());
    // This calls the static injectL10NService below with a HasFeatureOperation argument, not the
    // AbstractOperation_MembersInjector helper. It is the last assignment in the sequence.
    injectL10NService(instance, featureL10NServiceProvider.get());
  }

  /**
   * A static setter for contextService. It stores the value as given.
   */
  public static void injectContextService(HasFeatureOperation instance,
      ContextService contextService) {
    instance.contextService = contextService;
  }

  /**
   * This is a plain assignment to instance.l10NService. Calling it again later would replace the
   * value set during injection.
   */
  public static void injectL10NService(HasFeatureOperation instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }
}
