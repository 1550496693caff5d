/*
 * Collects initializers in call order and packs them into an InitializerViewModelFactory; since
 * that factory keeps the last match, adding a class twice resolves to the later lambda.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

class FactoryBuilder {
    private val initializers: MutableList<Initializer<*>> = mutableListOf()

    fun <T : ViewModel> addInitializer(
        clazz: KClass<T>,
        initializer: CreationExtras.() -> T
    ): Unit {
        // The receiver lambda is accepted where (CreationExtras) -> T is expected, and the KClass
        // becomes a Java Class for exact matching.
        initializers.add(Initializer(clazz.java, initializer))
    }

    /**
     * Creates a [ViewModelProvider.Factory] with defined initializers.
     */
    fun build(): ViewModelProvider.Factory = InitializerViewModelFactory(*initializers.toTypedArray())
}
