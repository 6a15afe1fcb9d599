/*
 * Builds and maintains one dashboard card that opens the system security settings, shown only when
 * the stored SMB card id list contains the device check id. Construction injects PermissionUtils
 * through the application's component. A successful initialize registers the builder with the
 * local state manager, so onDataChanged can refresh on local card adds or removes, and cleanUp
 * unregisters it again. The card's state is recomputed on resume and whenever the monitored SMB
 * card id key changes, moving between NONE and COMPLETED, with a refresh as the fallback when that
 * move is rejected.
 */
package com.zenrivio.safebrowsing.ui.dashboard

import android.app.Activity
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.os.Bundle
import android.provider.Settings.ACTION_SECURITY_SETTINGS
import androidx.navigation.NavController
import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.cards.DashboardCardContexts
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardCreator
import com.android.mcafee.dashboard.model.CardAction
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardCategory
import com.android.mcafee.dashboard.model.CardColor
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.CardDetail
import com.android.mcafee.dashboard.model.CardDrawable
import com.android.mcafee.dashboard.model.CardIllustrationDetail
import com.android.mcafee.dashboard.model.CardUICTAIndicator
import com.android.mcafee.dashboard.model.ChangedFeatureCard
import com.android.mcafee.dashboard.model.FeatureCard
import com.android.mcafee.dashboard.model.FeatureCardActionState
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper.ChangedFeatureCardBuilder
import com.android.mcafee.dashboard.utils.DashboardCardUtils
import com.android.mcafee.dashboard.utils.DashboardCreateCardListener
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.R
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.OnDataChangeListener
import com.android.mcafee.util.PermissionUtils
import com.zenrivio.android.debug.McLog
import com.zenrivio.safebrowsing.dagger.SBUIComponentProvider
import javax.inject.Inject

/**
 * Acts both as the card builder and as the listener that the local state manager calls back
 * through onDataChanged.
 */
