/*
 * Maps short feature keys to the display resources of a premium feature. A static block fills one
 * shared HashMap when the class is loaded, and callers reach it through the single instance
 * returned by getInstance. getPremiumFeatureData looks a key up and returns the stored
 * PremiumFeatureData, or null when the key is absent. Every entry passes five string resource ids
 * and one drawable resource id to PremiumFeatureData.create, in the same positions each time.
 * Adding a feature means adding one more put with a new key in that block.
 */
package com.zenrivio;

import com.zenrivio.mms.resources.R;
import com.zenrivio.utils.PremiumFeatureData;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the premium feature data (texts and image) shown to the end user,
 * keyed by feature name.
 */
public class PremiumFeatureDataUtils {
	
	/**
	 * Created during class initialization, before the static block below runs; the constructor is
	 * empty, so it does not depend on the map being filled yet.
	 */
	private static final PremiumFeatureDataUtils instance = new PremiumFeatureDataUtils();
	
	/**
	 * Shared by every caller and filled once in the static block; nothing in this class changes it
	 * afterwards, so lookups only read it. Some keys contain dots, such as "deep.scan" and
	 * "ws.view.backup", and a lookup must match them exactly, case included. The "sf" entry reuses
	 * every resource of the "iot" entry except the last argument, and several entries pass
	 * R.string.empty in the second position.
	 */
	private static Map<String, PremiumFeatureData> featureDataMap = new HashMap<String, PremiumFeatureData>();
	
