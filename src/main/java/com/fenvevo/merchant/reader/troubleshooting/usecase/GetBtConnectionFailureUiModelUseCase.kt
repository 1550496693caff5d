/*
 * Builds the connection-failure screen model for a troubleshot reader, with a fixed title and
 * description and an image picked by reader type. Unlike the instruction use cases it never
 * returns null: SOLO, THREE_G and AIR get their own images and the other five types share one.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BtConnectionFailureUiModel
import javax.inject.Inject

class GetBtConnectionFailureUiModelUseCase @Inject constructor() {

    /**
     * The when has no null branch and is exhaustive, so every type, including any added later,
     * must be mapped to a drawable here.
     */
    private fun getReaderImage(reader: TroubleshootedReader): Int {
        return when (reader.readerType) {
            Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_not_found_solo
            Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_not_found_three_g
            Reader.Type.AIR -> R.drawable.sumup_troubleshooting_not_found_air
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL -> R.drawable.sumup_troubleshooting_not_found_solo_lite
        }
    }

    operator fun invoke(reader: TroubleshootedReader): BtConnectionFailureUiModel {
        val readerImage = getReaderImage(reader)
        return BtConnectionFailureUiModel(
            title = R.string.sumup_bt_connection_failure_title,
            description = R.string.sumup_bt_connection_failure_description,
            readerImg = readerImage
        )
    }
}
