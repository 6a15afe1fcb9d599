/*
 * Wraps one native ad template server and forwards loads and the listener to it. The server type
 * chosen at construction picks the template: FAN_ADSERVER_TYPE_MULTIPLE gives the multiple-ad
 * template and any other value the single-ad one, and the one-argument constructor always uses the
 * single type.
 */
package com.zenrivio.admediation.strategies.FAN;

import android.content.Context;

import com.zenrivio.admediation.Ad;
import com.zenrivio.admediation.AdServer;

import java.security.InvalidParameterException;

public class FANAdServer implements AdServer  {
    private final Context context;
    private final int serverType;
    private final AdServer delegate;

    public static final int FAN_ADSERVER_TYPE_SINGLE = 0;
    public static final int FAN_ADSERVER_TYPE_MULTIPLE = 1;

    public FANAdServer(Context context, int serverType) {
        this.context = context;
        this.serverType = serverType;
        // context and serverType are assigned first because createNativeAdServer reads both; the
        // template is fixed for the object's lifetime.
        delegate = createNativeAdServer();
    }

    public FANAdServer(Context context) {
        this.context = context;
        this.serverType = 0;
        delegate = createNativeAdServer();
    }

    /**
     * @see AdServer#loadAd(String, int) loadAd(String, int)
     */
    @Override
    public void loadAd(String placementID, int templateType) {
        // Forwards with showDebug set to true.
        loadAd(placementID, templateType, true);
    }

    /**
     * @see AdServer#loadAd(String, int, boolean)
     *
     */
    @Override
    public void loadAd(String placementID, int templateType, boolean showDebug)
            throws InvalidParameterException {
        // When there is no delegate the call does nothing and no listener callback follows.
        if (delegate != null)
            delegate.loadAd(placementID, templateType,showDebug);
    }

    /**
     * @see AdServer#loadAd(Ad, boolean)
     *
     */
    @Override
    public void loadAd(Ad ad, boolean showDebug) throws InvalidParameterException {
        if (delegate != null)
            delegate.loadAd(ad,showDebug);
    }

    /**
     * @see AdServer#setAdListener(AdServer.AdListener)
     *
     */
    @Override
    public void setAdListener(AdListener listener) throws InvalidParameterException {
        if(delegate != null)
            delegate.setAdListener(listener);
    }

    @Override
    public void preLoadAd(String placementID, int templateType, boolean showDebug) {

    }

    /**
     * Any serverType other than 1, including 0 and unknown values, falls back to the single-ad
     * template.
     */
    public AdServer createNativeAdServer() {
        if (serverType == FAN_ADSERVER_TYPE_MULTIPLE) {
            return new FANNativeMultipleAdTemplate(context);
        }
        return new FANNativeAdTemplate(context);
    }

}
