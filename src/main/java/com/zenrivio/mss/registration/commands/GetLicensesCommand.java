/*
 * Builds the request fields for a registration command and reads its reply, turning the reply's
 * license list into License objects. Callers fill defaults with populateKeysWithDefaultValues and
 * merge a server reply with populateKeysFromJson. Only after that do retrieveLicenses,
 * isCommandSuccess, getFailureCode and getDialogToShowOnFailure give meaningful answers, since
 * they all read the fr field. retrieveLicenses also sets the device-exists flag and the
 * reactivation ID kept on the instance, and copies the flag into RegPolicyManager. removeAckKeys
 * drops the reply fields so a later reply can be merged without stale results.
 */
package com.zenrivio.mss.registration.commands;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.dynamicbranding.DynamicBrandingManagerDelegate;
import com.zenrivio.registration.states.ResultCodes;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONObject;

/**
 * 
 * This class represents the Get Licenses command
 * 
 */

public class GetLicensesCommand extends RegistrationBaseCommand {
    
    /**
     * Reused across calls: retrieveLicenses clears it first and returns this same list, so a
     * caller holding an earlier result sees it emptied and refilled on the next call.
     */
    private ArrayList<License> licenses= new ArrayList<License>(); 
    private int activeSubscription = -1;
    /**
     * Both public fields are reset by retrieveLicenses and then set from the parsed licenses; they
     * keep their defaults until that method has run.
     */
    public boolean bDeviceAlreadyExists = false;
    public String mReactivationIPID = "";
    
    /**
     * Field names used for both the request and the reply. The code below reads fr as the result
     * code and llist as the JSON array of licenses; the other keys carry request values.
     */
    public enum Keys {
        asp,
        lo,
        ae,
        pw,
        mcc,
        rws,
        bid,
        i,
        ph,
        p,
        on,
        s,
        fr,
        llist,
    }
    
    /**
     * Factory that builds this command from a context and a message string.
     */
    public final static CommandCreator CREATOR =  new CommandCreator() {
        
        @Override
        public Command newInstance(Context context,String msg) {
            return new GetLicensesCommand(context,msg);
        }
        
    };

    /**
     * Every instance passes false to setAddToCommandQueue.
     */
    public GetLicensesCommand(Context context, String msg) {
        super(context, msg);
        setAddToCommandQueue(false);
    }


    @Override
    public void execute() {
        
    }

    protected String smsCommandAck() {
        return null;
    }

    @Override
    protected void internalCommandExecution() {
        
    }
    
    /**
     * This method populates the various command keys with default values 
     */
    @Override
    public void populateKeysWithDefaultValues()
    {
        // Builds a tag such as en-US from the default locale, or just en when the locale has no
        // country.
        String language = Locale.getDefault().getLanguage();
        String countryCode = Locale.getDefault().getCountry();
        String locale = (countryCode.length() > 0) ? language + "-" + countryCode : language;
        addField(Keys.lo.toString().toLowerCase(), locale);
        
        // Tablets send only asp here. Phones also send the current IMSI under s, and the operator
        // name under on only when that name is longer than two characters.
        if (RegPolicyManager.getInstance(mContext).isTablet()) {
            addField(Keys.asp.toString(), ConfigManager.getInstance(mContext).getStringConfig(
                    ConfigManager.Configuration.AFFID_SKU_PAIR));
        } else {
            addField(Keys.asp.toString(), ConfigManager.getInstance(mContext).getStringConfig(
                    ConfigManager.Configuration.AFFID_SKU_PAIR));
            
            addField(Keys.s.toString().toLowerCase(Locale.getDefault()), CommonPhoneUtils.getCurrentIMSI(mContext));
            
            String provider = CommonPhoneUtils.getOperatorName(mContext);
            
            if (provider.length() > 2) {
                addField(Keys.on.toString().toLowerCase(Locale.getDefault()), provider);
            }
        }
        
        // The branding ID is sent only when it is non-null and longer than two characters, while
        // rws is added on every device.
        String dynamicBrandingId = new DynamicBrandingManagerDelegate(mContext).getBrandingId();
        
        if (dynamicBrandingId != null && dynamicBrandingId.length() > 2) {
            addField(Keys.bid.toString(), dynamicBrandingId);
        }
        
        addField(Keys.rws.toString(), ConfigManager.getInstance(mContext).getStringConfig(
                ConfigManager.Configuration.EBIZ_REGWIZSKU_TAB));
    }

    /**
     * This method populates the various command keys with the received values 
     */
    public void populateKeysFromJson(String json)
    {
        // For each key, a value present in the reply replaces the field, and a missing key keeps
        // the current value or an empty string if there was none. Unparsable JSON is logged and
        // leaves all fields as they were.
        Keys[] keys = Keys.values();
        
        try {
            JSONObject jsonObj = new JSONObject(json);
            
            for (Keys key : keys){
                
                Tracer.d("GetLicensesCommand","key " + key + " value " + getField(key.name(),""));
                
                addField(key, jsonObj.optString(key.name(),getField(key.name(),"")));
            }
        } catch (Exception e) {
            Tracer.e("GetLicensesCommand", "exception  ", e);
        }
    }
    
    /**
     * This method clears the acknowledgement keys 
     */
    public void removeAckKeys()
    {
        // fr and llist are the reply fields. Once they are removed, isCommandSuccess returns false
        // and getFailureCode returns UNKNOWN until a new reply is merged.
        Keys [] ackKeys = {Keys.fr,Keys.llist};
        
        for (Keys key : ackKeys)
        {
            removeField(key.toString());
        }
    }
    
    
    /**
     * This method clears the branding ID key 
     */
    public void clearBrandingID()
    {
        removeField(Keys.bid.toString());
    }
 
