package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.util.NetworkUtils;

import javax.inject.Inject;

/**
 * Downloads reader firmware from the backend.
 */
public class FirmwareDownloadController {

    private final NetworkUtils mNetworkUtils;

    @Inject
    public FirmwareDownloadController(NetworkUtils networkUtils) {
        mNetworkUtils = networkUtils;
    }
}
