package com.fenvevo.base.common.extensions

import androidx.navigation.NavController
import androidx.navigation.NavDirections

// navigates only when the current destination knows the action
fun NavController.navigateSafe(direction: NavDirections) {
    if (currentDestination?.getAction(direction.actionId) != null) {
        navigate(direction)
    }
}
