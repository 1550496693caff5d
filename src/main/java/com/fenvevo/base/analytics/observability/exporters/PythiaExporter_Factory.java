/*
 * Supplies PythiaExporter objects built from a Pythia client and a PythiaExporterLogMapper, each
 * taken from its own javax.inject provider. The constructor and create only store the providers;
 * they are resolved in get.
 */
package com.fenvevo.base.analytics.observability.exporters;

import com.fenvevo.pythia.kit.Pythia;

import javax.inject.Provider;

public final class PythiaExporter_Factory implements Provider<PythiaExporter> {
  private final Provider<Pythia> pythiaProvider;

  private final Provider<PythiaExporterLogMapper> pythiaExporterLogMapperProvider;

  public PythiaExporter_Factory(Provider<Pythia> pythiaProvider,
      Provider<PythiaExporterLogMapper> pythiaExporterLogMapperProvider) {
    this.pythiaProvider = pythiaProvider;
    this.pythiaExporterLogMapperProvider = pythiaExporterLogMapperProvider;
  }

  /**
   * Both providers are resolved on every call, Pythia first and then the mapper, and a new
   * exporter is returned each time.
   */
  @Override
  public PythiaExporter get() {
    return newInstance(pythiaProvider.get(), pythiaExporterLogMapperProvider.get());
  }

  public static PythiaExporter_Factory create(Provider<Pythia> pythiaProvider,
      Provider<PythiaExporterLogMapper> pythiaExporterLogMapperProvider) {
    return new PythiaExporter_Factory(pythiaProvider, pythiaExporterLogMapperProvider);
  }

  public static PythiaExporter newInstance(Pythia pythia,
      PythiaExporterLogMapper pythiaExporterLogMapper) {
    return new PythiaExporter(pythia, pythiaExporterLogMapper);
  }
}
