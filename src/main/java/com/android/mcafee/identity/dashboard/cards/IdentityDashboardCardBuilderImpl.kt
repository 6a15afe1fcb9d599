/*
 * Builds the dashboard cards for the identity monitoring feature and passes most card state and
 * key handling to an IdentityFeatureCardBuilder created at the end of construction. When the
 * dashboard view is created, and the primary email is OTP-verified and the user is enrolled for
 * DWS, it publishes an asset-limit request and listens on a one-shot LiveData. A successful result
 * is parsed on the executor and written to the app state manager. It then sets the action state of
 * the MONITOR_NEW_EMAIL card and raises a card-changed event. A card click goes to the
 * introduction screen or the breach screen, first publishing a CSID enrollment event when the user
 * qualifies.
 */
package com.android.mcafee.identity.dashboard.cards

import android.app.Activity
import android.net.Uri
import android.os.Bundle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController

import com.android.mcafee.dashboard.DashboardContext
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardBuilder
import com.android.mcafee.dashboard.interfaces.DashboardFeatureCardCreator
import com.android.mcafee.dashboard.model.BuilderEventId
import com.android.mcafee.dashboard.model.CardActionData
import com.android.mcafee.dashboard.model.CardContext
import com.android.mcafee.dashboard.model.ChangedFeatureCard
import com.android.mcafee.dashboard.model.DashboardCloudCardModel
import com.android.mcafee.dashboard.model.FeatureCardActionState
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper
import com.android.mcafee.dashboard.utils.DashboardCardUtils
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.identity.dagger.IdentityComponentProvider
import com.android.mcafee.identity.event.EventGetAssetLimit
import com.android.mcafee.identity.event.EventTMOCsidEnrollment
import com.android.mcafee.ledger.LedgerManager
import com.android.mcafee.ruleengine.AppLocalStateManager
import com.android.mcafee.subscription.Subscription
import com.android.mcafee.util.AnalyticsUtil
import com.android.mcafee.util.PermissionUtils
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.zenrivio.android.debug.McLog
import com.zenrivio.dws.IdentityTrigger
import com.zenrivio.dws.einstein.data.AssetLimit
import com.zenrivio.dws.einstein.data.AssetLimitResponse
import com.zenrivio.dws.einstein.data.AssetType

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Instances come from CREATOR below. Property initializers and the init block run in declaration
 * order, so everything the init block reads must be declared above it.
 */