class SMBDeviceSecurityDashboardCardBuildeImpl(dashboardContext: DashboardContext) :
    DashboardFeatureCardBuilder(dashboardContext),
    OnDataChangeListener {

    /**
     * Both managers are read from the dashboard context once, at construction, and kept for the
     * builder's lifetime.
     */
    private val appLocalStateManager: AppLocalStateManager = mDashboardContext.appLocalStateManager
    private val appStateManager: AppStateManager = mDashboardContext.appStateManager

    /**
     * Filled by the inject call in init, so it is available as soon as construction finishes.
     */
    @Inject
    lateinit var mPermissionUtils: PermissionUtils

    /**
     * The application context must implement SBUIComponentProvider, or this cast throws
     * ClassCastException during construction.
     */
    init {
        (context.applicationContext as SBUIComponentProvider).sbUIComponent.inject(this)
    }

    /**
     * Provides the DashboardFeatureCardCreator that creates instances of this card builder.
     */
    companion object {
        /**
         * Each call builds a fresh builder for the given dashboard context, and getCREATOR always
         * hands out this single shared creator.
         */
        private val CREATOR: DashboardFeatureCardCreator = object : DashboardFeatureCardCreator {
            override fun createFeatureCardBuilder(dashboardContext: DashboardContext):
                DashboardFeatureCardBuilder {
                return SMBDeviceSecurityDashboardCardBuildeImpl(
                    dashboardContext
                )
            }
        }

        fun getCREATOR(): DashboardFeatureCardCreator {
            return CREATOR
        }
    }

    /**
     * Unregisters only when isInitialized is true, mirroring the register call that initialize
     * makes after base setup succeeds. The base cleanup then runs last.
     */
    override fun cleanUp() {
        if (isInitialized) {
            appLocalStateManager.unregister(this)
        }
        super.cleanUp()
    }

    override fun getFeature(): Feature
        = Feature.APP_DEFAULT
    override fun isFeatureUnlocked(): Boolean
        = true
    override fun getLogPostFix(): String
        = "smbDeviceSecurity"
    /**
     * This is the same key that onKeyStateChanged compares against before recomputing the card
     * state.
     */
    override fun getKeyListToMonitor(): List<String> =
        listOf(AppStateManager.Config.SMB_CARD_IDS.key)
    override fun getLatestChangedFeatureCard(): ChangedFeatureCard
        = buildChangedFeatureCard()
    /**
     * Registers the device security card context without a FeatureCard.
     */
    override fun getEmptyChangedFeatureCard(): ChangedFeatureCard
        =
            ChangedFeatureCardBuilder(this)
                .addFeatureCard(DashboardCardContexts.SMB_DEVICE_SECURITY)
                .build()

    /**
     * Registration happens only after base initialization succeeds, so a failed initialize leaves
     * nothing registered. The result is the isInitialized flag, not a fixed true.
     */
    override fun initialize(): Boolean {
        if (!super.initialize()) {
            return false
        }

        appLocalStateManager.register(this)

        return isInitialized
    }

    /**
     * Removal requests are ignored. Within this class, whether the card shows depends only on
     * shouldShowDeviceSecurityCard.
     */
    override fun removeFeatureCard(cardContext: CardContext) {
        // do nothing
    }

    /**
     * Records a TRIGGERED action before launching the security settings. The launch goes through
     * the dashboard context's context instead of the passed activity, which is why
     * FLAG_ACTIVITY_NEW_TASK is set. The click is always reported as handled.
     */
    override fun onCardClicked(
        activity: Activity,
        navController: NavController,
        arguments: CardActionData?,
    ): Boolean {
        addActionDetail(createCardContext(), FeatureCardActionState.TRIGGERED)
        mDashboardContext.context.startActivity(
            Intent(ACTION_SECURITY_SETTINGS).setFlags(FLAG_ACTIVITY_NEW_TASK),
        )
        return true
    }

    /**
     * A null map is ignored. A map that contains either local card key triggers a refresh whatever
     * its values: for example, {addLocalCard=x} refreshes, while {other=1} is only logged.
     */
    override fun onDataChanged(dataMap: Map<String, Any>?) {
        dataMap?.run {
            McLog.d(logTag, "onDataChanged: $dataMap")
            if (dataMap.containsKey("addLocalCard") || dataMap.containsKey(
                    "removeLocalCard",
                )
            ) {
                refresh()
            }
        }
    }

    /**
     * Reports the event as handled only when the common handler returns 0.
     */
    override fun onHandleOtherEvents(
        cardContext: CardContext,
        eventId: Int,
        extras: Bundle,
    ): Boolean {
        return onHandleCommonEvent(cardContext, eventId, extras) == 0
    }

    /**
     * If the card should show, the state becomes NONE. Otherwise a TRIGGERED action is recorded
     * first and the state becomes COMPLETED. When the helper reports that it could not move the
     * state, a full refresh rebuilds the card.
     */
    override fun onKeyStateChanged(key: String) {
        if (key == AppStateManager.Config.SMB_CARD_IDS.key) {
            val cardActionState: FeatureCardActionState =
                if (shouldShowDeviceSecurityCard()) {
                    FeatureCardActionState.NONE
                } else {
                    addActionDetail(createCardContext(), FeatureCardActionState.TRIGGERED)
                    FeatureCardActionState.COMPLETED
                }
            if (!DashboardCardBuilderHelper.moveFeatureCardActionState(
                    DashboardCardContexts.SMB_DEVICE_SECURITY.toCardContext(this),
                    this,
                    cardActionState,
                )
            ) {
                refresh()
            }
        }
    }

    /**
     * Makes the same show-or-complete decision as onKeyStateChanged, but uses the passed card
     * context and records no action detail. Returns true either way.
     */
    override fun onResume(cardContext: CardContext, extras: Bundle): Boolean {
        val cardActionState = if (!shouldShowDeviceSecurityCard()) {
            FeatureCardActionState.COMPLETED
        } else {
            FeatureCardActionState.NONE
        }

        if (!DashboardCardBuilderHelper.moveFeatureCardActionState(
                cardContext,
                this,
                cardActionState,
            )
        ) {
            refresh()
        }
        return true
    }

    /**
     * The card takes its normal and pressed colors from the privacy card color resources.
     */
    private fun createCardColor(): CardColor {
        return CardColor(
            getColor(R.color.dashboard_card_privacy_normal),
            getColor(R.color.dashboard_card_privacy_pressed),
        )
    }

    private fun createCardContext(): CardContext {
        return DashboardCardContexts.SMB_DEVICE_SECURITY.toCardContext(this)
    }

    /**
     * buildFeatureCard runs twice here, once just for the log message, so the visibility checks
     * and card creation happen twice per build.
     */
    private fun buildChangedFeatureCard(): ChangedFeatureCard {
        val builder = ChangedFeatureCardBuilder(this)
        McLog.d(logTag, "feature card for device security ${buildFeatureCard()}")

        builder.addFeatureCard(DashboardCardContexts.SMB_DEVICE_SECURITY, buildFeatureCard())

        return builder.build()
    }

    /**
     * The listener passed to DashboardCardUtils supplies the visibility check, the card factory
     * and the owning builder. The result is nullable.
     */
    private fun buildFeatureCard(): FeatureCard? {
        val cardContext = createCardContext()

        return DashboardCardUtils.buildFeatureCard(
            cardContext,
            object : DashboardCreateCardListener {
                override fun cardRequiredToCreate(): Boolean {
                    McLog.d(
                        logTag,
                        "device security card to show " + shouldShowDeviceSecurityCard(),
                    )
                    // Both the base isFeatureVisible flag and the SMB id check must be true.
                    return isFeatureVisible && shouldShowDeviceSecurityCard()
                }

                override fun createCard(cardActionState: FeatureCardActionState): FeatureCard {

                    // The description is left empty, so the title string carries all the card
                    // text.
                    return FeatureCard(
                        mContext = cardContext,
                        cardDetail = CardDetail(
                            title = getString(R.string.smb_device_security_card_desc2),
                            description = "",
                        ),
                        cardIllustrationDetail = CardIllustrationDetail(
                            indicatorIcon = R.drawable.ic_today_blue_bg_cta,
                        ),
                        cardPriority = CardCategory.SMALL_BUSINESS,
                        cardUICTAIndicator = CardUICTAIndicator(
                            cardColor = createCardColor(),
                            ctaIndicatorIcon = CardDrawable(
                                drawableResId = R.drawable.ic_dev_sec,
                                drawable = getDrawable(R.drawable.ic_dev_sec),
                            ),
                        ),
                        featureCardActionState = cardActionState,
                        cardAction = CardAction(
                            this@SMBDeviceSecurityDashboardCardBuildeImpl,
                        ),
                    )
                }

                override fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder {
                    return this@SMBDeviceSecurityDashboardCardBuildeImpl
                }
            },
        )
    }

    /**
     * For example, an empty list or ["other"] hides the card, while ["smb_device_check_card"]
     * shows it.
     */
    private fun shouldShowDeviceSecurityCard(): Boolean {
        return appStateManager.smbCardIds.isNotEmpty() && appStateManager.smbCardIds.contains("smb_device_check_card")
    }
}
