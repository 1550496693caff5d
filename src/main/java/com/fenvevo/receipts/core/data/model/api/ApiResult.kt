/*
 * Sealed result type that Success and Failure extend, each setting the type parameter it does not
 * use to Nothing.
 */
package com.fenvevo.receipts.core.data.model.api

sealed class ApiResult<out SuccessType, out FailureType>
