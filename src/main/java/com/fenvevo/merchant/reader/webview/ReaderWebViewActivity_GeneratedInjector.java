package com.fenvevo.merchant.reader.webview;

/**
 * Hilt's injector for ReaderWebViewActivity: the activity component that Hilt_ReaderWebViewActivity
 * gets from its component manager implements it.
 */
public interface ReaderWebViewActivity_GeneratedInjector {
    void injectReaderWebViewActivity(ReaderWebViewActivity readerWebViewActivity);
}
