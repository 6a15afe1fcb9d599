/*
 * Converts between this library's NativeAdView.Size and the Audience Network NativeAdView.Type in
 * both directions, matching HEIGHT_300 and HEIGHT_400 by name.
 */
package com.zenrivio.admediation.views.FAN;

public class FANViewMapper {

    public static com.facebook.ads.NativeAdView.Type getFANNativeViewType(
            com.zenrivio.admediation.views.NativeAdView.Size size){
        switch(size){
            case HEIGHT_300:
                return com.facebook.ads.NativeAdView.Type.HEIGHT_300;
            case HEIGHT_400:
                return com.facebook.ads.NativeAdView.Type.HEIGHT_400;
            // Any other size value falls back to HEIGHT_300.
            default:
                return com.facebook.ads.NativeAdView.Type.HEIGHT_300;
        }
    }

    /**
     * This is the inverse of getFANNativeViewType, and SDK types other than the two heights also
     * map to HEIGHT_300.
     */
    public static com.zenrivio.admediation.views.NativeAdView.Size getMcAfeeNativeViewType(
            com.facebook.ads.NativeAdView.Type type){
        switch(type){
            case HEIGHT_300:
                return com.zenrivio.admediation.views.NativeAdView.Size.HEIGHT_300;
            case HEIGHT_400:
                return com.zenrivio.admediation.views.NativeAdView.Size.HEIGHT_400;
            default:
                return com.zenrivio.admediation.views.NativeAdView.Size.HEIGHT_300;

        }
    }
}
