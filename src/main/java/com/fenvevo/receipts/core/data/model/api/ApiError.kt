/*
 * Carries an API error as a required code string, with a message and details that may be null.
 */
package com.fenvevo.receipts.core.data.model.api

data class ApiError(val code: String, val message: String?, val details: String?)
