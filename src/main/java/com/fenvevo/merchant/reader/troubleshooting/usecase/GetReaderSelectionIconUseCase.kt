/*
 * Maps a reader type to the drawable shown for it in reader selection. AIR, AIR_LITE, THREE_G,
 * SOLO and SOLO_UL each get their own icon, while the three PIN_PLUS types share one.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import javax.inject.Inject

class GetReaderSelectionIconUseCase @Inject constructor() {
    /**
     * No type maps to null, and the exhaustive when forces any new type to be given an icon here.
     */
    operator fun invoke(reader: Reader.Type): Int {
        return when (reader) {
            Reader.Type.AIR -> R.drawable.reader_selection_air
            Reader.Type.AIR_LITE -> R.drawable.reader_selection_air_lite
            Reader.Type.THREE_G -> R.drawable.reader_selection_three_g
            Reader.Type.SOLO -> R.drawable.reader_selection_solo
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.PIN_PLUS_CLESS -> R.drawable.reader_selection_pin_plus
            Reader.Type.SOLO_UL -> R.drawable.reader_selection_solo_lite
        }
    }
}
