/*
 * Extends StateManager as a process-wide singleton holding the CSID keys and registration state.
 * Both keys are stored as StateManager string policies, while the state is saved in default
 * SharedPreferences under "CsidIsRegistered" as 0, 1 or 2. Each status write can post a main-menu
 * launch 200 ms later on the UI thread. initialiseIdentityProtection is the entry point: it caches
 * a key, records the action type, then either resets the state or starts the registration service.
 */
package com.zenrivio.identityprotection.storage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.identityprotection.services.CSIDRegistrationIntentService;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.QuaveVexIntents;

public class IPStateManager extends StateManager{
	private static IPStateManager instance2 = null;
	private static final String TAG = IPStateManager.class.getSimpleName();
	public static final String CSID_REGISTRATION_STATE = "CsidIsRegistered";
	public static final int CSID_NOT_RGISTERED = 0;
	public static final int CSID_REGISTRATION_PROGRESS = 1;
	public static final int CSID_REGISTRATION_DONE = 2;
	private static final Object lock = new Object();
	/**
	 * Set by initialiseIdentityProtection and stays on the singleton, so later main-menu launches
	 * carry the same "actiontype" extra.
	 */
	private String actionType;

	private IPStateManager(Context context) {
		super();
		Tracer.d(TAG, "Init IPStateManager");
		StateManager.getInstance(context.getApplicationContext());
	}

	/**
	 * Creates the instance once and refills mContext when it is null, always holding the
	 * application context rather than an activity.
	 */
	public synchronized static IPStateManager getInstance(Context context) {
	    if (instance2 == null) {
	        synchronized (lock) {
	            if (instance2 == null) {
	                instance2 = new IPStateManager(context.getApplicationContext());
	            }
	        }
        }

		if (instance2.mContext == null) {
			instance2.setContext(context.getApplicationContext());
		}
		return instance2;
    }
	
	/**
	 * Launches from a non-activity context, so NEW_TASK is needed; CLEAR_TASK and CLEAR_TOP make
	 * the menu start as a fresh task.
	 */
	private void postMainMenuIntent(boolean showMainMenu){
		Tracer.d(TAG,"FLAG : "+showMainMenu);
		if (showMainMenu) {
			UIThreadHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					Intent intent = QuaveVexIntents.SHOW_MAIN_MENU
							.getIntentObj(mContext);
					if (null != actionType) {
						intent.putExtra("actiontype", actionType);
					}
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_CLEAR_TASK);
					mContext.startActivity(intent);
				}
			}, 200);
		}
	}
	
	public String getCachedComponentProductKey() {
		// The component key and the flex key differ only by the "_Flex" suffix, and the service
		// reads them at separate steps.
		return StateManager.getInstance(mContext).getStringPolicy("CSID_EcrpytedProductKey", "");
	}
	
	public void setCachedComponentProductKey(String key) {
		StateManager.getInstance(mContext).setStringPolicy("CSID_EcrpytedProductKey", key);
	}
	
	@Override
	public String getCachedEncryptedProductKey() {
		return StateManager.getInstance(mContext).getStringPolicy("CSID_EcrpytedProductKey_Flex", "");
	}
	
	@Override
	public void setCachedEncryptedProductKey(String key) {
		StateManager.getInstance(mContext).setStringPolicy("CSID_EcrpytedProductKey_Flex", key);
	}
	
	@Override
	public int getCSIDRegistrationState() {
		// An unset preference reads as CSID_NOT_RGISTERED (0), so a fresh install counts as not
		// registered.
		android.content.SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(mContext);
		return prefs.getInt(CSID_REGISTRATION_STATE, CSID_NOT_RGISTERED);
	}
	
	public void setCSIDRegistrationStatus(int status, boolean showMainMenu) {
		SharedPreferences.Editor editor = PreferenceManager
				.getDefaultSharedPreferences(mContext).edit();
		editor.putInt(CSID_REGISTRATION_STATE, status);
		// commit writes synchronously, so the new state is already saved when the menu is posted.
		editor.commit();
		postMainMenuIntent(showMainMenu);
	}
	
	public String getEncryptedFlexProductKey() {
        // Reads the base StateManager's encrypted product key, not the value cached under the
        // "_Flex" key.
        String encrptProductKey = StateManager.getInstance(mContext).getEncryptedProductKey();
        Tracer.d(TAG, "encrptProductKey : "+encrptProductKey);
        return encrptProductKey;
    }

	private void resetCSIDRegistration() {
		setCSIDRegistrationStatus(CSID_NOT_RGISTERED);
		postMainMenuIntent(true);
	}

	 /**
	  * With the flag set, the state is reset and the menu opens at once; otherwise the
	  * registration service starts with showMainMenu true, so the menu opens once enrollment
	  * succeeds or fails.
	  */
	 public void initialiseIdentityProtection(String encryptedEPK, boolean showMenu_flag, String actiontype) {
			getInstance(mContext).setCachedEncryptedProductKey(encryptedEPK);
			actionType = actiontype;
			if (showMenu_flag){
				resetCSIDRegistration();
			}
			else{
				CSIDRegistrationIntentService.startCSIDRegistration(mContext, true);
			}
			
	}

}
