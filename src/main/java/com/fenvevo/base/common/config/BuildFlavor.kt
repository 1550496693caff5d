/*
 * Fixed set of flavours that ConfigProvider derives from the application id. Unknown is used when
 * no name matches.
 */
package com.fenvevo.base.common.config

sealed class BuildFlavor {

    object Kiwi : BuildFlavor()
    object Dev0 : BuildFlavor()

    object Register : BuildFlavor()

    object Dodo : BuildFlavor()

    object Unknown : BuildFlavor()

}
