/*
 * Dialog shown over the upsell screen that offers to verify the user. The verify button checks
 * whether ConfigManager holds an MDN. If it does, the SMS OTP flow starts with request code 200;
 * if not, the MDN entry flow starts with request code 100. Either flow is started from the upsell
 * activity, so that activity receives the result, and the dialog then closes. The skip button only
 * closes the dialog.
 */
package com.zenrivio.tmobile.otp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.zenrivio.activities.TMobileUpsellActivity;
import com.zenrivio.widget.Button;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.StringUtils;
import com.ixsarix.utils.QuaveVexIntents;
import com.quavevex.suite.R;

public class AuthVerifyDialog extends Dialog implements View.OnClickListener {

    private Button verifyButton;
    private Button skipButton;
    private TextView descriptionView;
    private TMobileUpsellActivity upsellActivity;

    public AuthVerifyDialog(@NonNull Activity parentActivity) {
        super(parentActivity);

        // Precondition: the parent must be a TMobileUpsellActivity, otherwise this cast throws
        // ClassCastException.
        upsellActivity = (TMobileUpsellActivity) parentActivity;
    }

    private void startVerificationFlow() {
        if (!TextUtils.isEmpty(ConfigManager.getInstance(upsellActivity).getMDN())) {
            Intent otpFlow = QuaveVexIntents.SMS_OTP.getIntentObj(upsellActivity);
            // Request code 200 lets the upsell activity tell an OTP result apart from an MDN
            // result.
            upsellActivity.startActivityForResult((otpFlow), 200);
        } else {
            Intent mdnFlow = QuaveVexIntents.MDN_ACTIVITY.getIntentObj(upsellActivity);
            upsellActivity.startActivityForResult(mdnFlow, 100);
        }
        // Dismissed after starting the flow, so the dialog does not stay open over the launched
        // screen.
        dismiss();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.btn_verify) {
            startVerificationFlow();
        } else if (id == com.zenrivio.sms_otp.R.id.btn_skip) {
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.verify_dialog);

        descriptionView = findViewById(R.id.verify_desc);
        // Builds the description from the verifydialog_desc template and the carrier_name string.
        descriptionView.setText(StringUtils.populateResourceString(upsellActivity.getString(R.string.verifydialog_desc),
                new String[]{upsellActivity.getString(R.string.carrier_name)}));
        verifyButton = findViewById(R.id.btn_verify);
        verifyButton.setOnClickListener(this);
        skipButton = findViewById(com.zenrivio.sms_otp.R.id.btn_skip);
        skipButton.setOnClickListener(this);

        // Underlines the skip text while keeping its existing paint flags.
        skipButton.setPaintFlags(skipButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        skipButton.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Grays the text on any touch and never restores the colour; returning false lets
                // the click still reach onClick.
                skipButton.setTextColor(Color.GRAY);
                return false;
            }
        });
    }
}
