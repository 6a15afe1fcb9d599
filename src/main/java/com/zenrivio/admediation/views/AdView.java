/*
 * Holds only a nested enum, whose constants fall into three groups by prefix: FAN templates,
 * direct ad templates and supported view types.
 */
package com.zenrivio.admediation.views;

/**
 * The kinds of view an ad can be rendered into; NativeAdViewLocator picks the renderer by them.
 */
public interface AdView {
    enum Type {
        FAN_CUSTOM_SINGLE_AD_TEMPLATE,
        FAN_NATIVE_SINGLE_AD_TEMPLATE,
        FAN_NATIVE_AD_SCROLL_TEMPLATE,
        FAN_CUSTOM_MULTIPLE_AD_TEMPLATE,
        DIRECT_AD_TEMPLATE_COVER,
        DIRECT_AD_TEMPLATE_ICON,
        SUPPORTED_VIEW_TYPE_DISCOVER,
        SUPPORTED_VIEW_TYPE_NOTIFICATION,
        SUPPORTED_VIEW_TYPE_FB_ICON
    }
}
