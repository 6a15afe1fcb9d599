/*
 * Holds the request and reply fields of an account check, keyed by the names of the Keys
 * constants. populateKeysWithDefaultValues fills request fields, populateKeysFromJson merges a
 * JSON reply, and err then drives the success, error and dialog methods. saveAccountCredentials
 * stores a bit mask built from mfe, mfed and ws, which the has... checks read back.
 */
package com.zenrivio.mss.registration.commands;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.Constants;

import org.json.JSONObject;

public class CheckAccountCommand extends RegistrationBaseCommand {
	public enum Keys {
		asp, dt, mcc, pn, email, imei, mfe, mfed, ws, err
	};

	/**
	 * Factory that builds the command from a context and command name.
	 */
	public static final CommandCreator CREATOR = new CommandCreator() {
		@Override
		public Command newInstance(Context context, String cmdName) {
			return new CheckAccountCommand(context, cmdName);
		}
	};
	
	@Override
	public void execute() {
	}
	
	public CheckAccountCommand(Context context, String cmdName) {
		super(context, cmdName);
		setAddToCommandQueue(false);
		Tracer.d("CheckAccountCmd ", "commandCreated ");
	}

	@Override
	public void populateKeysWithDefaultValues(){
		putField(Keys.asp.toString(),ConfigManager.getInstance(mContext).getStringConfig(ConfigManager.Configuration.AFFID_SKU_PAIR));
		//send dt value based on whether device is tablet or not
		boolean isTablet = RegPolicyManager.getInstance(mContext).isTablet();
		// Device type code: 2 for a tablet, 1 otherwise.
		int dtValue = (isTablet == true ? 2 : 1);
		putField(Keys.dt.toString(), Integer.toString(dtValue));
	}
	
	@Override
	protected void internalCommandExecution() {
	}
	
	public boolean isCommandSuccess(){
		String err = getField(Keys.err.toString());
		// A missing err counts as failure; only the exact string 0 is success.
		if (err == null){
			return false;
		}
		return err.equals("0");
	}
	
	public boolean isCommandSuccess(String resp) {
			boolean result = false;
		
			// A parse error, missing err key or non-integer value lands in the catch and leaves
			// result false.
			try {
				JSONObject json = new JSONObject(resp);
				int errCode = json.getInt(Keys.err.toString());
	
				if (errCode == 0)
					result = true;
		
			} catch (Exception e) {
			}
		
			return result;
		}
		
	public Constants.DialogID getDialogToShowOnFailure(){
		String err = getField(Keys.err.toString());
		// Codes 1 to 6 map to specific dialogs; null, 0 and any other value fall back to the
		// unknown-error dialog.
		if ( err == null){
			return Constants.DialogID.ACTIVATION_ERROR_UNKNOWN;
		}else if ( err.equals("1")){
			return Constants.DialogID.ACTIVATION_ERROR_B_ISB_NO_RESP;
		}else if ( err.equals("2")){
			return Constants.DialogID.ACTIVATION_ERROR_4_DUPLICATE_IMEI;
		}else if ( err.equals("3")){
			return Constants.DialogID.ACTIVATION_ERROR_7_NOT_PROV_2;
		}else if ( err.equals("4")){
			return Constants.DialogID.ACTIVATION_ERROR_9_MALFORMED_REQUEST;
		}else if ( err.equals("5")){
			return Constants.DialogID.ACTIVATION_ERROR_C_DUPLICATE_SERVICE;
		}else if ( err.equals("6")){
			return Constants.DialogID.ACTIVATION_ERROR_6_INVALID_EMAIL;
		}else{
			return Constants.DialogID.ACTIVATION_ERROR_UNKNOWN;
		}
	}
	
	public String getEmail(){
		return getField(Keys.email.toString());
	}
	
	public int getError(){
		String err = getField(Keys.err.toString());
		// A missing err reads as 0, the same value as success; a non-numeric err throws
		// NumberFormatException.
		return err == null?0: Integer.valueOf(getField(Keys.err.toString()));
	}
	
	public void saveAccountCredentials(){
		StateManager policyManager = RegPolicyManager.getInstance(mContext);
			int credentials = 0x0;
		// Each reply field must be present since equalsIgnoreCase is called on it; mfe=1, mfed=0,
		// ws=1 gives 0x1 | 0x100 = 0x101.
		if ( getField(Keys.mfe.toString()).equalsIgnoreCase("1")){
			//mcafee username and password are valid
			credentials |= 0x1;
		}
		if ( getField(Keys.mfed.toString()).equalsIgnoreCase("1")){
			//mcafee username and password are default
			credentials |= 0x10;
		}
		if ( getField(Keys.ws.toString()).equalsIgnoreCase("1")){
			//ws username and password are valid
			credentials |= 0x100;
		}
		// Stored before the check below because hasMcAfeeAccount and
		// hasMcAfeeAccountWithDummyPassword read the mask back; the email is cached only when 0x1
		// is set and 0x10 is clear.
		policyManager.setAccountCredentialFlags(credentials);
			// Cache email ID
		if (hasMcAfeeAccount() && !hasMcAfeeAccountWithDummyPassword()) {
			policyManager.setMcAfeeAccountEmail(getField(Keys.email.toString()));
		}
	}
		
	public boolean hasWSAccount(){
		return (RegPolicyManager.getInstance(mContext).getAccountCredentialFlags() & 0x100) != 0;
	}
	
	public boolean hasMcAfeeAccount(){
		return (RegPolicyManager.getInstance(mContext).getAccountCredentialFlags() & 0x1) != 0;
	}
	
	public boolean hasMcAfeeAccountWithDummyPassword(){
		return (RegPolicyManager.getInstance(mContext).getAccountCredentialFlags() & 0x10) != 0;
	}
	
	public void populateKeysFromJson(String response){
		Keys keysArray[] = Keys.values();
		try {
			// The JSON value wins when present, otherwise the current field value is kept;
			// malformed JSON throws in the constructor before any field changes.
			JSONObject json = new JSONObject(response);
			for(Keys key : keysArray)
				addField(key, json.optString(key.name(), getField(key.name())));
		} catch (Exception e) {
		}
	}
	
	public void removeAckKeys(){
		// Only reply fields are cleared; request fields such as asp and dt remain.
		Keys keysArray[] = {Keys.mfe,Keys.mfed, Keys.ws, Keys.err};
		for (Keys key : keysArray) {
			removeField(key.toString());
		}
	}
	
	public void removeAllKeys(){
		Keys keysArray[] = {Keys.asp,Keys.dt,Keys.mcc, Keys.pn, Keys.email, Keys.imei, Keys.mfe,Keys.mfed, Keys.ws, Keys.err};
		for (Keys key : keysArray) {
			removeField(key.toString());
		}
	}
}
