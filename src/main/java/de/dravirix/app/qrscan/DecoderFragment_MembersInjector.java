/*
 * Sets the four service fields of a DecoderFragment: localisation, barcode validation, native view
 * builder and intent builder. The constructor or create stores one provider per field. On every
 * call, injectMembers pulls a value from each provider and hands it to that field's static setter,
 * in the order listed. The setters write the fragment's fields directly, so the fields must remain
 * reachable from this package.
 */
package de.dravirix.app.qrscan;

import dagger.MembersInjector;

import de.dravirix.app.IntentBuilder;
import de.dravirix.app.l10n.L10NService;
import de.dravirix.app.qrscan.services.BarcodeValidationService;
import de.dravirix.app.services.NativeViewBuildService;

import javax.inject.Provider;

public final class DecoderFragment_MembersInjector implements MembersInjector<DecoderFragment> {
  private final Provider<L10NService> l10NServiceProvider;

  private final Provider<BarcodeValidationService> barcodeValidationServiceProvider;

  private final Provider<NativeViewBuildService> nativeViewBuildServiceProvider;

  private final Provider<IntentBuilder> intentBuilderProvider;

  /**
   * The argument order here and in create is the order callers must pass the providers in; each
   * provider has its own type, so a swap does not compile.
   */
  public DecoderFragment_MembersInjector(Provider<L10NService> l10NServiceProvider, Provider<BarcodeValidationService> barcodeValidationServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider, Provider<IntentBuilder> intentBuilderProvider) {
    this.l10NServiceProvider = l10NServiceProvider;
    this.barcodeValidationServiceProvider = barcodeValidationServiceProvider;
    this.nativeViewBuildServiceProvider = nativeViewBuildServiceProvider;
    this.intentBuilderProvider = intentBuilderProvider;
  }

  public static MembersInjector<DecoderFragment> create(Provider<L10NService> l10NServiceProvider, Provider<BarcodeValidationService> barcodeValidationServiceProvider, Provider<NativeViewBuildService> nativeViewBuildServiceProvider, Provider<IntentBuilder> intentBuilderProvider) {
    return new DecoderFragment_MembersInjector(l10NServiceProvider, barcodeValidationServiceProvider, nativeViewBuildServiceProvider, intentBuilderProvider);
  }

  @Override
  public void injectMembers(DecoderFragment instance) {
    // A provider that throws stops injection here and leaves the later fields unset.
    injectL10NService(instance, l10NServiceProvider.get());
    injectBarcodeValidationService(instance, barcodeValidationServiceProvider.get());
    injectNativeViewBuildService(instance, nativeViewBuildServiceProvider.get());
    injectIntentBuilder(instance, intentBuilderProvider.get());
  }

  public static void injectL10NService(DecoderFragment instance, L10NService l10NService) {
    instance.l10NService = l10NService;
  }

  public static void injectBarcodeValidationService(DecoderFragment instance, BarcodeValidationService barcodeValidationService) {
    instance.barcodeValidationService = barcodeValidationService;
  }

  public static void injectNativeViewBuildService(DecoderFragment instance, NativeViewBuildService nativeViewBuildService) {
    instance.nativeViewBuildService = nativeViewBuildService;
  }

  /**
   * Like the other setters, replaces whatever the field held before.
   */
  public static void injectIntentBuilder(DecoderFragment instance, IntentBuilder intentBuilder) {
    instance.intentBuilder = intentBuilder;
  }
}
