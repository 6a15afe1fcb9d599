/*
 * The view is an empty FrameLayout. Once that view exists and ads are allowed, an AdMediator loads
 * the slot's placement with this fragment as listener. A loaded native ad is rendered into the
 * frame, the slot's flag is set and the MainScanFragment in scan_container is told, while an error
 * clears the flag. placementId and setLoaded are the only hooks a subclass changes to become
 * another slot.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenrivio.admediation.Ad;
import com.zenrivio.admediation.AdError;
import com.zenrivio.admediation.AdMediator;
import com.zenrivio.admediation.AdServer;
import com.zenrivio.admediation.NativeAd;
import com.zenrivio.admediation.views.NativeAdViewLocator;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mms.resources.R;

/**
 * The home screen's first ad slot. The ad comes through the ad mediation (placement "home_screen", native ad); fbLoaded
 * tells the home scan screen that one loaded, so it shows this slot's container, at once if the screen is showing.
 */
public class HomeScreenAdFragment extends Fragment implements AdServer.AdListener {
    /**
     * Static, so it outlives the fragment and is shared by every instance of this class; the shown
     * code changes it only through setLoaded.
     */
    public static boolean fbLoaded = false;
    static final String PLACEMENT_ID = "home_screen";
    private FrameLayout container;

    /** The ad mediation placement of this slot. */
    String placementId() {
        return PLACEMENT_ID;
    }

    /** Records whether this slot's ad loaded. */
    void setLoaded(boolean loaded) {
        fbLoaded = loaded;
    }

    /** Ads show unless the user bought the no-ads feature or the ad configuration turns them off. */
    public boolean isAdsEnabled(Context context) {
        // Owning "ENoAds" turns ads off before the ad configuration is even asked.
        if (new LicenseManagerDelegate(context).isFeatureEnabled("ENoAds")) {
            return false;
        }
        try {
            return new AdMediator(context).isAdsAllow();
        } catch (RuntimeException e) {
            // A failure of the ad mediation counts as ads off, so the failure does not reach the
            // screen.
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        container = new FrameLayout(inflater.getContext());
        return container;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isAdsEnabled(requireContext())) {
            return;
        }
        try {
            AdMediator mediator = new AdMediator(requireContext().getApplicationContext());
            mediator.setAdListener(this);
            // The listener is set before loading, so even a quick result reaches this fragment.
            mediator.loadAd(placementId(), 3);
        } catch (RuntimeException e) {
            Tracer.d(getClass().getSimpleName(), "ad load refused: " + e.getMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Guards against a result that arrives after the fragment is detached or before its view
        // exists; non-native ads are ignored.
        if (container == null || getContext() == null || !(ad instanceof NativeAd)) {
            return;
        }
        View adView = new NativeAdViewLocator().render(getContext(), container, (NativeAd) ad, placementId());
        // When rendering gives no view, the old content, the flag and the screen all stay as they
        // were.
        if (adView != null) {
            container.removeAllViews();
            container.addView(adView);
            setLoaded(true);
            Fragment screen = getParentFragmentManager().findFragmentById(R.id.scan_container);
            if (screen instanceof MainScanFragment) {
                ((MainScanFragment) screen).onHomeAdLoaded();
            }
        }
    }

    @Override
    public void onError(String placementId, AdError adError) {
        setLoaded(false);
    }
}
