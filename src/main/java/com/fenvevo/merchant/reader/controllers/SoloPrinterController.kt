/*
 * Puts both printer operations, checking the connection and printing a byte array, behind one
 * inline helper. The helper runs the injected use case only when the feature flag is on and the
 * config does not report SDK mode. Otherwise it returns a feature-disabled error without calling
 * the use case.
 */
package com.fenvevo.merchant.reader.controllers

import com.fenvevo.base.common.config.ConfigProvider
import com.fenvevo.merchant.reader.controllers.usecase.GetIsSoloPrinterConnectedUseCase
import com.fenvevo.merchant.reader.controllers.usecase.PrintWithSoloPrinterUseCase
import com.fenvevo.merchant.reader.util.FeatureUtils
import javax.inject.Inject
import logging.AppLog
import printer.SoloPrinterErrorType
import printer.SoloPrinterResult

class SoloPrinterController @Inject constructor(
    private val getIsSoloPrinterConnectedUseCase: GetIsSoloPrinterConnectedUseCase,
    private val printWithSoloPrinterUseCase: PrintWithSoloPrinterUseCase,
    private val configProvider: ConfigProvider,
) : SoloPrinterControllerApi {

    /**
     * The flag and SDK mode are read again on every call, so a change to either takes effect on
     * the next request.
     */
    private inline fun <reified T> runIfSoloPrinterFeatureEnabled(action: () -> T): T {
        // Both conditions must hold: the flag is enabled and isSdk is false. In SDK mode, neither
        // use case is ever called.
        val isSoloPrinterFeatureEnabled =
            FeatureUtils.isFeatureEnabled("sumup_reader_module_solo_printer") && !configProvider.isSdk
        AppLog.log("isSoloPrinterFeatureEnabled = [ $isSoloPrinterFeatureEnabled ]")
        return if (isSoloPrinterFeatureEnabled) {
            action()
        } else {
            // The branch result is cast to T. Both callers here use T = SoloPrinterResult, which
            // this error value is.
            SoloPrinterResult.Error(errorCode = SoloPrinterErrorType.SOLO_PRINTER_FEATURE_DISABLED)
        } as T
    }

    override suspend fun isSoloPrinterConnected(): SoloPrinterResult = runIfSoloPrinterFeatureEnabled {
        getIsSoloPrinterConnectedUseCase()
    }

    override suspend fun printWithSoloPrinter(data: ByteArray): SoloPrinterResult = runIfSoloPrinterFeatureEnabled {
        printWithSoloPrinterUseCase(data)
    }
}
