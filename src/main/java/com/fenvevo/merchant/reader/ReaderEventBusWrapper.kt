/*
 * Registers the given object on the shared reader bus from ReaderModuleCoreState.
 */
package com.fenvevo.merchant.reader

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ReaderEventBusWrapper @Inject constructor() {
    fun register(clazz: Any) {
        ReaderModuleCoreState.getBus().register(clazz)
    }
}
