/*
 * Injects three use cases into a ReaderSelectionFragment. Each one is fetched from its own
 * provider when injectMembers runs, not when the injector is created. One injector, made through
 * create or the constructor, may serve many fragments, and for each fragment the three static
 * setters write its fields in a fixed order. The setters need no injector and also accept values
 * supplied directly.
 */
package com.fenvevo.merchant.reader.troubleshooting.ui;

import dagger.MembersInjector;

import com.fenvevo.merchant.reader.troubleshooting.usecase.GetReaderSelectionIconUseCase;
import com.fenvevo.merchant.reader.troubleshooting.usecase.GetTroubleshootedReaderArrayByCountryUseCase;
import com.fenvevo.merchant.reader.usecase.GetReaderMarketingNameUseCase;

import javax.inject.Provider;

public final class ReaderSelectionFragment_MembersInjector implements MembersInjector<ReaderSelectionFragment> {
  /**
   * Three providers, one per fragment field; none is read before injectMembers.
   */
  private final Provider<GetReaderSelectionIconUseCase> getReaderSelectionIconUseCaseProvider;

  private final Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider;

  private final Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider;

  /**
   * The providers are stored without null checks, so a missing one only fails when injectMembers
   * calls its get.
   */
  public ReaderSelectionFragment_MembersInjector(
      Provider<GetReaderSelectionIconUseCase> getReaderSelectionIconUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    this.getReaderSelectionIconUseCaseProvider = getReaderSelectionIconUseCaseProvider;
    this.getReaderMarketingNameUseCaseProvider = getReaderMarketingNameUseCaseProvider;
    this.getTroubleshootedReaderArrayByCountryUseCaseProvider = getTroubleshootedReaderArrayByCountryUseCaseProvider;
  }

  @Override
  public void injectMembers(ReaderSelectionFragment instance) {
    // The order here is icon, marketing name, then reader array; the setter methods below are
    // declared in a different order, which has no effect on injection.
    injectGetReaderSelectionIconUseCase(instance, getReaderSelectionIconUseCaseProvider.get());
    injectGetReaderMarketingNameUseCase(instance, getReaderMarketingNameUseCaseProvider.get());
    injectGetTroubleshootedReaderArrayByCountryUseCase(instance, getTroubleshootedReaderArrayByCountryUseCaseProvider.get());
  }

  public static MembersInjector<ReaderSelectionFragment> create(
      Provider<GetReaderSelectionIconUseCase> getReaderSelectionIconUseCaseProvider,
      Provider<GetReaderMarketingNameUseCase> getReaderMarketingNameUseCaseProvider,
      Provider<GetTroubleshootedReaderArrayByCountryUseCase> getTroubleshootedReaderArrayByCountryUseCaseProvider) {
    // Returns a new injector holding exactly these providers; nothing is resolved yet.
    return new ReaderSelectionFragment_MembersInjector(getReaderSelectionIconUseCaseProvider, getReaderMarketingNameUseCaseProvider, getTroubleshootedReaderArrayByCountryUseCaseProvider);
  }

  public static void injectGetReaderMarketingNameUseCase(ReaderSelectionFragment instance,
      GetReaderMarketingNameUseCase getReaderMarketingNameUseCase) {
    instance.getReaderMarketingNameUseCase = getReaderMarketingNameUseCase;
  }

  public static void injectGetReaderSelectionIconUseCase(ReaderSelectionFragment instance,
      GetReaderSelectionIconUseCase getReaderSelectionIconUseCase) {
    instance.getReaderSelectionIconUseCase = getReaderSelectionIconUseCase;
  }

  /**
   * Like the other setters, this replaces any earlier value in the field, and a null argument is
   * stored as null.
   */
  public static void injectGetTroubleshootedReaderArrayByCountryUseCase(
      ReaderSelectionFragment instance,
      GetTroubleshootedReaderArrayByCountryUseCase getTroubleshootedReaderArrayByCountryUseCase) {
    instance.getTroubleshootedReaderArrayByCountryUseCase = getTroubleshootedReaderArrayByCountryUseCase;
  }
}
