/*
 * Builds the parental control dashboard card and keeps it in step with the setup-completed flag in
 * AppStateManager. The card is created only while the feature is unlocked and setup is incomplete.
 * Each build while unlocked also starts a child-user fetch whose nicknames are saved as JSON in
 * app state. Tapping the card goes through cardActionHandler to the child users list. When the
 * monitored key reports setup completed, the card's action state moves to COMPLETED and refresh()
 * runs; the companion CREATOR is the factory that makes these builders.
 */
package com.zenrivio.parental.dashboard

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import com.android.mcafee.dashboard.DashboardContext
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
import com.android.mcafee.dashboard.model.helper.CardActionHandlerExpanded
import com.android.mcafee.dashboard.utils.DashboardCardBuilderHelper
import com.android.mcafee.dashboard.utils.DashboardCardUtils
import com.android.mcafee.dashboard.utils.DashboardCreateCardListener
import com.android.mcafee.features.Feature
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.util.OnDataChangeListener
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenrivio.parental.R
import com.zenrivio.parental.event.GetChildUsersEvent
import com.zenrivio.parental.networkservice.model.User
import com.zenrivio.parental.networkservice.model.UsersData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Builds the parental control dashboard card and refreshes it when the parental control
 * setup state ('App States' key in keyListToMonitor) changes.
 */
class ParentalControlDashboardCardBuilderImpl(dashboardContext: DashboardContext) : DashboardFeatureCardBuilder(dashboardContext), OnDataChangeListener  {

    /**
     * Read once from mDashboardContext at construction; both saveChildUserNames and
     * onKeyStateChanged use this instance.
     */
    private val appStateManager : AppStateManager = mDashboardContext.appStateManager

    /**
     * Attached to each created card through CardAction, so a card tap runs this rather than the
     * builder's own onCardClicked, which returns false.
     */
    private val cardActionHandler = object : CardActionHandlerExpanded{

        override fun onCardClicked(activity: Activity, navController: NavController, arguments: CardActionData?): Boolean {
            // The context is built with this handler object as its source, not the builder;
            // handleActionCTA gets it with false and the "parental_controls" card id.
            val cardContext : CardContext = ParentalControlCardContext.PARENTAL_CONTROL_CARD_CONTEXT.toCardContext(this)
            val uri =  NavigationUri.CHILD_USERS_LIST.uri
            handleActionCTA(cardContext,uri, navController, false, "parental_controls")
            return true
        }

    }
    private fun createCardColor() = CardColor(
        getColor(R.color.desc_color),
        getColor(R.color.desc_color)
    )

    /**
     * Publishes GetChildUsersEvent with a fresh LiveData and observes it on the main thread. The
     * lateinit observer is assigned before observeForever, so the handler can read it when it
     * later runs. Each call makes its own LiveData and observer.
     */
    private fun fetchChildUsers() {

        val liveData = MutableLiveData<Bundle>()
        lateinit var observer: Observer<Bundle>
        fun handleChildUsersResponse(bundle: Bundle?, liveData: MutableLiveData<Bundle>) {
            // Only a non-empty "response" string is parsed; a missing bundle or empty string skips
            // straight to removing the observer.
            if (bundle?.getString("response")?.isNotEmpty() == true) {
                val response = bundle?.getString("response").toString()
                // Gson runs only if the raw text holds a quoted data key, so responses without it
                // are never parsed.
                if (response.contains("\"data\"")) {
                    val usersData = GsonBuilder().create().fromJson(response, UsersData::class.java)
                    if (usersData.data.users.isNotEmpty()) {
                        val childUsers = arrayListOf<User>()
                        for (i in 0 until usersData.data.users.size) {
                            // Exact, case-sensitive match: for roles Parent, Child and Child, two
                            // users are saved.
                            if (usersData.data.users[i].role.roleName == "Child") {
                                childUsers.add(usersData.data.users[i])
                            }
                        }
                        saveChildUserNames(childUsers)
                    }
                }
            }
            // Runs on every path, so the observer handles only the first emission and a later
            // value on this LiveData is ignored.
            liveData.removeObserver(observer)
        }

        GetChildUsersEvent(liveData).publish()
        // observeForever must be called on the main thread, hence Dispatchers.Main. The event is
        // published first, but LiveData hands its current value to a newly added observer, so a
        // reply set before attachment is still handled.
        CoroutineScope(Dispatchers.Main).launch {
            observer = Observer { bundle ->  handleChildUsersResponse(bundle,liveData)}
            liveData.observeForever(observer)
        }
    }

