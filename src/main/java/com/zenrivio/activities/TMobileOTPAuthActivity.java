/*
 * Hosts the OTP flow in a container built in code and acts as the OTPInterface callback of
 * OTPSMSRetriverManager. The manager sends and verifies codes for the stored MDN and reports back
 * through setOTP and the handle methods. Each UI effect of those callbacks is posted with
 * runOnUiThread, because the callback thread is not assumed to be the UI thread.
 * TMobileStateManager holds the blocked flag, whether the first code went out and the resend
 * count. A verified code resets the last two, so the next visit sends a fresh code.
 */
package com.zenrivio.activities;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.fragment.toolkit.BaseFragment;
import com.zenrivio.fragments.smsotp.OTPBlockedUserFragment;
import com.zenrivio.fragments.smsotp.OTPFragment;
import com.zenrivio.registration.storage.TMobileStateManager;
import com.zenrivio.sms_otp.interfaces.OTPInterface;
import com.zenrivio.sms_otp.manager.OTPSMSRetriverManager;
import com.zenrivio.sms_otp.manager.OTPStateManager;
import com.zenrivio.sms_otp.utility.CommonUtility;
import com.zenrivio.widget.FrameLayout;
import com.zenrivio.wsstorage.ConfigManager;

/**
 * SMS OTP screen of the carrier flow (action QuaveVexIntents.SMS_OTP): sends a code to the stored
 * phone number and shows the code entry; a verified code marks the authentication done and returns
 * RESULT_OK. A user blocked after using up the resends sees the blocked screen instead.
 */
public class TMobileOTPAuthActivity extends BaseActivity implements OTPInterface {

    private static final String TAG = TMobileOTPAuthActivity.class.getSimpleName();

    private FrameLayout container;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new FrameLayout(this);
        // The fixed id 1 lets loadFragment and otpFragment address the same container, which is
        // the screen's only view.
        container.setId(1);
        setContentView(container);

        // The number is read once here; sendOTP and verifySMS reuse it, so a changed MDN is picked
        // up only on the next creation.
        phoneNumber = ConfigManager.getInstance(this).getMDN();
        // The callback is registered before any send, so the responses to the first send reach
        // this activity.
        OTPSMSRetriverManager.getInstance().setupCallback(this);
        TMobileStateManager stateManager = TMobileStateManager.getInstance(this);
        if (stateManager.isUserBlocked()) {
            loadFragment(OTPBlockedUserFragment.getInstance(true));
        } else {
            loadFragment(OTPFragment.getInstance(phoneNumber));
            // The first code goes out automatically only once per flow. Short-circuiting means the
            // no-network toast appears only when a send is due. Without a network the flag stays
            // unset, so a later creation tries again.
            if (!stateManager.isFirstMessageSent() && isNetworkAvailable()) {
                sendOTP();
                // The flag is set right after starting the send, not on a positive response, so a
                // failed send is not retried automatically.
                stateManager.firstMessageSent(true);
            }
        }
    }

    public void loadFragment(BaseFragment fragment) {
        // commitAllowingStateLoss lets the swap run even after the state was saved; the
        // replacement is then lost if the activity is recreated from that state.
        getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment)
                .commitAllowingStateLoss();
    }

    public boolean isNetworkAvailable() {
        // Shows the no-internet toast as a side effect, so callers get both the message and false.
        if (!CommonUtility.isConnected(this)) {
            Toast.makeText(this, getString(com.zenrivio.sms_otp.R.string.ws_error_no_internet),
                    Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void sendOTP() {
        OTPSMSRetriverManager.getInstance().initiateSMS(this, phoneNumber);
    }

    public void verifySMS(String otp) {
        OTPSMSRetriverManager.getInstance().verifySMS(this, otp, phoneNumber);
    }

    /**
     * Returns null when the container holds another fragment, such as the blocked screen, so the
     * callbacks below skip it.
     */
    private OTPFragment otpFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(container.getId());
        return fragment instanceof OTPFragment ? (OTPFragment) fragment : null;
    }

    @Override
    public void setOTP(final String otp) {
        runOnUiThread(() -> {
            // The fragment is looked up when the posted task runs, not when the callback arrives,
            // because the container's contents may have changed in between.
            OTPFragment fragment = otpFragment();
            if (fragment != null) {
                fragment.setOTPText(otp);
            }
        });
    }

    @Override
    public void handleSendPositiveResponse(int status, int apiResponse, String statusMessage) {
        Tracer.d(TAG, "OTP sent, status " + status);
    }

    @Override
    public void handleSendNegativeResponse(int status, int apiResponse, String statusMessage) {
        Tracer.d(TAG, "OTP not sent, status " + status + " error " + apiResponse);
        // Toasts must be shown from the UI thread, hence the post.
        runOnUiThread(() -> Toast.makeText(this, getString(com.quavevex.suite.R.string.otp_send_failed),
                Toast.LENGTH_LONG).show());
    }

    @Override
    public void handleVerifyPositiveResponse(int status, int apiResponse, String statusMessage) {
        runOnUiThread(() -> {
            // Authentication is marked done and the counters are reset before finishing, so the
            // caller receives RESULT_OK with this state already stored.
            OTPStateManager.getInstance(this).setAuthenticationDone(true);
            TMobileStateManager stateManager = TMobileStateManager.getInstance(this);
            stateManager.setOtpResendCount(0);
            stateManager.firstMessageSent(false);
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    public void handleVerifyNegativeResponse(int status, int apiResponse, String statusMessage) {
        runOnUiThread(() -> {
            OTPFragment fragment = otpFragment();
            if (fragment != null) {
                // The reaction to a rejected code is left to the fragment; the activity stays
                // open.
                fragment.handleNegativeResponse();
            }
        });
    }
}
