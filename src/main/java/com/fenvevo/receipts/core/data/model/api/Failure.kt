package com.fenvevo.receipts.core.data.model.api

/**
 * Represents a failed operation result.
 * This is envelope that contains the error data for a failed data operation.
 */
data class Failure<out FailureType>(val reason: FailureType) : ApiResult<Nothing, FailureType>()
