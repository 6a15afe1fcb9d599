/*
 * Stores and reads string preferences in the storage named STORAGE_NAME through static helpers
 * that need only a Context, for example the device id under DEVICE_ID.
 */
package com.zenrivio.utils;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrivio.android.storage.EncryptedPreferencesSettings;
import com.zenrivio.encryption.storage.SettingsStorage;
import com.zenrivio.android.storage.StorageEncryptor;
import com.zenrivio.android.storage.StorageManagerDelegate;

public class DeviceIdConfigSettings extends EncryptedPreferencesSettings {
	// preference key for the device id
	public static final String DEVICE_ID = "device_Id";

	public static final String STORAGE_NAME = "deviceId.cfg";

	public DeviceIdConfigSettings(Context context, AttributeSet attrs,
			StorageEncryptor encr) {
		super(context, attrs, encr);
	}

	public static final String getString(final Context context,
			final String preferenceName, final String defaultvalue) {
		// Each call makes a new StorageManagerDelegate; the storage it returns is cast to
		// SettingsStorage, which throws ClassCastException if it is another type.
		final StorageManagerDelegate manager = new StorageManagerDelegate(
				context);
		final SettingsStorage storage = (SettingsStorage) manager.getStorage(STORAGE_NAME);
		return storage.getString(preferenceName, defaultvalue);
	}
	
	public static final void setString(final Context context,
			final String preferenceName, final String value) {
		 final StorageManagerDelegate manager = new StorageManagerDelegate(
				context);
		final SettingsStorage storage = (SettingsStorage) manager.getStorage(STORAGE_NAME);
		// The write takes effect only once commit is called on the transaction.
		storage.transaction()
				.putString(preferenceName, value).commit();
	}
}
