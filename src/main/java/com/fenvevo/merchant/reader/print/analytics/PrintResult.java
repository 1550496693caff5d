/*
 * Outcome of a print attempt: either succeeded or failed.
 */
package com.fenvevo.merchant.reader.print.analytics;

public enum PrintResult {
    SUCCESSFUL,
    FAILED
}
