/*
 * Maps each printing failure case to a string resource, so a failure can be shown to the user; the
 * resource id is fixed per constant when it is constructed and can be read as the raw id or
 * resolved to text through a Context.
 */
package com.fenvevo.merchant.reader.print;

import android.content.Context;

import com.fenvevo.merchant.reader.R;

public enum FailureReason {

    CoverOpen(R.string.sumup_l10n_print_failed_cover_open),
    Offline(R.string.sumup_l10n_print_failed_printer_offline),
    PaperEmpty(R.string.sumup_l10n_print_failed_paper_empty),
    Unknown(R.string.sumup_l10n_print_failed_generic),

    // used for peripherals
    CashDrawerNotSupported(R.string.sumup_print_failed_no_cash_drawer),

    BluetoothDisabled(R.string.sumup_print_failed_bluetooth_disabled),
    SoloPrinterReceiptDownloadFailed(R.string.sumup_l10n_print_failed_escpos_receipt_download_failed),
    SoloPrinterOffline(R.string.sumup_l10n_solo_print_failed_printer_offline),
    SoloPrinterFailedToPrint(R.string.sumup_l10n_solo_print_failed_generic);

    private final int mResId;

    FailureReason(int resId) {
        mResId = resId;
    }

    /**
     * Resolves the resource through the given Context, so the text follows that context's
     * resources and locale.
     */
    public String getMessage(Context context) {
        return context.getString(mResId);
    }

    public int getMessageId() {
        return mResId;
    }
}
