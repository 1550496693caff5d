/*
 * Posts a consent cancellation for an interaction ID to an environment-specific open banking
 * endpoint on the IO dispatcher, and returns the URL found at data.url in the reply. Inside
 * invoke, the steps run in order: environment lookup, request build, blocking OkHttp execution and
 * body parsing. An unknown environment, a non-2xx status, a missing body or an exception inside
 * the call all yield null.
 */
package com.fenvevo.merchant.reader.paymentinitiation

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import org.json.JSONObject

@Singleton
class CancelConsentUnauthenticatedUseCase @Inject constructor(
    private val okHttpClient: OkHttpClient,
) {

    suspend operator fun invoke(environment: String, interactionId: String): String? =
        withContext(Dispatchers.IO) {
            // An unrecognized environment returns null before any request is built, after
            // getEnvUrl has logged a warning.
            val envUrl = getEnvUrl(environment) ?: return@withContext null
            val request = buildRequest(envUrl, interactionId)
            try {
                // use closes the response on every exit, including the early return that carries
                // the parsed body.
                executeRequest(request).use { response ->
                    if (response.isSuccessful) {
                        // A 2xx reply whose body lacks data or url throws inside
                        // extractBodyFromResponse, and the catch below turns that into null.
                        return@withContext response.body?.let { extractBodyFromResponse(it) }
                    }
                }
            } catch (ex: Exception) {
                // Failures are only printed. A network error, malformed JSON or a missing key all
                // fall through to the null below.
                ex.printStackTrace()
            }

            return@withContext null
        }

    private fun executeRequest(request: Request): Response {
        return okHttpClient.newCall(request).execute()
    }

    private fun extractBodyFromResponse(responseBody: ResponseBody): String {
        // string() reads the whole body at once. For a body of {"data":{"url":"x"}}, this returns
        // x.
        val jsonObject = JSONObject(responseBody.string())
        return jsonObject.getJSONObject("data").getString("url")
    }

    private fun buildRequest(
        envUrl: String,
        interactionId: String,
    ): Request {
        // The body is a one-field JSON object, for example {"interactionId":"abc"}, sent with a
        // UTF-8 JSON media type.
        val body =
            JSONObject().put("interactionId", interactionId).toString().toRequestBody(
                "application/json; charset=utf-8".toMediaType(),
            )
        val request = Request.Builder()
            .url(envUrl)
            .post(body)
            .build()
        return request
    }

    private fun getEnvUrl(environment: String): String? {
        // Matching is exact and case-sensitive, so "Production" falls to the else branch.
        return when (environment) {
            ENV_PROD -> ENV_URL_PROD
            ENV_STAGING -> ENV_URL_STAGING
            ENV_THETA -> ENV_URL_THETA
            else -> {
                AppLog.logWarning("getEnvUrl", "No url environment found for the: $environment")
                null
            }
        }
    }

    companion object {
        private const val ENV_PROD = "production"
        private const val ENV_STAGING = "staging"
        private const val ENV_THETA = "theta"
        private const val ENV_URL_PROD =
            "https://api.prod.bank.example/api/br-open-banking/cancel"
        private const val ENV_URL_STAGING =
            "https://api.stage.bank.example/api/br-open-banking/cancel"
        private const val ENV_URL_THETA =
            "https://api.dev.bank.example/api/br-open-banking/cancel"
    }
}
