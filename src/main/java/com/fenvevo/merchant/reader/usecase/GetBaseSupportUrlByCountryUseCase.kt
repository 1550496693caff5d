/*
 * Picks the base help-article URL for the merchant's business country by comparing the country
 * code from IdentityModel against the two-letter constants in the companion object. Each listed
 * country maps to its own language-region path segment, and every other code falls back to the
 * en-GB path. The result is a base path that ends in "/articles".
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

class GetBaseSupportUrlByCountryUseCase @Inject constructor(
    private val identityModel: IdentityModel,
) {

    operator fun invoke(): String {
        // The match is an exact, case-sensitive string comparison, so a lowercase code such as
        // "at" finds no branch and gets the en-GB fallback. Example: "CH" matches
        // SWITZERLAND_COUNTRY_CODE and returns the de-CH path, while "US" matches nothing and
        // returns the en-GB path.
        return when (identityModel.businessCountryCode) {
            // The language part of each segment is set per branch and is not derived from the
            // country code. For example, Luxembourg and Switzerland both use German (de-LU,
            // de-CH), and Cyprus uses Greek (el-CY).
            AUSTRIA_COUNTRY_CODE -> "https://help.cardreader.example/de-AT/articles"
            BELGIUM_COUNTRY_CODE -> "https://help.cardreader.example/nl-BE/articles"
            BULGARIA_COUNTRY_CODE -> "https://help.cardreader.example/bg-BG/articles"
            CHILE_COUNTRY_CODE -> "https://help.cardreader.example/es-CL/articles"
            COLOMBIA_COUNTRY_CODE -> "https://help.cardreader.example/es-CO/articles"
            CROATIA_COUNTRY_CODE -> "https://help.cardreader.example/hr-HR/articles"
            CYPRUS_COUNTRY_CODE -> "https://help.cardreader.example/el-CY/articles"
            CZECH_REPUBLIC_COUNTRY_CODE -> "https://help.cardreader.example/cs-CZ/articles"
            DENMARK_COUNTRY_CODE -> "https://help.cardreader.example/da-DK/articles"
            ESTONIA_COUNTRY_CODE -> "https://help.cardreader.example/et-EE/articles"
            FINLAND_COUNTRY_CODE -> "https://help.cardreader.example/fi-FI/articles"
            FRANCE_COUNTRY_CODE -> "https://help.cardreader.example/fr-FR/articles"
            GERMANY_COUNTRY_CODE -> "https://help.cardreader.example/de-DE/articles"
            GREECE_COUNTRY_CODE -> "https://help.cardreader.example/el-GR/articles"
            HUNGARY_COUNTRY_CODE -> "https://help.cardreader.example/hu-HU/articles"
            // Ireland has its own en-IE path, kept apart from the en-GB fallback.
            IRELAND_COUNTRY_CODE -> "https://help.cardreader.example/en-IE/articles"
            ITALY_COUNTRY_CODE -> "https://help.cardreader.example/it-IT/articles"
            LATVIA_COUNTRY_CODE -> "https://help.cardreader.example/lv-LV/articles"
            LITHUANIA_COUNTRY_CODE -> "https://help.cardreader.example/lt-LT/articles"
            LUXEMBOURG_COUNTRY_CODE -> "https://help.cardreader.example/de-LU/articles"
            NETHERLANDS_COUNTRY_CODE -> "https://help.cardreader.example/nl-NL/articles"
            NORWAY_COUNTRY_CODE -> "https://help.cardreader.example/nb-NO/articles"
            PERU_COUNTRY_CODE -> "https://help.cardreader.example/es-PE/articles"
            POLAND_COUNTRY_CODE -> "https://help.cardreader.example/pl-PL/articles"
            PORTUGAL_COUNTRY_CODE -> "https://help.cardreader.example/pt-PT/articles"
            ROMANIA_COUNTRY_CODE -> "https://help.cardreader.example/ro-RO/articles"
            SLOVAKIA_COUNTRY_CODE -> "https://help.cardreader.example/sk-SK/articles"
            SLOVENIA_COUNTRY_CODE -> "https://help.cardreader.example/sl-SI/articles"
            SPAIN_COUNTRY_CODE -> "https://help.cardreader.example/es-ES/articles"
            SWEDEN_COUNTRY_CODE -> "https://help.cardreader.example/sv-SE/articles"
            SWITZERLAND_COUNTRY_CODE -> "https://help.cardreader.example/de-CH/articles"
            else -> "https://help.cardreader.example/en-GB/articles"
        }
    }

    /**
     * These are public compile-time constants in ISO 3166-1 alpha-2 upper case, so other code can
     * compare against the same values.
     */
    companion object {
        const val AUSTRIA_COUNTRY_CODE = "AT"
        const val BELGIUM_COUNTRY_CODE = "BE"
        const val BULGARIA_COUNTRY_CODE = "BG"
        const val CHILE_COUNTRY_CODE = "CL"
        const val COLOMBIA_COUNTRY_CODE = "CO"
        const val CROATIA_COUNTRY_CODE = "HR"
        const val CYPRUS_COUNTRY_CODE = "CY"
        const val CZECH_REPUBLIC_COUNTRY_CODE = "CZ"
        const val DENMARK_COUNTRY_CODE = "DK"
        const val ESTONIA_COUNTRY_CODE = "EE"
        const val FINLAND_COUNTRY_CODE = "FI"
        const val FRANCE_COUNTRY_CODE = "FR"
        const val GERMANY_COUNTRY_CODE = "DE"
        /**
         * Greece uses the ISO country code "GR" here; "el" appears only as the language part of
         * its URL.
         */
        const val GREECE_COUNTRY_CODE = "GR"
        const val HUNGARY_COUNTRY_CODE = "HU"
        const val IRELAND_COUNTRY_CODE = "IE"
        const val ITALY_COUNTRY_CODE = "IT"
        const val LATVIA_COUNTRY_CODE = "LV"
        const val LITHUANIA_COUNTRY_CODE = "LT"
        const val LUXEMBOURG_COUNTRY_CODE = "LU"
        const val NETHERLANDS_COUNTRY_CODE = "NL"
        const val NORWAY_COUNTRY_CODE = "NO"
        const val PERU_COUNTRY_CODE = "PE"
        const val POLAND_COUNTRY_CODE = "PL"
        const val PORTUGAL_COUNTRY_CODE = "PT"
        const val ROMANIA_COUNTRY_CODE = "RO"
        const val SLOVAKIA_COUNTRY_CODE = "SK"
        const val SLOVENIA_COUNTRY_CODE = "SI"
        const val SPAIN_COUNTRY_CODE = "ES"
        const val SWEDEN_COUNTRY_CODE = "SE"
        const val SWITZERLAND_COUNTRY_CODE = "CH"
        const val UK_COUNTRY_CODE = "GB"
    }
}
