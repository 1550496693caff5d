package com.fenvevo.merchant.reader.ui.interfaces;

public interface PermissionExplanationDialogListener {
    void onPermissionContinueButtonClicked();
}