	static {		
		/**
		 * AL - App Lock
		 */
		featureDataMap
				.put("al",
						PremiumFeatureData.create(R.string.app_lock_title,
								R.string.app_lock_short_info,
								R.string.app_lock_complete_info,
								R.string.get_app_lock,
								R.drawable.ic_premium_app_lock,
								R.string.app_lock));
		
		/**
		 * SA - Safe Web
		 */
		featureDataMap
				.put("sa",
						PremiumFeatureData.create(R.string.safe_web_title,
								R.string.safe_web_short_info,
								R.string.safe_web_complete_info,
								R.string.get_safe_web,
								R.drawable.ic_premium_safe_web,
								R.string.safe_web));
		
		/**
		 * Advanced Device Scan
		 */
		featureDataMap
				.put("deep.scan",
						PremiumFeatureData.create(R.string.vsm_premium_feature_title,
								R.string.empty,
								R.string.vsm_premium_feature_deep_scan_desc,
								R.string.vsm_premium_feature_upgrade_btn,
								R.drawable.ic_premium_deep_scan,
								R.string.vsm_deep_scan));
		
		/**
		 * ThiefCam
		 */
		featureDataMap
				.put("ws.mugshot",
						PremiumFeatureData.create(R.string.thief_cam_title,
								R.string.thief_cam_short_info,
								R.string.thief_cam_complete_info,
								R.string.set_up_thief_cam,
								R.drawable.ic_premium_thief_cam,
								R.string.thief_cam));
		
		/**
		 * MM - Kids Mode
		 */
		featureDataMap
				.put("mm",
						PremiumFeatureData.create(R.string.kids_mode_title,
								R.string.kids_mode_short_info,
								R.string.kids_mode_complete_info,
								R.string.set_it_up,
								R.drawable.ic_appprofile_tile,
								R.string.kids_mode));
		
		/**
		 * WP - Safe Wi-Fi
		 */
		featureDataMap
				.put("wp",
						PremiumFeatureData.create(R.string.safe_wi_fi_title,
								R.string.safe_wi_fi_short_info,
								R.string.safe_wi_fi_complete_info,
								R.string.get_safe_wi_fi,
								R.drawable.ic_premium_safe_wi_fi,
								R.string.safe_wi_fi));
		
		/*
		 * AA - App Privacy
		 */
		featureDataMap
				.put("aa",
						PremiumFeatureData.create(R.string.app_privacy_title,
								R.string.app_privacy_short_info,
								R.string.app_privacy_complete_info,
								R.string.get_app_privacy,
								R.drawable.ic_premium_app_privacy,
								R.string.app_privacy));
		
		/*
		 * CSF - Call Blocker
		 */
		featureDataMap
				.put("csf",
						PremiumFeatureData.create(R.string.call_blocker_title,
								R.string.call_blocker_short_info,
								R.string.call_blocker_complete_info,
								R.string.set_it_up,
								R.drawable.ic_premium_call_blocker,
								R.string.call_blocker));
		
		/*
		 * Mobile Data Backup
		 */
		featureDataMap
				.put("ws.view.backup",
						PremiumFeatureData.create(R.string.backup_title,
								R.string.backup_short_info,
								R.string.backup_complete_info,
								R.string.backup_now,
								R.drawable.ic_premium_backup,
								R.string.backup));
		
		/*
		 * Battery Booster
		 */
		featureDataMap
				.put("bo",
						PremiumFeatureData.create(R.string.battery_booster_title,
								R.string.battery_booster_short_info,
								R.string.battery_booster_complete_info,
								R.string.get_battery_booster,
								R.drawable.ic_premium_battery_booster,
								R.string.battery_booster));
		
		/*
		 * Memory Cleaner
		 */
		featureDataMap
				.put("mc",
						PremiumFeatureData.create(R.string.memory_booster_title,
								R.string.memory_booster_short_info,
								R.string.memory_booster_complete_info,
								R.string.get_memory_booster,
								R.drawable.ic_premium_memory_booster,
								R.string.memory_booster));
		
		/*
		 * Track Data Usage
		 */
		featureDataMap
				.put("dm",
						PremiumFeatureData.create(R.string.track_data_usage_title,
								R.string.track_data_usage_short_info,
								R.string.track_data_usage_complete_info,
								R.string.get_track_data_usage,
								R.drawable.ic_premium_track_data_usage,
								R.string.track_data_usage));
		
		/*
		 * My Watch
		 */
		featureDataMap
				.put("iot",
						PremiumFeatureData.create(R.string.my_watch_title,
								R.string.my_watch_short_info,
								R.string.my_watch_complete_info,
								R.string.set_it_up,
								R.drawable.ic_premium_my_watch,
								R.string.my_watch));
		
		/*
		 * Storage Cleaner
		 */
		featureDataMap
				.put("sc",
						PremiumFeatureData.create(R.string.storage_cleaner_title,
								R.string.storage_cleaner_short_info,
								R.string.storage_cleaner_complete_info,
								R.string.get_storage_cleaner,
								R.drawable.ic_premium_storage_cleaner,
								R.string.storage_cleaner));
		
		/*
		 * VPN
		 */
		featureDataMap
				.put("vpn",
						PremiumFeatureData.create(R.string.vpn_title,
								R.string.vpn_short_info,
								R.string.vpn_complete_info,
								R.string.vpn_upgrade_btn_txt,
								R.drawable.ic_vpn_landing,
								R.string.vpn_toolbar_title));
		
		/*
		 * VSM - Scan info
		 */
		featureDataMap
				.put("vsm",
						PremiumFeatureData.create(R.string.scan_info_title,
								R.string.empty,
								R.string.scan_info_complete_info,
								R.string.get_scan_info,
								R.drawable.ic_premium_scan_info,
								R.string.scan_info));
		
		/*
		 * Home Network Access
		 */
		featureDataMap
				.put("mhs",
						PremiumFeatureData.create(R.string.landing_summary_title,
								R.string.empty,
								R.string.landing_summary_details,
								R.string.mhs_upgrade,
								R.drawable.ic_scanning_home_devices,
								R.string.mhs_menu_title));

		/*
		  SF - Safe Family
		 */
		featureDataMap
				.put("sf",
						PremiumFeatureData.create(R.string.my_watch_title,
								R.string.my_watch_short_info,
								R.string.my_watch_complete_info,
								R.string.set_it_up,
								R.drawable.ic_premium_my_watch,
								R.string.safe_family));
		/*
		  IP
		 */
		featureDataMap
				.put("ip",
						PremiumFeatureData.create(R.string.empty,
								R.string.empty,
								R.string.empty,
								R.string.vsm_premium_feature_upgrade_btn,
								R.drawable.ic_premium_my_watch,
								R.string.scan_info));
	}
	
	/**
	 * Private so that getInstance is the only way to obtain an instance.
	 */
	private PremiumFeatureDataUtils() {}
	
	/**
	 * Returns the same eagerly created object on every call; no locking is needed because the JVM
	 * finishes class initialization before any caller can read the field.
	 */
	public static PremiumFeatureDataUtils getInstance() {
		return instance;
	}
	
	/**
	 * Returns the entry for the exact key, or null when there is none. For example, "al" yields
	 * the entry built from the app_lock resources, while "AL" or an unknown key yields null, so
	 * callers must check the result before using it.
	 */
	public PremiumFeatureData getPremiumFeatureData(String featureName) {
		// The map holds no null values, so this check followed by get gives the same result as a
		// single get. A null key is accepted by HashMap and simply finds nothing.
		if (featureDataMap.containsKey(featureName)) {
			return featureDataMap.get(featureName);
		}
		// Reached for any key that was not added in the static block, including null.
		return null;
	}
	
}
