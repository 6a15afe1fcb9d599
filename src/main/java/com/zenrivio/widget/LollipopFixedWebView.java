/*
 * Every constructor passes its context through fixedContext before the platform WebView sees it,
 * so the choice of context is made in one place.
 */
package com.zenrivio.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A web view that can be inflated on Android 5.0 and 5.1, where the system web view fails to find
 * its own resources through a context whose configuration the app has overridden: there it gets a
 * context made from a plain configuration. Elsewhere it is the platform web view.
 */
public class LollipopFixedWebView extends WebView {

    public LollipopFixedWebView(Context context) {
        super(fixedContext(context));
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs) {
        super(fixedContext(context), attrs);
    }

    public LollipopFixedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(fixedContext(context), attrs, defStyleAttr);
    }

    private static Context fixedContext(Context context) {
        // Applies only at API levels 21 and 22. There the view gets a context built from a new
        // default Configuration instead of the caller's. On every other level the caller's context
        // is returned unchanged.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP
                || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            return context.createConfigurationContext(new Configuration());
        }
        return context;
    }
}
