package com.fenvevo.merchant.reader.cardreader.events;

/** Posted on the reader bus when the card reader is up and answering. */
public class CardReaderReadyEvent {
}
