/*
 * Keeps one feature's latest ChangedFeatureCard and the user's action state per card id, and turns
 * changes into added, changed or removed notifications. initialize must run first: it builds the
 * first cards without notifying and registers the app state and ledger listeners, which cleanUp
 * later unregisters. Every rebuild goes through handleCardChangedEvent, which compares the old and
 * new cards by their strings before notifying anyone. removeFeatureCard and the common REMOVE_CARD
 * and UPDATE_ACTION_STATE events edit the cached cards or the state map directly, without a
 * rebuild.
 */
package com.android.mcafee.dashboard.interfaces;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;

import com.android.mcafee.dashboard.DashboardContext;
import com.android.mcafee.dashboard.model.CardContext;
import com.android.mcafee.dashboard.model.CardEventId;
import com.android.mcafee.dashboard.model.ChangedFeatureCard;
import com.android.mcafee.dashboard.model.ChangedFeatureCardWithContext;
import com.android.mcafee.dashboard.model.FeatureCardActionState;
import com.android.mcafee.dashboard.model.helper.CardActionHandlerExpanded;
import com.android.mcafee.storage.AppStateManager;
import com.android.mcafee.util.DataChangeListenerHandler;
import com.android.mcafee.util.OnDataChangeListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builder of the feature cards (quick actions, protection menu, update protection and discover
 * more cards) of one feature. It keeps the cards it last built, rebuilds them on
 * {@link #refresh()} (when a watched app state key or ledger state changes) and remembers where
 * the user is with each card ({@link FeatureActionDetail}). It is also the action handler of its
 * cards.
 */
public abstract class DashboardFeatureCardBuilder extends DashboardCardBuilder
        implements CardActionHandlerExpanded, AppStateManager.OnAppStateChangeListener {

    /**
     * Written by initialize, handleCardChangedEvent, removeFeatureCard and setMChangedFeatureCard;
     * volatile so every thread reading it sees the last reference assigned.
     */
    @Nullable
    private volatile ChangedFeatureCard mChangedFeatureCard;
    /**
     * Keyed by card id alone, so a newer state for the same id replaces the older one;
     * ConcurrentHashMap accepts no null keys or values.
     */
    private final Map<String, FeatureActionDetail> mActionDetails = new ConcurrentHashMap<>();
    /**
     * Held in a field so the same listener object is registered and later unregistered; a fresh
     * this::onFeatureDataChanged could be a different object and would not match.
     */
    private final OnDataChangeListener mLedgerListener = this::onFeatureDataChanged;

    public DashboardFeatureCardBuilder(@NonNull DashboardContext dashboardContext) {
        super(dashboardContext);
    }

    /** The cards as they are now; null when the builder shows nothing. */
    @Nullable
    public abstract ChangedFeatureCard getLatestChangedFeatureCard();

    /** Every card slot of the builder, each without a card. */
    @NonNull
    public abstract ChangedFeatureCard getEmptyChangedFeatureCard();

    /** The cards last built. */
    @Nullable
    public ChangedFeatureCard getChangedFeatureCard() {
        return mChangedFeatureCard;
    }

    /**
     * Lets a subclass replace the cached cards without notifying any listener.
     */
    protected void setMChangedFeatureCard(@Nullable ChangedFeatureCard changedFeatureCard) {
        mChangedFeatureCard = changedFeatureCard;
    }

    /**
     * The empty default means initialize registers no app state listener for this builder.
     */
    @NonNull
    @Override
    public List<String> getKeyListToMonitor() {
        return Collections.emptyList();
    }

    /**
     * Does nothing by default, so a subclass that lists keys in getKeyListToMonitor must override
     * this for their changes to have any effect.
     */
    @Override
    public void onKeyStateChanged(@NonNull String key) {
    }

    /** The caption of the update protection card. */
    @NonNull
    public String getUpdateProtectionCaption() {
        // Empty by default; subclasses with an update protection card override it.
        return "";
    }

    @Override
    public boolean initialize() {
        // When the base refuses, the cards stay null and no listener is registered.
        if (!super.initialize()) {
            return false;
        }
        // The first build is stored without notifying, so listeners hear only of later
        // differences.
        mChangedFeatureCard = getLatestChangedFeatureCard();
        if (!getKeyListToMonitor().isEmpty()) {
            mDashboardContext.getAppStateManager().registerOnStateChangeListener(this);
        }
        // The ledger listener is added only when ledger keys are watched and the ledger manager
        // accepts listeners; otherwise ledger changes never reach this builder.
        if (!getLedgerKeyListToMonitor().isEmpty() && mDashboardContext.getLedgerManager() instanceof DataChangeListenerHandler) {
            ((DataChangeListenerHandler) mDashboardContext.getLedgerManager()).register(mLedgerListener);
        }
        return true;
    }

    @Override
    public void cleanUp() {
        // Unregisters in every case, covering both branches of initialize.
        mDashboardContext.getAppStateManager().unRegisterOnStateChangeListener(this);
        if (mDashboardContext.getLedgerManager() instanceof DataChangeListenerHandler) {
            ((DataChangeListenerHandler) mDashboardContext.getLedgerManager()).unregister(mLedgerListener);
        }
        // The base cleanup runs last, after both listeners are gone.
        super.cleanUp();
    }

    /** Builds the cards again and tells the listeners when they came, changed or went. */
    @Override
    public void refresh() {
        // A refresh never forces: identical cards produce no notification.
        handleCardChangedEvent(false);
    }

    /**
     * Overload for subclasses that react to their own changes without forcing.
     */
    protected void handleCardChangedEvent() {
        handleCardChangedEvent(false);
    }

    /**
     * Builds the cards again and tells the listeners of any difference; with [forceUpdate] they
     * hear of the new cards even when nothing differs.
     */
    protected void handleCardChangedEvent(boolean forceUpdate) {
        // The old cards are captured before being overwritten so notifyChange can still report
        // them.
        ChangedFeatureCard old = mChangedFeatureCard;
        ChangedFeatureCard latest = getLatestChangedFeatureCard();
        mChangedFeatureCard = latest;
        // String.valueOf turns null into "null" and otherwise uses ChangedFeatureCard.toString,
        // which prints only shown cards and a few fields each. Example: a feature card whose
        // description changes while its id, title and state stay the same prints alike, so
        // listeners hear nothing unless forceUpdate is true.
        if (forceUpdate || !String.valueOf(old).equals(String.valueOf(latest))) {
            notifyChange(old, latest);
        }
    }

    /**
     * null to cards reports added, cards to cards changed, cards to null removed, and null to null
     * nothing. The whole new (or old) set is also passed as the "only" argument.
     */
    private void notifyChange(@Nullable ChangedFeatureCard old, @Nullable ChangedFeatureCard latest) {
        if (latest != null) {
            if (old == null) {
                notifyCardAdded(latest, latest);
            } else {
                notifyCardChanged(old, latest, latest);
            }
        } else if (old != null) {
            notifyCardRemoved(old, old);
        }
    }

    @Nullable
    public FeatureActionDetail getActionDetail(@NonNull CardContext cardContext) {
        // Null when no state was ever recorded for this card id.
        return mActionDetails.get(cardContext.getCardId());
    }

    public void addActionDetail(@NonNull CardContext cardContext, @NonNull FeatureCardActionState state) {
        // The time is taken when the state is recorded, replacing any earlier entry for the id.
        mActionDetails.put(cardContext.getCardId(), new FeatureActionDetail(cardContext, state, System.currentTimeMillis()));
    }

    /** Takes the card off the dashboard until it is built again. */
    public void removeFeatureCard(@NonNull CardContext cardContext) {
        // With no cards cached there is nothing to empty and no notification.
        ChangedFeatureCard old = mChangedFeatureCard;
        if (old == null) {
            return;
        }
        List<ChangedFeatureCardWithContext> cards = new ArrayList<>();
        for (ChangedFeatureCardWithContext entry : old.getFeatureCardsWithContext()) {
            // Matching is by feature name and card id, so a slot whose priority or extras differ
            // still matches; each matching slot keeps its place but gets the caller's context and
            // a null card.
            cards.add(cardContext.isSameCard(entry.getCardContext()) ? new ChangedFeatureCardWithContext(cardContext, null) : entry);
        }
        // The protection menu, update protection and discover more slots are carried over
        // unchanged.
        ChangedFeatureCard latest = new ChangedFeatureCard(cards, old.getProtectionMenuCardWithContext(),
                old.getUpdateProtectionCardWithContext(), old.getDiscoverMoreCardWithContext());
        mChangedFeatureCard = latest;
        // Notifies even when the matching slot was already empty or no slot matched.
        notifyCardChanged(old, latest, latest);
    }

    /**
     * Opens [uri] for the card; with [addActionDetail] the card counts as TRIGGERED. [trigger]
     * names where the user came from for the screen that opens.
     */
    public void handleActionCTA(@NonNull CardContext cardContext, @NonNull Uri uri, @NonNull NavController navController,
                                boolean addActionDetail, @NonNull String trigger) {
        // The state is recorded before navigating, so it is already in place when the new screen
        // opens.
        if (addActionDetail) {
            addActionDetail(cardContext, FeatureCardActionState.TRIGGERED);
        }
        // Stored before navigate so the trigger is set by the time the destination starts.
        mDashboardContext.getAppStateManager().setTriggerChannel(trigger);
        navController.navigate(uri);
    }

    /**
     * The events every feature card shares: REMOVE_CARD (the card goes and counts as REMOVED)
     * and UPDATE_ACTION_STATE (the state named in the extras under that name). 0 when handled.
     */
    public int onHandleCommonEvent(@NonNull CardContext cardContext, int eventId, @NonNull Bundle extras) {
        // REMOVED is recorded before the card is emptied, so its detail stays after the slot is
        // gone.
        if (eventId == CardEventId.REMOVE_CARD.getEventId()) {
            addActionDetail(cardContext, FeatureCardActionState.REMOVED);
            removeFeatureCard(cardContext);
            return 0;
        }
        if (eventId == CardEventId.UPDATE_ACTION_STATE.getEventId()) {
            // The extras key is the enum constant's name; the value must be an exact
            // FeatureCardActionState name such as "COMPLETED", as valueOf throws
            // IllegalArgumentException for any other string. A missing value falls through to 1.
            String state = extras.getString(CardEventId.UPDATE_ACTION_STATE.name());
            if (state != null) {
                addActionDetail(cardContext, FeatureCardActionState.valueOf(state));
                return 0;
            }
        }
        // 1 means not handled: any other event id, or UPDATE_ACTION_STATE without a state.
        return 1;
    }

    @Override
    public boolean onHandleOtherEvents(@NonNull CardContext cardContext, int eventId, @NonNull Bundle extras) {
        // Turns the 0 or 1 result into the boolean CardActionHandlerExpanded expects.
        return onHandleCommonEvent(cardContext, eventId, extras) == 0;
    }
}
