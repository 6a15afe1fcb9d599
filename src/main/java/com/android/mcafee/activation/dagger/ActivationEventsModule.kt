/*
 * Adds the activation module's event-to-action pairings to the same unqualified Set<ActionBinding>
 * that the other action modules of its component contribute to. Each method pairs one event class
 * with the constructor reference of its action, so the action is created only when the reference
 * is invoked. Every action bound here also has an inject overload in ActivationComponent.
 */
package com.android.mcafee.activation.dagger

import com.android.mcafee.activation.productfeature.action.GetProductFeatureWithFeatureCodeAction
import com.android.mcafee.activation.productfeature.action.SyncFeatureListAction
import com.android.mcafee.activation.productfeature.action.SyncProductFeaturesAction
import com.android.mcafee.activation.productfeature.event.EventFeatureListSync
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionAction
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionActionWithLiveData
import com.android.mcafee.common.event.EventGetProductFeatureWithFeatureCode
import com.android.mcafee.common.event.SyncProductFeaturesEvent
import com.android.mcafee.common.event.SyncSubscriptionEvent
import com.android.mcafee.common.event.SyncSubscriptionWithLiveDataEvent
import com.android.mcafee.eventsbus.ActionBinding
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

/**
 * The actions of the activation module's events: subscription and product features syncs.
 */
@Module
class ActivationEventsModule {

    @Provides
    @IntoSet
    fun syncSubscription(): ActionBinding =
        ActionBinding.of(SyncSubscriptionEvent::class.java, ::SyncSubscriptionAction)

    /**
     * The subscription sync has two events, the plain one and the LiveData one, and each is bound
     * to its own action class. Posting one does not trigger the other.
     */
    @Provides
    @IntoSet
    fun syncSubscriptionWithLiveData(): ActionBinding =
        ActionBinding.of(SyncSubscriptionWithLiveDataEvent::class.java, ::SyncSubscriptionActionWithLiveData)

    @Provides
    @IntoSet
    fun syncProductFeatures(): ActionBinding =
        ActionBinding.of(SyncProductFeaturesEvent::class.java, ::SyncProductFeaturesAction)

    @Provides
    @IntoSet
    fun syncFeatureList(): ActionBinding =
        ActionBinding.of(EventFeatureListSync::class.java, ::SyncFeatureListAction)

    @Provides
    @IntoSet
    fun getProductFeatureWithFeatureCode(): ActionBinding =
        ActionBinding.of(EventGetProductFeatureWithFeatureCode::class.java, ::GetProductFeatureWithFeatureCodeAction)
}
