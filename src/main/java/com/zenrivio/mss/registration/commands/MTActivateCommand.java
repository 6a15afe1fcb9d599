/*
 * Builds the MT activation request and reads the server's reply into the command's field store.
 * populateKeysWithDefaultValues fills the request fields: version, locale, OS version, device,
 * vendor and release ids, operator name and SKU. The reply is read either by parseServerResponse,
 * which expects fixed-width values in a set key order, or by parseVariableServerResponse, which
 * splits on "-key " markers. The getters then report success, the error code, the failure dialog
 * and the WS PIN. internalCommandExecution copies PINs, the encryption key, sequence numbers,
 * subscription enums, payment data and the account id into StateManager and ConfigManager, so a
 * reply must be parsed before it runs. removeAckKeys drops only the reply fields and leaves the
 * request fields in place.
 */
package com.zenrivio.mss.registration.commands;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.command.Command;
import com.zenrivio.command.CommandCreator;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.utils.NumberUtils;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.exceptions.OverflowException;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.Constants;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

public class MTActivateCommand  extends RegistrationBaseCommand{


	/**
	 * The CREATOR object
	 */
	public static final CommandCreator CREATOR = new CommandCreator()
	{
		/**
		 * Creator method that creates an instance of MTActivate command
		 */
		@Override
		public Command newInstance(Context context, String token)
		{
			Tracer.d("MTActivateCommand", "create instance");
			return new MTActivateCommand(context, token);
		}
	};

	protected MTActivateCommand(Context context, String token)
	{
		super(context, token);
		setAddToCommandQueue(false);
	}

	/**
	 * Does nothing; the reply is handled through the parse methods and internalCommandExecution
	 * instead.
	 */
	@Override
	public void execute()
	{
	}


	/**
	 * No acknowledgement text is produced for this command.
	 */
	public String smsCommandAck()
	{
		return "";
	}

	/**
	 * Parse the server response string and add the parsed elements to the child class object.
	 *
	 * @param response
	 */
	public void parseServerResponse(String response)
	{
		// Replies shorter than three characters become su "0" with reason "9", which
		// getDialogToShowOnFailure maps to the malformed-request dialog.
		if (response.length() < 3)
		{
			addField(Keys.su.toString(),"0");
			addField(Keys.fr.toString(),"9");
			return;
		}

		// keys and lengths are parallel arrays: lengths[i] is the fixed width of the value for
		// keys[i], so sk takes 32 characters and ph takes 40.
		final Keys[] keys = {Keys.su,Keys.fr,Keys.ki,Keys.sk,Keys.ss,Keys.cs,Keys.ph,Keys.lt,Keys.sl,Keys.se,Keys.ucs,Keys.payt,Keys.maid};
		final int[] lengths = {1,1,4,32,3,3,40,1,3,10,7,1,11}; // Always process 13 elements
		int i = 0;
		int startIndex;
		// With key su this is 2 + 12 + 1 = 15, so substr starts at the first value; a reply
		// shorter than that gets the same failure fields as a too-short one.
		startIndex = Keys.su.toString().length() + 12 + 1;// Skip the fixed-length prefix before the first value
		if (response.length() < startIndex)
		{
			addField(Keys.su.toString(),"0");
			addField(Keys.fr.toString(),"9");
			return;
		}
		String substr = response.substring(startIndex);
		int len = 0;
		while (i <13) // Always process 13 elements
		{
			try
			{
				// A failed reply with reason "c" only carries the surl value
				if ( i == 2 && "0".equals(getField(Keys.su.toString())) && "c".equalsIgnoreCase(getField(Keys.fr.toString())) )
				{
					// Reached once su and fr are read; the value runs from just after "-surl" up
					// to the next " -", and no further keys are parsed.
					int beginIndex = substr.indexOf("-surl", 0);

					int beginOffSet = 5; // 5 is the offset for "-surl"

					substr = substr.substring(beginIndex + beginOffSet);
					substr = substr.substring(0, substr.indexOf(" -"));
					addField(Keys.surl.toString(), substr);
					break;
				}
				len = lengths[i];
				// When less text remains than the expected width, keys before maid end the parse,
				// while at maid, the last key, whatever remains is taken.
				if ( substr.length() < len)
				{
					/*before the last key give up, at the last key take whatever is left*/
					if(i < 12)
					{
						// A reported success is turned into failure reason "9"; an earlier failure
						// keeps its own su and fr values.
						if(getField(Keys.su.toString()).equals("1"))//response is incomplete, so mark it as a malformed failure
						{
							addField(Keys.su.toString(),"0");
							addField(Keys.fr.toString(),"9");
							return;
						}
						else
						{
							return;
						}
					}
					else
					{
						len = substr.length();
					}
				}
				// ucs may be wider than its 7 characters: it extends to the first space when that
				// comes later, so "10,20,30,4 -payt" gives len 10; with no space, indexOf is -1
				// and 7 stays.
				if ( ( keys[i].toString().compareToIgnoreCase("ucs") == 0) )
				{
					len = substr.indexOf(" ") > len ? substr.indexOf(" ") : len;
				}

				Tracer.d("MTActivateCommand","Key - "+keys[i].toString());
				addField(keys[i].toString(),substr.substring(0, len));
				if ( i < 12 ) // Skip the value, the separators and the next key name
				{
					// Each value must be followed by one space, a dash, the next key and a space;
					// after a one-character su before fr this drops 1 + 1 + 1 + 2 + 1 = 6
					// characters.
					substr = substr.substring(len + 1 + 1 + keys[i+1].toString().length() + 1);
				}
			}
			catch (Exception e)
			{
				// The exception is logged and the loop moves on to the next key without consuming
				// any of substr.
				Tracer.e("MTActivateCommand","exception ",e);
			}

			i++;
		}
	}

