/*
 * Empty final class with no members or behaviour of its own.
 */
package com.fenvevo.identity.auth.di;

public final class HiltWrapper_HiltAuthModule {
}
