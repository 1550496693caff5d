/*
 * Models login flow failures as a sealed hierarchy, including a case for denied location
 * permission.
 */
package com.fenvevo.identity

sealed class LoginFlowError {
    object LocationPermissionDenied : LoginFlowError()
}
