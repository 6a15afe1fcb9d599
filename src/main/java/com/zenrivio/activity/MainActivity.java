/*
 * Sets the main layout and, on first creation only, commits six fragments in one synchronous
 * transaction. The post board and bottom banner slots get plain Fragment instances, which create
 * no view and so leave those slots empty.
 */
package com.zenrivio.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.ixsarix.fragments.NewTooltipFragment;
import com.quavevex.suite.fragments.HomeScreenAdFragment;
import com.quavevex.suite.fragments.HomeScreenSecondAdFragment;
import com.quavevex.suite.fragments.MainScanFragment;
import com.zenrivio.mms.resources.R;

/**
 * The home screen of the device scan: the main screen layout (main_activity, which declares the
 * action-bar fragments, the hamburger menu and the carrier Upgrade item, above mainscreen_ui) with
 * its other fragments in their slots (the two ad slots, the post board and bottom banner, the
 * tooltip) and the home scan screen in the scan container, which looks the others up.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // After a recreation the fragment manager restores these fragments; adding them again
        // would stack a second copy in each slot.
        if (savedInstanceState == null) {
            // commitNow adds the fragments in the listed order before onCreate returns, so
            // MainScanFragment comes last, after every slot it looks up.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.id_placeholder_monetization, new HomeScreenAdFragment())
                    .add(R.id.id_placeholder_monetization_second, new HomeScreenSecondAdFragment())
                    .add(R.id.postboard, new Fragment())
                    .add(R.id.bottomBanner, new Fragment())
                    .add(R.id.new_tooltip_popup_fragment, new NewTooltipFragment())
                    .add(R.id.scan_container, new MainScanFragment())
                    .commitNow();
        }
    }
}