	/**
	 * parses the server response string and add the parsed elements as key-val pairs to the MTActivateCommand object.
	 * @param response
	 */
	public void parseVariableServerResponse(String response){
		// Uses the same short-reply fallback as the fixed-width parser.
		if(response.length() < 3) {
			addField(Keys.su.toString(), "0");
			addField(Keys.fr.toString(), "9");
			return;
		}

		// The enum names are already lowercase, so these strings match the keys that the
		// fixed-width parser stores and that the getters read back.
		String sup = Keys.su.toString().toLowerCase(Locale.US);
		String fri = Keys.fr.toString().toLowerCase(Locale.US);
		String ki = Keys.ki.toString().toLowerCase(Locale.US);
		String sk = Keys.sk.toString().toLowerCase(Locale.US);
		String ss = Keys.ss.toString().toLowerCase(Locale.US);
		String cs = Keys.cs.toString().toLowerCase(Locale.US);
		String ph = Keys.ph.toString().toLowerCase(Locale.US);
		String lt = Keys.lt.toString().toLowerCase(Locale.US);
		String sl = Keys.sl.toString().toLowerCase(Locale.US);
		String se = Keys.se.toString().toLowerCase(Locale.US);
		String ucs = Keys.ucs.toString().toLowerCase(Locale.US);
		String surl = Keys.surl.toString().toLowerCase(Locale.US);
		String payt = Keys.payt.toString().toLowerCase(Locale.US);
		String maid = Keys.maid.toString().toLowerCase(Locale.US);
		String ep = Keys.ep.toString().toLowerCase(Locale.US);

		// Unlike the fixed-width key list, this one includes surl and ep, and the order of the
		// keys does not matter.
		String[] knownkeys = new String[] { sup, fri, ki, sk, ss, cs, ph, lt, sl, se, ucs, surl, payt, maid, ep};

		HashSet<String> knownKeysSet = new HashSet<String>(Arrays.asList(knownkeys));

		Tracer.d("MTActivateCommand","parseVariableServerResponse - reply length: "+response.length());

		try{
			// Splits only on a dash that starts a known key followed by a space, so a value
			// containing "-" is kept whole.
			String[] strArray = response.split("-(?=(?:" + TextUtils.join("|", knownkeys) + ") )");

			// For example, "-su 1 -fr 0 " splits into "", "su 1 " and "fr 0 ". The empty piece has
			// no space and is skipped, and the other two give su=1 and fr=0; text before the first
			// marker forms a piece with an unknown key.
			for(String str : strArray) {

				int keyValSeperatorloc = str.indexOf(' ');
				int beginIndex = 0;
				String key = null;
				String value = null;

				if(keyValSeperatorloc != -1) {
					// A trailing space before the next dash is dropped; a token with nothing after
					// the key and its space yields no value and is skipped.
					int valueEnd = str.endsWith(" ") ? str.length()-1 : str.length();
					// True only when at least one character lies between the space and valueEnd;
					// otherwise value stays null and nothing is added.
					if(keyValSeperatorloc < (valueEnd-1)) {
						key = str.substring(beginIndex, keyValSeperatorloc);
						beginIndex = keyValSeperatorloc + 1;
						value = str.substring(beginIndex, valueEnd);
					} else {
						key = str.substring(beginIndex, keyValSeperatorloc);
					}
				}

				// Keys outside the known set are dropped, and the lookup is case-sensitive against
				// the lowercase names.
				if(key != null && value != null && knownKeysSet.contains(key)) {
					Tracer.d("MTActivateCommand","Key - "+key);
					addField(key, value);
				}
			}
		} catch(Exception exception) {
			// Fields added before the failure stay in place.
			Tracer.e("MTActivateCommand","Exception occurred in parseVariableServerResponse",exception);
		}
	}

