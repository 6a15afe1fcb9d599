/*
 * Owns the dashboard's feature card builders as a singleton. initialize creates them through
 * DashboardCardBuilderCreatorFactory, registers one shared builderListener on each and starts
 * them. That listener forwards every card change to the manager's own listeners, so screens
 * register only here. The getters flatten the builders' current cards, drop those the policy
 * forbids, and sort them. For example, cards of category ordinal 0 with priorities 150 and 300
 * come out as 300 then 150, and both come before a card of ordinal 1 with priority 400. cleanUp
 * and reInitialize replace the builders but keep the manager's listeners.
 */
package com.android.mcafee.dashboard

import android.app.Application
import com.android.mcafee.dashboard.factory.DashboardCardBuilderCreatorFactory
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardChangeListener
import com.android.mcafee.dashboard.model.ChangedCardWithNoContext
import com.android.mcafee.dashboard.model.FeatureCard
import com.android.mcafee.dashboard.model.ProtectionMenuCard
import com.android.mcafee.dashboard.model.UpdateProtectionCard
import com.android.mcafee.dashboard.storage.DashboardCardStateStorage
import com.android.mcafee.entitlement.EntitledFeatures
import com.android.mcafee.features.FeatureManager
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.productsettings.ProductSettings
import com.android.mcafee.providers.ConfigManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.subscription.Subscription
import java.util.concurrent.CopyOnWriteArrayList
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Runs the feature card builders of the dashboard: creates them from the registered creators,
 * collects their cards (those the [DashboardCardPolicy] allows, most urgent category first, then
 * by priority) and passes their changes on to its own listeners.
 */
@Singleton
class DashboardCardManager @Inject constructor(
    private val application: Application,
    private val featureManager: FeatureManager,
    private val subscription: Subscription,
    private val productSettings: ProductSettings,
    private val dashboardCardStateStorage: DashboardCardStateStorage,
    private val appStateManager: AppStateManager,
    private val appLocalStateManager: AppLocalStateManager,
    private val entitledFeatures: EntitledFeatures,
    private val ledgerManager: LedgerManager,
    private val configManager: ConfigManager
) {
    /**
     * Copy-on-write, so listeners can be added or removed from any thread, even while a change is
     * being forwarded, without breaking the iteration.
     */
    private val listeners = CopyOnWriteArrayList<DashboardFeatureCardChangeListener>()
    /**
     * Always replaced as a whole list and never changed in place. Being volatile, the
     * unsynchronized getters see either the old list or the new complete one.
     */
    @Volatile
    private var builders: List<DashboardFeatureCardBuilder> = emptyList()
    /**
     * Starts by allowing every card. Only a non-null policy passed to initialize replaces it, and
     * cleanUp leaves it unchanged.
     */
    @Volatile
    private var policy = DashboardCardPolicy(null)
    @Volatile
    private var initialized = false

    /**
     * One listener instance is shared by all builders, which is what lets cleanUp unregister it
     * from each of them.
     */
    private val builderListener = object : DashboardFeatureCardChangeListener {
        override fun onFeatureCardAdded(changedCard: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?) =
            listeners.forEach { it.onFeatureCardAdded(changedCard, onlyUpdatedChangedCard) }

        override fun onFeatureCardChanged(old: ChangedCardWithNoContext?, new: ChangedCardWithNoContext, onlyUpdatedChangedCard: ChangedCardWithNoContext?) =
            listeners.forEach { it.onFeatureCardChanged(old, new, onlyUpdatedChangedCard) }

        override fun onFeatureCardRemoved(removedCard: ChangedCardWithNoContext, onlyRemovedChangedCard: ChangedCardWithNoContext?) =
            listeners.forEach { it.onFeatureCardRemoved(removedCard, onlyRemovedChangedCard) }
    }

    fun isInitialized(): Boolean = initialized

    /** Creates and starts the builders; [cardPolicy] null keeps the current policy. */
    @Synchronized
    fun initialize(cardPolicy: DashboardCardPolicy?, onInitialized: () -> Unit) {
        // When already initialized, the builders are kept and cardPolicy is ignored, so applying a
        // new policy needs reInitialize.
        if (!initialized) {
            cardPolicy?.let { policy = it }
            val dashboardContext = DashboardContext(
                application, application.resources, featureManager, subscription, productSettings,
                dashboardCardStateStorage, appStateManager, appLocalStateManager, policy, entitledFeatures,
                ledgerManager, configManager
            )
            // The new DashboardContext carries the current policy, so builders see the same policy
            // object that the getters filter with.
            builders = DashboardCardBuilderCreatorFactory.getDashboardCardBuilderCreator(dashboardContext)
                .createFeatureCardBuilders()
            // The listener is registered before initialize, so any card a builder reports while
            // starting already reaches the manager's listeners.
            builders.forEach {
                it.register(builderListener)
                it.initialize()
            }
            initialized = true
        }
        // The callback runs on every call, even when nothing was created. It runs on the calling
        // thread while the lock is still held.
        onInitialized()
    }

    /** Starts again with new builders, e.g. after the subscription changed. */
    @Synchronized
    fun reInitialize(cardPolicy: DashboardCardPolicy?, onInitialized: () -> Unit) {
        // cleanUp resets initialized first, so the initialize call below always builds new
        // builders.
        cleanUp()
        initialize(cardPolicy, onInitialized)
    }

    @Synchronized
    fun cleanUp() {
        builders.forEach {
            it.unregister(builderListener)
            it.cleanUp()
        }
        // Until initialize runs again, every getter returns an empty list.
        builders = emptyList()
        initialized = false
    }

    /**
     * Registering the same listener twice keeps a single entry, so it is called once per change.
     */
    fun register(listener: DashboardFeatureCardChangeListener) {
        listeners.addIfAbsent(listener)
    }

    fun unregister(listener: DashboardFeatureCardChangeListener) {
        listeners.remove(listener)
    }

    /**
     * Returns the current list. It is empty before initialize and after cleanUp, and reInitialize
     * swaps in a new list rather than changing this one.
     */
    fun getFeatureCardBuilders(): List<DashboardFeatureCardBuilder> = builders

    /** The feature cards shown now: most urgent category first, then higher priority first. */
    fun getFeatureCards(): List<FeatureCard> = builders
        .flatMap { it.changedFeatureCard?.featureCards.orEmpty() }
        .filter { policy.isCardAllowed(it.cardContext) }
        .sortedWith(compareBy<FeatureCard> { it.category.ordinal }.thenByDescending { it.cardContext.priority })

    /** The protection menu cards shown now, higher priority first. */
    fun getProtectionMenuCards(): List<ProtectionMenuCard> = builders
        .mapNotNull { it.changedFeatureCard?.protectionMenuCardWithContext?.card }
        .filter { policy.isCardAllowed(it.cardContext) }
        .sortedByDescending { it.cardContext.priority }

    /** The update protection cards of the protection menu shown now, higher priority first. */
    fun getUpdateProtectionCards(): List<UpdateProtectionCard> = builders
        .mapNotNull { it.changedFeatureCard?.updateProtectionCardWithContext?.card }
        .filter { policy.isCardAllowed(it.cardContext) }
        .sortedByDescending { it.cardContext.priority }
}
