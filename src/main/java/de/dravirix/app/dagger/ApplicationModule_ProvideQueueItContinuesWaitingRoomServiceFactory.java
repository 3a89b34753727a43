/*
 * Dagger factory for QueueItContinuesWaitingRoomService. get() and the static method both call the
 * module's provideQueueItContinuesWaitingRoomService(), and the factory stores no service
 * instance.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.QueueItContinuesWaitingRoomService;

public final class ApplicationModule_ProvideQueueItContinuesWaitingRoomServiceFactory
    implements Factory<QueueItContinuesWaitingRoomService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideQueueItContinuesWaitingRoomServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public QueueItContinuesWaitingRoomService get() {
    return provideQueueItContinuesWaitingRoomService(module);
  }

  public static ApplicationModule_ProvideQueueItContinuesWaitingRoomServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideQueueItContinuesWaitingRoomServiceFactory(module);
  }

  /**
   * Static, so a component can call the module through this method without creating a factory
   * object; a null return fails with a NullPointerException.
   */
  public static QueueItContinuesWaitingRoomService provideQueueItContinuesWaitingRoomService(
      ApplicationModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideQueueItContinuesWaitingRoomService());
  }
}
