package com.fenvevo.identity.auth.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Qualifier for the Retrofit instance used by the auth module.
 */
@Qualifier
@Retention(RetentionPolicy.CLASS)
public @interface AuthRetrofit {
}
