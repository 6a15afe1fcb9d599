/*
 * Displays a layout while publishing one onboarding "move to next" event, sourced from the splash
 * URI. The event carries any pending deep link from BaseActivity, and that link is then cleared.
 */
package com.android.mcafee.ui.framework

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.mcafee.common.event.OnBoardingMoveToNextScreenEvent
import com.android.mcafee.framework.NavigationUri
import com.android.mcafee.ui.BaseFragment

/**
 * The start destination of nav_graph (mfe-pps:///splash): shows while the app starts, then asks the
 * onboarding navigation for the screen that comes next (it waits for the start work itself), handing
 * it the link that started the main screen, once, as the screen to land on.
 */
class SplashFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_splash, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A non-null bundle means the fragment is being recreated, for example after rotation, so
        // the event is not published a second time.
        if (savedInstanceState == null) {
            // The link is null when the host is not a BaseActivity or holds no link.
            val link = (activity as? BaseActivity)?.deepLinkLiveData
            OnBoardingMoveToNextScreenEvent(NavigationUri.URI_LAUNCH_SPLASH_SCREEN.toString(), link?.value).publish()
            // Clearing the value consumes the link so a later splash does not land on it again.
            link?.value = null
        }
    }
}