	/**
	 * Override this method to populate the keys with default values. This method is called when the command is initialized
	 */
	@Override
	public void populateKeysWithDefaultValues()
	{
		// If UseConfigSpecificMethod is thrown partway through, the fields added before it stay
		// and the rest are skipped.
		try
		{
			ConfigManager config = ConfigManager.getInstance(mContext);

			addField(Keys.ver.toString().toLowerCase(Locale.US),CommonPhoneUtils.getApplicationVersion(mContext));

			String lang = null;
			String country = Locale.getDefault().getCountry();

			boolean forceLangAndBranding = config.getBooleanConfig(Configuration.FORCE_LANG_AND_BRANDING);

			// Without forcing, the default language is joined to the default country when there is
			// one, so "en" and "US" give "en-US"; an empty country leaves just "en".
			if (forceLangAndBranding ) {
				lang = config.getLocaleFromStringtable();
			} else {
				lang = Locale.getDefault().getLanguage();
				if(country.length() > 0)
					lang += "-"+country;
			}

			Tracer.d("MTActivateCommand","FORCE_LANG_AND_BRANDING is true: "+lang);

			addField(Keys.lo.toString().toLowerCase(Locale.US), lang);
			addField(Keys.osver.toString().toLowerCase(Locale.US),Build.VERSION.RELEASE);
			addField(Keys.ng.toString().toLowerCase(Locale.US),"1");

			addField(Keys.m.toString().toLowerCase(Locale.US),ConfigManager.getInstance(mContext).getConfig(Configuration.DEVICE_TYPE_ID).getValue());
			addField(Keys.vid.toString().toLowerCase(Locale.US),(config.getConfig(Configuration.VENDOR_ID)).getValue());
			addField(Keys.rid.toString().toLowerCase(Locale.US),(config.getConfig(Configuration.RELEASE_ID)).getValue());

			addField(Keys.pc.toString().toLowerCase(Locale.US),"1");

			String opName = CommonPhoneUtils.getOperatorName(mContext);

			// Operator names of two characters or fewer are left out of the request.
			if(opName.length() > 2)
			{
				addField(Keys.on.toString().toLowerCase(Locale.US), opName);
			}

			StateManager stateMgr = RegPolicyManager.getInstance(mContext);

			// The SKU sent in rws depends on whether the state manager reports a tablet.
			if ( stateMgr.isTablet() )
			{
				addField(Keys.rws.toString(), config.getStringConfig(Configuration.EBIZ_REGWIZSKU_TAB));
			} else {
				addField(Keys.rws.toString(), config.getStringConfig(Configuration.EBIZ_REGWIZSKU_PHONE));
			}
		} catch (UseConfigSpecificMethod e) {
			Tracer.e("MTActivateCommand","populateKeysWithDefaultValues()",e);
		}
	}

	/**
	 * This method returns true if activation of the subscription was successful else returns false
	 *
	 */
	public boolean isActivationSuccess()
	{
		String successVal = getField(Keys.su.toString());

		// Only the exact string "1" counts as success; a missing su or any other value gives
		// false.
		if(successVal == null)
			return false;
		else
			return successVal.equals("1");
	}

	/**
	 * This method returns the WS PIN received in the ph field.
	 *
	 */
	public String getWSPIN()
	{
		return getField(Keys.ph.toString());
	}

	/*
	 * This function returns the error code in case the activation fails, else an empty string.
	 *
	 */
	public String getActivationErrorCode()
	{
		// Reads with a null default, so a missing fr becomes an empty string.
		String errorCode = getField(Keys.fr.toString(),null);

		if(errorCode == null)
			return "";
		else
			return errorCode;
	}

