/*
 * Maps the identity types to stub classes for Dagger: the token and refresh-token providers, the
 * auth manager, the migration trial repository, the login tracer and the observability logger.
 * Each method is a @Binds alias, so Dagger constructs the stub class and hands it out as the
 * interface type. There is no companion and no @Provides method here.
 */
package com.fenvevo.merchant.reader.di.dagger.modules.stubs;

import com.fenvevo.identity.auth.manager.AuthManager;
import com.fenvevo.identity.auth.token.RefreshTokenProvider;
import com.fenvevo.identity.auth.token.TokenProvider;
import com.fenvevo.identity.auth.tracking.IdentityObservabilityLogger;
import com.fenvevo.identity.auth.tracking.LoginTracer;
import com.fenvevo.merchant.reader.identitylib.stub.StubAuthManager;
import com.fenvevo.merchant.reader.identitylib.stub.StubIdentityObservabilityLogger;
import com.fenvevo.merchant.reader.identitylib.stub.StubLoginTracer;
import com.fenvevo.merchant.reader.identitylib.stub.StubMigrationRepository;
import com.fenvevo.merchant.reader.identitylib.stub.StubRefreshTokenProvider;
import com.fenvevo.merchant.reader.identitylib.stub.StubTokenProvider;
import com.fenvevo.migration.MigrationTrialRepository;

import dagger.Binds;
import dagger.Module;

import javax.inject.Singleton;

@Module
public interface DaggerSDKIdentityStubModule {

    @Binds
    @Singleton
    TokenProvider bindTokenProvider(StubTokenProvider impl);

    @Binds
    @Singleton
    AuthManager bindAuthManager(StubAuthManager impl);

    @Binds
    @Singleton
    RefreshTokenProvider bindRefreshTokenProvider(StubRefreshTokenProvider impl);

    @Binds
    @Singleton
    MigrationTrialRepository bindMigrationTrialRepository(StubMigrationRepository impl);

    @Binds
    LoginTracer bindLoginTracer(StubLoginTracer impl);

    @Binds
    IdentityObservabilityLogger bindIdentityObservabilityLogger(StubIdentityObservabilityLogger impl);
}