    /**
     * Wraps the result of buildFeatureCard under the parental control context;
     * getLatestChangedFeatureCard returns this.
     */
    private fun buildChangedFeatureCard() : ChangedFeatureCard {
        val changedFeatureCardBuilder = DashboardCardBuilderHelper.ChangedFeatureCardBuilder(this)
        val featureCard = buildFeatureCard()
        changedFeatureCardBuilder
            .addFeatureCard(ParentalControlCardContext.PARENTAL_CONTROL_CARD_CONTEXT, featureCard)
        return changedFeatureCardBuilder.build()
    }

    private fun getCardContext () = ParentalControlCardContext.PARENTAL_CONTROL_CARD_CONTEXT.toCardContext(this)
    /**
     * May return null when cardRequiredToCreate is false. While unlocked, every call also starts a
     * new child-user fetch as a side effect, even if no card is created.
     */
    private fun buildFeatureCard() : FeatureCard? {
        val cardContext = getCardContext()
        if (isFeatureUnlocked()){
            fetchChildUsers()
        }
        return DashboardCardUtils.buildFeatureCard(cardContext,
            object : DashboardCreateCardListener {
                override fun cardRequiredToCreate(): Boolean {
                    // Unlocked with setup incomplete gives a card; once setup is completed, or
                    // while the feature is locked, no card is created.
                    return isFeatureUnlocked() && !mDashboardContext.appStateManager.isParentalControlSetUpCompleted()
                }
                override fun createCard(cardActionState: FeatureCardActionState): FeatureCard {
                    return FeatureCard (cardContext,
                        CardDetail(getString(R.string.parental_control_card_title), ""),
                        CardIllustrationDetail(R.drawable.ic_today_blue_bg_cta),
                        CardCategory.RECOMMENDED,
                        CardUICTAIndicator(
                            createCardColor(),
                            CardDrawable(
                                R.drawable.ic_ns_parental_control,
                                getDrawable(R.drawable.ic_ns_parental_control)
                            )
                        ),
                        cardActionState,
                        CardAction(cardActionHandler))
                }

                override fun getDashboardFeatureCardBuilder(): DashboardFeatureCardBuilder {
                    return this@ParentalControlDashboardCardBuilderImpl
                }
            })
    }

    /**
     * Saves the child users' nicknames, keyed by user ref id, as JSON in the app state.
     */
    private fun saveChildUserNames(usersList : ArrayList<User>) {
        // Keys are userRefID and values userNickName, both nullable; if two users share a ref id,
        // the later one wins.
        val map = HashMap<String?,String?>()
        var iter = usersList.iterator()
        while (iter.hasNext()) {
            val user = iter.next()
            map[user.userRefID] = user.userNickName
        }
        // Overwrites any earlier value on each save; a list with no children is stored as "{}".
        appStateManager.childUserNames = Gson().toJson(map).toString()
    }

    /**
     * CREATOR exposes a single shared factory object, and each createFeatureCardBuilder call makes
     * a new builder.
     */
    companion object {
        val CREATOR: DashboardFeatureCardCreator
            get() = creator
        private val creator = object : DashboardFeatureCardCreator {
            override fun createFeatureCardBuilder(dashboardContext: DashboardContext): DashboardFeatureCardBuilder {
                return ParentalControlDashboardCardBuilderImpl(dashboardContext)
            }
        }
    }


    /**
     * Holds only the card context with no FeatureCard.
     */
    override fun getEmptyChangedFeatureCard(): ChangedFeatureCard {
        return DashboardCardBuilderHelper.ChangedFeatureCardBuilder(this).addFeatureCard(ParentalControlCardContext.PARENTAL_CONTROL_CARD_CONTEXT).build()
    }

    override fun getFeature() = Feature.PARENTAL_CONTROL

    /**
     * onKeyStateChanged acts only when this one key is reported.
     */
    override fun getKeyListToMonitor(): List<String> {
        return listOf(AppStateManager.Config.PARENTAL_CONTROL_SETUP_COMPLETED.key)
    }

    override fun getLatestChangedFeatureCard() = buildChangedFeatureCard()

    override fun getLogPostFix(): String = "parental_control"

    override fun onCardClicked(
        activity: Activity,
        navController: NavController,
        cardActionData: CardActionData?
    ): Boolean {
        // Does nothing and returns false; card taps are wired to cardActionHandler in createCard.
        return false
    }

    override fun onDataChanged(map: Map<String, Any>?) {
    }

    override fun onKeyStateChanged(key: String) {
        var isRefreshNeeded = false
        // A change that leaves setup incomplete does nothing, so no refresh happens.
        if (key == AppStateManager.Config.PARENTAL_CONTROL_SETUP_COMPLETED.key
            && appStateManager.isParentalControlSetUpCompleted()) {
            // The action state is moved to COMPLETED before refresh() is called.
            DashboardCardBuilderHelper.moveFeatureCardActionState(getCardContext(),
                this, FeatureCardActionState.COMPLETED)
            isRefreshNeeded = true
        }
        if (isRefreshNeeded) {
            refresh()
        }
    }
}
