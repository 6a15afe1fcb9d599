/*
 * Supplies the identity-protection tile to the tile framework: its feature URI, target intent,
 * title, icons and category. On resume it may resend the UU to the server, and on click it adds a
 * trigger extra before the base class handles the click. On a license change it writes a display
 * setting chosen by subscription type, then defers to the base class.
 */
package com.zenrivio.identityprotection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.zenrivio.activation.ActivationManager;
import com.zenrivio.analytics.AnalyticsEventCapture;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.fragment.toolkit.FeatureCategory;
import com.zenrivio.fragment.toolkit.TileFeatureFragment;
import com.zenrivio.identityprotection.R;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.utils.PermissionUtil;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;

public class IdentityProtectionTileFragment extends TileFeatureFragment {

    private boolean hasSmsPhoneContactsPermission(Context context)
    {
        // All three permissions are passed in one call, so SEND_SMS, READ_PHONE_STATE and
        // READ_CONTACTS are checked together.
        return PermissionUtil.hasSelfPermission(context, new String[]{"android.permission.SEND_SMS",
                "android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS"});
    }

    @Override
    public void onResume() {
        super.onResume();

        // Send UU to server when its state is already registered and the SMS, phone and contacts permissions are granted.
        if (StateManager.getInstance(getContext()).getActivationUUState() == 2
                && hasSmsPhoneContactsPermission(getContext())) {
            ActivationManager.getInstance(getContext()).sendUUToServer(false);
        }
    }

    @Override
    protected void onInitializeAttributes(Context ctx) {
        super.onInitializeAttributes(ctx);
    }

    @Override
    public String getFeatureUri(Context context) {
        return "ip";
    }

    @Override
    public String getTargetIntent(Context context) {
        return "mcafee.intent.action.main.ip";
    }

    @Override
    public CharSequence getTileTitle(Context context) {
        return context.getText(R.string.ip_title);
    }

    @Override
    public int getTileIcon(Context context) {
        // The pro icon appears only for a premium feature whose user has not paid; every other
        // case uses the standard icon.
        if(isFeaturePremium() && !isPaidUser(context)) {
            return R.drawable.ic_identity_protection_pro;
        } else {
            return R.drawable.ic_identity_protection;
        }
    }

    @Override
    @NonNull
    public FeatureCategory getFeatureCategory() {
        return FeatureCategory.FEATURE_CATEGORY_PRIVACY;
    }

    @Override
    public boolean showEmptyView() {
        return false;
    }

    @Override
    public void onClick(View view) {
        // A new bundle is created on each click and filled before super.onClick, so it is already
        // in place when the base handler runs.
        mAttrExtras = new Bundle();
        mAttrExtras.putInt("trigger_id", 5);
        super.onClick(view);
        new AnalyticsEventCapture().reportFeatureClick(getActivity(),
                "Identity Theft Protection");

    }

    @Override
    public int getHamburgerTileIcon(Context context) {
        return R.drawable.ic_idtp_hamburger_icon;
    }

    @Override
    public void onLicenseChanged() {
        LicenseManager licenseManager = new LicenseManagerDelegate(getActivity());
        boolean isGooglePlayFlow = ConfigManager.getInstance(getActivity()).isGPReferrerFlow();
        int subscription = licenseManager.getSubscriptionType();
        // The referrer flow or subscription type 2 writes one display value, and type 4 writes
        // another. Any other type leaves the setting unchanged. A UseConfigSpecificMethod
        // exception is only printed, and super.onLicenseChanged still runs.
        if (isGooglePlayFlow || subscription == 2) {
            try {
                ConfigManager.getInstance(getActivity()).setConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, "16375");
            } catch (UseConfigSpecificMethod m) {
                m.printStackTrace();
            }
        } else if(subscription == 4) {
            try {
                ConfigManager.getInstance(getActivity()).setConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, "32759");
            } catch (UseConfigSpecificMethod m) {
                m.printStackTrace();
            }
        }
        super.onLicenseChanged();
    }
}
