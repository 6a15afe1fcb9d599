package com.android.mcafee.app.dagger

import android.app.Application
import android.content.Context
import com.android.mcafee.eventsbus.ActionBinding
import com.android.mcafee.ui.framework.BaseActivity
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.Multibinds

/**
 * Root bindings: the application as Context, the (possibly empty) set of Actions that the parts
 * register for their Events, and the main screen's injector.
 */
@Module
abstract class AppModule {

    @Binds
    abstract fun bindContext(application: Application): Context

    @Multibinds
    abstract fun actionBindings(): Set<ActionBinding>

    @ContributesAndroidInjector
    abstract fun baseActivity(): BaseActivity
}
