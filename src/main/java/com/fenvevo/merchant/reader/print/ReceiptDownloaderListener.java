package com.fenvevo.merchant.reader.print;

import java.io.File;

/** Told when a receipt's PDF has been downloaded, or why it could not be. */
public interface ReceiptDownloaderListener {
    void onComplete(File receipt);

    void onError(Exception ex);
}
