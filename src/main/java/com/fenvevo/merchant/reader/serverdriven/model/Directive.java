package com.fenvevo.merchant.reader.serverdriven.model;

import java.io.Serializable;

/** What a backend-described action does: the backend API it calls. */
public class Directive implements Serializable {

    /** The backend APIs a payment goes through. */
    public enum Api {
        TXGW_MANUAL_ENTRY
    }

    /** Starts a checkout on the transaction gateway. */
    public static final Directive SEND_TXGW_CHECKOUT = new Directive();
}
