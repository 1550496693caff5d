/*
 * Toothpick member injector that assigns the activity's two @Inject fields, the SMS receipt
 * presenter and the permission helper, by looking up each type in the given scope.
 */
package com.fenvevo.merchant.reader.ui.activities

import com.fenvevo.merchant.reader.presenter.SendSmsReceiptPresenter
import com.fenvevo.merchant.reader.util.PermissionUtils

import toothpick.MemberInjector

import toothpick.Scope

class `SendSmsReceiptActivity$$MemberInjector` : MemberInjector<SendSmsReceiptActivity> {
    override fun inject(target: SendSmsReceiptActivity, scope: Scope) {
        target.sendSmsReceiptPresenter = scope.getInstance(SendSmsReceiptPresenter::class.java)
        target.permissionUtils = scope.getInstance(PermissionUtils::class.java)
    }
}
