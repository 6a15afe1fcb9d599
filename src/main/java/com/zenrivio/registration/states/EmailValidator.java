/*
 * Accepts an email string when a top-level extension check passes and
 * StringUtils.isValidEmailString accepts the trimmed text, returning 0 for accepted and 1
 * otherwise.
 */
package com.zenrivio.registration.states;

import android.text.TextUtils;

import com.ixsarix.utils.StringUtils;

public class EmailValidator implements IValidator{



    private  boolean isAcceptableFormat(String input)
    {
        boolean retValue=true;
        if(TextUtils.isEmpty(input))
        {
            retValue=false;
        }
        else
        {
            int index = input.lastIndexOf(".");
            int result = (input.length()-(index));
            boolean SevenCharacterExt =((7==result) ? true:false);
            boolean lessThanSixExt = ((result<6) ? true:false);
            
            if(false==lessThanSixExt)
            {
               String domain =  input.substring(index+1);
               if(false==SevenCharacterExt)
               {
                   retValue=false;
               }
               else if(domain.equalsIgnoreCase("museum"))
               {
                   retValue=true;
               }
               else
               {
                   retValue=false;
               }
            }

        }
        
        return (retValue);
    }

    @Override
    public int validate(String input) {
        int result = 0;
        // An empty or null input fails the first test, so trim() is never reached; the extension
        // check sees the untrimmed input.
        if (isAcceptableFormat(input) && StringUtils.isValidEmailString(input.trim())) {
            result = 0;
        }
        else
        {
            result = 1;
        }
        return result;
    }
}
