package com.fenvevo.identity.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation for the identity injection graph.
 **/
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface IdentityScope {
}
