/*
 * Lazily creates a single config helper holding the application context, and builds web service
 * URLs by appending a path to the configured ISPCAPI_BASE2_URL base.
 */
package com.zenrivio.identityprotection.storage;

import android.content.Context;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.wsstorage.ConfigManager;

public class IPConfigManager {
	
	private Context appContext = null;
	private static IPConfigManager instance = null;
	private static final String TAG = IPConfigManager.class.getSimpleName();
	
	private IPConfigManager() {
		
	}
	
	private String buildUrl(String str){
		StringBuilder urlStringBuilder = new StringBuilder()
		.append(ConfigManager.getInstance(appContext).getStringConfig(ConfigManager.Configuration.ISPCAPI_BASE2_URL))
		.append(str);
			return urlStringBuilder.toString();
	}
	
	/**
	 * A null context makes getApplicationContext throw; the catch then clears the instance and
	 * returns null, so callers can receive null.
	 */
	public synchronized static IPConfigManager getInstance(Context context) {
		
		try{
			if(instance == null) {
				instance = new IPConfigManager();
				instance.appContext = context.getApplicationContext();
			}
			else if(instance.appContext == null){				
					instance.appContext = context.getApplicationContext();
				
			}
		}
		catch(Exception e){
			Tracer.e(TAG, "Exception ", e);
			instance = null;			
		}
		return instance;		
	}
	
	public String getFlexProductKeyRequestURL(){
		// The base URL gets no separator added, so a base ending in "/" yields ".../GetFlexKey".
		return buildUrl("GetFlexKey");
	}

	
}
