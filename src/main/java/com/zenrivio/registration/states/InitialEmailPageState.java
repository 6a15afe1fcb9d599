/*
 * Runs the registration screen where the user enters an email address. execute resets the stored
 * account flags, then builds one of two layouts on the UI thread; initializeUIComponents fills the
 * view fields, prefills the address and wires the listeners. The AutoValidateEmailEditText reports
 * validation results back through the IAutoValidateCallbackListner methods, which show or hide the
 * clear button and error row, recolour the field and enable Next only for error code 0. Next saves
 * a non-empty address and hands control to a CheckAccountState. Leaving the screen, by Next or by
 * Back, drops the view references, and the callbacks return early once those are null.
 */
package com.zenrivio.registration.states;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrivio.activation.ClientRegPage;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.partner.analytics.TMOGAReporting;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.resources.R;
import com.zenrivio.utils.CommonUtilities;
import com.zenrivio.utils.SkipDialog;
import com.zenrivio.utils.State;
import com.zenrivio.widget.Button;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.DisplayUtils;
import com.ixsarix.utils.SDK5Utils;
import com.ixsarix.utils.StringUtils;

import java.lang.ref.WeakReference;

public class InitialEmailPageState extends RegUIState implements IAutoValidateCallbackListner {

    private static final String LOGTAG = "InitialEmailPageState";
    AutoValidateEmailEditText emailEditText;
    ImageButton cancelEmailButton;
    Button nextButton;
    Button laterButton;
    ScrollView emailScrollView;
    Activity activity;
    ClientRegistration clientRegistration;
    /**
     * Gray hint colour that onFocusRecieved puts back on an empty field after onFocusLost has
     * turned the hint red.
     */
    private int hintTextColor = Color.GRAY;
    LinearLayout errorDisplayRow;
    TextView messageBannerText;
    View deviderView;

    /**
     * Only keeps the activity; no view can be looked up until showInitialLayout has set a layout.
     */
    public InitialEmailPageState(Activity activity) {
        this.activity = activity;
    }

