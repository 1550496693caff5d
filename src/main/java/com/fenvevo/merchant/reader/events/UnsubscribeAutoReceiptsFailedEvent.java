/*
 * Carries no data; receivers can react only to its type.
 */
package com.fenvevo.merchant.reader.events;

public class UnsubscribeAutoReceiptsFailedEvent {
}
