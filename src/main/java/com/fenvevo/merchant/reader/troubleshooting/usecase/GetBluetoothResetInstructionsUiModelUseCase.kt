/*
 * Builds the Bluetooth-reset screen model for a troubleshot reader by mapping its type to drawable
 * and string resource IDs. invoke first checks canBluetoothBeReset, then picks a title, an image
 * and an ordered list of steps through three private when-lookups that share no state. The image
 * lookup acts as a second gate: it yields null for every type except SOLO, THREE_G and AIR, so
 * only those three can produce a model and all other calls return null. The class has no fields,
 * so one instance can serve any number of calls.
 */
package com.fenvevo.merchant.reader.troubleshooting.usecase

import com.fenvevo.merchant.reader.R
import com.fenvevo.merchant.reader.models.Reader
import com.fenvevo.merchant.reader.models.extensions.canBluetoothBeReset
import com.fenvevo.merchant.reader.troubleshooting.model.Instruction
import com.fenvevo.merchant.reader.troubleshooting.model.TroubleshootedReader
import com.fenvevo.merchant.reader.troubleshooting.ui.BluetoothResetInstructionsUiModel
import javax.inject.Inject

internal class GetBluetoothResetInstructionsUiModelUseCase @Inject constructor() {

    /**
     * Returns the reset steps in display order; each Instruction pairs a title resource with an
     * optional description resource. The when is an exhaustive expression over Reader.Type, so
     * adding a type stops compilation here until it is mapped.
     */
    private fun getReaderBluetoothResetInstructions(reader: TroubleshootedReader): List<Instruction> {
        return when (reader.readerType) {
            Reader.Type.SOLO -> listOf(
                Instruction(
                    R.string.sumup_bt_reset_instruction_solo_1_title,
                    R.string.sumup_bt_reset_instruction_solo_1_description
                ),
                Instruction(
                    R.string.sumup_bt_reset_instruction_solo_2_title,
                    R.string.sumup_bt_reset_instruction_solo_2_description
                ),
            )
            // THREE_G has four steps, and the second carries only a title with no description
            // resource.
            Reader.Type.THREE_G -> listOf(
                Instruction(
                    R.string.sumup_bt_reset_instruction_three_g_1_title,
                    R.string.sumup_bt_reset_instruction_three_g_1_description
                ),
                Instruction(
                    R.string.sumup_bt_reset_instruction_three_g_2_title
                ),
                Instruction(
                    R.string.sumup_bt_reset_instruction_three_g_3_title,
                    R.string.sumup_bt_reset_instruction_three_g_3_description
                ),
                Instruction(
                    R.string.sumup_bt_reset_instruction_three_g_4_title,
                    R.string.sumup_bt_reset_instruction_three_g_4_description
                ),
            )
            Reader.Type.AIR -> listOf(
                Instruction(
                    R.string.sumup_bt_reset_instruction_air_1_title,
                    R.string.sumup_bt_reset_instruction_air_1_description
                ),
                Instruction(
                    R.string.sumup_bt_reset_instruction_air_2_title,
                    R.string.sumup_bt_reset_instruction_air_2_description
                ),
                Instruction(
                    R.string.sumup_bt_reset_instruction_air_3_title,
                    R.string.sumup_bt_reset_instruction_air_3_description
                ),
            )
            // These five types get no steps.
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL -> emptyList()
        }
    }

    /**
     * Null means the type has no reset illustration, which invoke treats as having no reset screen
     * at all. THREE_G reuses the setup illustration rather than a help one.
     */
    private fun getReaderImage(reader: TroubleshootedReader): Int? {
        return when (reader.readerType) {
            Reader.Type.SOLO -> R.drawable.sumup_troubleshooting_bt_help_solo
            Reader.Type.THREE_G -> R.drawable.sumup_troubleshooting_bt_setup_three_g
            Reader.Type.AIR -> R.drawable.sumup_troubleshooting_bt_help_air
            Reader.Type.PIN_PLUS,
            Reader.Type.PIN_PLUS_LITE,
            Reader.Type.AIR_LITE,
            Reader.Type.PIN_PLUS_CLESS,
            Reader.Type.SOLO_UL -> null
        }
    }

    /**
     * Example: for AIR, when canBluetoothBeReset is true, the result has the AIR help image, the
     * AIR-specific title, three steps and couldRequireSoftwareUpdate false.
     */
    operator fun invoke(reader: TroubleshootedReader): BluetoothResetInstructionsUiModel? {
        if (!reader.readerType.canBluetoothBeReset()) {
            return null
        }
        val titleRes = getTitle(reader)
        // The elvis return means a type that passes canBluetoothBeReset but has no image still
        // yields null rather than a model without a picture.
        val readerImage = getReaderImage(reader) ?: return null
        val instructions = getReaderBluetoothResetInstructions(reader)
        // Only SOLO sets couldRequireSoftwareUpdate; THREE_G and AIR get false.
        return BluetoothResetInstructionsUiModel(
            readerImg = readerImage,
            title = titleRes,
            couldRequireSoftwareUpdate = reader.readerType == Reader.Type.SOLO,
            instructions = instructions
        )
    }

    /**
     * AIR gets its own title. In any returned model the other branch is reached only by SOLO and
     * THREE_G, which share the turn-off-and-on title.
     */
    private fun getTitle(reader: TroubleshootedReader): Int {
        return if (reader.readerType == Reader.Type.AIR) {
            R.string.sumup_reset_bluetooth_on_reader
        } else {
            R.string.sumup_turn_bluetooth_off_on_on_reader
        }
    }
}
