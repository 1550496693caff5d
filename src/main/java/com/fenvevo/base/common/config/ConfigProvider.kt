/*
 * Describes build and runtime settings and derives the flavour, and every flavour flag, from
 * applicationId alone. The flags build on each other: isDebugBuild covers Dev0 and Dodo, and
 * isTestingBuild adds Kiwi to those.
 */
package com.fenvevo.base.common.config

interface ConfigProvider {

    val isInternalBuild: Boolean
    val applicationId: String
    val isSdk: Boolean
    val areEnvironmentChangesAllowed: Boolean
    val defaultEnvironment: String
    val areAppCenterUpdatesEnabled: Boolean
    var isAppInBackground: Boolean

    val buildFlavor: BuildFlavor
        get() {
            // The checks run in this order and the first case-insensitive match wins. For example,
            // an id containing both "register" and "dev0" is Register. The flavour is recomputed
            // on every read.
            return when {
                applicationIdContains("register") -> BuildFlavor.Register
                applicationIdContains("dev0") -> BuildFlavor.Dev0
                applicationIdContains("kiwi") -> BuildFlavor.Kiwi
                applicationIdContains("dodo") -> BuildFlavor.Dodo
                else -> BuildFlavor.Unknown
            }
        }

    val isKiwi: Boolean
        get() = buildFlavor == BuildFlavor.Kiwi

    val isDebugBuild: Boolean
        get() = isDev0 || isDodo

    val isDev0: Boolean
        get() = buildFlavor == BuildFlavor.Dev0

    val isRegisterApp: Boolean
        get() = buildFlavor == BuildFlavor.Register

    val isDodo: Boolean
        get() = buildFlavor == BuildFlavor.Dodo

    val isTestingBuild: Boolean
        get() = isDebugBuild || isKiwi

    private fun applicationIdContains(value: String): Boolean {
        return applicationId.contains(value, ignoreCase = true)
    }
}
