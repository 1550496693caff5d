/*
 * Routes receipt printing, caching, PDF sharing and solo-printer printing to
 * ReceiptPrinterHelperWrapper, and mirrors the busy state into an optional ReceiptUI. Each action
 * picks one of two argument sets from isHistoryReceiptMode: the transaction code and sale id, or
 * the map of receipt URLs. Reflection exceptions from the wrapper are caught. Checks then return
 * false, and actions clear the busy flag and log the exception message. The busy flag is shared
 * state: printing, sharing and solo printing set it, the share listener clears it, and
 * abortPrinting clears the wrapper cache only while it is false.
 */
package com.fenvevo.merchant.reader.presenter.receipt

import android.app.Activity
import android.content.Context
import com.fenvevo.analyticskit.Analytics
import com.fenvevo.base.analytics.util.trackEvent
import com.fenvevo.merchant.reader.monitoring.reader.ReaderObservabilityAdapterApi
import com.fenvevo.merchant.reader.presenter.ReceiptPrinterHelperWrapper
import com.fenvevo.merchant.reader.print.ReceiptDownloaderListener
import com.fenvevo.merchant.reader.print.analytics.ManualPrintAnalyticsEvent
import logging.AppLog
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * receiptUI may be null; then every UI update is skipped, but the wrapper calls still run.
 */
