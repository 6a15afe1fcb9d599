/*
 * Checks a password in a fixed order and returns the code of the first rule that fails, or 0 if
 * every rule passes. The rules are: at least one digit (2), at least one letter (3), no character
 * outside letters, digits and underscore (4), then minimum length, where each missing character
 * maps to its own code.
 */
package com.zenrivio.registration.states;

import java.util.regex.Pattern;

public class PasswordValidator implements IValidator {

    /**
     * Public and mutable; the length codes cover shortfalls from 1 to 6 only.
     */
    public int MinLengthPassword = 8;

    /**
     * Leading and trailing spaces are trimmed before checking; a null argument throws
     * NullPointerException at trim.
     */
    @Override
    public int validate(String strPassword) {
        return validatePassword(strPassword.trim());
    }

    public int validatePassword(String strPassword) {
        int errorCode = 0;

        //Check at least one number is existing
        if (!Pattern.matches(".*[\\d]+.*", strPassword)) {
            errorCode = 2;
        }

        // Check at least one letter
        if (errorCode == 0) {
            if (!Pattern.matches(".*[a-zA-Z]+.*", strPassword)) {
                errorCode = 3;
            }
        }

        // Verify if the value is alpha numerical
        if (errorCode == 0) {
            // \W matches anything other than a letter, digit or underscore, so "abc 1234" gives 4
            // while "abc_1234" passes.
            if (Pattern.matches(".*\\W+.*", strPassword)) {
                errorCode = 4;
            }
        }

        //Check minimum length
        if (errorCode == 0) {
            int length = strPassword.length();
            if (length < MinLengthPassword) {
                // The shortfall maps to a code from 10 down to 5. For example, "abc12" is 5
                // characters, short by 3, so it gives 8; "a1" is short by 6, so it gives 5. With
                // the default of 8, a string that passed the digit and letter checks has at least
                // 2 characters, so the shortfall is at most 6.
                switch (MinLengthPassword - strPassword.length()) {
                    case 1:
                        errorCode = 10;
                        break;
                    case 2:
                        errorCode = 9;
                        break;
                    case 3:
                        errorCode = 8;
                        break;
                    case 4:
                        errorCode = 7;
                        break;
                    case 5:
                        errorCode = 6;
                        break;
                    case 6:
                        errorCode = 5;
                        break;
                }// End switch
            }// End if
        }// End if
        return errorCode;
    }
}
