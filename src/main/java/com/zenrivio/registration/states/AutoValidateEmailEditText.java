/*
 * Email variant of the auto-validating field: each constructor installs an EmailValidator after
 * the base constructor returns, and the base's text watcher and focus handling then call it.
 */
package com.zenrivio.registration.states;

import android.content.Context;
import android.util.AttributeSet;

public class AutoValidateEmailEditText extends AutoValidateEditText {

    public AutoValidateEmailEditText(Context context) {
        super(context);
        validator = new EmailValidator();
    }


    public AutoValidateEmailEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        validator = new EmailValidator();
    }

    public AutoValidateEmailEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        validator = new EmailValidator();
    }
}
