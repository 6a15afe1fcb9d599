/*
 * Runs the SMS one-time-password flow. initiateSMS picks an app signature hash, sends the
 * encrypted phone number with the affiliate id, hash and locale to the OTP request service, then
 * registers for incoming SMS. verifySMS takes the first digit run from a message, optionally
 * passes it to the caller for auto-fill, and posts it with the encrypted phone for validation.
 * Results come back through an OTPInterface held weakly, so setupCallback must be called first;
 * without a live callback, send results are only logged and verifySMS sends nothing. The singleton
 * keeps the last requested phone and hash between calls.
 */
package com.zenrivio.sms_otp.manager;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.sms_otp.interfaces.OTPInterface;
import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPRequestService.OTPRequestModel;
import com.zenrivio.sms_otp.smsRetrieverCloudService.OTPValidationService.OTPValidationRequestModel;
import com.zenrivio.sms_otp.smsRetrieverCloudService.SMSRetrieverService;
import com.zenrivio.sms_otp.utility.CommonUtility;
import com.zenrivio.sms_otp.utility.SMSResult;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.smsVerfication.AppSignatureHelper;
import com.ixsarix.smsVerfication.CommonUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OTPSMSRetriverManager {
    /**
     * Guards construction of the singleton in getInstance.
     */
    private static final Object lock = new Object();
    private static OTPSMSRetriverManager instance;
    /**
     * Overwritten by every requestOtp; getEncryptedPhone reuses it when verification is given no
     * number.
     */
    private String phone;
    /**
     * Null until initiateSMS finds at least one signature; the value is kept across later calls.
     */
    private String applicationHash;
    /**
     * Held weakly so the manager does not keep the callback object reachable; get() returns null
     * once it has been collected.
     */
    private WeakReference<OTPInterface> callbackRef;
    private static final String TAG = OTPSMSRetriverManager.class.getSimpleName();

    private OTPSMSRetriverManager() {
    }


    /**
     * Reads the affiliate id stored under the AFFID_SKU_PAIR configuration.
     */
    private String getAffiliateId(Context mContext){
        ConfigManager cm = ConfigManager.getInstance(mContext);
        return cm.getAffId(ConfigManager.Configuration.AFFID_SKU_PAIR);
    }

    // Falls back to the phone number of the last OTP request when none is given.
    private String getEncryptedPhone(Context mContext, String verifyPhone) {
        String phoneNumber = verifyPhone;
        if(TextUtils.isEmpty(verifyPhone)){
            phoneNumber = phone;
        }
        String encryptedPhone = CommonUtility.getEncryptedData(mContext, phoneNumber);
        return encryptedPhone;
    }

    /**
     * Lazily creates the shared manager; the second null check inside the lock stops two racing
     * threads from each constructing one.
     */
    public static OTPSMSRetriverManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new OTPSMSRetriverManager();
                }
            }
        }
        return instance;
    }

    public void initiateSMS(Context mContext, String phoneNo) {

        AppSignatureHelper appSignatureHelper = new AppSignatureHelper(mContext);
        ArrayList<String> as = appSignatureHelper.getAppSignatures();

        // Each signature overwrites the previous one, so only the last returned is sent; an empty
        // list leaves the earlier value, or null.
        for (String signature : as) {
            if (Tracer.isLoggable(TAG, 3)) {
                Tracer.d(TAG, "App Signature hash = " + signature);
            }
            applicationHash = signature;
        }
        requestOtp(mContext, phoneNo);
        CommonUtils.registerSMS(mContext);
    }

    public void setupCallback(Context mContext) {
        // The context must implement OTPInterface or this cast throws ClassCastException; the
        // manager then keeps only a weak reference to that context until replaced.
        callbackRef = new WeakReference<>((OTPInterface) mContext);
    }

    private OTPInterface getCallback() {
        return callbackRef != null ? callbackRef.get() : null;
    }


    /**
     * Stores the phone before sending, so a later verifySMS with an empty number validates against
     * this one.
     */
    private void requestOtp(Context mContext, String verifyPhone) {
        phone = verifyPhone;
        SMSRetrieverService smsService = new SMSRetrieverService();
        OTPRequestModel otpRequestModel = new OTPRequestModel();
        otpRequestModel.setPhone(getEncryptedPhone(mContext, verifyPhone));
        otpRequestModel.setAffId(getAffiliateId(mContext));
        otpRequestModel.setApplicationHash(applicationHash);
        otpRequestModel.setLocale(ConfigManager.getInstance(mContext).getAppLocale());
        otpRequestModel.setOSType(1);
        smsService.sendOTPRequest(mContext, otpRequestModel, new SMSRetrieverService.OnServiceResponseListener() {
            @Override
            public void onServiceResponse(int status, int apiResponse, String response) {
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(TAG, "Request otp call success = " + status + " apiResponse : " + apiResponse);
                }
                // The callback is re-read when the response arrives because the weak reference may
                // have been cleared while the request was in flight.
                OTPInterface callback = getCallback();
                if (callback != null) {
                    // Only apiResponse 0 counts as success; any other value goes to the negative
                    // handler, and status and response pass through unchanged.
                    if (apiResponse == 0) {
                        callback.handleSendPositiveResponse(status, apiResponse, response);
                    } else {
                        callback.handleSendNegativeResponse(status, apiResponse, response);
                    }
                } else {
                    Tracer.d(TAG, "Callback is null in SendSMS");
                }
            }
        });

    }


    public void verifySMS(Context mContext, String otpResponse, String phoneNumber) {
        Tracer.d(TAG, "Verifying SMS");
        String otp = extractOtp(otpResponse);
        final OTPInterface callback = getCallback();
        if (callback != null) {
            // An empty number is treated as the auto-detected path: the code is pushed to the
            // caller through setOTP and the stored phone is used for validation.
            if (TextUtils.isEmpty(phoneNumber)) {
                Tracer.d(TAG, "Auto Detection of OTP...");
                callback.setOTP(otp);
            }

            if (!CommonUtility.isConnected(mContext)) {
                // Offline, verification fails at once with status -1 and the no-internet result
                // code, and no request is made.
                callback.handleVerifyNegativeResponse(-1, SMSResult.RESULT_NO_INETRNET.getVal(), "");
                return;
            }

            SMSRetrieverService smsService = new SMSRetrieverService();
            OTPValidationRequestModel OTP_VALIDATION_REQUEST_MODEL = new OTPValidationRequestModel();
            OTP_VALIDATION_REQUEST_MODEL.setOtpCode(otp);
            OTP_VALIDATION_REQUEST_MODEL.setPhone(getEncryptedPhone(mContext, phoneNumber));
            OTP_VALIDATION_REQUEST_MODEL.setAffId(getAffiliateId(mContext));
            smsService.validateOTP(mContext, OTP_VALIDATION_REQUEST_MODEL, new SMSRetrieverService.OnServiceResponseListener() {
                @Override
                public void onServiceResponse(int status, int apiResponse, String response) {
                    if (Tracer.isLoggable(TAG, 3)) {
                        Tracer.d(TAG, "Validate otp call success = " + status + " apiResponse : " + apiResponse);
                    }
                    OTPInterface callback = getCallback();
                    if (callback != null) {
                        // Unlike the send path, the raw apiResponse is replaced by the RESULT_OK
                        // or RESULT_INVALID value; if the callback is gone by now the result is
                        // dropped without a log.
                        if (apiResponse == 0) {
                            callback.handleVerifyPositiveResponse(status, SMSResult.RESULT_OK.getVal(), response);
                        } else {
                            callback.handleVerifyNegativeResponse(status, SMSResult.RESULT_INVALID.getVal(), response);
                        }
                    }
                }
            });
        } else {
            Tracer.d(TAG, "Callback is null in VerifySMS");
        }

    }

    // Returns the first run of digits in the message, or an empty string.
    private static String extractOtp(String otpResponse) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(otpResponse);
        String otp = "";
        if (matcher.find()) {
            otp = matcher.group();
        }
        return otp;
    }

}
