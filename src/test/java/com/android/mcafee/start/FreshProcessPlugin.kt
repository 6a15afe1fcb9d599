package com.android.mcafee.start

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test's application starts as a fresh process would: the A/B client, a process-wide object, holds no init
 * listeners of an earlier test's application (they would write into that application's torn-down storage and
 * block the background workers of every later test). Runs inside the test's sandbox, before its application.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val manager = Class.forName("com.zenrivio.android.abtest.split.ABTestManager", true,
            Thread.currentThread().contextClassLoader)
        manager.getMethod("reset").invoke(manager.getDeclaredConstructor().newInstance())
    }
}