    /**
     * Order matters: the progress dialog is dismissed and the registration stored before the
     * layout is built. The layout is posted with runOnUiThread, so on a background thread the view
     * fields stay null until the runnable runs. If execute is already on the UI thread, the
     * runnable runs at once.
     */
    @Override
    public void execute(ClientRegistration clientRegistration) {
        if (Tracer.isLoggable(LOGTAG, Log.DEBUG)) {
            Tracer.d(LOGTAG, "execute begin");
        }

        ((ClientRegPage) activity).dismissProgressDialog();
        this.clientRegistration = clientRegistration;
        // Clears the account flags and stored phone email so a new attempt starts without the
        // results of an earlier one.
        this.clearPrevRegData();

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showInitialLayout();
            }
        });

        ((ClientRegPage) activity).enableActiobarIcon(false);
    }

    /**
     * Writes through the RegPolicyManager instance for the application context, typed here as its
     * StateManager.
     */
    private void clearPrevRegData() {
        Tracer.d(LOGTAG, "clearPrevRegData called");
        StateManager stateManager = RegPolicyManager.getInstance(
                activity.getApplicationContext());

        stateManager.setHasMcAfeeAccount(false);
        stateManager.setHasIxsaRixAccount(false);
        stateManager.setIsDummyMcAfeeAccount(false);
        stateManager.setPhoneEmail("");
    }

    /**
     * Always returns true after releasing the views and forcing the app to exit, so Back never
     * returns to an earlier state from this screen.
     */
    @Override
    public boolean handleBackKey() {
        if (Tracer.isLoggable(LOGTAG, Log.DEBUG)) {
            Tracer.d(LOGTAG, "handleBackKey() begin: " + activity);
        }

        releaseViews();
        ((ClientRegPage) activity).forceAppExit();
        return true;
    }

    /**
     * Runs only when all four fields are set; if any one is null, nothing is detached or cleared.
     * Removing the callback stops the edit text reporting to this state, and the nulled fields
     * make onTextChanged return early. errorDisplayRow, deviderView and laterButton keep their
     * references.
     */
    private void releaseViews() {
        if (emailEditText != null &&
                cancelEmailButton != null &&
                nextButton != null &&
                emailScrollView != null) {

            emailEditText.registerCallback(null);
            emailEditText.setOnFocusChangeListener(null);
            emailEditText.addTextChangedListener(null);
            emailEditText = null;
            cancelEmailButton = null;
            nextButton = null;
            emailScrollView = null;
        }
    }

    /**
     * The views are released before changeState, so the old screen stops calling back into this
     * state. The activity and registration are then dropped, so this object holds neither once the
     * next state has taken over.
     */
    private void moveToNextState(IRegistrationStates regState) {
        if (Tracer.isLoggable(LOGTAG, Log.DEBUG)) {
            Tracer.d(LOGTAG, "moveToNextState() begin: " + regState);
        }

        releaseViews();
        clientRegistration.changeState(regState);

        activity = null;
        clientRegistration = null;
    }

    @Override
    public void setActivity(Activity callerActivity) {
        this.activity = callerActivity;
    }

    /**
     * Falls back to the registration's activity if setActivity left none. Any exception in these
     * steps is logged and not rethrown, so no state change happens in that case.
     */
    private void handleNextClick() {
        String email;
        try {
            if (activity == null && this.clientRegistration != null)
                activity = this.clientRegistration.getActivity();

            DisplayUtils.hideKeyboard(activity, emailEditText);
            ((ClientRegPage) activity).showProgressDialog();
            email = emailEditText.getText().toString().trim();

            Tracer.d(LOGTAG, "handleNextClick called");

            // An empty entry does not overwrite the saved address, but the check below still runs
            // with the empty string.
            if (!TextUtils.isEmpty(email)) {
                StateManager stateManager = StateManager.getInstance(activity);
                stateManager.setUserEmail(email);
            }

            // The address goes to the next state with an empty second argument and State.EMAIL as
            // its kind.
            CheckAccountState checkAccountState = new CheckAccountState(email, "", activity,
                    State.EMAIL);
            moveToNextState(checkAccountState);
        } catch (Exception e) {
            Tracer.e(LOGTAG, "handleNext Click Exception " + e);
        }
    }/* end handleNextClick() */

    /**
     * Must run after setContentView, since every view comes from findViewById on the current
     * layout. onBoard adds the onboarding title, logo and description and the Later button, which
     * exists only in that layout.
     */
    private void initializeUIComponents(boolean onBoard) {
        if (Tracer.isLoggable(LOGTAG, Log.DEBUG)) {
            Tracer.d(LOGTAG, "initializeUIComponents() begin");
        }

        errorDisplayRow = (LinearLayout) activity.findViewById(R.id.error_display_row);
        nextButton = (Button) activity.findViewById(R.id.btn_next);
        emailEditText = (AutoValidateEmailEditText) activity.findViewById(R.id
                .enter_email_input_edit_text);

        deviderView = activity.findViewById(R.id.enter_email_mobile_view);
        messageBannerText = (TextView) activity.findViewById(R.id.message_banner_text);

        RegPolicyManager pmgr = RegPolicyManager.getInstance(activity);
        String appName = pmgr.getAppName();
        // The app name from the policy store is substituted into the banner string resource.
        messageBannerText.setText(StringUtils.populateResourceString(activity
                        .getString(R.string.email_input_msg_banner),
                new String[]{appName}));
        String primaryEmail = SDK5Utils.getSetupEmailAddress(activity);

        /*this is to prevent the text change event when finement is set to the box */
        emailEditText.listenTextChange = false;
        // A validator result of 0 is taken as valid: the device setup address is prefilled, Next
        // is enabled and the error row is hidden. If there is no setup address, the field gets the
        // stored phone email and the error row is shown, but Next stays as the layout left it. A
        // non-empty invalid setup address matches neither branch, so the field keeps the layout's
        // default contents.
        if (new EmailValidator().validate(primaryEmail) == 0) {
            nextButton.setEnabled(true);
            nextButton.setFocusable(true);
            emailEditText.setText(primaryEmail);
            emailEditText.setTextColor(ContextCompat.getColor(activity,R.color.btn_dark_gray));
            errorDisplayRow.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(primaryEmail)) {
            emailEditText.setText(RegPolicyManager.getInstance(activity).getPhoneEmail());
            emailEditText.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
            errorDisplayRow.setVisibility(View.VISIBLE);
        }
        // Listening is turned back on only after the programmatic setText calls above, so only
        // user edits reach the text watcher.
        emailEditText.listenTextChange = true;  /* listen for text change*/
        cancelEmailButton = (ImageButton) activity.findViewById(R.id.btn_cancel_email_input);
        // Clearing the text while listenTextChange is true lets the watcher report the empty field
        // like any other edit.
        cancelEmailButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                emailEditText.setText("");
                emailEditText.requestFocus();
            }
        });
        // The clear button is hidden only when it has lost focus and the edit text does not have
        // focus either.
        cancelEmailButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean focus) {
                // check if both the widgets have lost focus
                if (!focus) {
                    if (!emailEditText.hasFocus()) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
        });
        // Reads a static field on ClientRegPage. Values 1, 2 and 5 each replace the title,
        // description and logo; any other value keeps the layout's own.
        int screenId = ClientRegPage.mTriggerScreen;
        if (1 == screenId) {
            TextView title = (TextView) activity.findViewById(R.id.email_input_title);
            title.setText(activity.getResources().getString(R.string.email_input_lost_your_device));
            TextView titleDesc = (TextView) activity.findViewById(R.id.email_input_title_desc);
            titleDesc.setText(activity.getResources().getString(R.string.all_you_need_text));
            ImageView logo = (ImageView) activity.findViewById(R.id.email_input_logo_img);
            logo.setImageDrawable(activity.getResources().getDrawable(
                    R.drawable.mms_ui_trigger_find_device));
        } else if (2 == screenId) {
            TextView title = (TextView) activity.findViewById(R.id.email_input_title);
            title.setText(activity.getResources().getString(R.string.email_input_backup_title));
            TextView titleDesc = (TextView) activity.findViewById(R.id.email_input_title_desc);
            titleDesc.setText(activity.getResources().getString(R.string.all_you_need_text));
            ImageView logo = (ImageView) activity.findViewById(R.id.email_input_logo_img);
            logo.setImageDrawable(activity.getResources().getDrawable(R.drawable.mms_ui_trigger_general));
        } else if (5 == screenId) {
            TextView title = (TextView) activity.findViewById(R.id.email_input_title);
            title.setText(activity.getResources().getString(R.string.get_identity_protection_message));
            TextView titleDesc = (TextView) activity.findViewById(R.id.email_input_title_desc);
            titleDesc.setText(activity.getResources().getString(R.string.all_you_need_text));
            ImageView logo = (ImageView) activity.findViewById(R.id.email_input_logo_img);
            logo.setImageDrawable(activity.getResources().getDrawable(R.drawable.mms_ui_trigger_id_protect));
        }
        // This runs after the trigger-screen block, so in onboarding its title, logo and
        // description replace any set there.
        if (onBoard) {
            String message = StringUtils.populateResourceString(
                    activity.getString(R.string.personal_life_message_onboard), new String[]{
                            RegPolicyManager
                                    .getInstance(activity)
                                    .getAppName()});
            TextView title = (TextView) activity.findViewById(R.id.email_input_title);
            title.setText(message);

            ImageView logo = (ImageView) activity.findViewById(R.id.email_input_logo_img);
            logo.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_email_onboard));

            TextView titleDesc = (TextView) activity.findViewById(R.id.email_input_title_desc);
            titleDesc.setText(activity.getResources().getString(
                    R.string.all_you_need_text_onboard));
        }
        // Because the edit text holds this state only through a WeakReference, that reference
        // alone does not keep the state alive.
        emailEditText.registerCallback(new WeakReference<IAutoValidateCallbackListner>(this));
        // The edit text is its own focus listener.
        emailEditText.setOnFocusChangeListener(emailEditText);
        emailEditText.addTextChangedListener(emailEditText.initializeTextWatcher());

        nextButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleNextClick();
            }
        });

        if (Tracer.isLoggable(LOGTAG, Log.DEBUG)) {
            Tracer.d(LOGTAG, "initializeUIComponents() end");
        }

        // Sets the DPAD focus targets each time a key arrives: up stays on the field; down goes to
        // Next only while Next is enabled, otherwise it stays on the field. Returning false leaves
        // the key event to normal handling.
        emailEditText.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                    emailEditText.setNextFocusUpId(R.id.enter_email_input_edit_text);
                }
                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {

                    if (nextButton.isEnabled()) {
                        emailEditText.setNextFocusDownId(R.id.btn_next);
                    } else {
                        emailEditText.setNextFocusDownId(R.id.enter_email_input_edit_text);
                    }
                }
                return false;
            }
        });

        emailScrollView = (ScrollView) activity.findViewById(R.id.email_input_scroll_view);

        // A drop in height is treated as the keyboard opening. For example, a height going from
        // 1200 to 700 triggers the scroll, while a change from 700 to 1200 does nothing.
        emailScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            /*when keyboard is shown , the layout changes are detected here and
                     * the scroll is taken to the button */
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {

                int newHeight = bottom - top;
                int oldHeight = oldBottom - oldTop;

                if (Tracer.isLoggable(LOGTAG, Log.DEBUG)) {
                    Tracer.d(LOGTAG, "scrollLayout onLayoutChange left: " + Integer.toString(left) +
                            ", top: " + Integer.toString(top) + ", right: " + Integer.toString(right)
                            + ", bottom: " + Integer.toString
                            (bottom) + ", oldLeft: " + Integer.toString(oldLeft) + ", oldTop: " +
                            Integer.toString(oldTop) + ", oldRight: " + Integer.toString(oldRight) +
                            ", oldBottom: " + Integer.toString(oldBottom));
                }

                // adjust scroller only when keyboard is shown
                if (emailScrollView != null && newHeight < oldHeight) {
                    // Posting defers the scroll until the current layout pass is done; the null
                    // check above skips it once releaseViews has run.
                    emailScrollView.post(new Runnable() {
                        @Override
                        public void run() {
                            emailScrollView.smoothScrollTo(0, emailScrollView.getBottom());
                        }
                    });
                }
            }
        });

        // Takes the home button in the custom action bar view out of key focus.
        ActionBar ab = activity.getActionBar();
        if (ab != null) {
            View customView = ab.getCustomView();
            ImageButton homeView = (ImageButton) customView.findViewById(R.id.actionbar_home);
            homeView.setFocusable(false);
        }

        // Later opens a SkipDialog that cannot be dismissed with Back or an outside touch.
        if (onBoard) {
            laterButton = (Button) activity.findViewById(R.id.btn_later);
            laterButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SkipDialog skipDlg = new SkipDialog(activity);
                    skipDlg.setCancelable(false);
                    skipDlg.show();
                }
            });

            // Greys the text on any touch; returning false lets the click listener still receive
            // the tap.
            laterButton.setOnTouchListener(new OnTouchListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    laterButton.setTextColor(Color.GRAY);
                    return false;
                }
            });
        }
        // The privacy notice is requested last, after every view has been wired.
        CommonUtilities util = new CommonUtilities(activity);
        util.callPrivacyNotice();
    }

    /**
     * Screen name and feature name come from string resources; both other fields are sent empty.
     */
    private void reportScreenEvent() {
        TMOGAReporting.CSPScreenEventsReport(activity, activity
                        .getString(R.string.screen_registration_email), // Screen Name
                "", activity.getString(R.string.screen_registration_email_feature),// Feature Name
                "");
    }

    /**
     * If registration was skipped earlier, the plain input layout is used; otherwise the
     * onboarding layout with the Later button is used. Reporting happens after the layout is
     * built.
     */
    private void showInitialLayout() {
        if(StateManager.getInstance(activity).isRegistratonSkipped()) {
            activity.setContentView(R.layout.activation_email_input);
            initializeUIComponents(false);
        }
        else {
            activity.setContentView(R.layout.activation_email_onboard);
            initializeUIComponents(true);
        }
        reportScreenEvent();
    }

    /**
     * Returns without change once the activity or views have been released. Otherwise the error
     * row is always shown, the clear button follows whether there is text, and Next is enabled and
     * focusable only for error code 0.
     */
    @Override
    public void onTextChanged(View widget, int errorCode) {
        if (Tracer.isLoggable(LOGTAG, Log.DEBUG)) {
            Tracer.d(LOGTAG, "onTextChanged() begin: " + errorCode);
        }

        if (activity == null ||
                errorDisplayRow == null ||
                emailEditText == null ||
                cancelEmailButton == null ||
                nextButton == null) {

            return;
        }

        errorDisplayRow.setVisibility(View.VISIBLE);
        // With empty text the clear button stays visible while it holds focus itself, and is
        // hidden otherwise.
        if (TextUtils.isEmpty(emailEditText.getText().toString())) {
            if (!cancelEmailButton.hasFocus()) {
                cancelEmailButton.setVisibility(View.GONE);
            }
        } else {
            cancelEmailButton.setVisibility(View.VISIBLE);
        }

        if (errorCode == 0) {
            nextButton.setEnabled(true);
            nextButton.setFocusable(true);
        } else {
            nextButton.setEnabled(false);
            nextButton.setFocusable(false);
        }
    }

    /**
     * Error code 0 enables Next and resets the text colour. For any other code, a non-empty field
     * turns red and an empty one turns its hint red. The clear button is hidden unless it has
     * focus.
     */
    @Override
    public void onFocusLost(View widget, int errorCode) {
        if (Tracer.isLoggable(LOGTAG, Log.DEBUG)) {
            Tracer.d(LOGTAG, "onFocusLost() begin: " + errorCode);
        }

        setDeviderColourOnEmailField();
        if (errorCode == 0) {
            nextButton.setFocusable(true);
            nextButton.setEnabled(true);
            emailEditText.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
        } else {
            nextButton.setFocusable(false);
            if (!TextUtils.isEmpty(emailEditText.getText().toString())) {
                emailEditText.setTextColor(Color.RED);
            } else {
                emailEditText.setHintTextColor(activity.getResources().getColor(R.color.red));
            }
        }

        if (!cancelEmailButton.hasFocus())
            cancelEmailButton.setVisibility(View.GONE);
    }

    /**
     * Runs only while an activity is set. The clear button shows only when there is text; an empty
     * field gets its gray hint back, undoing the red from onFocusLost; then the keyboard is shown.
     */
    @Override
    public void onFocusRecieved(View widget, int errorCode) {
        if (Tracer.isLoggable(LOGTAG, Log.DEBUG)) {
            Tracer.d(LOGTAG, "onFocusRecieved() begin: " + errorCode);
        }

        setDeviderColourOnEmailField();
        if (activity != null) {
            if (TextUtils.isEmpty(emailEditText.getText())) {
                cancelEmailButton.setVisibility(View.GONE);
            } else {
                cancelEmailButton.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(emailEditText.getText().toString())) {
                emailEditText.setHintTextColor(hintTextColor);
            } else {
                emailEditText.setTextColor(ContextCompat.getColor(activity, R.color.btn_dark_gray));
            }
            DisplayUtils.showKeyboard(activity, emailEditText);
        }
    }

    /**
     * The divider uses the focused-frame colour while the edit text has focus and the plain row
     * colour otherwise; it is left as is before the views exist.
     */
    public void setDeviderColourOnEmailField() {
        if (null != emailEditText) {
            if (null != emailEditText && emailEditText.hasFocus()) {
                deviderView.setBackgroundColor(ContextCompat.getColor(activity,R.color
                        .bg_focused_frame_2));
            } else {
                deviderView.setBackgroundColor(ContextCompat.getColor(activity,R.color
                        .devider_view_row));
            }
        }
    }
}
