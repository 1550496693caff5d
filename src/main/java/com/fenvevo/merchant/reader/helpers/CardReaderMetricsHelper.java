package com.fenvevo.merchant.reader.helpers;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Card-reader metrics for the payment flow (one per graph, handed to CardReaderPresenter).
 */
@Singleton
public class CardReaderMetricsHelper {

    @Inject
    public CardReaderMetricsHelper() {
    }
}
