/*
 * An edit text that runs a pluggable validator over its own content and reports the integer result
 * to a weakly held listener. When listenTextChange is set, each text change starts a background
 * task, and its result reaches the listener's onTextChanged when the task completes. Gaining focus
 * reports through onFocusRecieved. Losing focus hides the keyboard, turns the hint red when the
 * field is empty and invalid, and reports through onFocusLost. A back key release marks the next
 * focus loss so that all of this is skipped. The validator itself comes from subclasses.
 */
package com.zenrivio.registration.states;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.resources.R;

import java.lang.ref.WeakReference;

public class AutoValidateEditText extends AppCompatEditText implements View.OnFocusChangeListener {
    View view;
    /**
     * Assigned only by subclass constructors, and every validation path here calls it directly.
     */
    IValidator validator;
    /**
     * Held weakly so the view does not keep the listener alive; each callback site skips silently
     * when either the reference or its target is null.
     */
    WeakReference<IAutoValidateCallbackListner> callbackListener;
    /**
     * Set by a back key release and cleared on focus gain, so only a focus loss that follows the
     * back key skips validation and callbacks.
     */
    private boolean backPressed;
    private String tag="AutoValidateEditText";

    /**
     * When false, text edits start no validation task, but focus handling still validates.
     */
    public boolean listenTextChange = true;


    public class TextChangeListner implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (true == listenTextChange) {
                ValidateTask lvalidateTask = new ValidateTask();
                lvalidateTask.execute(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Returns a new watcher without attaching it; the constructors already attach their own.
     */
    public TextChangeListner initializeTextWatcher() {
        return new TextChangeListner();
    }

    Context context;

    public AutoValidateEditText(Context context) {

        super(context);
        view = this;
        this.context = context;
        this.addTextChangedListener(new TextChangeListner());
    }

    public AutoValidateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        view = this;
        this.context = context;
        this.addTextChangedListener(new TextChangeListner());
    }

    public AutoValidateEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        view = this;
        this.context = context;
        this.addTextChangedListener(new TextChangeListner());
    }

    @Override
    public void onFocusChange(View view, boolean b) {

        // Tests the view's current focus rather than the b argument.
        if (hasFocus()) {

            backPressed = false;
            setTextColor(Color.BLACK);
            int lResult = validator.validate(getText().toString());
            if(callbackListener!=null)
            {
                  IAutoValidateCallbackListner callbackListner = callbackListener.get();
                  if(callbackListner!=null)
                  {
                      callbackListner.onFocusRecieved(this,lResult);
                  }
            }

        } else if (!backPressed) {

            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);

            int lResult = validator.validate(getText().toString());
            // Text colour ends up black on every path; only an invalid and empty field changes,
            // and then only its hint turns red.
            if (lResult == 0) {
                setTextColor(Color.BLACK);
            } else {
                if (TextUtils.isEmpty(getText().toString())) {
                    setHintTextColor(context.getResources().getColor(R.color.red));
                } else {
                    setTextColor(Color.BLACK);
                }
            }
            if(callbackListener!=null)
            {
                IAutoValidateCallbackListner callbackListner = callbackListener.get();
                if(callbackListner!=null)
                {
                    callbackListner.onFocusLost(this,lResult);
                }
            }



        }
    }


    /**
     * Runs validation off the UI thread; onPostExecute then hands the result to the listener on
     * the UI thread, passing the view field, which is this view.
     */
    private class ValidateTask extends AsyncTask<String, Void, Integer> {

        @Override
        protected Integer doInBackground(String... params) {
            String lString = params[0];
            return (validator.validate(lString));
        }

        protected void onPostExecute(Integer result) {

            if(callbackListener!=null)
            {
                IAutoValidateCallbackListner callbackListner = callbackListener.get();
                if(callbackListner!=null)
                {
                    callbackListner.onTextChanged(view,result);
                }

            }
        }
    }


    /**
     * Only records the back key, and still returns the superclass's handling result.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            backPressed = true;
        }
        return super.onKeyUp(keyCode, event);
    }

    public void registerCallback(WeakReference<IAutoValidateCallbackListner> listener)
    {
        if(Tracer.isLoggable(tag,3))
        {
            Tracer.d(tag,"registerCallback() "+listener);
        }
        callbackListener = listener;
    }

   /**
    * Validates on the caller's thread, with no colour change or callback.
    */
   public int  validateInput(String input)
    {
        return validator.validate(input);
    }

}
