/*
 * Password variant of the auto-validating field: each constructor installs a PasswordValidator
 * after the base constructor runs, and every base validation path then uses it.
 */
package com.zenrivio.registration.states;

import android.content.Context;
import android.util.AttributeSet;

public class AutoValidatePasswordEditText extends AutoValidateEditText  {

    public AutoValidatePasswordEditText(Context context) {
        super(context);
        validator = new PasswordValidator();
    }


    public AutoValidatePasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        validator = new PasswordValidator();
    }

    public AutoValidatePasswordEditText(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        validator = new PasswordValidator();
    }



}