class ReceiptPrintingHelper(
    private val receiptUI: ReceiptUI?,
    private val observabilityAdapter: ReaderObservabilityAdapterApi,
    private val analytics: Analytics,
    private val receiptPrinterHelperWrapper: ReceiptPrinterHelperWrapper,
    private val isHistoryReceiptMode: Boolean,
    private val transactionReceiptUrls: Map<String, String>?,
    private val transactionCode: String?,
    private val saleId: String?,
) : ReceiptPrintingHelperAPI {

    /**
     * Changed only through setPrintingInProgress and read by abortPrinting, so it stays in step
     * with what the UI shows.
     */
    private var isPrintingInProgress = false
    /**
     * Holds the first PDF that downloaded successfully. This class never resets it, so later
     * shares reuse that file.
     */
    private var receiptFile: File? = null

    override fun setPrintingInProgress(isInProgress: Boolean) {
        isPrintingInProgress = isInProgress
        receiptUI?.setPrintingInProgress(isPrintingInProgress)
    }

    /**
     * Reflection failures inside isReceiptPrintingEnabled come back as false, so they hide the
     * printing UI rather than throwing.
     */
    override fun setupPrinting(activity: Activity) {
        if (isReceiptPrintingEnabled(activity)) {
            receiptUI?.setPrintingUI(true)
        } else {
            receiptUI?.setPrintingUI(false)
        }
    }

    /**
     * Runs [block] and returns its result. If an {@code IllegalAccessException},
     * {@code InvocationTargetException} or {@code NoSuchMethodException} is thrown, its stack trace
     * is printed and the result of [onError] is returned instead.
     */
    private fun <T> withCatchReflectionExceptions(onError: (e: Exception) -> T, block: () -> T): T =
        try {
            block()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            onError(e)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            onError(e)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            onError(e)
        }

    /**
     * Returns Unit, so it fits as onError for the action methods whose blocks return Unit.
     */
    @Suppress("FunctionNaming")
    private fun abortPrintingAndSendReportForPrinterHelperReflectionIssue(e: Exception) {
        // Abort the printing with nothing to show.
        setPrintingInProgress(false)

        // If the exception has no message, nothing is logged, but the busy flag has already been
        // reset.
        e.message?.let(observabilityAdapter::logException)
    }

    override fun isAutoPrintingEnabled(context: Context) =
        withCatchReflectionExceptions(onError = { false }) {
            receiptPrinterHelperWrapper.isAutoPrintingEnabled(context)
        }

    /**
     * Because of short-circuiting, outside history mode with null URLs the result is false without
     * calling the wrapper at all.
     */
    override fun isReceiptPrintingEnabled(context: Context) =
        withCatchReflectionExceptions(onError = { false }) {
            // Outside history mode the receipt URLs are required
            (isHistoryReceiptMode || transactionReceiptUrls != null)
                    && receiptPrinterHelperWrapper.isPrintingFeatureEnabled(context)
                    && receiptPrinterHelperWrapper.isReceiptPrintingConfigured(context)
        }

    ///////////////////////////////////////////////////////////////////////////
    // Cached Printing Logic
    ///////////////////////////////////////////////////////////////////////////

    override fun cacheReceipt(activity: Activity) {
        withCatchReflectionExceptions(onError = ::abortPrintingAndSendReportForPrinterHelperReflectionIssue) {
            // A null transaction code is passed as an empty string, while saleId is forwarded even
            // when null.
            if (isHistoryReceiptMode) {
                receiptPrinterHelperWrapper.cacheReceiptImageForTxHistory(
                    activity,
                    transactionCode.orEmpty(),
                    saleId,
                )
            } else {
                // Null URLs become an empty map, so the wrapper always receives a non-null map.
                val safeTransactionReceiptUrls = transactionReceiptUrls.orEmpty()
                receiptPrinterHelperWrapper.cacheReceiptImageForTxSuccess(activity, safeTransactionReceiptUrls)
            }
        }
    }

    override fun autoPrintReceipt(activity: Activity) {
        // isAutoPrintingEnabled and cacheReceipt catch their own reflection errors, so these
        // catches in practice cover printReceiptForTxSuccess. Auto printing always uses the
        // success branch, even in history mode.
        try {
            // Print right away when auto printing is enabled, otherwise only cache the receipt
            if (isAutoPrintingEnabled(activity.baseContext)) {
                // Marked busy before the call; if the wrapper throws, the catch below resets the
                // flag.
                setPrintingInProgress(true)

                val safeTransactionReceiptUrls = transactionReceiptUrls.orEmpty()
                receiptPrinterHelperWrapper.printReceiptForTxSuccess(activity, safeTransactionReceiptUrls)
            } else {
                cacheReceipt(activity)
            }
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
            abortPrintingAndSendReportForPrinterHelperReflectionIssue(e)
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
            abortPrintingAndSendReportForPrinterHelperReflectionIssue(e)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            abortPrintingAndSendReportForPrinterHelperReflectionIssue(e)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Manual Printing Logic
    ///////////////////////////////////////////////////////////////////////////
    override fun printReceipt(activity: Activity) {
        // Busy state and the analytics event are recorded before the wrapper call, so the event is
        // tracked even when printing then fails by reflection.
        setPrintingInProgress(true)
        trackManualPrintingEvent()

        withCatchReflectionExceptions(onError = ::abortPrintingAndSendReportForPrinterHelperReflectionIssue) {
            if (isHistoryReceiptMode) {
                // Use the ReceiptPrinterHelper to handle the print
                receiptPrinterHelperWrapper.printReceiptForTxHistory(
                    activity,
                    transactionCode.orEmpty(),
                    saleId,
                )
            } else {
                val safeTransactionReceiptUrls = transactionReceiptUrls.orEmpty()
                receiptPrinterHelperWrapper.printReceiptForTxSuccess(activity, safeTransactionReceiptUrls)
            }
        }
    }

    override fun shareReceipt(context: Context) {
        // Copied into a local val so the nullable var property can be smart-cast.
        val receiptFile = receiptFile
        if (receiptFile != null) {
            receiptUI?.displayShareSheet(receiptFile)
            return
        }

        // Marked busy only when a download is actually needed; a cached file opens the share sheet
        // at once.
        setPrintingInProgress(true)

        val receiptDownloaderListener = object : ReceiptDownloaderListener {
            override fun onComplete(receipt: File) {
                // Storing the file lets later calls to shareReceipt skip the download.
                this@ReceiptPrintingHelper.receiptFile = receipt

                // We can now stop the loading
                setPrintingInProgress(false)
                // Display the Sharing Activity for the downloaded PDF
                receiptUI?.displayShareSheet(receipt)
            }

            // The error is only logged, and no share sheet is shown. receiptFile stays null, so
            // the next share retries the download.
            override fun onError(ex: Exception) {
                setPrintingInProgress(false)
                AppLog.error("Error while downloading the receipt: $ex")
            }
        }

        // If the wrapper throws a reflection exception here, the busy flag is reset by the onError
        // handler.
        withCatchReflectionExceptions(::abortPrintingAndSendReportForPrinterHelperReflectionIssue) {
            if (isHistoryReceiptMode) {
                receiptPrinterHelperWrapper.downloadReceiptAsPdfForTxHistory(
                    context,
                    transactionCode.orEmpty(),
                    saleId,
                    receiptDownloaderListener,
                )
            } else {
                // Unlike printing, the success branch of the download also passes the transaction
                // code, empty if it is null.
                val safeTransactionReceiptUrls = transactionReceiptUrls.orEmpty()
                receiptPrinterHelperWrapper.downloadReceiptAsPdfForTxSuccess(
                    context,
                    transactionCode.orEmpty(),
                    safeTransactionReceiptUrls,
                    receiptDownloaderListener,
                )
            }
        }
    }

    override fun abortPrinting(context: Context) {
        // While printing is in progress this call does nothing. Reflection failures here are
        // reported but not printed as stack traces.
        if (!isPrintingInProgress) {
            try {
                receiptPrinterHelperWrapper.clearCache(context)
            } catch (e: IllegalAccessException) {
                abortPrintingAndSendReportForPrinterHelperReflectionIssue(e)
            } catch (e: InvocationTargetException) {
                abortPrintingAndSendReportForPrinterHelperReflectionIssue(e)
            } catch (e: NoSuchMethodException) {
                abortPrintingAndSendReportForPrinterHelperReflectionIssue(e)
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Solo Printer
    ///////////////////////////////////////////////////////////////////////////

    override fun showReceiptUiForSoloPrinter() {
        // Shows the printing UI without the enabled checks that setupPrinting applies.
        receiptUI?.setPrintingUI(true)
    }

    override fun printWithSoloPrinter(activity: Activity, transactionId: String) {
        // Busy state is set before the call and cleared again only if reflection fails.
        setPrintingInProgress(true)
        withCatchReflectionExceptions(onError = ::abortPrintingAndSendReportForPrinterHelperReflectionIssue) {
            receiptPrinterHelperWrapper.printWithSoloPrinter(activity, transactionId)
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Analytics
    ///////////////////////////////////////////////////////////////////////////

    override fun trackManualPrintingEvent() {
        // Also called from printReceipt for every manual print.
        analytics.trackEvent(ManualPrintAnalyticsEvent)
    }
}
