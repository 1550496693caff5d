/*
 * Passes every settings-update result, whether success or failure, to handleReaderSettingsReceived
 * on the activity's view model.
 */
package com.fenvevo.merchant.reader.ui.activities

class CardReaderPageClickListener(
    private val activity: CardReaderPageActivity,
) : (Result<Unit>) -> Unit {

    override fun invoke(result: Result<Unit>) {
        activity.viewModel.handleReaderSettingsReceived()
    }
}
