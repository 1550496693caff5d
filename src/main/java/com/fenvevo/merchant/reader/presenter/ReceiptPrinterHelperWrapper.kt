/*
 * Forwards receipt printing, image caching and PDF download requests to a helper class obtained at
 * runtime through Utils, calling its static methods by reflection. Each public method looks up a
 * method with its own name and parameter types on that class and invokes it with a null receiver,
 * so the helper must declare matching static methods. The helper class is resolved once, lazily,
 * and shared by all calls. When it is missing, the void operations do nothing, and
 * isAutoPrintingEnabled and isPrintingFeatureEnabled answer false.
 */
package com.fenvevo.merchant.reader.presenter

import android.app.Activity
import android.content.Context
import com.fenvevo.merchant.reader.print.ReceiptDownloaderListener
import com.fenvevo.merchant.reader.util.Utils
import logging.AppLog

object ReceiptPrinterHelperWrapper {

    // Looked up reflectively; null when the printing helper class is not available.
    private val receiptPrinterHelperClass by lazy {
        // Only IllegalStateException is caught, and lazy keeps that null result, so the lookup is
        // not retried. Any other exception reaches the first caller, and the lookup runs again on
        // the next access.
        try {
            Utils.getReceiptPrinterHelperClass()
        } catch (e: IllegalStateException) {
            AppLog.log("com.fenvevo.merchant.print.ReceiptPrinterHelper class not found!")
            null
        }
    }

    /**
     * The name passed to getDeclaredMethod comes from this function's own name, so renaming it
     * changes which helper method is looked up.
     */
    private fun isPrinterSelected(context: Context): Boolean {
        return receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::isPrinterSelected.name,
                Context::class.java
            )
            ?.invoke(null, context) as Boolean
    }

    private fun isPrintingEnabled(context: Context): Boolean {
        return receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::isPrintingEnabled.name,
                Context::class.java
            )
            ?.invoke(null, context) as Boolean
    }

    /**
     * getDeclaredMethod runs on every call and throws NoSuchMethodException if the helper lacks a
     * method named this way taking Activity, String, String. A null transactionId is passed
     * through as is.
     */
    fun cacheReceiptImageForTxHistory(
        activity: Activity,
        transactionCode: String,
        transactionId: String?
    ) {
        receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::cacheReceiptImageForTxHistory.name,
                Activity::class.java,
                String::class.java,
                String::class.java
            )
            ?.invoke(null, activity, transactionCode, transactionId)
    }

    /**
     * Map::class.java is java.util.Map, and getDeclaredMethod matches parameter types exactly, so
     * the helper must declare this parameter as Map rather than a concrete map class.
     */
    fun cacheReceiptImageForTxSuccess(
        activity: Activity,
        receiptUrls: Map<String, String>
    ) {
        receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::cacheReceiptImageForTxSuccess.name,
                Activity::class.java,
                Map::class.java
            )
            ?.invoke(null, activity, receiptUrls)
    }

    fun clearCache(context: Context) {
        receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::clearCache.name,
                Context::class.java
            )
            ?.invoke(null, context)
    }

    fun downloadReceiptAsPdfForTxHistory(
        context: Context,
        transactionCode: String,
        transactionId: String?,
        listener: ReceiptDownloaderListener
    ) {
        receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::downloadReceiptAsPdfForTxHistory.name,
                Context::class.java,
                String::class.java,
                String::class.java,
                ReceiptDownloaderListener::class.java
            )
            ?.invoke(null, context, transactionCode, transactionId, listener)
    }

    fun downloadReceiptAsPdfForTxSuccess(
        context: Context,
        transactionCode: String,
        receiptUrls: Map<String, String>,
        listener: ReceiptDownloaderListener
    ) {
        receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::downloadReceiptAsPdfForTxSuccess.name,
                Context::class.java,
                String::class.java,
                Map::class.java,
                ReceiptDownloaderListener::class.java
            )
            ?.invoke(null, context, transactionCode, receiptUrls, listener)
    }

    /**
     * The safe cast plus elvis turns a missing helper, or a result that is not a Boolean, into
     * false; for example, a helper returning null gives false.
     */
    fun isAutoPrintingEnabled(context: Context): Boolean {
        return receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::isAutoPrintingEnabled.name,
                Context::class.java
            )
            ?.invoke(null, context) as? Boolean ?: false
    }

    fun isPrintingFeatureEnabled(context: Context): Boolean {
        return receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::isPrintingFeatureEnabled.name,
                Context::class.java
            )
            ?.invoke(null, context) as? Boolean ?: false
    }

    /**
     * && short-circuits, so when printing is disabled, printer selection is never queried.
     */
    fun isReceiptPrintingConfigured(context: Context): Boolean {
        return isPrintingEnabled(context) && isPrinterSelected(context)
    }

    fun printReceiptForTxHistory(
        activity: Activity,
        transactionCode: String,
        transactionId: String?
    ) {
        receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::printReceiptForTxHistory.name,
                Activity::class.java,
                String::class.java,
                String::class.java
            )
            ?.invoke(null, activity, transactionCode, transactionId)
    }

    fun printReceiptForTxSuccess(
        activity: Activity,
        receiptUrls: Map<String, String>
    ) {
        receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::printReceiptForTxSuccess.name,
                Activity::class.java,
                Map::class.java
            )
            ?.invoke(null, activity, receiptUrls)
    }

    /**
     * Unlike the other print methods this passes only a transaction ID, so the helper method must
     * take exactly Activity and String.
     */
    fun printWithSoloPrinter(
        activity: Activity,
        transactionId: String
    ) {
        receiptPrinterHelperClass
            ?.getDeclaredMethod(
                ::printWithSoloPrinter.name,
                Activity::class.java,
                String::class.java
            )
            ?.invoke(null, activity, transactionId)
    }
}
