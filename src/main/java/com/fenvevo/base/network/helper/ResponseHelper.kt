/*
 * Turns a Retrofit Response into an ApiResponse: a successful response with a body becomes
 * Success, and everything else becomes an Error whose message comes from the error body's JSON
 * where possible.
 */
package com.fenvevo.base.network.helper

import com.fenvevo.base.network.model.ApiResponse
import com.fenvevo.base.network.model.ApiResponse.Error
import com.fenvevo.base.network.model.ApiResponse.Success
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Extract the error from the retrofit response object
 */
fun <T> Response<T>.getErrorFromResponse(): ApiResponse.Error<T> {
    return try {
        // Expects an error body such as {"message": "..."}; a body that is not JSON, or lacks that
        // key, throws JSONException and ends in the catch below.
        errorBody()
            ?.let { Error(JSONObject(it.string()).getString("message")) }
            ?: Error("Server returned invalid error response.")
    } catch (exception: JSONException) {
        Error("Parsing server error response failed")
    }
}

fun <T> Response<T>.getResponseFromBody(tag: String?): ApiResponse<T> {
    return if (isSuccessful) {
        // A 2xx status with a null body still yields an Error, naming the tag so the caller can
        // tell which call failed.
        body()
            ?.let { Success(it) }
            ?: Error("Server returned a malformed $tag response")
    } else {
        getErrorFromResponse()
    }
}
