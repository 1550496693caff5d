/*
 * Maps a merchant's country code to the web address of that country's privacy policy page, with
 * one default page for any code not in the table. The table and the default are private, so
 * callers go through the single resolver method. That method is marked static so Java code can
 * call it without the object instance.
 */
package com.fenvevo.merchant.reader.autoreceipt

object PrivacyPolicyUrlResolver {

    /**
     * Keys are two-letter uppercase country codes, and each one maps to its own page.
     */
    private val urlsMap: Map<String, String> = mapOf(
        "US" to "https://fenvevo.com/privacy-plain/",
        "GB" to "https://sumup.co.uk/privacy-plain/",
        "IE" to "https://sumup.ie/privacy-plain/",
        "DE" to "https://sumup.de/privacy-plain/",
        "FR" to "https://sumup.fr/privacy-plain/",
        "ES" to "https://sumup.es/aviso-de-privacidad/",
        "SE" to "https://sumup.se/privacy-plain/",
        "FI" to "https://sumup.fi/privacy-plain/",
        "DK" to "https://sumup.dk/fortrolighedspolitik/",
        "NO" to "https://sumup.no/privacy-plain/",
        "AT" to "https://sumup.at/privacy-plain/",
        "IT" to "https://sumup.it/privacy-plain/",
        "CL" to "https://sumup.cl/aviso-de-privacidad/",
        "NL" to "https://sumup.nl/privacy-plain/",
        "BE" to "https://sumup.be/privacy-plain/",
        "PT" to "https://sumup.pt/privacy-plain/",
        "CH" to "https://sumup.ch/privacy-plain/",
        "CZ" to "https://sumup.cz/privacy-plain/",
        "PL" to "https://sumup.pl/privacy-plain/",
        "EE" to "https://sumup.ee/privaatsus/",
        "LV" to "https://sumup.lv/privacy-plain/",
        "LT" to "https://sumup.lt/privacy-plain/",
        "SK" to "https://sumup.sk/privacy-plain/",
        "SI" to "https://sumup.si/privacy-plain/",
        "HR" to "https://sumup.hr/privatnost/",
        "GR" to "https://sumup.gr/privacy-plain/",
        "BG" to "https://sumup.bg/privacy-plain/",
        "RO" to "https://sumup.ro/confidentialitate/",
        "HU" to "https://sumup.hu/privacy-plain/",
        "LU" to "https://sumup.lu/privacy-plain/",
        "CY" to "https://fenvevo.com.cy/privacy-plain/",
        "MT" to "https://fenvevo.com.mt/privacy-plain/",
        "BR" to "https://fenvevo.com.br/privacidade/",
    )

    /**
     * Returned for any code with no entry in the map, including an empty string.
     */
    private const val defaultPrivacyPolicyUrl = "https://fenvevo.com/privacy-plain/"

    @JvmStatic
    fun resolvePrivacyPolicyUrl(merchantCountryCode: String): String {
        // The lookup matches keys exactly and is case-sensitive, so "DE" gets its own page while
        // "de" or "XX" get the default.
        return urlsMap[merchantCountryCode] ?: defaultPrivacyPolicyUrl
    }
}
