package app.session;

import cardreader.CardReaderError;

/**
 * The type Command callback.
 */
public abstract class CommandCallback {

    /**
     * On result.
     *
     * @param response the response
     */
    public abstract void onResult(byte[] response);

    /**
     * On error.
     *
     * @param error the error
     */
    public abstract void onError(CardReaderError error);
}
