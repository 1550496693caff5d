package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel
import javax.inject.Inject

/**
 * Class holding mapping between merchant's country and the static reader troubleshooting content,
 * containing information about which reader are available in that region.
 */
class GetTroubleshootedReaderArrayByCountryUseCase @Inject constructor(
    private val identityModel: IdentityModel,
) {

    operator fun invoke(): Int {
        return when (identityModel.businessCountryCode) {
            US_COUNTRY_CODE -> R.array.reader_usa
            BRAZIL_COUNTRY_CODE -> R.array.reader_brazil
            PERU_COUNTRY_CODE -> R.array.reader_peru
            COLOMBIA_COUNTRY_CODE -> R.array.reader_colombia
            AUSTRALIA_COUNTRY_CODE -> R.array.reader_australia
            else -> R.array.reader_other_countries
        }
    }

    companion object {

        // ISO 3166-1 alpha-2 country codes
        const val US_COUNTRY_CODE = "US"
        const val BRAZIL_COUNTRY_CODE = "BR"
        const val COLOMBIA_COUNTRY_CODE = "CO"
        const val PERU_COUNTRY_CODE = "PE"
        const val AUSTRALIA_COUNTRY_CODE = "AU"
    }
}
