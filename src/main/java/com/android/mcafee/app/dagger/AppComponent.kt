/*
 * Declares the application-wide Dagger graph as a singleton component created from the Application
 * instance. The listed modules contribute its bindings, including the ActionBinding set into which
 * each feature places the actions for its events. The inject methods fill the @Inject fields of
 * bus actions and of the application; ActionBinding builds those actions from constructor
 * references taking (Application, Event), so Dagger cannot construct them itself. The accessor
 * methods expose subcomponents, which Dagger lets draw on this graph's bindings. The Factory must
 * build the component from the Application before any of these methods is used.
 */
package com.android.mcafee.app.dagger

import com.zenrivio.activity.dagger.MainScanEventsModule
import android.app.Application
import com.android.mcafee.action.ActionLogoutOnSubscriptionSync
import com.android.mcafee.action.ActionRetryAnomousToken
import com.android.mcafee.action.dagger.ActionEventsModule
import com.android.mcafee.activation.dagger.ActivationComponent
import com.android.mcafee.activation.dagger.ActivationEventsModule
import com.android.mcafee.activation.dagger.ActivationModule
import com.android.mcafee.activation.dagger.ActivationScreensModule
import com.android.mcafee.activation.productfeature.dagger.PFManagerModule
import com.android.mcafee.activation.subscription.dagger.SubscriptionManagerModule
import com.android.mcafee.tmobile.dagger.TMobileComponent
import com.android.mcafee.tmobile.dagger.TMobileEventsModule
import com.android.mcafee.app.BaseApplicationWithDagger
import com.android.mcafee.app.UserAttributeMFUJSuccessAction
import com.android.mcafee.app.UserAttributeTokenSuccessAction
import com.android.mcafee.app.bus.actions.LogoutAction
import com.android.mcafee.navigation.LaunchActivationScreenAction
import com.android.mcafee.navigation.north_star.NorthStarLaunchActivationScreenAction
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenAction
import com.android.mcafee.ui.onboarding.navigation.action.OnBoardingMoveToNextScreenEx1Action
import com.android.mcafee.upgrade.action.ActionAppUpgraded
import com.android.mcafee.dagger.FrameworkComponent
import com.android.mcafee.dashboard.dagger.DashboardCardsModule
import com.android.mcafee.dagger.ViewModelFactoryModule
import com.android.mcafee.notificationRoomStorage.dagger.NotificationStorageModule
import com.android.mcafee.storage.dagger.StorageModule
import com.android.mcafee.ui.dagger.UIScreensModule
import com.android.mcafee.identity.dagger.IdentityComponent
import com.android.mcafee.identity.dagger.IdentityViewModelModule
import com.android.mcafee.usermanagement.dagger.UserManagementComponent
import com.zenrivio.csp.dagger.CSPComponent
import com.zenrivio.csp.dagger.CSPEventsModule
import com.zenrivio.billingui.dagger.BillingUIModule
import com.zenrivio.dws.action.ActionGetAssetLimit
import com.zenrivio.dws.einstein.dagger.EinsteinModule
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMComponent
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMEventsModule
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMFragmentModule
import com.zenrivio.financialtrasactionmonitoring.dagger.FTMViewModelModule
import com.zenrivio.homeprotection.dagger.HomeProtectionEventsModule
import com.zenrivio.homeprotection.dagger.HomeProtectionUIFragmentModule
import com.zenrivio.homeprotection.dagger.HomeProtectionUIViewModelModule
import com.zenrivio.homeprotection.dagger.SHPUIComponent
import com.zenrivio.safebrowsing.dagger.SBUIComponent
import com.zenrivio.parental.dagger.ParentalControlsEventsModule
import com.zenrivio.parental.dagger.ParentalControlsUIFragmentModule
import com.zenrivio.parental.networkservice.dagger.ParentalControlsComponent
import com.zenrivio.parental.networkservice.dagger.ParentalControlsModule
import dagger.BindsInstance
import dagger.Component
import dagger.android.support.AndroidSupportInjectionModule
import javax.inject.Singleton

