package com.fenvevo.merchant.reader.serverdriven;

import java.io.Serializable;

/** Where a backend-driven card payment stands, handed to the read-card page in its arguments. */
public class CardReaderPaymentFlowState implements Serializable {
}
