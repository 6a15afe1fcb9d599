/*
 * Forwards Ad-object loads and listener registration to an inner AdServer, which is a
 * DirectADTemplate built in the constructor through the overridable createNativeAdServer. The
 * placement-ID load methods throw UnsupportedOperationException and preloading does nothing.
 */
package com.zenrivio.admediation.strategies.directAD;

import android.content.Context;

import com.zenrivio.admediation.Ad;
import com.zenrivio.admediation.AdServer;

import java.security.InvalidParameterException;

public class DirectADServer implements AdServer {

    public static final String TAG = DirectADServer.class.getSimpleName();

    private AdServer nativeAdServer;
    private Context context;

    /**
     * context is assigned first because createNativeAdServer passes the field to the template it
     * builds.
     */
    public DirectADServer(Context context) {
        this.context = context;
        nativeAdServer = createNativeAdServer();
    }

    @Override
    public void loadAd(String placementId, int adTeam) {
        // Forwards to the overload below, so this also always throws
        // UnsupportedOperationException.
        loadAd(placementId, adTeam, true);
    }

    @Override
    public void loadAd(String placementId, int adTeam, boolean cached) throws UnsupportedOperationException {
        throw new UnsupportedOperationException("API Not Implemented");
    }

    @Override
    public void preLoadAd(String placementId, int adTeam, boolean cached) {
        //TODO: Implement Preload Logic
    }
    @Override
    public void loadAd(Ad ad, boolean cached) throws InvalidParameterException {
        // Skipped silently if createNativeAdServer returned null; otherwise any
        // InvalidParameterException from the template's validation reaches the caller.
        if (nativeAdServer != null) {
            nativeAdServer.loadAd(ad, cached);
        }
    }

    @Override
    public void setAdListener(AdListener adListener) throws InvalidParameterException {
        if (nativeAdServer != null) {
            nativeAdServer.setAdListener(adListener);
        }
    }

    public AdServer createNativeAdServer() {
        return new DirectADTemplate(context);
    }
}
