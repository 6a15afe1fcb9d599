/*
 * Gives screens one singleton ViewModelProvider.Factory that builds ViewModels from a Dagger map
 * of class keys to providers. ViewModelFactoryModule binds the factory and declares the map.
 */
package com.android.mcafee.dagger

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import dagger.Binds
import dagger.Module
import dagger.multibindings.Multibinds
import javax.inject.Inject
import javax.inject.Provider
import javax.inject.Singleton

/**
 * The ViewModelProvider.Factory that screens get injected: makes each ViewModel from the map of
 * ViewModels that the modules bind with [ViewModelKey].
 */
@Singleton
class ViewModelFactory @Inject constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Tries the exact class first. Failing that, it takes the first entry whose key is a
        // subclass of the requested class, so asking for a base type returns a bound subclass, and
        // with several matches the map's order decides. No match throws IllegalArgumentException.
        val creator = creators[modelClass]
            ?: creators.entries.firstOrNull { modelClass.isAssignableFrom(it.key) }?.value
            ?: throw IllegalArgumentException("Unknown ViewModel class $modelClass")
        return creator.get() as T
    }
}

/**
 * Binds [ViewModelFactory] as the app's ViewModelProvider.Factory (root component).
 */
@Module
abstract class ViewModelFactoryModule {

    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

    /**
     * Declares the map even when no module contributes an entry, so the factory can still be
     * injected. Dagger also serves the declaration as the map of providers.
     */
    @Multibinds
    abstract fun viewModels(): Map<Class<out ViewModel>, ViewModel>
}
