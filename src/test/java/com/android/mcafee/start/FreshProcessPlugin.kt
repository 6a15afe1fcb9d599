/*
 * Clears process-wide state at Robolectric's application-setup hook, so each test starts from none
 * of the previous test's objects. Everything is done by reflection on classes loaded through the
 * context class loader. It calls the A/B manager's reset, calls the registration policy holder's
 * static setInstanceToNull, nulls the listed static singleton fields and empties two static maps.
 * Each class and field name must exist, because a failed lookup throws and setup fails.
 */
package com.android.mcafee.start

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Each test's application starts as a fresh process would: the A/B client, a process-wide object, holds no init
 * listeners of an earlier test's application (they would write into that application's torn-down storage and block
 * the background workers of every later test), and the process-wide holders below keep no instance made for an
 * earlier test's application (WorkManager would run this test's jobs with that application, the SDK services would
 * use its token and on/off state, the activation manager would send this test's user update as that application's
 * device, the device manager would ask that application's device policy service, the carrier registration manager
 * would check the plan with that application's settings, the default view model factory would hand that application
 * to this test's view models, the local broadcasts would reach that application's receivers, the OTP and carrier
 * state stores would write this test's policies into that application's database, the file provider would map
 * content links to that application's folders, and the analytics tracker would keep that application's user
 * attributes and install status and store this test's in its preferences). Runs inside the test's sandbox, before
 * its application.
 */
class FreshProcessPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val manager = load("com.zenrivio.android.abtest.split.ABTestManager")
        // reset is an instance method, so a new instance is constructed only to call it on; the
        // state it clears must therefore be shared beyond that instance.
        manager.getMethod("reset").invoke(manager.getDeclaredConstructor().newInstance())
        // setInstanceToNull is static, so it is invoked with a null receiver.
        load("com.zenrivio.registration.storage.RegPolicyManager").getMethod("setInstanceToNull").invoke(null)
        // WorkManagerImpl keeps two static instances, and both are cleared.
        forget("androidx.work.impl.WorkManagerImpl", "sDelegatedInstance", "sDefaultInstance")
        forget("com.zenrivio.sdk.settingsstore.builder.SettingsStoreBuilder", "cachedService")
        forget("com.zenrivio.sdk.dws.builder.DWSBuilder", "sDWSManager")
        forget("com.zenrivio.identity.repository.DWSMainRepository", "instance")
        forget("com.zenrivio.activation.ActivationManager", "sInstance")
        forget("com.ixsarix.managers.DeviceManager", "instance")
        forget("com.zenrivio.tmobile.registration.PartnerOOBERegManager", "instance")
        forget("androidx.lifecycle.ViewModelProvider\$AndroidViewModelFactory", "_instance")
        forget("androidx.localbroadcastmanager.content.LocalBroadcastManager", "mInstance")
        // (else the accessibility service's window changes would reach an earlier test's screens)
        forget("com.zenrivio.monitor.MMSAccessibilityManager", "sInstance")
        forget("com.zenrivio.monitor.TopAppMonitor\$AccessibilityTopAppMonitor", "sInstance")
        (load("androidx.core.content.FileProvider").getDeclaredField("sCache").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        forget("com.zenrivio.sms_otp.manager.OTPStateManager", "instance4")
        forget("com.zenrivio.registration.storage.TMobileStateManager", "sInstance")
        // Track's appContext and installStatus are nulled, while its userAttributes map is emptied
        // rather than replaced.
        forget("com.elmetor.analytics.api.Track", "appContext", "installStatus")
        (load("com.elmetor.analytics.api.Track").getDeclaredField("userAttributes").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
    }

    /**
     * The context class loader is the sandbox's, so these are the same classes the test's code
     * uses; initialize = true runs their static initialisers first.
     */
    private fun load(name: String) = Class.forName(name, true, Thread.currentThread().contextClassLoader)

    /**
     * Sets each named static field to null, and isAccessible lets private fields be written. A
     * missing name throws NoSuchFieldException, and a static final field rejects the write.
     */
    private fun forget(className: String, vararg fields: String) {
        val type = load(className)
        fields.forEach { type.getDeclaredField(it).apply { isAccessible = true }.set(null, null) }
    }
}
