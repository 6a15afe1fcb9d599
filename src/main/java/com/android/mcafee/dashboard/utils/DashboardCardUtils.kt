/*
 * Shared helpers for dashboard card builders that find, retain, remove and create feature cards
 * within a ChangedFeatureCard snapshot, plus small utilities for colors, elapsed days and
 * notification card tracking. In buildFeatureCard, prepareFeatureCard finds the previous card for
 * a context, and the listener's builder supplies the action state. The listener then either
 * creates a new card or the previous one is copied with that state by retainPreviousCard.
 * removeFeatureCard returns a new snapshot rather than changing the one passed in. The object
 * keeps no state besides its log tag.
 */
package com.android.mcafee.dashboard.utils

import android.content.Context
import android.content.res.Resources
import androidx.core.content.res.ResourcesCompat
import com.android.mcafee.dashboard.cards.DashboardCardContexts
import com.android.mcafee.dashboard.model.Card
import com.android.mcafee.dashboard.model.CardAction
import com.android.mcafee.dashboard.model.CardActionHandler
import com.android.mcafee.dashboard.model.CardCategory
import com.android.mcafee.dashboard.model.CardColor
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardDetail
import com.android.mcafee.dashboard.model.CardDrawable
import com.android.mcafee.dashboard.model.CardIllustrationDetail
import com.android.mcafee.dashboard.model.CardUICTAIndicator
import com.android.mcafee.dashboard.model.ChangedFeatureCard
import com.android.mcafee.dashboard.model.ChangedFeatureCardWithContext
import com.android.mcafee.dashboard.model.FeatureCard
import com.android.mcafee.dashboard.model.FeatureCardActionState
import com.android.mcafee.framework.R
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.zenrivio.android.debug.McLog
import java.util.concurrent.TimeUnit

object DashboardCardUtils {

    private const val TAG = "DashboardBldr.Utils"

    /*
    * Retain the previous card when new cards required is not to be created.
    * */
    private fun retainPreviousCard(prevCard : FeatureCard?, cardActionState : FeatureCardActionState): FeatureCard? {
        // The comparison uses declaration order, so only states at or after TRIGGERED, minus
        // REMOVED, keep the old card; reordering FeatureCardActionState constants changes this
        // rule.
        if ((cardActionState.ordinal >= FeatureCardActionState.TRIGGERED.ordinal) &&
            cardActionState != FeatureCardActionState.REMOVED) {
            McLog.d(TAG, "Accounts breached: Retaining previous card: $prevCard")
            // Every field of the previous card is copied except the action state, which is
            // replaced by the current one; a null previous card gives null.
            prevCard?.let {
                return FeatureCard(it.cardContext, it.cardDetail, it.cardIllustrationDetail, it.category, it.uiCTAIndicator, cardActionState, it.cardAction)
            }
        }
        return null
    }

    /*
    * Building the feature cards based on the context.
    * */
    fun buildFeatureCard(
        cardContext: CardContext,
        createCardListener : DashboardCreateCardListener
    ): FeatureCard? {
        // The previous card is looked up before the create decision, so it is found even when a
        // new card replaces it.
        val prevCard = prepareFeatureCard(cardContext, createCardListener.getDashboardFeatureCardBuilder().getChangedFeatureCard())
        val actionDetail = createCardListener.getDashboardFeatureCardBuilder().getActionDetail(cardContext)
        // A missing action detail is treated as NONE, which falls below TRIGGERED and so never
        // retains a card.
        val cardActionState = actionDetail?.featureCardActionState ?: FeatureCardActionState.NONE
        if(createCardListener.cardRequiredToCreate()) {
            McLog.d(TAG, "Creating Feature card for ")
            return createCardListener.createCard(cardActionState)
        } else {
            // Returns null when the state is below TRIGGERED, is REMOVED, or no previous card
            // exists for this context.
            return retainPreviousCard(prevCard, cardActionState)
        }
    }

    /*
    * Checking the null stats of new an old cards.
    * */
    fun compareNullCards(oldCard: Card?, newCard: Card?): NullableCheck {
        // Old is the card already shown and new is the recently built one: old null with new
        // present gives OLD_IS_NULL, and the reverse gives RECENT_IS_NULL.
        if (oldCard == null && newCard == null) {
            return NullableCheck.BOTH_ARE_NULL
        } else if (oldCard == null && newCard != null) {
            return NullableCheck.OLD_IS_NULL
        } else if (oldCard != null && newCard == null) {
            return NullableCheck.RECENT_IS_NULL
        } else {
            return NullableCheck.BOTH_ARE_NOT_NULL
        }
    }

