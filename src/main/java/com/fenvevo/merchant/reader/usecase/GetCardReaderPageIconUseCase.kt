/*
 * Maps each reader type to the drawable shown as its card reader page image.
 */
package com.fenvevo.merchant.reader.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.Reader.Type.*
import javax.inject.Inject

class GetCardReaderPageIconUseCase @Inject constructor() {

    operator fun invoke(reader: Reader.Type): Int {
        // This when has no else branch, so it compiles only while every Reader.Type value is
        // listed; a new type needs a drawable here.
        return when (reader) {
            AIR -> R.drawable.air_homescreen
            AIR_LITE -> R.drawable.air_lite_homescreen
            THREE_G -> R.drawable.three_g_homescreen
            SOLO -> R.drawable.solo_homescreen
            // All three PIN_PLUS variants share one image.
            PIN_PLUS,
            PIN_PLUS_LITE,
            PIN_PLUS_CLESS,
            -> R.drawable.pin_plus_homescreen
            SOLO_UL -> R.drawable.solo_ul_homescreen
        }
    }
}
