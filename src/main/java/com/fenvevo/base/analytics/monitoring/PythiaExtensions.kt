/*
 * Message predicates on PythiaLogEvent: each checks by case-sensitive substring whether the
 * event's message mentions a cube call result, an identity flow, or a login result.
 */
package com.fenvevo.base.analytics.monitoring

fun PythiaLogEvent.isReportingCubeCallResult(): Boolean = message.contains("Cube Call Result")

fun PythiaLogEvent.isReportingIdentityFlow(): Boolean = message.contains("signup_flow") ||
    message.contains("login_flow") ||
    message.contains("preauth_flow") ||
    message.contains("login_refactor")

fun PythiaLogEvent.isReportingLoginResult(): Boolean = message.contains("Login successful") ||
    message.contains("Login failed")
