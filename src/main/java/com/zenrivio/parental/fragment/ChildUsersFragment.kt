/*
 * Lists the signed-in account's child users and sends the parent onward. When the view is created
 * it publishes a GetChildUsersEvent with a fresh LiveData. The Bundle that comes back is parsed
 * into users, filtered to the role "Child" and drawn as one row per child. Tapping a row stores
 * that child's ref id and nickname in the app state before navigating to the profile, which reads
 * them from there. The add button goes to the consent screen.
 */
package com.zenrivio.parental.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.android.mcafee.storage.AppStateManager
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.widget.TextView
import com.google.gson.GsonBuilder
import com.zenrivio.parental.R
import com.zenrivio.parental.event.GetChildUsersEvent
import com.zenrivio.parental.networkservice.model.User
import com.zenrivio.parental.networkservice.model.UsersData
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The parental-controls child users screen (bottom-menu item childUsersFragment of the main screen,
 * which names it by its class): the account's children, each opening its profile, and adding a
 * child; its navigation actions are in [ChildUsersFragmentDirections].
 */
class ChildUsersFragment : BaseFragment() {

    /**
     * Carries the selected child from this screen to the profile; openProfile writes the child's
     * keys through it.
     */
    @Inject
    lateinit var mAppStateManager: AppStateManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before any row can be tapped, because openProfile writes
        // through mAppStateManager.
        AndroidSupportInjection.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_child_users, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.toolbarTitle).setText(R.string.nav_family_start)
        view.findViewById<View>(R.id.addChildButton).setOnClickListener {
            findNavController().navigate(ChildUsersFragmentDirections.actionChildUsersFragmentToCoppaFragment())
        }
        // A new LiveData is made each time the view is created. It is observed with the view's
        // lifecycle, so an answer arriving after the view is gone is dropped, and a recreated view
        // asks again.
        val liveData = MutableLiveData<Bundle>()
        liveData.observe(viewLifecycleOwner) { bundle ->
            val response = bundle.getString("response").orEmpty()
            // A failed call (empty response) or an answer without data lists no one.
            val users = if (!response.contains("\"data\"")) emptyList()
            else GsonBuilder().create().fromJson(response, UsersData::class.java).data.users
            // Only users whose role name is exactly "Child" are shown. A "Parent" or a null role
            // name is skipped, so an account holding only the parent shows an empty list.
            showChildren(view.findViewById(R.id.childUsersList), users.filter { it.role.roleName == "Child" })
        }
        GetChildUsersEvent(liveData).publish()
    }

    private fun showChildren(list: LinearLayout, children: List<User>) {
        // Clearing first keeps rows from doubling when the observer delivers a list again.
        list.removeAllViews()
        for (child in children) {
            val row = layoutInflater.inflate(R.layout.child_user_item, list, false) as TextView
            row.text = child.userNickName
            row.setOnClickListener { openProfile(child) }
            list.addView(row)
        }
    }

    /** The child profile reads the selected child from the app state. */
    private fun openProfile(child: User) {
        // Both keys are written before navigating. A null ref id or nickname is stored as an empty
        // string.
        mAppStateManager.setString(AppStateManager.Config.CHILD_USER_REF_ID.key, child.userRefID.orEmpty())
        mAppStateManager.setString(AppStateManager.Config.CHILD_NAME.key, child.userNickName.orEmpty())
        findNavController().navigate(ChildUsersFragmentDirections.actionChildUsersFragmentToScreenTimeNotSet())
    }
}