    /**
     * This method returns true if the command completed successfully
     * @return boolean 
     */
    public boolean isCommandSuccess() {
        
        // Success means fr is exactly 0; a missing fr counts as failure.
        String statusCode = getField(Keys.fr.toString(),null);
        
        if(statusCode == null) {
            return false;
        }
        
        return statusCode.equals("0");
    }

    /**
     * This method parses and returns the Licenses fetched from the command
     * @return ArrayList<License>
     */
    public ArrayList<License> retrieveLicenses()
    {
        // Reset first so that an early null return leaves no results from an earlier call.
        licenses.clear();
        bDeviceAlreadyExists = false;
        mReactivationIPID = "";
        if(Keys.fr == null) {
            Tracer.d("GetLicensesCommand", "Keys.fr = null");
            return null;
        }
        try {
            // Any result code other than 0, including an empty one, yields null rather than an
            // empty list.
            if(TextUtils.isEmpty(getField(Keys.fr.toString()))
                    || !getField(Keys.fr.toString()).equalsIgnoreCase("0")) {
                return null;
            }
            String llist = getField(Keys.llist.toString());
            Gson gson = new Gson();
            // An empty array skips the loop, so the empty list is returned without updating
            // RegPolicyManager.
            JsonArray jsonArray = new JsonParser().parse(llist).getAsJsonArray();
            if(jsonArray.size() > 0) {
                try {
                    for (int i = 0; i < jsonArray.size(); i++) {
                        Tracer.d("GetLicensesCommand", "gson " + gson);
                        License lic = gson.fromJson(jsonArray.get(i), License.class);
                        Tracer.d("GetLicensesCommand", "gson1 " + gson);
                        licenses.add(lic);
                        // A license whose hardware ID equals this device's ID marks the device as
                        // known, records its provisioning ID as the reactivation ID and stores its
                        // device ID as the nickname. If several licenses match, the last one wins.
                        if (!TextUtils.isEmpty(lic.getHardwareId())
                                && lic.getHardwareId().toString().compareTo(CommonPhoneUtils.getDeviceId(mContext)) == 0) {
                            Tracer.d("GetLicensesCommand", "gson5 " + gson);
                            bDeviceAlreadyExists = true;
                            mReactivationIPID = String.valueOf(lic.getProvisioningId());
                            RegPolicyManager.getInstance(mContext).setDeviceNickname(lic.getDeviceId());
                        }
                        // A license with no hardware ID also sets the flag, and the cumulative
                        // flag is written to RegPolicyManager after each license.
                        if (TextUtils.isEmpty(lic.getHardwareId())) {
                            bDeviceAlreadyExists = true;
                        }
                        RegPolicyManager.getInstance(mContext).setDoesDeviceAlreadyExist(bDeviceAlreadyExists);
                    }
                } catch (Exception ex) {
                    Tracer.e("GetLicensesCommand", "Get Licenses for device...", ex);
                    // A failure part way through returns null but leaves the licenses and flags
                    // parsed so far on the instance.
                    return null;
                }
            }
            return licenses;
        }catch(Exception e) {
            Tracer.e("GetLicensesCommand", "getField(Keys.fr.toString()) is null.....", e);
            return null;
        }
    }
    
    public int getActiveSubscription() {
        return activeSubscription;
    }
    
    /**
     * This method retrieves the command failure code
     * @return
     */
    public ResultCodes getFailureCode()
    {
        // For example, an fr of 1 gives ERROR_AUTHENTICATION, while 0, 2 or any other present
        // value gives ERROR_FATAL; only a missing fr gives UNKNOWN.
        String failureResult = getField(Keys.fr.toString(),null);
        
        if(failureResult == null){
            return ResultCodes.UNKNOWN;
        }
        
        if(failureResult.equals("1"))
        {
            return ResultCodes.ERROR_AUTHENTICATION;
        }
        
        return ResultCodes.ERROR_FATAL;
    }
    
    public boolean doesDeviceAlreadyExist() {
        return bDeviceAlreadyExists;
    }
    
    public String getReactivationIPID() {
        return mReactivationIPID;
    } 
    
    public Constants.DialogID getDialogToShowOnFailure() {
        
        // Codes 1 to 5 each map to their own dialog, while a missing fr or any other value,
        // including 0, falls back to ACTIVATION_ERROR_UNKNOWN.
        String failureCode = getField(Keys.fr.toString(),null);
        Constants.DialogID dialogToShow = Constants.DialogID.ACTIVATION_ERROR_UNKNOWN;

        if (failureCode == null)
        {
            return Constants.DialogID.ACTIVATION_ERROR_UNKNOWN;
        }
        else if(failureCode.equals("1"))
        {
            return Constants.DialogID.ACTIVATION_ERROR_GET_LICENSE_FAILED_AUTHENTICATION;
        }
        else if(failureCode.equals("2"))
        {
            return Constants.DialogID.ACTIVATION_ERROR_GET_LICENSE_INVALID_ASP;
        }
        else if(failureCode.equals("3"))
        {
            return Constants.DialogID.ACTIVATION_ERROR_B_ISB_NO_RESP;
        }
        else if(failureCode.equals("4"))
        {
            return Constants.DialogID.ACTIVATION_ERROR_7_NOT_PROV_2;
        }
        else if(failureCode.equals("5"))
        {
            return Constants.DialogID.ACTIVATION_ERROR_K_ACCOUNT_LOCKED_OUT;
        }
        
        return dialogToShow;
    }

}
