package com.fenvevo.merchant.reader.identitylib.authlogin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.fenvevo.base.analytics.observability.FirebaseWrapper
import javax.inject.Inject

/**
 * LoginActivity's view model, made by the Factory that the reader graph injects into it.
 */
class LoginViewModel(
    private val firebaseWrapper: FirebaseWrapper,
) : ViewModel() {

    class Factory @Inject constructor(
        private val firebaseWrapper: FirebaseWrapper,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return LoginViewModel(firebaseWrapper) as T
        }
    }
}
