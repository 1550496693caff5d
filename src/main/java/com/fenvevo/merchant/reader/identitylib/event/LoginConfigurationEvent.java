package com.fenvevo.merchant.reader.identitylib.event;

/** Posted on the reader bus by the login flow. */
public class LoginConfigurationEvent {
}
