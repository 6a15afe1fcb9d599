/*
 * Customises the payment screen with a registration link, an optional catalog link and a
 * separator. onCreate reads the server login URL from ConfigManager and shows it as a tappable
 * HTML anchor in the inherited mRegistrationUrlView. Each onResume decides from the upsell
 * settings and the feature type whether the catalog link and separator are visible; the link opens
 * the carrier package if installed and otherwise a browser, logging an analytics event either way.
 * refreshContent sets the separator again from the registration flag and subscription type. When
 * the MDN switch feature is available, onLicenseChanged defers the base handling by 100 ms.
 */
package com.zenrivio.activities;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.provider.User;
import com.zenrivio.tmobile.TMobileUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.activities.PaymentActivity;
import com.ixsarix.utils.StringUtils;
import com.quavevex.suite.R;

public class TMobilePaymentActivity extends PaymentActivity {

    /**
     * Bound in onCreate; onResume toggles its visibility and fills in its clickable text.
     */
    public TextView catalogAppLink;
    public View mSeperator1;
    /**
     * Reassigned on every onResume; not set before the first resume.
     */
    private ConfigManager configManager = null;
    private static final String TAG = "TMobilePaymentActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base setup runs before the view lookups, and mRegistrationUrlView used below is
        // inherited from it.
        super.onCreate(savedInstanceState);

        catalogAppLink = (TextView) findViewById(R.id.catalog_app_link);
        mSeperator1 = findViewById(R.id.subscription_seperator);

        String registrationUrl = null;
        try {

            // When the lookup throws, the failure is only logged and registrationUrl keeps its
            // null value for the link built below.
            registrationUrl = ConfigManager.getInstance(getApplicationContext())
                    .getConfig(ConfigManager.Configuration.SERVER_LOGIN_URL)
                    .getValue();

        } catch (UseConfigSpecificMethod e) {

            Tracer.d(TAG, "Error in retrieving server login url");
        }
		/* Show subscription Link */
        mRegistrationUrlView.setTextColor(getResources().getColor(com.zenrivio.auth.R.color.btn_blue));
        // LinkMovementMethod makes the URLSpan produced by Html.fromHtml respond to taps.
        mRegistrationUrlView.setMovementMethod(LinkMovementMethod.getInstance());

        // The URL sits in single quotes in the href, and a space precedes the label text.
        String s_url = "<a href=\'" + registrationUrl + "\'> " + getString(R.string.ws_subscription_registration_site) + "</a>";
        Spanned spanned = Html.fromHtml(s_url);
        mRegistrationUrlView.setText(spanned);

    }

    /**
     * Lets the anonymous Runnable in onLicenseChanged reach the superclass method, which a bare
     * super call inside the Runnable would not target.
     */
    private void callSuperOnLicenseChanged() {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "OnLicense Changed - Super Call");
        }
        super.onLicenseChanged();
    }

    @Override
    public void onLicenseChanged() {

        // With the MDN switch feature on, the base handling runs 100 ms later on the UI thread;
        // otherwise it runs at once.
        if (ConfigManager.getInstance(this).isMDNSwitchFeatureAvailable()) {

            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "OnLicense Changed");
            }
            UIThreadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    callSuperOnLicenseChanged();
                }
            }, 100);
        } else {
            super.onLicenseChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        configManager = ConfigManager.getInstance(this);
        String upSellFeature = configManager.getFeatureType();
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "Upsell is available :" + configManager.getUpsellFeatureAvailability());
        }
        // The catalog link appears only when upsell is enabled, the feature is available and the
        // feature type is non-empty and differs from the MMS string; every other case hides both
        // views.
        if (configManager.isUpsellEnabled()
                && configManager.getUpsellFeatureAvailability()
                && !TextUtils.isEmpty(upSellFeature)) {

            if (!upSellFeature.equals(getString(com.zenrivio.auth.R.string.MMS))) {

                // If either view is missing, their visibility is left unchanged.
                if (catalogAppLink != null && mSeperator1 != null) {
                    catalogAppLink.setVisibility(View.VISIBLE);
                    mSeperator1.setVisibility(View.VISIBLE);
                    String catalog = getString(R.string.catalog_visit);
                    String catalogStr = StringUtils.populateResourceString(catalog, new String[]{getString(R.string.carrier_name)});
                    // The clickable link covers the last 12 characters of the text
                    int catalogStart = catalogStr.length() - 12;
                    SpannableString catalogSpannableStr = new SpannableString(catalogStr);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {

                            // The analytics label records which route was taken: launching the
                            // installed carrier app, or opening carrier_url in a browser.
                            if (TMobileUtils.appInstalledOrNot(TMobilePaymentActivity.this, getString(R.string.carrier_package))) {
                                reportSubscriptionCancel(getString(R.string.event_sub_cancel_label_app));
                                Intent mIntent = getPackageManager().getLaunchIntentForPackage(getString(R.string.carrier_package));
                                startActivity(mIntent);
                            } else {
                                reportSubscriptionCancel(getString(R.string.event_sub_cancel_label_web));
                                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.carrier_url)));
                                startActivity(browser);
                            }
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            // Keeps the base link styling, then forces an underline and a fixed
                            // opaque ARGB colour.
                            super.updateDrawState(ds);
                            ds.setUnderlineText(true);
                            ds.setColor(Color.parseColor("#FF00AEEF"));
                        }
                    };

                    // With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge does not extend
                    // the span.
                    catalogSpannableStr.setSpan(clickableSpan, catalogStart, catalogStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    catalogAppLink.setText(catalogSpannableStr);
                    catalogAppLink.setMovementMethod(LinkMovementMethod.getInstance());
                    // A transparent highlight stops a tap from flashing a background behind the
                    // link.
                    catalogAppLink.setHighlightColor(Color.TRANSPARENT);
                }

            } else {
                catalogAppLink.setVisibility(View.GONE);
                mSeperator1.setVisibility(View.GONE);
            }
        } else {
            catalogAppLink.setVisibility(View.GONE);
            mSeperator1.setVisibility(View.GONE);
        }

    }

    @Override
    protected void refreshContent() {
        super.refreshContent();
        LicenseManager licenseManager = new LicenseManagerDelegate(this);
        final boolean isUserRegd = User.getBoolean(this, "user_registered");
        // Shown only when the user_registered flag is true and the subscription type is not 4.
        // This can override the visibility set in onResume; whichever call runs later wins.
        mSeperator1.setVisibility(isUserRegd && licenseManager.getSubscriptionType() != 4 ? View.VISIBLE : View.GONE);

    }

    /**
     * Only the event label varies between the app and web routes; the last two arguments are
     * always the string "true".
     */
    private void reportSubscriptionCancel(String eventName) {
        TMOGAReporting.CSPEventReport(this,
                getString(R.string.event_sub_cancel),
                getString(R.string.event_sub_cancel_action),
                eventName,
                getString(R.string.event_sub_cancel_trigger),
                getString(R.string.event_sub_cancel_screen),
                getString(R.string.event_sub_cancel_feature),
                getString(R.string.event_sub_cancel_category),
                String.valueOf("true"), String.valueOf("true"));
    }

}
