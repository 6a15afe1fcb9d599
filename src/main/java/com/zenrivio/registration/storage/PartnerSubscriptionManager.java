/*
 * Copies a provisioning response into persisted configuration and state. storeProvisioningInfo
 * runs the steps in a fixed order: branding id, activation code, product key, display enum values,
 * and finally a subscription record. The branding id, the enum values and the subscription type
 * are each chosen by whether the package id equals "460"; any other value, including null or
 * empty, takes the other branch. Storage goes through the ConfigManager and TMobileStateManager
 * singletons obtained with the application context.
 */
package com.zenrivio.registration.storage;

import android.content.Context;
import android.text.TextUtils;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.exceptions.UseConfigSpecificMethod;
import com.zenrivio.registration.web.models.ProvisioningResponse;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class PartnerSubscriptionManager {

	private Context	context;
	private ProvisioningResponse provisioningResponse;
	private TMobileStateManager	stateManager;
	private ConfigManager	configManager;

	private static final	String logTag = "PartnerSubscriptionManager";

	public PartnerSubscriptionManager(Context c, ProvisioningResponse resp) {
		context = c.getApplicationContext();
		provisioningResponse = resp;
		stateManager = TMobileStateManager.getInstance(context);
		configManager = ConfigManager.getInstance(context);
	}

	private void createMmaSubscription() {
		Tracer.d(logTag, "Create MMA subscription");
		storeSubscription(4);
	}

	private void createMmsSubscription() {
		Tracer.d(logTag, "Create MMS subscription");
		storeSubscription(2);
	}

	/**
	 * Type 4 gets 999999 days and type 2 gets 0 days; any other type would keep 0. The start time
	 * is the current clock, and the end time comes from computeEndTime. Both are passed to
	 * setSubscriptionInformation together with the type and the day count.
	 */
	private void storeSubscription(int subscriptionType) {
		int numberOfDays = 0;

		switch(subscriptionType) {
		case 4: // MMA
			numberOfDays = 999999;
			break;
		case 2: // MMS
			numberOfDays = 0;
			break;
		}
		long startTimeInMillis = System.currentTimeMillis();
		long endTimeInMillis = computeEndTime(startTimeInMillis, numberOfDays);
		Tracer.d(logTag, "Subscription start time millis: " + startTimeInMillis
				+ ", end time millis: " + endTimeInMillis + ", number of days: " + numberOfDays);
		configManager.setSubscriptionInformation(subscriptionType, numberOfDays,
				endTimeInMillis, startTimeInMillis, true);
	}

	/**
	 * Adds the days to the day-of-year field and relies on the calendar's default lenient
	 * normalisation to roll the date into later years. For example, day 360 plus 10 in a 365-day
	 * year becomes day 5 of the next year. With 0 days the result equals the start time.
	 */
	private long computeEndTime(long startTimeInMillis, int numberOfDays) {
		GregorianCalendar gc = new GregorianCalendar(Locale.getDefault());
		gc.setTime(new Date(startTimeInMillis));
		gc.set(gc.DAY_OF_YEAR, gc.get(gc.DAY_OF_YEAR) + numberOfDays);
		return gc.getTimeInMillis();
	}

	/**
	 * A null or empty code is skipped, so any previously stored code stays in place.
	 */
	private void storeActivationCode(String activationCode) {
		if(!TextUtils.isEmpty(activationCode)) {
			Tracer.d(logTag, "Storing activation code");
			stateManager.setActivationCode(activationCode);
		}
	}

	/**
	 * A package id equal to "460" selects the premium branding id from configuration, and anything
	 * else selects the basic one. The chosen value is then stored as the active branding id.
	 */
	private void storeBrandingId(String packageId) {
		String brandingId = "";
		if(!TextUtils.isEmpty(packageId) && packageId.equalsIgnoreCase("460")) {
			brandingId = configManager.getStringConfig(ConfigManager.Configuration.PREMIUM_BRANDING_ID);
		} else {
			brandingId = configManager.getStringConfig(ConfigManager.Configuration.BASIC_BRANDING_ID);
		}
		Tracer.d(logTag, "Bid to set: " + brandingId);
		configManager.setBrandingId(brandingId);
	}

	/**
	 * Writes one value to all four enum keys: "32759" for package "460" and "16375" otherwise. If
	 * any write throws UseConfigSpecificMethod, the remaining writes are skipped and the error is
	 * only logged.
	 */
	private void storeMssEnums(String packageId) {
		String mssEnum = "";
		if(!TextUtils.isEmpty(packageId) && packageId.equalsIgnoreCase("460")) {
			mssEnum = "32759";
		} else {
			mssEnum = "16375";
		}
		try {
			configManager.setConfig(ConfigManager.Configuration.MSS_DISPLAY_ENUM, mssEnum);
			configManager.setConfig(ConfigManager.Configuration.MSS_FREE_ENUM, mssEnum);
			configManager.setConfig(ConfigManager.Configuration.MSS_PAID_ENUM, mssEnum);
			configManager.setConfig(ConfigManager.Configuration.MSS_UNREGISTERED_ENUM, mssEnum);
		} catch (UseConfigSpecificMethod e) {
			Tracer.e(logTag, "E :"+e);
		}
	}

	/**
	 * Like storeActivationCode, an empty key leaves the stored value unchanged.
	 */
	private void storeProductKey(String encryptedProductKey) {
		if(!TextUtils.isEmpty(encryptedProductKey)) {
			Tracer.d(logTag, "Storing product key");
			stateManager.setEncryptedProductKey(encryptedProductKey);
		}
	}

	/**
	 * Public, so it can be called without the other provisioning steps. It chooses the type-4 path
	 * for "460" and the type-2 path for everything else, including null.
	 */
	public void createSubscription(String packageId) {
		if(!TextUtils.isEmpty(packageId) && packageId.equalsIgnoreCase("460")) {
			createMmaSubscription();
		} else {
			createMmsSubscription();
		}
	}

	/**
	 * A null response stops before any write. Otherwise all five steps run, even when individual
	 * fields in the response are empty.
	 */
	public void storeProvisioningInfo() {
		if(provisioningResponse == null) {
			Tracer.e(logTag, "Provisioning response null, could not proceed with storing " +
					"provisioning info");
			return;
		}
		storeBrandingId(provisioningResponse.getPackageID());
		storeActivationCode(provisioningResponse.getActivationCode());
		storeProductKey(provisioningResponse.getEncryptedProductKey());
		storeMssEnums(provisioningResponse.getPackageID());
		createSubscription(provisioningResponse.getPackageID());
	}
}
