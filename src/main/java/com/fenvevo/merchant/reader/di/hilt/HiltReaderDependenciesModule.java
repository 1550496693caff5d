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

public interface HiltReaderDependenciesModule {

    ExpiredTokenHandler bindExpiredTokenHandler(ExpiredTokenCallback expiredTokenCallback);

    LoginStateProvider bindLoginStateProvider(UserLoginStateProvider userLoginStateProvider);

    AccessTokenChecker bindAccessTokenChecker(AccessTokenHelper accessTokenHelper);

    BtTroubleshootingContract.Presenter bindBtTroubleshootingContractPresenter(BtTroubleshootingPresenter btTroubleshootingPresenter);

    SoloPrinterControllerApi bindSoloPrinterController(SoloPrinterController soloPrinterController);
}
