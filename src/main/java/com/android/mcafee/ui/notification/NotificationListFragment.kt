/*
 * Hosts the notification list as Compose content and acts as its ItemClick, turning a tapped
 * item's navigation URI into a deep-link navigation. The view model comes from the injected
 * factory in onAttach, so it exists before onCreateView sets the content. Its broadcast
 * registration is tied to the view's lifetime, and onResume acts on any pending VSM deletion.
 */
package com.android.mcafee.ui.notification

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.notificationRoomStorage.NotificationItem
import com.android.mcafee.ui.BaseFragment
import com.android.mcafee.ui.viewmodel.NotificationListViewModel
import com.zenrivio.android.debug.McLog
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The notification inbox of the bottom navigation (NotificationListCompose): the stored
 * notifications, newest first; a tap opens the screen a notification points at.
 */
class NotificationListFragment : BaseFragment(), ItemClick {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: NotificationListViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so mViewModelFactory is already set when the view
        // model is built two lines below.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        mViewModel = ViewModelProvider(this, mViewModelFactory)[NotificationListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // this@NotificationListFragment is the fragment, passed as the ItemClick, not the
            // ComposeView.
            setContent { NotificationListCompose(requireContext(), mViewModel, this@NotificationListFragment) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unRegisterBroadCast in onDestroyView, so each created view registers exactly
        // once.
        mViewModel.registerBroadCast()
        mViewModel.fetchNotificationListFromDB()
        mViewModel.fetchIndividualCount()
        mViewModel.sendActionAnalytics()
    }

    override fun onResume() {
        super.onResume()
        // A VSM screen leaves the file of a threat it deleted; its notifications go too.
        val fileToDelete = mViewModel.itemToDeleteForVsm()
        if (fileToDelete.isNotEmpty()) {
            mViewModel.deleteVsmFile(fileToDelete)
            mViewModel.reInitialiseValue()
        }
    }

    override fun onDestroyView() {
        mViewModel.unRegisterBroadCast()
        super.onDestroyView()
    }

    override fun navigationToNextScreen(notificationItem: NotificationItem, index: Int) {
        val uri = notificationItem.navigationUri
        // A URI that getNavigationUrl does not know is only logged, and nothing opens.
        if (NavigationUri.getNavigationUrl(uri) == null) {
            McLog.d(TAG, "notification $index opens no screen: $uri")
            return
        }
        try {
            // NavController.navigate(Uri) throws IllegalArgumentException when no deep link in the
            // graph matches; it is caught and logged so such a URI does not end the list screen.
            findNavController().navigate(Uri.parse(uri))
        } catch (e: IllegalArgumentException) {
            McLog.w(TAG, "no destination for $uri")
        }
    }

    companion object {
        private const val TAG = "NotificationListFragment"
    }
}
