package com.fenvevo.base.common.di.dagger;

import com.fenvevo.base.common.affiliate.AffiliateHelper;
import com.fenvevo.base.common.config.ConfigProvider;
import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;

/**
 * What the base screens take from the graph.
 */
public interface BaseCommonComponent {

    ConfigProvider configProvider();

    LoginStateProvider loginStateProvider();

    AccessTokenChecker accessTokenChecker();

    ExpiredTokenHandler expiredTokenHandler();

    AffiliateHelper affiliateHelper();
}
