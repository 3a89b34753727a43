/*
 * Fills the five injected fields of an OverlayPagerAdapter from Providers. The constructor, or
 * create, captures one Provider per field. injectMembers then calls get on each Provider once and
 * assigns the results through the static inject methods, in the order context, image service, data
 * loader, bus, HTML utilities. The static methods write the adapter's package-visible fields
 * directly, which requires this class to sit in the same package.
 */
package de.dravirix.app.activities.overlay;

import android.content.Context;

import dagger.MembersInjector;

import de.dravirix.app.bus.RxBus;
import de.dravirix.app.loader.DataLoader;
import de.dravirix.app.services.ImageService;
import de.dravirix.app.utils.HtmlUtils;

import javax.inject.Provider;

public final class OverlayPagerAdapter_MembersInjector implements MembersInjector<OverlayPagerAdapter> {
  private final Provider<Context> appContextProvider;

  private final Provider<ImageService> imageServiceProvider;

  private final Provider<DataLoader> dataLoaderProvider;

  private final Provider<RxBus> busProvider;

  private final Provider<HtmlUtils> htmlUtilsProvider;

  public OverlayPagerAdapter_MembersInjector(
      Provider<Context> appContextProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<RxBus> busProvider,
      Provider<HtmlUtils> htmlUtilsProvider) {
    this.appContextProvider = appContextProvider;
    this.imageServiceProvider = imageServiceProvider;
    this.dataLoaderProvider = dataLoaderProvider;
    this.busProvider = busProvider;
    this.htmlUtilsProvider = htmlUtilsProvider;
  }

  public static MembersInjector<OverlayPagerAdapter> create(
      Provider<Context> appContextProvider,
      Provider<ImageService> imageServiceProvider,
      Provider<DataLoader> dataLoaderProvider,
      Provider<RxBus> busProvider,
      Provider<HtmlUtils> htmlUtilsProvider) {
    return new OverlayPagerAdapter_MembersInjector(
        appContextProvider,
        imageServiceProvider,
        dataLoaderProvider,
        busProvider,
        htmlUtilsProvider);
  }

  @Override
  public void injectMembers(OverlayPagerAdapter instance) {
    injectAppContext(instance, appContextProvider.get());
    injectImageService(instance, imageServiceProvider.get());
    injectDataLoader(instance, dataLoaderProvider.get());
    injectBus(instance, busProvider.get());
    injectHtmlUtils(instance, htmlUtilsProvider.get());
  }

  /**
   * Writes the field with no null check, and the adapter's constructor reads appContext
   * immediately after injection to build its inflater.
   */
  public static void injectAppContext(OverlayPagerAdapter instance, Context appContext) {
    instance.appContext = appContext;
  }

  public static void injectImageService(
      OverlayPagerAdapter instance, ImageService imageService) {
    instance.imageService = imageService;
  }

  public static void injectDataLoader(OverlayPagerAdapter instance, DataLoader dataLoader) {
    instance.dataLoader = dataLoader;
  }

  public static void injectBus(OverlayPagerAdapter instance, RxBus bus) {
    instance.bus = bus;
  }

  public static void injectHtmlUtils(OverlayPagerAdapter instance, HtmlUtils htmlUtils) {
    instance.htmlUtils = htmlUtils;
  }
}
