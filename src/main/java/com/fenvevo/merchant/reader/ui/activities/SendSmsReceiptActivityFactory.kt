package com.fenvevo.merchant.reader.ui.activities

import toothpick.Factory
import toothpick.MemberInjector

import toothpick.Scope

class `SendSmsReceiptActivity$$Factory` : Factory<SendSmsReceiptActivity> {
    override fun hasScopeAnnotation(): Boolean {
        return false
    }

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean {
        return false
    }

    /**
     * Get the target scope on which to inject the class. e.g in the case of
     * a [toothpick.config.Module] that is bound to a scope A but whose
     * bindings only depends on the scope B, this methods returns the instance of the scope B.
     * @param scope containing instances to use for injection.
     * @return instance of the scope used to inject the class.
     */
    override fun getTargetScope(scope: Scope): Scope {
        return scope
    }

    private var memberInjector: MemberInjector<SendSmsReceiptActivity> = `SendSmsReceiptActivity$$MemberInjector`()

    /**
     * Create an instance of [SendSmsReceiptActivity] and inject the
     * members of the scope.
     * @param scope containing instances to use for injection.
     * @return a non null instance of [SendSmsReceiptActivity].
     */
    override fun createInstance(scope: Scope): SendSmsReceiptActivity {
        val scopeUsedForInjection = getTargetScope(scope)
        val sendSmsReceiptActivity = SendSmsReceiptActivity()
        memberInjector.inject(sendSmsReceiptActivity, scopeUsedForInjection)
        return sendSmsReceiptActivity
    }
}
