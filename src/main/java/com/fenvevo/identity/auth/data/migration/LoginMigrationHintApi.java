package com.fenvevo.identity.auth.data.migration;

import kotlin.coroutines.Continuation;

import http.Body;
import http.Header;
import http.Post;

import retrofit2.Response;

public interface LoginMigrationHintApi {
    @Post("/api/v1/compat/preauth")
    Object requestAuthenticationHint(
            @Header("Authorization") String userAgent,
            @Body PreAuthRequest preAuthRequest,
            Continuation<? super Response<PreAuthResponse>> cb
    );
}
