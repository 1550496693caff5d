/*
 * Creates a ViewModel by scanning the initializers for one whose class equals the requested class
 * exactly, then running its lambda with the given extras. A subclass or superclass of a registered
 * class does not match.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Viewmodel factory that is based on initializer lambdas.
 */
class InitializerViewModelFactory(
    private vararg val initializers: Initializer<*>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(
        modelClass: Class<T>, extras: CreationExtras
    ): T {
        // the last matching initializer wins
        var viewModel: T? = null
        for (e in initializers) {
            if (e.clazz == modelClass)
                viewModel = e.initializer(extras) as? T
        }
        // Null here means either that no class matched or that a matching lambda's result failed
        // the cast, and both cases raise IllegalArgumentException.
        return viewModel
            ?: throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
    }
}
