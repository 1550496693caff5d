/*
 * No-op ReaderObservabilityAdapterApi: every method returns Unit without touching its arguments.
 * Binding it instead of ReaderObservabilityAdapter silences all reader logging.
 */
package com.fenvevo.merchant.reader.monitoring.reader.stub

import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import javax.inject.Inject

class ReaderObservabilityAdapterStub @Inject constructor() : ReaderObservabilityAdapterApi {
    override fun logEvent(name: String, tags: Map<String, String>) = Unit
    override fun logException(message: String) = Unit
    override fun logMetric(name: String, tags: Map<String, String>) = Unit
}
