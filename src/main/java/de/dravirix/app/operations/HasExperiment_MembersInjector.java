/*
 * Dagger members injector for HasExperiment. It holds seven providers, two of them for
 * StateService. injectMembers first passes five values to AbstractOperation_MembersInjector's
 * static helpers, one of which is a StateService. It then sets abTestingService, and finally sets
 * the stateService field declared in HasExperiment from the second StateService provider. The two
 * StateService values come from separate providers and go to separate setters. create only
 * forwards its arguments.
 */
package de.dravirix.app.operations;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.services.NativeViewBuildService;
import de.dravirix.app.services.StateService;
import de.dravirix.app.services.abtest.ABTestingService;

import javax.inject.Provider;

public final class HasExperiment_MembersInjector implements MembersInjector<HasExperiment> {
  private final Provider<Context> appContextProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<StateService> stateServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  /**
   * This supplies the ABTestingService that execute queries with containsExperiment.
   */
  private final Provider<ABTestingService> abTestingServiceProvider;

  /**
   * This second Provider<StateService> is read only for HasExperiment's own stateService field.
   * Because it has the same type as stateServiceProvider, it is told apart only by its parameter
   * position.
   */
  private final Provider<StateService> experimentStateServiceProvider;

  public HasExperiment_MembersInjector(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider,
      Provider<StateService> experimentStateServiceProvider) {
    this.appContextProvider = appContextProvider;
    this.busProvider = busProvider;
    this.l10NServiceProvider = l10NServiceProvider;
    this.stateServiceProvider = stateServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.abTestingServiceProvider = abTestingServiceProvider;
    this.experimentStateServiceProvider = experimentStateServiceProvider;
  }

  public static MembersInjector<HasExperiment> create(Provider<Context> appContextProvider,
      Provider<RxBus> busProvider, Provider<L10NService> l10NServiceProvider,
      Provider<StateService> stateServiceProvider,
      Provider<NativeViewBuildService> nativeViewBuildServiceProvider,
      Provider<ABTestingService> abTestingServiceProvider,
      Provider<StateService> experimentStateServiceProvider) {
    // The argument order must match the constructor. Swapping the two StateService providers would
    // still compile.
    return new HasExperiment_MembersInjector(appContextProvider, busProvider, l10NServiceProvider,
        stateServiceProvider, nativeViewBuildServiceProvider, abTestingServiceProvider,
        experimentStateServiceProvider);
  }

  @Override
  public void injectMembers(HasExperiment instance) {
    // The base-class helpers run first, then abTestingService, then the subclass stateService.
    // Each provider's get() runs once per call.
    AbstractOperation_MembersInjector.injectAppContext(instance, appContextProvider.get());
    AbstractOperation_MembersInjector.injectBus(instance, busProvider.get());
    AbstractOperation_MembersInjector.injectL10NService(instance, l10NServiceProvider.get());
    AbstractOperation_MembersInjector.injectStateService(instance, stateServiceProvider.get());
    AbstractOperation_MembersInjector.injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectAbTestingService(instance, abTestingServiceProvider.get());
    // This is the static injectStateService declared below, taking a HasExperiment, not the
    // AbstractOperation_MembersInjector helper called earlier. It assigns HasExperiment's own
    // field.
    injectStateService(instance, experimentStateServiceProvider.get());
  }

  /**
   * This is a plain static field write with no null check. A null here makes execute fail when it
   * calls containsExperiment.
   */
  public static void injectAbTestingService(HasExperiment instance,
      ABTestingService abTestingService) {
    instance.abTestingService = abTestingService;
  }

  /**
   * The assignment resolves against HasExperiment's declared stateService field, because the
   * parameter's static type is HasExperiment.
   */
  public static void injectStateService(HasExperiment instance, StateService stateService) {
    instance.stateService = stateService;
  }
}