	/**
	 * Digit codes are compared exactly and letter codes ignore case, so "a" and "A" both give the
	 * duplicate-email dialog; a missing fr or an unmapped code such as "5" or "F" gives the
	 * unknown-error dialog.
	 */
	public Constants.DialogID getDialogToShowOnFailure() {
		String errorCode = getField(Keys.fr.toString(),null);

		if(errorCode == null)
		{
			return Constants.DialogID.ACTIVATION_ERROR_UNKNOWN;
		} else {
			if(errorCode.equals("1")){
				return Constants.DialogID.ACTIVATION_ERROR_1_NOT_PROV_1;
			}
			else if(errorCode.equals("2")){
				return Constants.DialogID.ACTIVATION_ERROR_2_PIN_MISSING;
			}
			else if(errorCode.equals("3")){
				return Constants.DialogID.ACTIVATION_ERROR_3_INCORRECT_PIN;
			}
			else if(errorCode.equals("4")){
				return Constants.DialogID.ACTIVATION_ERROR_4_DUPLICATE_IMEI;
			}
			else if(errorCode.equals("6")){
				return Constants.DialogID.ACTIVATION_ERROR_6_SUB_EXP;
			}
			else if(errorCode.equals("9")){
				return Constants.DialogID.ACTIVATION_ERROR_9_MALFORMED_REQUEST;
			}
			else if(errorCode.equalsIgnoreCase("A")){
				return Constants.DialogID.ACTIVATION_ERROR_A_DUPLICATE_EMAIL;
			}
			else if(errorCode.equalsIgnoreCase("B")){
				return Constants.DialogID.ACTIVATION_ERROR_B_ISB_NO_RESP;
			}
			else if(errorCode.equalsIgnoreCase("C")){
				return Constants.DialogID.ACTIVATION_ERROR_C_DUPLICATE_SERVICE;
			}
			else if(errorCode.equalsIgnoreCase("D")){
				return Constants.DialogID.ACTIVATION_ERROR_D_ANOTHER_DEVICE_EXISTS;
			}
			else if(errorCode.equalsIgnoreCase("E")){
				return Constants.DialogID.ACTIVATION_ERROR_E_DEVICE_FRIENDLY_NAME_EXISTS;
			}
			else if(errorCode.equalsIgnoreCase("G")){
				return Constants.DialogID.ACTIVATION_ERROR_G_ACTCODE_WRONG_EMAIL;
			}
			else if(errorCode.equalsIgnoreCase("J")){
				return Constants.DialogID.ACTIVATION_ERROR_J_AUTHENTICATION_FAILED;
			}
			else if(errorCode.equalsIgnoreCase("K")){
				return Constants.DialogID.ACTIVATION_ERROR_K_ACCOUNT_LOCKED_OUT;
			}
			else if(errorCode.equalsIgnoreCase("L")){
				return Constants.DialogID.ACTIVATION_ERROR_L_DUPLICATE_IMEI;
			}
			else if(errorCode.equalsIgnoreCase("M")){
				return Constants.DialogID.ACTIVATION_ERROR_M_PIN_LOCKED_OUT;
			}
			else {
				return Constants.DialogID.ACTIVATION_ERROR_UNKNOWN;
			}
		}
	}

	public String getErrorParameter() {
		// Of the two parsers here, only parseVariableServerResponse stores ep; the result is null
		// when it is absent.
		return getField(Keys.ep.toString(), null);
	}

	/**
	 * Removes the keys received in the activation reply.
	 *
	 */
	public void removeAckKeys()
	{
		// These are the same fifteen reply keys that the variable parser accepts; fields added by
		// populateKeysWithDefaultValues are kept.
		Keys[] keys = new Keys[] {  
			Keys.su,Keys.fr,Keys.ki,Keys.sk,Keys.ss,Keys.cs,Keys.ph, 
			Keys.lt,Keys.sl,Keys.se,Keys.ucs,Keys.surl, Keys.payt, 
			Keys.maid, Keys.ep
		};
		for(int keyInd = 0; keyInd < keys.length; keyInd++) {
			Keys key = keys[keyInd];
			removeField(key.toString());
		}	
	}

