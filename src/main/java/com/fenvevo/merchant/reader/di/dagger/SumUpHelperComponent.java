/*
 * Getter-only interface mixed into ReaderComponent that exposes the reader's identity, preference,
 * affiliate, core and rpc managers to any code holding a component reference. Each get method
 * takes no arguments and returns the graph's binding for its type, and none of them performs
 * injection.
 */
package com.fenvevo.merchant.reader.di.dagger;

import com.fenvevo.merchant.reader.cardreader.ReaderCoreManager;
import com.fenvevo.merchant.reader.identitylib.helpers.LoginIntentProvider;
import com.fenvevo.merchant.reader.identitylib.managers.IdentityPreferencesManager;
import com.fenvevo.merchant.reader.identitylib.models.IdentityModel;
import com.fenvevo.merchant.reader.managers.ReaderPreferencesManager;
import com.fenvevo.merchant.reader.models.AffiliateModel;
import com.fenvevo.merchant.reader.network.rpcReaderManager;

public interface SumUpHelperComponent {
    AffiliateModel getAffiliateModel();

    LoginIntentProvider getLoginIntentProvider();

    IdentityModel getIdentityModel();

    IdentityPreferencesManager getIdentityPreferencesManager();

    ReaderPreferencesManager getReaderPreferencesManager();

    ReaderCoreManager getReaderCoreManager();

    rpcReaderManager getRpcReaderManager();
}
