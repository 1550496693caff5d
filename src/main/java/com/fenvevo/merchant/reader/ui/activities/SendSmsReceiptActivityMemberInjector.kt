package com.fenvevo.merchant.reader.ui.activities

import com.fenvevo.merchant.reader.presenter.SendSmsReceiptPresenter
import com.fenvevo.merchant.reader.util.PermissionUtils

import de.e_2

import toothpick.Scope

class `SendSmsReceiptActivity$$MemberInjector` : e_2<SendSmsReceiptActivity> {
    override fun inject(target: SendSmsReceiptActivity, scope: Scope) {
        target.sendSmsReceiptPresenter = scope.a(SendSmsReceiptPresenter::class.java)
        target.permissionUtils = scope.a(PermissionUtils::class.java)
    }
}
