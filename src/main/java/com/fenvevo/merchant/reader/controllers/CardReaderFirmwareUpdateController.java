package com.fenvevo.merchant.reader.controllers;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.helpers.CardReaderHelper;
import com.fenvevo.merchant.reader.helpers.ReaderQualityIndicatorEventHandler;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.network.rpcReaderManager;
import com.fenvevo.merchant.reader.util.NetworkUtils;

import javax.inject.Inject;

/**
 * Checks for and applies reader firmware updates.
 */
public class CardReaderFirmwareUpdateController {

    private final ReaderQualityIndicatorEventHandler mReaderQualityIndicatorEventHandler;
    private final ReaderPreferencesManager mReaderPreferencesManager;
    private final CardReaderHelper mCardReaderHelper;
    private final ReaderCoreManager mReaderCoreManager;
    private final rpcReaderManager mRpcReaderManager;
    private final NetworkUtils mNetworkUtils;
    private final FirmwareDownloadController mFirmwareDownloadController;

    /** Set when the backend announces a firmware update for the saved reader. */
    private boolean mUpdateAvailable;

    @Inject
    public CardReaderFirmwareUpdateController(ReaderQualityIndicatorEventHandler readerQualityIndicatorEventHandler,
            ReaderPreferencesManager readerPreferencesManager,
            CardReaderHelper cardReaderHelper,
            ReaderCoreManager readerCoreManager,
            rpcReaderManager rpcReaderManager,
            NetworkUtils networkUtils,
            FirmwareDownloadController firmwareDownloadController) {
        mReaderQualityIndicatorEventHandler = readerQualityIndicatorEventHandler;
        mReaderPreferencesManager = readerPreferencesManager;
        mCardReaderHelper = cardReaderHelper;
        mReaderCoreManager = readerCoreManager;
        mRpcReaderManager = rpcReaderManager;
        mNetworkUtils = networkUtils;
        mFirmwareDownloadController = firmwareDownloadController;
    }

    public boolean isUpdateAvailable() {
        return mUpdateAvailable;
    }
}