/**
 * The root Dagger component, built by BaseApplicationWithDagger (`appComponents`).
 * A part joins it by adding its modules to the list below, an `inject(...)` method for each class
 * that calls `appComponents.inject(this)`, and, for a subcomponent that the code reaches through a
 * `*ComponentProvider` cast of the application, a method returning that subcomponent (which
 * the application's provider method returns).
 */
@Singleton
@Component(
    modules = [
        AndroidSupportInjectionModule::class,
        AppModule::class,
        AppEventsModule::class,
        MainScanEventsModule::class,
        StorageModule::class,
        NotificationStorageModule::class,
        ViewModelFactoryModule::class,
        UIScreensModule::class,
        DashboardCardsModule::class,
        IdentityViewModelModule::class,
        CSPEventsModule::class,
        BillingUIModule::class,
        FTMEventsModule::class,
        FTMFragmentModule::class,
        FTMViewModelModule::class,
        EinsteinModule::class,
        ActionEventsModule::class,
        ParentalControlsModule::class,
        ParentalControlsEventsModule::class,
        ParentalControlsUIFragmentModule::class,
        com.zenrivio.pps.push_notification.dagger.PushNotificationEventsModule::class,
        com.zenrivio.onboarding.scan.dagger.OnboardingScanFragmentModule::class,
        ActivationModule::class,
        ActivationScreensModule::class,
        ActivationEventsModule::class,
        SubscriptionManagerModule::class,
        PFManagerModule::class,
        TMobileEventsModule::class,
        HomeProtectionUIFragmentModule::class,
        HomeProtectionUIViewModelModule::class,
        HomeProtectionEventsModule::class,
    ]
)
interface AppComponent {

    /**
     * Dagger generates this factory; the Application passed to create becomes a binding of the
     * graph, which AppModule exposes again as Context.
     */
    @Component.Factory
    interface Factory {
        fun create(@BindsInstance application: Application): AppComponent
    }

    fun inject(application: BaseApplicationWithDagger)

    fun inject(action: UserAttributeMFUJSuccessAction)

    fun inject(action: UserAttributeTokenSuccessAction)

    fun inject(action: ActionLogoutOnSubscriptionSync)

    fun inject(action: ActionRetryAnomousToken)

    fun inject(action: LaunchActivationScreenAction)

    fun inject(action: NorthStarLaunchActivationScreenAction)

    fun inject(action: OnBoardingMoveToNextScreenAction)

    fun inject(action: OnBoardingMoveToNextScreenEx1Action)

    fun inject(action: ActionAppUpgraded)

    /**
     * LogoutAction calls this at the start of run, right after super.run, because its seven
     * injected fields are lateinit and reading any of them before injection throws
     * UninitializedPropertyAccessException.
     */
    fun inject(action: LogoutAction)

    /**
     * FetchNotificationCountAction and InsertNotificationAction inject through a
     * FrameworkComponent obtained from the application rather than through this interface, so a
     * new action built that way needs its inject method on FrameworkComponent, not here.
     */
    fun frameworkComponent(): FrameworkComponent

    fun cspComponent(): CSPComponent

    fun ftmComponent(): FTMComponent

    /**
     * Placed among the accessors but still a member-injection method: ActionGetAssetLimit's fields
     * come from this root graph.
     */
    fun inject(action: ActionGetAssetLimit)

    fun userManagementComponent(): UserManagementComponent

    fun identityComponent(): IdentityComponent
    fun parentalControlsComponent(): ParentalControlsComponent
    /**
     * Fully qualified because its package is not imported, like the PushNotificationEventsModule
     * entry in the module list.
     */
    fun pushNotificationComponent(): com.zenrivio.pps.push_notification.dagger.PushNotificationComponent

    fun activationComponent(): ActivationComponent

    fun tmobileComponent(): TMobileComponent
    fun shpUIComponent(): SHPUIComponent

    fun sbUIComponent(): SBUIComponent
}
