/*
 * Builds the Bluetooth-setup screen model, mapping a troubleshot reader's type to an illustration,
 * a fixed heading and ordered setup steps. invoke gates first on canBluetoothBeTurnedOff, then on
 * the image lookup. That lookup is non-null only for SOLO and THREE_G, so every other type returns
 * null. The steps come from a separate lookup over the same type, and the class keeps no state
 * between calls.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeTurnedOff
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothSetupInstructionsUiModel
import javax.inject.Inject

class GetBluetoothSetupInstructionsUiModelUseCase @Inject constructor() {

    /**
     * SOLO has three steps and THREE_G four; THREE_G steps two and four carry only a title. All
     * other types map to an empty list.
     */
    private fun getReaderBluetoothSetupInstructions(reader: TroubleshootedReader): List<Instruction> {
        return when (reader.readerType) {
            Reader.Type.SOLO -> listOf(
                Instruction(
                    R.string.sumup_bt_setup_instruction_solo_1_title,
                    R.string.sumup_bt_setup_instruction_solo_1_description
                ),
                Instruction(
                    R.string.sumup_bt_setup_instruction_solo_2_title,
                    R.string.sumup_bt_setup_instruction_solo_2_description
                ),
                Instruction(
                    R.string.sumup_bt_setup_instruction_solo_3_title,
                    R.string.sumup_bt_setup_instruction_solo_3_description
                )
            )
            Reader.Type.THREE_G -> listOf(
                Instruction(
                    R.string.sumup_bt_setup_instruction_three_g_1_title,
                    R.string.sumup_bt_setup_instruction_three_g_1_description
                ),
                Instruction(
                    R.string.sumup_bt_setup_instruction_three_g_2_title
                ),
                Instruction(
                    R.string.sumup_bt_setup_instruction_three_g_3_title,
                    R.string.sumup_bt_setup_instruction_three_g_3_description
                ),
                Instruction(
                    R.string.sumup_bt_setup_instruction_three_g_4_title
                ),
            )
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL -> emptyList()
        }
    }

    /**
     * Non-null only for SOLO and THREE_G. invoke uses this null as its second gate, so adding an
     * image here for another type would start returning models for it, with whatever steps the
     * lookup above gives that type.
     */
    private fun getReaderImage(reader: TroubleshootedReader): Int? {
        return when (reader.readerType) {
            Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
            Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_setup_three_g
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL -> null
        }
    }

    /**
     * Example: for THREE_G, when canBluetoothBeTurnedOff is true, the result holds the THREE_G
     * setup image, the shared how-to-turn-on title, false for the third argument and four steps.
     */
    operator fun invoke(reader: TroubleshootedReader): BluetoothSetupInstructionsUiModel? {
        if (!reader.readerType.canBluetoothBeTurnedOff()) {
            return null
        }
        val readerImage = getReaderImage(reader) ?: return null
        val instructions = getReaderBluetoothSetupInstructions(reader)
        // Arguments are positional, so their order must match the
        // BluetoothSetupInstructionsUiModel constructor. The title is the same resource for every
        // type, and the third argument is true only for SOLO.
        return BluetoothSetupInstructionsUiModel(
            readerImage,
            R.string.sumup_troubleshooting_how_to_turn_on_bluetooth,
            reader.readerType == Reader.Type.SOLO,
            instructions
        )
    }
}
