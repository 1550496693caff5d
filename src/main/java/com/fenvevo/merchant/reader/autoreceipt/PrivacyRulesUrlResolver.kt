/*
 * Maps a merchant's country code to the page describing automatic receipt rules, with a default
 * page for unlisted codes. It works the same way as the privacy policy resolver but uses its own,
 * shorter table.
 */
package com.fenvevo.merchant.reader.autoreceipt

object PrivacyRulesUrlResolver {

    private val urlsMap: Map<String, String> = mapOf(
        "FR" to "https://www.fenvevo.com/fr-fr/regles-recus-automatiques/",
        "ES" to "https://www.fenvevo.com/es-es/reglas-recibos-automaticos/",
        "CL" to "https://www.fenvevo.com/es-cl/reglas-recibos-automaticos/",
        "IT" to "https://www.fenvevo.com/it-it/regole-ricevute-automatiche/",
        "UK" to "https://www.fenvevo.com/en-gb/automatic-receipts-rules/",
        "IE" to "https://www.fenvevo.com/en-ie/automatic-receipts-rules/",
    )

    private const val defaultRuleUrl = "https://www.fenvevo.com/en-gb/automatic-receipts-rules/"

    @JvmStatic
    fun resolvePrivacyRulesUrl(merchantCountryCode: String): String {
        // Only the six listed keys match, exactly and case-sensitively; for example, "DE" returns
        // the default page.
        return urlsMap[merchantCountryCode] ?: defaultRuleUrl
    }
}
