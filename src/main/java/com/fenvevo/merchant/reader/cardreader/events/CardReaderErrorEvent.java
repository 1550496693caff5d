package com.fenvevo.merchant.reader.cardreader.events;

/** Posted on the reader bus when the card reader can't be reached. */
public class CardReaderErrorEvent {
}
