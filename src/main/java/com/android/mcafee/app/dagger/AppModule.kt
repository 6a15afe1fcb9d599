/*
 * An abstract module whose two declarations Dagger implements itself: an alias from Application to
 * Context, and a declared set of ActionBinding.
 */
package com.android.mcafee.app.dagger

import android.app.Application
import android.content.Context
import com.android.mcafee.eventsbus.ActionBinding
import dagger.Binds
import dagger.Module
import dagger.multibindings.Multibinds

/**
 * Root bindings: the application as Context, and the (possibly empty) set of Actions that the
 * parts register for their Events.
 */
@Module
abstract class AppModule {

    @Binds
    abstract fun bindContext(application: Application): Context

    @Multibinds
    abstract fun actionBindings(): Set<ActionBinding>
}
