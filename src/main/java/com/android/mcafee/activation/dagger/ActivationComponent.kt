/*
 * Each inject overload fills the @Inject members of one action type. Dagger chooses the overload
 * by static type, so an action needs its own overload here before it can be injected through this
 * component. LinkPhoneNumberAction has an overload but no event binding in ActivationEventsModule.
 */
package com.android.mcafee.activation.dagger

import com.android.mcafee.activation.linkphonenumber.LinkPhoneNumberAction
import com.android.mcafee.activation.productfeature.action.GetProductFeatureWithFeatureCodeAction
import com.android.mcafee.activation.productfeature.action.SyncFeatureListAction
import com.android.mcafee.activation.productfeature.action.SyncProductFeaturesAction
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionAction
import com.android.mcafee.activation.subscription.actions.SyncSubscriptionActionWithLiveData
import dagger.Subcomponent

/**
 * The activation module's part of the object graph (its modules are in the root component),
 * reached through [ActivationComponentProvider] by the actions the events bus creates.
 */
@Subcomponent
interface ActivationComponent {

    fun inject(action: SyncSubscriptionAction)

    fun inject(action: SyncSubscriptionActionWithLiveData)

    fun inject(action: LinkPhoneNumberAction)

    fun inject(action: SyncProductFeaturesAction)

    fun inject(action: SyncFeatureListAction)

    fun inject(action: GetProductFeatureWithFeatureCodeAction)
}
