/*
 * Declares suspending calls, seen from Java as Continuation-taking methods, that check a Solo
 * printer's connection and print raw bytes.
 */
package com.fenvevo.merchant.reader.controllers;

import kotlin.coroutines.Continuation;

import printer.SoloPrinterResult;

public interface SoloPrinterControllerApi {

    Object isSoloPrinterConnected(Continuation<? super SoloPrinterResult> continuation);

    Object printWithSoloPrinter(byte[] bytes, Continuation<? super SoloPrinterResult> continuation);
}
