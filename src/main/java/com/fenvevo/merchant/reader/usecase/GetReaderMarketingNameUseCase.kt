/*
 * Returns the reader name shown to merchants. A few types are renamed when the business country is
 * the US or Brazil.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.Reader.Type.*
import javax.inject.Inject

class GetReaderMarketingNameUseCase @Inject constructor(private val identityModel: IdentityModel) {

    operator fun invoke(reader: Reader.Type): String {
        // Both flags use an exact, case-sensitive match on the country code. A lowercase "us"
        // therefore gets the default names.
        val isUsBuild = identityModel.businessCountryCode.equals(US_COUNTRY_CODE)
        val isBrazilBuild = identityModel.businessCountryCode.equals(BRAZIL_COUNTRY_CODE)
        // There is no else branch, so every Reader.Type must be listed here. Example: in Brazil,
        // AIR still returns "Air", because Brazil only renames the PinPlus family.
        return when (reader) {
            PIN_PLUS,
            PIN_PLUS_LITE,
            PIN_PLUS_CLESS,
            -> if (isBrazilBuild) "Top" else "PinPlus"

            // For the US, AIR and AIR_LITE both return "Plus", so the name alone does not tell
            // these two types apart.
            AIR -> if (isUsBuild) "Plus" else "Air"
            AIR_LITE -> if (isUsBuild) "Plus" else "Air Lite"
            SOLO_UL -> "Solo Lite"
            THREE_G -> if (isUsBuild) "Pro" else "3G"
            SOLO -> "Solo"
        }
    }

    companion object {
        const val US_COUNTRY_CODE = "US"
        const val BRAZIL_COUNTRY_CODE = "BR"
    }
}
