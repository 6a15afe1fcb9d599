/*
 * On each broadcast, builds and connects a CSP client with the core API. Once connected, it posts
 * affiliate, country, branding id and platform as app parameters. Only if that succeeds does it
 * request the policy for the fixed app id and pass the JSON to CspSmsOtpConfig.parseJSON. The
 * steps run through three callbacks that share mContext and mCspApiClient, set at the start of the
 * chain. A build error, connection failure or stop only logs, and a failed parameter or policy
 * result silently ends the chain.
 */
package com.zenrivio.sms_otp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.encryption.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageManagerDelegate;
import com.zenrivio.csp.common.api.ConnectionResult;
import com.zenrivio.csp.common.api.CspApiClient;
import com.zenrivio.csp.common.api.exception.CspGeneralException;
import com.zenrivio.csp.common.interfaces.IResultCallback;
import com.zenrivio.csp.common.interfaces.IServiceConnectionListener;
import com.zenrivio.csp.core.CoreAPI;
import com.zenrivio.csp.core.result.GetPolicyResult;
import com.zenrivio.csp.core.result.SetParamsForAppResult;
import com.zenrivio.provider.Product;
import com.zenrivio.sms_otp.configuration.CspSmsOtpConfig;
import com.zenrivio.wsstorage.ConfigManager;

import org.json.JSONException;
import org.json.JSONObject;

public class CSPPolicyRefreshReceiver extends BroadcastReceiver {

    /**
     * Set by every onReceive and read later by the asynchronous callbacks.
     */
    private Context mContext;
    /**
     * Built in connectToCsp and passed to both the parameter and policy calls.
     */
    private CspApiClient mCspApiClient = null;
    /**
     * The same app id is used for both setParamsForApp and getPolicy.
     */
    public static final String CSP_MMS_APP_ID = "00000000-0000-0000-0000-000000000000";
    private static final String TAG = CSPPolicyRefreshReceiver.class.getSimpleName();


    @Override
    public void onReceive(Context context, Intent intent) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "CSP Policy Refresh - SMS OTP");
        }
        mContext = context;
        connectToCsp();
    }

    private void connectToCsp() {

        try {
            CspApiClient.Builder clientBuilder = new CspApiClient.Builder(mContext)
                    .addAPI(CoreAPI.CORE_API_INSTANCE)
                    .addServiceConnectionListener(connectionListener);

            mCspApiClient = clientBuilder.build();
            // The outcome arrives through connectionListener; if building fails, the
            // CspGeneralException is only logged and no policy is fetched.
            mCspApiClient.connect();
        } catch (
                CspGeneralException exception) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "CspGeneralException" + exception.getMessage());
            }
        }


    }

    private IServiceConnectionListener connectionListener = new IServiceConnectionListener() {
        @Override
        public void onSuccess(ConnectionResult connectionResult) {

            // If any info.put throws, the put of additional_info is never reached, so an empty
            // object "{}" is sent.
            JSONObject jsonObject = new JSONObject();
            try {
                JSONObject info = new JSONObject();
                info.put("affiliate", Product.getString(mContext, "product_affid"));
                info.put("country", ConfigManager.getInstance(mContext).getStringConfig(ConfigManager.Configuration.ORIGIN_COUNTRY));
                info.put("product_channel_branding", getBrandingId());
                info.put("platform", "android");
                jsonObject.put("additional_info", info);
            } catch (JSONException exception) {
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(TAG, "CspGeneralException" + exception.getMessage());
                }
            }

            // Sends the parameters under the "CSP_Policy" name; the policy request waits for
            // setParamsCallback.
            CoreAPI.SERVICES.setParamsForApp(mCspApiClient, CSP_MMS_APP_ID,
                    "CSP_Policy", jsonObject.toString(), true).setResultCallback(setParamsCallback);

        }

        @Override
        public void onFailure(ConnectionResult connectionResult) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "CSP Policy fetch failed");
            }
        }

        @Override
        public void onStop(ConnectionResult connectionResult) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "CSP Policy fetch stopped");
            }
        }


        // Reads the "bid" value from the "branding.referrer" storage; it returns an empty string
        // when that storage is absent or the key is unset.
        private String getBrandingId() {
            SettingsStorage settingsStorage = null;
            String uinfo_bid = "";
            StorageManagerDelegate stMgrDelegate = new StorageManagerDelegate(mContext);
            settingsStorage = (SettingsStorage) stMgrDelegate.getStorage("branding.referrer");
            if (null != settingsStorage) {
                uinfo_bid = settingsStorage.getString("bid", "");
            }
            return uinfo_bid;
        }
    };
    IResultCallback<SetParamsForAppResult> setParamsCallback = new IResultCallback<SetParamsForAppResult>() {
        @Override
        public void onResult(SetParamsForAppResult setParamsForAppResult) {
            // The policy is requested only after the parameters are accepted; a failed result ends
            // the chain with no log.
            if (setParamsForAppResult.getStatus().isSuccess()) {
                CoreAPI.SERVICES.getPolicy(mCspApiClient, CSP_MMS_APP_ID).setResultCallback(getPolicyCallback);

            }
        }
    };
    IResultCallback<GetPolicyResult> getPolicyCallback = new IResultCallback<GetPolicyResult>() {
        @Override
        public void onResult(GetPolicyResult result) {
            if(result.getStatus().isSuccess()){
                String cspPolicy = result.getPolicy();

                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(TAG, "" + cspPolicy);
                }
                // Only a successful policy result reaches the parser, together with the receiver's
                // context.
                CspSmsOtpConfig.parseJSON(mContext,cspPolicy);
            }
        }
    };


}
