/*
 * Dagger factory for DravirixPassService. It holds only the ApplicationModule and keeps no
 * instance of its own, so each get() calls provideDravirixPassService() again.
 */
package de.dravirix.app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.dravirix.app.services.DravirixPassService;

public final class ApplicationModule_ProvideDravirixPassServiceFactory
    implements Factory<DravirixPassService> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideDravirixPassServiceFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public DravirixPassService get() {
    return provideDravirixPassService(module);
  }

  public static ApplicationModule_ProvideDravirixPassServiceFactory create(
      ApplicationModule module) {
    return new ApplicationModule_ProvideDravirixPassServiceFactory(module);
  }

  public static DravirixPassService provideDravirixPassService(ApplicationModule instance) {
    // Throws a NullPointerException if the module method returns null, so consumers never receive
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideDravirixPassService());
  }
}