class IdentityDashboardCardBuilderImpl(dashboardContext: DashboardContext) :
    DashboardFeatureCardBuilder(dashboardContext) {

    /**
     * Builder that handles the identity feature cards.
     */
    private val featureCardBuilder: IdentityFeatureCardBuilder

    @Inject
    lateinit var mLedgerManager: LedgerManager

    @Inject
    lateinit var mSubscription: Subscription

    @Inject
    lateinit var mPermissionUtils: PermissionUtils

    /**
     * Holds the LiveData of the asset-limit request still awaiting a result. It is cleared when
     * that result arrives or in cleanUp, so the forever-observer attached to it can be detached.
     */
    private var assetLimitLiveData: MutableLiveData<Bundle>? = null

    private val appLocalStateManager: AppLocalStateManager =
        mDashboardContext.appLocalStateManager

    init {
        (context.applicationContext as IdentityComponentProvider).getIdentityComponent().inject(this)

        // This only reads appLocalStateManager, which is already set because it is declared above
        // this block, so it can run before featureCardBuilder exists.
        refreshNotificationCardStatus()
        featureCardBuilder = IdentityFeatureCardBuilder(mDashboardContext, this)
    }

    override fun getFeature(): Feature {
        return Feature.EMAIL_MONITORING
    }

    companion object {

        val CREATOR: DashboardFeatureCardCreator = object : DashboardFeatureCardCreator {

            /**
             * Return a IdentityDashboardCardBuilderImpl object.
             */
            override fun createFeatureCardBuilder(dashboardContext: DashboardContext):
                    DashboardFeatureCardBuilder {
                return IdentityDashboardCardBuilderImpl(dashboardContext)
            }
        }

        private val ledgerKeyList: List<String> = listOf(
            "user_authenticated"
        )
    }

    override fun getLogPostFix(): String {
        return "identity"
    }

    /**
     * If the base initialization fails, it returns false without initializing featureCardBuilder.
     * Otherwise it reports the base isInitialized flag after featureCardBuilder has been
     * initialized.
     */
    override fun initialize(): Boolean {
        if (!super.initialize()) {
            return false
        }

        featureCardBuilder.initialize()
        return isInitialized
    }

    /*
    * Triggers CSID enrollment if needed, then opens the identity introduction
    * screen or, for onboarded users, the breach screen.
     */
    override fun onCardClicked(
        activity: Activity,
        navController: NavController,
        arguments: CardActionData?,
    ): Boolean {
        McLog.d(logTag, "Protection card onHandleAction")
        // The enrollment event is published before navigation, on every click where the conditions
        // in publishCsidEnrollmentIfNeeded hold.
        publishCsidEnrollmentIfNeeded()
        val context: CardContext =
            IdentityDashboardCardContexts.IDENTITY_UPDATE_PROTECTION_CARD.toCardContext(this)


        val uri: Uri
        if (!featureCardBuilder.isUserOnBoardedToIdentityFeature()) {
            uri = NavigationUri.NORTH_STAR_DWS_INTRODUCTION_FRAGMENT.getUri(
                IdentityTrigger.DASHBOARD_CARD.value,
                "false"
            )
        } else {
            // The trigger name is set only on the breach-screen path.
            AnalyticsUtil.setBreachRemediationTriggerName("dashboard")
            uri = NavigationUri.URI_IDENTITY_BREACH.uri

        }
        // Both destinations go through the same IDENTITY_UPDATE_PROTECTION_CARD context and the
        // label identity_monitoring.
        handleActionCTA(context, uri, navController, false, "identity_monitoring")
        return true
    }


    /**
     * Each call creates a new LiveData and observes it forever, with no lifecycle owner, so the
     * observer has to be removed by hand. That removal happens in onFetchAssetLimitResult or
     * cleanUp. LiveData requires observeForever on the main thread, which is why onHandleEvent
     * calls this on Dispatchers.Main.
     */
    fun fetchAssetLimit() {
        val bundleData = MutableLiveData<Bundle>().also {
            it.observeForever(fetchAssetLimitObserver)
        }
        assetLimitLiveData = bundleData
        EventGetAssetLimit(bundleData).publish()
    }

    private val fetchAssetLimitObserver: Observer<Bundle> =
        Observer<Bundle> { onFetchAssetLimitResult(it) }

    /**
     * The observer is removed before anything else, so a later value posted to the same LiveData
     * does not process the response again.
     */
    private fun onFetchAssetLimitResult(bundle: Bundle) {
        assetLimitLiveData?.removeObserver(fetchAssetLimitObserver)
        assetLimitLiveData = null
        McLog.d(logTag, "Received FetchAssetLimit Data")
        // A missing status becomes an empty string. Only SUCCESS is acted on; any other status is
        // logged as received and otherwise ignored.
        when (bundle.getString("status") ?: "") {
            "SUCCESS" -> {
                val response = bundle.getString("response", "")
                // Parsing and the app-state updates run on the executor rather than on the thread
                // that delivered the LiveData value.
                executor.execute {
                    handleAssetLimitResponse(response ?: "")
                }
            }

            else -> {}
        }

    }

    /**
     * Only the first element of the pair returned by isFeatureEnabled decides the answer.
     */
    private fun isFeatureOn(
        feature: Feature,
    ): Boolean {
        val status =
            mDashboardContext.featureManager.isFeatureEnabled(feature)
        return status.first
    }

    private fun handleAssetLimitResponse(response: String) {
        McLog.d(logTag, "fetchAssets response :- $response")
        val gson = Gson()
        // An empty response string makes Gson return null and a malformed one fails to parse;
        // both are treated as a response without an asset limit list.
        val lists = try {
            gson.fromJson(response, AssetLimitResponse::class.java)
        } catch (ex: JsonParseException) {
            McLog.d(logTag, "fetchAssets response parse failed: ${ex.message}")
            null
        }
        // With no list, whether the field is absent, the response is empty or parsing failed, the
        // app state is left untouched and no card change is raised.
        val assetLimitList = lists?.assetLimits
        if (assetLimitList != null) {
            // checkAllAssetLimitsReached also writes noOfSuccessfullyAddedAssets as a side effect.
            mDashboardContext.appStateManager.allAssetLimitsReached =
                checkAllAssetLimitsReached(assetLimitList)
            mDashboardContext.appStateManager.isAllEmailAssetLimitsReached =
                checkAllEmailAssetLimitsReached(assetLimitList)

            // The card is marked COMPLETED when featureCardBuilder says the monitor-new-email card
            // should not be shown, and reset to NONE otherwise.
            val state = if (!featureCardBuilder.showMonitorNewEmailCard()) {
                FeatureCardActionState.COMPLETED
            } else {
                FeatureCardActionState.NONE
            }
            McLog.d(logTag, "fetchAssets response: update state to:$state")
            DashboardCardBuilderHelper.moveFeatureCardActionState(
                IdentityDashboardCardContexts.MONITOR_NEW_EMAIL.toCardContext(this),
                this,
                state
            )

            handleCardChangedEvent(true)
        }
    }

    /**
     * Email entries always count. Every other known type counts only while its monitoring feature
     * is on, and unknown types are skipped. Example: EMAIL used 2 of 5 plus PHONE used 1 of 1,
     * with phone monitoring on, gives 3 against 6, so the result is false. An empty list gives 0
     * == 0, so the result is true.
     */
    private fun checkAllAssetLimitsReached(assetLimitList: List<AssetLimit>): Boolean {
        var usedAssets = 0
        var totalAssets = 0
        for (assetLimit in assetLimitList) {
            when (assetLimit.type) {
                AssetType.EMAIL.value -> {
                    usedAssets += assetLimit.used
                    totalAssets += assetLimit.maximum
                }

                AssetType.PHONE.value -> {
                    if (isFeatureOn(Feature.PHONE_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.PASSPORT.value -> {
                    if (isFeatureOn(Feature.PASSPORT_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.TAX_ID.value -> {
                    if (isFeatureOn(Feature.TAXID_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.DRIVER_LICENSE.value -> {
                    if (isFeatureOn(Feature.DL_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.BANK_ACCOUNT.value -> {
                    if (isFeatureOn(Feature.BANKACCOUNT_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.CREDIT_CARD.value -> {
                    if (isFeatureOn(Feature.CREDITCARD_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.SSN.value -> {
                    if (isFeatureOn(Feature.SSN_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.DATE_OF_BIRTH.value -> {
                    if (isFeatureOn(Feature.BIRTHDAY_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.HEALTH_ID.value -> {
                    if (isFeatureOn(Feature.HEALTHID_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.USER_NAME.value -> {
                    if (isFeatureOn(Feature.USER_NAME_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

                AssetType.NATIONAL_ID.value -> {
                    if (isFeatureOn(Feature.NATIONL_ID_MONITORING)) {
                        usedAssets += assetLimit.used
                        totalAssets += assetLimit.maximum
                    }
                }

            }
        }
        // The stored count includes only the asset types that were counted above.
        mDashboardContext.appStateManager.noOfSuccessfullyAddedAssets = usedAssets
        return usedAssets == totalAssets
    }

    /**
     * Only EMAIL entries are summed. Example: entries of 1 of 1 and 2 of 3 give 3 against 4, so
     * the result is false. With no email entries the result is 0 == 0, so it is true.
     */
    private fun checkAllEmailAssetLimitsReached(assetLimitList: List<AssetLimit>): Boolean {
        var usedAssets = 0
        var totalAssets = 0
        for (assetLimit in assetLimitList) {
            if (assetLimit.type == AssetType.EMAIL.value) {
                usedAssets += assetLimit.used
                totalAssets += assetLimit.maximum
            }
        }
        return usedAssets == totalAssets
    }

    /**
     * feature and isFeatureUnlocked are read from the base builder; feature resolves to
     * getFeature(), which is EMAIL_MONITORING.
     */
    private fun refreshNotificationCardStatus() {
        DashboardCardUtils.updateNotificationCardDisplayStatus(
            appLocalStateManager,
            feature.name,
            isFeatureUnlocked
        )
    }

    override fun onKeyStateChanged(key: String) {
        featureCardBuilder.onKeyStateChanged(key)
    }

    /**
     * The notification card status is refreshed before the base class processes the changed data.
     */
    override fun onFeatureDataChanged(dataMap: Map<String, Any>?) {
        refreshNotificationCardStatus()
        super.onFeatureDataChanged(dataMap)
    }

    /**
     * On ON_VIEW_CREATED, the enrollment conditions are checked inside the main-thread coroutine,
     * and only then is the fetch started. Every event, including this one, is still passed to the
     * base class, and its return value is returned.
     */
    override fun onHandleEvent(eventId: Int, arguments: Bundle, eventSpecificObject: Any?): Int {
        if (BuilderEventId.ON_VIEW_CREATED.eventId == eventId) {
            CoroutineScope(Dispatchers.Main).launch {
                if (mDashboardContext.appStateManager.isPrimaryEmailOTPVerifiedDone && mDashboardContext.appStateManager.isUserEnrolledForDWS) {
                    fetchAssetLimit()
                }
            }
        }
        return super.onHandleEvent(eventId, arguments, eventSpecificObject)
    }

    /**
     * The detail is handed to featureCardBuilder, and the method returns 0 whatever happens there.
     */
    override fun onCloudCardDetailReceived(dashboardCloudCardModel: DashboardCloudCardModel): Int {
        featureCardBuilder.handleCloudCardDetailReceived(dashboardCloudCardModel)
        return 0
    }

    /**
     * A builder that was never initialized skips all cleanup, including the base cleanUp. The
     * observer is removed in a main-thread coroutine because LiveData requires that thread, so the
     * removal may run after super.cleanUp has returned.
     */
    override fun cleanUp() {
        if (!isInitialized) {
            return
        }
        featureCardBuilder.cleanUp()
        CoroutineScope(Dispatchers.Main).launch {
            try {
                assetLimitLiveData?.removeObserver(fetchAssetLimitObserver)
                assetLimitLiveData = null
            } catch (ex: Exception) {
                McLog.d(logTag, "Exception while cleaning up: ${ex.message}")
            }
        }
        super.cleanUp()
    }

    override fun getKeyListToMonitor(): List<String> {
        return featureCardBuilder.keyListToMonitor
    }

    override fun getLedgerKeyListToMonitor(): List<String> {
        return ledgerKeyList
    }

    override fun getEmptyChangedFeatureCard(): ChangedFeatureCard {
        return featureCardBuilder.getEmptyChangedFeatureCard()
    }

    /**
     * This may return null when featureCardBuilder has no card to offer.
     */
    override fun getLatestChangedFeatureCard(): ChangedFeatureCard? {
        return featureCardBuilder.getFeatureCardsInternal()
    }

    /**
     * This is a public entry point to the base class's setMChangedFeatureCard.
     */
    fun setChangedFeatureCard(changedCard: ChangedFeatureCard?) {
        setMChangedFeatureCard(changedCard)
    }

    /**
     * The event is published only when all three hold: the user is authenticated, isTMOPremiumUser
     * is true and CSID enrollment is not yet done.
     */
    private fun publishCsidEnrollmentIfNeeded() {
        if (mDashboardContext.featureManager.isUserAuthenticated() &&
            mDashboardContext.appStateManager.isTMOPremiumUser &&
            !mDashboardContext.appStateManager.isTmoCsidEnrolmentDone
        ) {
            EventTMOCsidEnrollment("csid_screen").publish()
        }
    }
}