	@Override
	public void internalCommandExecution() {
		// The steps run in order, so a ph value stored later replaces the user PIN taken from p.
		StateManager stateMgr = RegPolicyManager.getInstance(mContext);
		ConfigManager config = ConfigManager.getInstance(mContext);

		/*  process the reply  */
		stateMgr.setMasterPIN(getField(Keys.mp.toString()));

		String pinStr = getField(Keys.p.toString());
		if(!TextUtils.isEmpty(pinStr)) {
			stateMgr.setUserPIN(pinStr);
		}

		// ae is stored as the user email; on a tablet it is also saved as the activation number
		// before setEmailUsername runs.
		String activationNumber = getField(Keys.ae.toString());
		if(!TextUtils.isEmpty(activationNumber)) {
			stateMgr.setUserEmail(activationNumber);

			if(stateMgr.isTablet()){
				stateMgr.setActivationNumber(activationNumber);
				stateMgr.setEmailUsername();
			}
		}

		try {
			// A UseConfigSpecificMethod from ki or sk also skips the sequence numbers; an
			// OverflowException on cs leaves the server number unset.
			config.setConfig(Configuration.ENC_KEY_ID, getField(Keys.ki.toString()));
			config.setConfig(Configuration.ENC_KEY, getField(Keys.sk.toString()));
			Tracer.d("MTActivateCommand","Enc key set");
			try {
				config.setClientSeqNumber(NumberUtils.GetIntFromBaseNumberString(getField(Keys.cs.toString())));
				config.setServerSeqNumber(NumberUtils.GetIntFromBaseNumberString(getField(Keys.ss.toString())));
			} catch (OverflowException e) {
				Tracer.e("MTActivateCommand","Setting seq number ",e);
			}
		} catch (UseConfigSpecificMethod e) {
			Tracer.e("MTActivateCommand","",e);
		} 

		String wsPIN = getField(Keys.ph.toString(),null);
		if (wsPIN != null)  {
			stateMgr.setUserPIN(wsPIN);
		}


		String ucsStr = getField(Keys.ucs.toString());
		if(!TextUtils.isEmpty(ucsStr)) {

			// Reads four comma-separated integers in the order free, trial, paid, display, e.g.
			// "1,2,3,4"; a bad or missing token stops there and keeps the values already set.
			StringTokenizer ucsTokens = new StringTokenizer(ucsStr, ",");
			try {
				config.setIntegerConfig(Configuration.MSS_FREE_ENUM, Integer.parseInt(ucsTokens.nextToken()));
				config.setIntegerConfig(Configuration.MSS_TRIAL_ENUM, Integer.parseInt(ucsTokens.nextToken()));
				config.setIntegerConfig(Configuration.MSS_PAID_ENUM, Integer.parseInt(ucsTokens.nextToken()));
				config.setIntegerConfig(Configuration.MSS_DISPLAY_ENUM, Integer.parseInt(ucsTokens.nextToken()));
			} catch (NumberFormatException e) {
				Tracer.e("MTActivateCommand", "Error in parsing mss enums", e);
			} catch (NoSuchElementException e) {
				Tracer.e("MTActivateCommand", "Error in parsing mss enums", e);
			}

		}

		/*  set payment data  */
		if (config.getBooleanConfig(Configuration.PAYMENT_ENABLED))
		{
			long currentTimeInServer =  stateMgr.getCurrentTimeFromServer();
			// Appending "000" multiplies se by 1000 before parsing, so "12" becomes 12000; lt and
			// the state manager's server time are passed alongside it.
			ConfigManager.getInstance(mContext).handleServerSubscriptionInformation(getField(Keys.lt.toString()),
					Long.parseLong(getField(Keys.se.toString())+"000"), currentTimeInServer,true);
		}// END payment_enabled 

		/*  set the EBiz account id for retrieval with my accounts  */
		String eBizAccountID = getField(Keys.maid.toString());
		// Account ids of two characters or fewer are not stored.
		if (null != eBizAccountID && eBizAccountID.length() > 2) 
		{
			stateMgr.setEBizAccountID(eBizAccountID);
		}
	}

	/**
	 * Constant names serve directly, or lowercased, as keys in the field store; su through ep are
	 * the reply keys handled by the parsers and removeAckKeys.
	 */
	public enum Keys
	{
		p,
		ver,
		s,
		m,
		vid,
		rid,
		mp,
		bld,
		mc,
		asp,
		dt,
		dc,
		mcc,
		dfn,
		lo,
		tel,
		ac,
		ae,
		pw,
		at,
		ws,
		rws,
		ipid,
		mig,
		email,
		e,
		osver,
		ng,
		on,
		bid,
		pc,
		mfed,
		sdate,
		su,
		fr,
		ki,
		sk,
		ss,
		cs,
		ph,
		lt,
		sl,
		se,
		ucs,
		surl,
		payt,
		maid,
		ep
	}

}
