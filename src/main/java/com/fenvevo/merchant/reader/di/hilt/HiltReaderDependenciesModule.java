/*
 * Tells Hilt which concrete class to supply whenever one of five interfaces is requested, so
 * callers depend only on the interface and the implementation can be changed here alone. Each
 * method is an alias rather than a factory: it has no body and adds no scope of its own.
 */
package com.fenvevo.merchant.reader.di.hilt;

import com.fenvevo.base.common.config.LoginStateProvider;
import com.fenvevo.base.common.token.AccessTokenChecker;
import com.fenvevo.base.common.token.ExpiredTokenHandler;
import com.fenvevo.merchant.reader.controllers.SoloPrinterController;
import com.fenvevo.merchant.reader.controllers.SoloPrinterControllerApi;
import com.fenvevo.merchant.reader.identitylib.helpers.AccessTokenHelper;
import com.fenvevo.merchant.reader.identitylib.helpers.ExpiredTokenCallback;
import com.fenvevo.merchant.reader.identitylib.helpers.UserLoginStateProvider;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingContract;
import com.fenvevo.merchant.reader.troubleshooting.BtTroubleshootingPresenter;

import dagger.Binds;
import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * Installing in SingletonComponent makes these aliases visible to every injection point in the
 * application component.
 */
@Module
@InstallIn({SingletonComponent.class})
public interface HiltReaderDependenciesModule {

    @Binds
    ExpiredTokenHandler bindExpiredTokenHandler(ExpiredTokenCallback expiredTokenCallback);

    @Binds
    LoginStateProvider bindLoginStateProvider(UserLoginStateProvider userLoginStateProvider);

    @Binds
    AccessTokenChecker bindAccessTokenChecker(AccessTokenHelper accessTokenHelper);

    // The bound type is the nested Presenter interface, so injection sites must ask for
    // BtTroubleshootingContract.Presenter.
    @Binds
    BtTroubleshootingContract.Presenter bindBtTroubleshootingContractPresenter(BtTroubleshootingPresenter btTroubleshootingPresenter);

    @Binds
    SoloPrinterControllerApi bindSoloPrinterController(SoloPrinterController soloPrinterController);
}
