/*
 * Onboarding screen that shows one of two title and description pairs, chosen by the user's plan
 * and partner status. On its button it shows a spinner, records a ledger entry and publishes an
 * event to advance onboarding. The view model comes from the injected factory in onCreate. The
 * binding exists only from onCreateView on, so anything that touches mBinding must run after
 * inflation. Analytics and the migration-complete check run on every view creation, not once per
 * fragment.
 */
package com.android.mcafee.activation.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.android.mcafee.activation.R
import com.android.mcafee.activation.databinding.FragmentWhatsNewBinding
import com.android.mcafee.common.event.OnBoardingMoveToNextScreenEvent
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class WhatsNewFragment : BaseFragment() {

    private lateinit var mViewModel: WhatsNewViewModel

    private lateinit var mBinding: FragmentWhatsNewBinding

    @Inject
    internal lateinit var mViewModelFactory: ViewModelProvider.Factory

    override fun getHeaderIdListToResizeTextViewSize(): List<Int> {
        return listOf(R.id.whats_new_title)
    }


    /**
     * Reads mBinding, so this is valid only after onCreateView has inflated the layout.
     */
    override fun adjustViewForChromeOS() {
        super.adjustViewForChromeOS()
        mBinding.run {
            adjustLayoutParam(imageView2)
            adjustMarginAndPadding(whatsNewParent, R.dimen.dimen_10dp, R.dimen.dimen_10dp)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the next line, which reads the injected factory.
        AndroidSupportInjection.inject(this)
        mViewModel = ViewModelProvider(this, mViewModelFactory)[WhatsNewViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs each time the view is recreated, for example on return from the back stack, so the
        // analytics event can be sent more than once.
        mViewModel.sendScreenEvents()
        mBinding = FragmentWhatsNewBinding.inflate(inflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pair = getTitleAndDescription()
        mBinding.whatsNewTitle.text = pair.first
        mBinding.whatsNewDesc.text = pair.second
        mBinding.whatsNewBtn.setOnClickListener { onWhatsNewButtonClicked() }

        // Fires on every view creation; the view model publishes only when its migration
        // conditions hold.
        mViewModel.sendMigrationCompleteEvent()
    }


    /**
     * This method is used to get title and summary based on different cases
     *
     * @return Pair<String, String> title and summary
     */
    private fun getTitleAndDescription(): Pair<String, String> {
        // Basic text is shown only to users who are not migrated-paid and whose affiliate id is
        // "0". For example, an unpaid user with affiliate id "5" gets the advanced text.
        return if (mViewModel.isBasicUser() && !mViewModel.isPartner()) {
            Pair(
                getString(R.string.whats_new_basic_user_title),
                getString(R.string.whats_new_basic_user_desc)
            )
        } else {
            Pair(
                getString(R.string.whats_new_advance_user_title),
                getString(R.string.whats_new_advance_user_desc)
            )
        }
    }

    private fun onWhatsNewButtonClicked() {
        // The loading state is never cleared here, so the button stays blank with the spinner
        // showing until the screen is replaced.
        updateLoadingState(true)
        mViewModel.updatedLedgerState()
        // Passes this screen's URI so the event handler knows which onboarding step finished.
        OnBoardingMoveToNextScreenEvent(NavigationUri.WHATS_NEW_SCREEN.toString()).publish()
    }

    private fun updateLoadingState(isLoading: Boolean) {
        mBinding.whatsNewBtn.text = if (isLoading) "" else getString(R.string.ok_let_s_go)
        mBinding.whatsNewProgress.visibility = if (isLoading) View.VISIBLE else View.GONE
    }
}
