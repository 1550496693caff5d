package com.fenvevo.receipts.core.data.model.api

/**
 * Represents a successful operation result.
 * This is envelope that contains the data of successfully completed data operation.
 */
data class Success<out SuccessType>(val value: SuccessType) : ApiResult<SuccessType, Nothing>()
