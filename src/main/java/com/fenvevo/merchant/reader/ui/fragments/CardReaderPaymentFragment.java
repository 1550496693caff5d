package com.fenvevo.merchant.reader.ui.fragments;

import androidx.fragment.app.Fragment;

import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.merchant.reader.models.AffiliateModel;

import javax.inject.Inject;

/** Base of the payment screen's pages; each page injects itself in onAttach. */
public abstract class CardReaderPaymentFragment extends Fragment {
    @Inject
    AffiliateModel mAffiliateModel;
    @Inject
    ConfigProvider mConfigProvider;

    /** The page's title; none unless the page has one. */
    public String getTitle() {
        return null;
    }
}