    /*
    * Create the feature card with given parameters.
    * */
    fun createFeatureCard(
        cardContext: CardContext,
        cardActionState: FeatureCardActionState,
        title: String,
        actionCtaIndicator: Int,
        cardDrawable: CardDrawable,
        cardCategory: CardCategory,
        cardColor: CardColor,
        actionHandler: CardActionHandler
    ): FeatureCard {
        // The description is always an empty string; actionCtaIndicator goes into the illustration
        // detail, while the color and drawable together form the CTA indicator.
        return FeatureCard(
            cardContext,
            CardDetail(
                title,
                ""
            ),
            CardIllustrationDetail(actionCtaIndicator),
            cardCategory,
            CardUICTAIndicator(cardColor, cardDrawable),
            cardActionState,
            CardAction(actionHandler)
        )
    }

    // Return daysElapsed from
    fun daysElapsedFrom(timeIsMillis: Long): Long {
       // The difference is truncated to whole days: a time 47 hours ago gives 1, and a time less
       // than a day in the future gives 0 because conversion rounds toward zero.
       val timeDiffInMills = System.currentTimeMillis() - timeIsMillis
       val days =  TimeUnit.MILLISECONDS.toDays(timeDiffInMills)
       return days
    }

    /**
     * Builds the normal and pressed colors, each resolved against the given context's theme.
     */
    fun getNeedAttentionCardColor(resources: Resources, context: Context): CardColor {
        return CardColor(
            ResourcesCompat.getColor(
                resources,
                R.color.dashboard_card_threats_count_normal, context.theme
            ),
            ResourcesCompat.getColor(
                resources,
                R.color.dashboard_card_threats_count_pressed, context.theme
            )
        )
    }
    /**
     * Find the Feature Card whose context matches the given card context and return it.
     */
    fun prepareFeatureCard(
        cardContext: CardContext,
        changedFeatureCard: ChangedFeatureCard?
    ): FeatureCard? {
        val featureCardWithContexts = changedFeatureCard?.featureCardsWithContext
        // The first entry whose context isSameCard wins, so later duplicates are ignored; the
        // matching entry may itself hold a null card.
        featureCardWithContexts?.forEach {
            if (cardContext.isSameCard(it.cardContext)) {
                return it.featureCard
            }
        }
        // A null snapshot, a null list or no match all give null.
        return null
    }

    fun removeFeatureCard(
        cardContext: CardContext,
        changedFeatureCard: ChangedFeatureCard?
    ) : ChangedFeatureCard {
        McLog.d(TAG, "Remove feature card:" + cardContext.toString())
        val featureCardsWithContext = changedFeatureCard?.featureCardsWithContext
        // The list always has the same length as the input because matching entries are kept in
        // place with a null card rather than dropped.
        val newCardsWithContext = mutableListOf<ChangedFeatureCardWithContext>()
        featureCardsWithContext?.forEach {
            // Every matching entry is replaced, not just the first, and a null input produces an
            // empty list.
            if (cardContext.isSameCard(it.cardContext)) {
                McLog.d(TAG, "Remove feature card:" + cardContext.toString() + " removed the card")
                newCardsWithContext.add(ChangedFeatureCardWithContext(cardContext, null))
            } else {
                newCardsWithContext.add(it)
            }
        }

        // The other card groups are carried over unchanged, and they become null when the input
        // snapshot is null.
        return ChangedFeatureCard(newCardsWithContext,changedFeatureCard?.protectionMenuCardWithContext,changedFeatureCard?.updateProtectionCardWithContext,changedFeatureCard?.discoverMoreCardWithContext)
    }

    /**
     * Records or clears the notification-permission card id under featureName, depending on
     * whether the feature is unlocked.
     */
    fun updateNotificationCardDisplayStatus(appLocalStateManager: AppLocalStateManager,featureName:String, isFeatureUnlocked: Boolean ) {
        val cardTypeStr = DashboardCardContexts.ADD_NOTIFICATION_PERMISSION.cardId
        if (!isFeatureUnlocked) {
            appLocalStateManager.removeCardShown(featureName, cardTypeStr)
        } else {
            appLocalStateManager.addCardToShow(featureName, cardTypeStr)
        }
    }

    enum class NullableCheck {
        BOTH_ARE_NULL,
        RECENT_IS_NULL,
        OLD_IS_NULL,
        BOTH_ARE_NOT_NULL
    }
}
