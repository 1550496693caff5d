package com.fenvevo.merchant.reader.webview;

/**
 * Hilt's injector for ReaderWebViewFragment: the fragment component that Hilt_ReaderWebViewFragment
 * gets from its component manager implements it.
 */
public interface ReaderWebViewFragment_GeneratedInjector {
    void injectReaderWebViewFragment(ReaderWebViewFragment readerWebViewFragment);
}
