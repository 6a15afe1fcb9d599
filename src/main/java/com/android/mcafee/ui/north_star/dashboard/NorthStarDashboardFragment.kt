/*
 * A Compose-hosted fragment. onAttach injects the view model factory and creates the view model
 * scoped to this fragment. onCreateView returns a ComposeView whose single column stacks the
 * feature cards above the protection menu. Both composables share that one view model, the
 * activity and the fragment's nav controller.
 */
package com.android.mcafee.ui.north_star.dashboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.android.mcafee.ui.BaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

/**
 * The home screen of the North Star flow (bottom navigation): the quick-action cards of the
 * features (FeatureCompose) and the protection menu (ProtectionMenuCompose).
 */
class NorthStarDashboardFragment : BaseFragment() {

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory
    private lateinit var mViewModel: NorthStarDashboardViewModel

    override fun onAttach(context: Context) {
        // Injection happens before super.onAttach so mViewModelFactory is set before the view
        // model is created below.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        // A fragment-scoped provider keeps the same view model across configuration changes. It is
        // ready before onCreateView, which reads it.
        mViewModel = ViewModelProvider(this, mViewModelFactory)[NorthStarDashboardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
                    // findNavController is looked up when the content composes, which happens
                    // after the view is attached.
                    FeatureCompose(mViewModel, requireActivity(), findNavController())
                    ProtectionMenuCompose(mViewModel, requireActivity(), findNavController())
                }
            }
        }
}
