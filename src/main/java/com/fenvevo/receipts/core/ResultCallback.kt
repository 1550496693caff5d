package com.fenvevo.receipts.core

import com.fenvevo.receipts.core.data.model.api.ApiError

interface ResultCallback<T> {
    fun onFailure(error: ApiError)
}
