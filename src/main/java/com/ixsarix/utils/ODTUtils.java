/*
 * Starts and routes in-app purchase flows, building the product IDs, pending intents, browser buy
 * URLs and subscription price text they need. The configured payment type is first normalized by
 * getPaymentMethod, which startODT, getODTPendingIntent and checkPaymentMode all use to choose
 * among methods 1, 3 and 4. checkPaymentMode registers a PaymentTypeManager listener whose state
 * callbacks run on the UI thread and either launch startODT, open the server buy URL in a browser,
 * or show and dismiss a progress dialog. All state is held in static fields: the progress dialog,
 * the finish flag, the premium feature URI and a lazily built MCC-to-currency map. Because these
 * are shared, overlapping purchase flows overwrite each other's values.
 */
package com.ixsarix.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.UserManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.zenrivio.activation.fragments.RenewalSucceedState;
import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.commandService.NetworkMgr;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.provider.Product;
import com.zenrivio.registration.storage.RegPolicyManager;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.ConfigManager.Configuration;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.activities.AvailableSubscriptionsActivity;
import com.ixsarix.activities.ProgressAlertDialog;
import com.ixsarix.activities.PurchaseRedirectActivity;
import com.ixsarix.core.CancelObj;
import com.ixsarix.dataStorage.PolicyManager;
import com.ixsarix.managers.PaymentTypeManager;
import com.ixsarix.managers.StateListener;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;

public class ODTUtils {

	private static boolean unusedFlag = false;
	/**
	 * Progress dialog shown during state 2 of checkPaymentMode. It is static so later callbacks,
	 * even from another checkPaymentMode call, can dismiss or cancel it.
	 */
	static ProgressAlertDialog mProgDialog;

	public static final String AUTO_RENEW = "auto_renew";
	public static final String SUBSCRIPTION_LIST = "subscription_list";
	public static final String SUBSCRIPTION_SELECTED = "subscription_selected";
	//ASP implementation of mobile purchase
	public static final String ASP = "asp";

	/**
	 * Public and mutable, so any caller can change it at runtime.
	 */
	public static String CURRENT_ACTIVITY_PAGE = "RemoveAdsActivity";
	
	/**
	 * Premium feature URI set by setIsPremiumFeature and passed by startInAppPurchase as the
	 * "premium_feature_uri" extra. It stays null until it is set.
	 */
	private static String mPremiumFeatureKey;

	private static final String TAG = "ODTUtils";

	/**
	 * MCC-to-currency-code map, built once from a resource array by getPurchaseCurrency and kept
	 * for the life of the process.
	 */
	private static HashMap<String, String> mCurrencyMap;
	/**
	 * Whether the purchase page should finish after the payment step. checkPaymentMode sets it,
	 * and its callbacks clear it once they act on it.
	 */
	static boolean bFinish = false;

	//Parameters for the server buy URL
	private static final String PRODUCT_KEY_PARAM = "epk=";
    /**
     * Marker after which the user's email is inserted in the server buy URL.
     */
    private static final String LOGIN_PARAM = "login=";


	/**
	 * Joins the product ID and plan version with an underscore, so "abc" and "2" give "abc_2". An
	 * empty or null plan version returns the product ID unchanged.
	 */
	private static String appendPlanVersion(final String hostProductId, String planVersion) {
		StringBuffer odtProductIdSb = new StringBuffer(hostProductId);
		if (!TextUtils.isEmpty(planVersion)) {
			odtProductIdSb.append("_");
			odtProductIdSb.append(planVersion);
		}
		return odtProductIdSb.toString();
	}
	
	/**
	 * Method to check for payment mode
	 * @param activity The calling activity instance
	 * @param cancelObj The cancel object from the caller
	 */
	public static void checkPaymentMode(final Activity activity, CancelObj cancelObj, final boolean finishParentActivity) {
		if(activity == null) {
			return;
		}
		// Stored before the listener exists, because the callbacks read the static flag later,
		// possibly after another call has replaced it.
		bFinish = finishParentActivity;
		Tracer.d(TAG, "Check Payment Mode");
	    new PaymentTypeManager(activity, new StateListener() {	    	
			@Override
			public void stateTimedOut(int timeOut) {
			}
			@Override
			public void newState(final int state) {
				if (Tracer.isLoggable(TAG, 3)) {
					Tracer.d(TAG, "New clu state" + state);			
				}
				//make sure messages are submitted from main ui thread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try { 
							// Every state first dismisses a showing progress dialog, so states
							// other than 2 clear the wait UI before they act.
							if(mProgDialog != null && mProgDialog.isShowing()) {
								mProgDialog.dismiss();
								mProgDialog = null;
							}
							ConfigManager cfg = ConfigManager.getInstance(activity);	
							switch (state) {
							case 4:
						        int method = getPaymentMethod(activity);
								boolean isSendBSToCMSVia2ndOption = cfg.getBooleanConfig(ConfigManager.Configuration.ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL);								
								if (Tracer.isLoggable(TAG, 3))
								{
									Tracer.d(TAG, "newState() method = " + method + ", addProductKeyServerToBuyUrl = "+ isSendBSToCMSVia2ndOption);			
								}
	
							    // Only the web method (4) with the product key flag takes the
							    // browser route. Every other combination goes through startODT,
							    // which picks the activity by method.
							    if(method == 4 &&
							    		isSendBSToCMSVia2ndOption == true)
							    {
							    	//Send From Java
							    	startBSCommandInBrowser(activity);	
							    }
							    else
							    {
									//send with Intent from B2C
							    	startODT(activity);   	
							    }
								
								if(bFinish) {
									//These are two payment methods which finish the purchase
									//page immediately after the payment has started.
									 if(method == 1 || method == 3)
										 activity.finish();
									 bFinish = false;
								 }
								break;
							case 2:
								// Shows the wait dialog only once, even if state 2 repeats.
								if(mProgDialog == null) {
									mProgDialog = ProgressAlertDialog.show(activity, StateManager.getInstance(activity).getAppName(), activity.getString(R.string.ws_purchase_wait_title));
								}								
								break;								
							case 5:
								// Covers a dialog that exists but was not showing, since the
								// dismissal at the top only handles a showing dialog.
								if(mProgDialog !=null) {
									mProgDialog.cancel();
									mProgDialog = null;
								}
								break;
							case 3:		
								int paymentType = getPaymentMethod(activity);
								ConfigManager cfgm = ConfigManager.getInstance(activity);
								isSendBSToCMSVia2ndOption = cfgm.getBooleanConfig(ConfigManager.Configuration.ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL);
								boolean showBuyNowPageInBrowser = cfgm.getBooleanConfig(ConfigManager.Configuration.SHOW_BUY_NOW_PAGE_IN_BROWSER);
									
								// Method 3 never reaches startODT here. Neither does any method
								// when the buy-now page is set to open in the browser.
								if((paymentType != 3) && (!showBuyNowPageInBrowser))
								{
									startODT(activity);
								}
								switch(paymentType)
								{
								case 3:
									// For method 3 the no-internet dialog decides whether to
									// finish: the activity closes on click only if finishing was
									// requested.
									MessageUtils.displayMessage(activity, Constants.DialogID.ERROR_NO_INTERNET, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											if(bFinish) 
												activity.finish();
											bFinish = false;		
										}
									});								
									break;
								case 1:
									if(bFinish) 
										activity.finish();
									bFinish = false;
									break;
								case 4:
									//Show the no internet error when the product key goes with the buy URL
									if(isSendBSToCMSVia2ndOption == true)
									{
										MessageUtils.displayMessage(activity, Constants.DialogID.ERROR_NO_INTERNET, new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialog, int which) {
												bFinish= false;
											}
										});								
									}
									else
									{
										bFinish= false;
									}
									break;
								default: 
									bFinish= false;
									break;
								}
								break;
							}
						} catch(Exception e) {
							// Any failure while handling a state is logged and dropped, so the
							// listener stays registered.
							Tracer.e(TAG, "exception", e);
						}
					}
				});
			}
		}, cancelObj);
	}
	
	/**
	 * Picks the tablet or phone config key, so the two device types can use different
	 * affiliate/SKU pairs.
	 */
	private static String getAffIdSKUPair(Context context) {
        Configuration affIdSkuPairKey;
        if (StateManager.getInstance(context).isTablet()) {
            affIdSkuPairKey = Configuration.AFFID_SKU_PAIR_TAB;
        } else {
            affIdSkuPairKey = Configuration.AFFID_SKU_PAIR;
        }
        String affIdSkuPail = ConfigManager.getInstance(context)
        		          .getStringConfig(affIdSkuPairKey);
        return affIdSkuPail;
    }
	
	/**
	 * Same phone-versus-tablet split as getAffIdSKUPair, but reads the default product ID config
	 * keys.
	 */
	public static String getDefaultInAppPurchaseProductId(Context context) {
		ConfigManager cfg = ConfigManager.getInstance(context);
		
		if(StateManager.getInstance(context).isTablet() == false) {
			return cfg.getStringConfig(ConfigManager.Configuration.ODT_SP_DEFAULT_PRODUCT_ID);
		}
		return cfg.getStringConfig(ConfigManager.Configuration.ODT_TABLET_DEFAULT_PRODUCT_ID);
	}
	
	/**
	 * Get an intent for ebiz purchase.
	 */
	final private static Intent getEBizPurchaseIntent(final Context context) {
		Intent intent = QuaveVexIntents.SHOW_EBIZ_PAYMENT.getIntentObj(context);
		return intent;
	}

	/**
	 * Get a pending intent  for ebiz purchase.
	 */
	final private static PendingIntent getEBizPurchasePendingIntent(final Context context) {
		// Request code 0 and FLAG_UPDATE_CURRENT make a matching existing PendingIntent reuse its
		// slot with the new extras instead of creating another.
		int requestCode = 0;
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		PendingIntent pIntent = PendingIntent.getActivity(context, requestCode, getEBizPurchaseIntent(context), flags);
		return pIntent;
	}

	/**
	 * Fills the ODT_ASP_ID template with two tokens: the purchase ASP that
	 * getInAppPurchaseProductId records through PolicyManager, and the currency for the current
	 * MCC. For a current ASP, call getInAppPurchaseProductId first.
	 */
	public static String getInAppPurchaseASPId(Context context) {
		ConfigManager cfg = ConfigManager.getInstance(context);
		return StringUtils.populateResourceString(cfg.getStringConfig(ConfigManager.Configuration.ODT_ASP_ID), new String[] {
				PolicyManager.getInstance(context).getPurchaseASP(), getPurchaseCurrency(context) });
		
	}
	/**
	 * Get an intent for in-app purchase.
	 */
	final private static Intent getInAppPurchaseIntent(final Context context) {
        int paymentType = getPaymentMethod(context);
        Intent intent = null;
        // An empty JSON string yields an empty list, which leads to the single-purchase branch
        // with no subscription extra.
        ArrayList<SubscriptionModel> subscriptionModels = parseJson(PolicyManager.getInstance(context).getSubscriptionTypesJSON());
        
        // With two or more priced subscriptions the user picks from the upsell list. With one, it
        // is attached directly. With none, the purchase activity opens with no selection.
        if(subscriptionModels.size() > 1)
        {
        	//Use upsell UI only if multiple subscriptions are available...
        	intent = QuaveVexIntents.UPSELL_PAGE_ACTION.getIntentObj(context);
        	intent.putExtra(SUBSCRIPTION_LIST, subscriptionModels);
        	
        }
        else
        {
        	intent = QuaveVexIntents.SHOW_PURCHASE_ACTIVITY.getIntentObj(context);
        	// NEW_TASK is set here because this intent is wrapped in a PendingIntent, which may be
        	// fired from outside any activity.
        	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	if(subscriptionModels.size() > 0)
        	{
        		intent.putExtra(SUBSCRIPTION_SELECTED, (Serializable) subscriptionModels.get(0));
        	}
        }
        return intent;
	}

    /**
     * Get a pending intent for in-app purchase, or null if renewal is not allowed.
     */
    final private static PendingIntent getInAppPurchasePendingIntent(final Context context) {
        PendingIntent pIntent = null;        
        // Returns null while renewal is not allowed, so callers of getODTPendingIntent must handle
        // a null result for method 3.
        if(isRenewAllowed(context)) {
	        int requestCode = 0;
	        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
	        pIntent = PendingIntent.getActivity(context, requestCode, getInAppPurchaseIntent(context), flags);
        }
        return pIntent;       
    }

	public static String getInAppPurchaseProductId(Context context) {		
		return getInAppPurchaseProductId(context, "");
	}

	public static String getInAppPurchaseProductId(Context context, String hostProductId) {
		// An empty or null host ID falls back to the configured affiliate/SKU pair for the device
		// type.
		if (TextUtils.isEmpty(hostProductId))
			hostProductId = getAffIdSKUPair(context);
		// The raw ID is stored before normalization, so the saved ASP keeps its commas and dashes.
		PolicyManager.getInstance(context).setPurchaseASP(hostProductId);
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "Purchase ASP = " + hostProductId);
		}
		// Commas and dashes become underscores, so "abc-1,2" is returned as "abc_1_2".
		hostProductId = hostProductId.replace(",", "_");
		hostProductId = hostProductId.replace("-", "_");
		return hostProductId;
	    
	}
	
	public static String getLicenseType(Context mContext) {
		// Subscription types 1 to 6 become their decimal string ("3" for 3). Type 0 and any value
		// outside 1 to 6 give an empty string.
		switch (new LicenseManagerDelegate(mContext).getSubscriptionType()) {
		case 0:
			return "";
		case 1:
			return String.valueOf(1);
		case 2:
			return String.valueOf(2);
		case 3:
			return String.valueOf(3);
		case 4:
			return String.valueOf(4);
		case 5:
			return String.valueOf(5);
		case 6:
			return String.valueOf(6);
		}
		return "";
	}

	/**
	 * Default product ID for the device type, with the plan version appended, such as "sku" and
	 * "v2" giving "sku_v2".
	 */
	public static String getNewDefaultInAppPurchaseProductId(Context context, String planVersion) {
		String hostProductId = getDefaultInAppPurchaseProductId(context);
		return appendPlanVersion(hostProductId, planVersion);
	}


	public static String getNewInAppPurchaseProductId(Context context, String hostAffId, String planVersion) {
		String hostProductId = getInAppPurchaseProductId(context, hostAffId);
		return appendPlanVersion(hostProductId, planVersion);
	}

	/**
	 * Picks the pending intent by the normalized payment method. Any other method, and method 3
	 * when renewal is not allowed, gives null.
	 */
	public static PendingIntent getODTPendingIntent(Context context) {
        int method = getPaymentMethod(context);        
        PendingIntent pIntent = null;
        switch(method)
        {
        case 3:
            pIntent = getInAppPurchasePendingIntent(context);      
            break;
        case 1:
            pIntent = getEBizPurchasePendingIntent(context);
            break;
        case 4:
        	pIntent = getWebPurchasePendingIntent(context);
        	break;
        }
        return pIntent;
	}
	
	@SuppressLint("InlinedApi")
    @SuppressWarnings("deprecation")
	public static int getPaymentMethod(Context context) {
		ConfigManager cfg = ConfigManager.getInstance(context);
		// The raw config value is remapped below: 5 always becomes 1, and 3 becomes 1 when it
		// cannot be used. Any other value is returned unchanged.
		int paymentType = cfg.getIntegerConfig(ConfigManager.Configuration.PAYMENT_TYPE);


        if(paymentType == 3) {
			// Method 3 needs Google Play installed. Without it, purchases fall back to method 1.
			boolean isNoFallBackToODT = MarketUtils.isGooglePlayInstalled(context) == false; 
			//Handle Google Play Store for user restriction
		    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				if(PolicyManager.getInstance(context).isTablet() == true) {
					//IMP:Note if user has user restriction turned on, fall back to ODT method
					UserManager userManager = (UserManager)context.getSystemService(Context.USER_SERVICE);				
				    // The "no_modify_accounts" restriction also forces the fallback, since the
				    // restricted user may not be able to use the Play account.
				    isNoFallBackToODT = isNoFallBackToODT || userManager.getUserRestrictions().getBoolean("no_modify_accounts", false);
				}
		    }
			if(isNoFallBackToODT) {
				paymentType = 1;
			}
		} else if(paymentType == 5) {
			paymentType = 1;
		}
		return paymentType;
	}

	/**
	 * Text labels for the normalized method, also used as the analytics label. Method 2 never
	 * reaches here after normalization unless configured directly. Unknown methods give an empty
	 * string.
	 */
	public static String getPaymentMethodName(Context context) {
		String name = "";
		int paymenetType = getPaymentMethod(context);
		switch (paymenetType) {
		case 1:
			name = "eBIZ";
			break;
		case 3:
			name = "Google Checkout";
			break;
		case 2:
			name = "Ixsarix License Keys";
			break;
		case 4:
			name = "Web";
			break;
		}
		return name;
	}

	/**
	 * Method to return the provisioning id.
	 * 
	 * @return The provisioning id
	 */
	public static String getProvisionId(Context context) {
		return Product.getString(context, "provisioning_id");
	}

	/**
	 * Synchronized so concurrent first calls build the shared map only once.
	 */
	private static synchronized String getPurchaseCurrency(Context context) {
		if (mCurrencyMap == null) {
			mCurrencyMap = new HashMap<String, String>();
			final CharSequence[] list = context.getResources().getTextArray(R.array.ws_purchase_currencies);
			if (list != null) {
				for (int i = 0; i < list.length; ++i) {
					try {
						// Each entry is expected as "mcc,currency". An entry without a comma
						// throws on currency[1] and is skipped.
						final String mcc_currecy = list[i].toString();
						final String[] currency = mcc_currecy.split(",");
						mCurrencyMap.put(currency[0], currency[1]);
					} catch (Exception e) {
						// Ignore
					}
				}
			}
		}

		// An MCC missing from the resource list, including an unknown MCC, falls back to the
		// configured default currency.
		String currency = mCurrencyMap.get(CommonPhoneUtils.getMCC(context));
		if (currency == null) {
			currency = ConfigManager.getInstance(context).getStringConfig(
					ConfigManager.Configuration.ODT_DEFAULT_CURRENCY);
		}
		return currency;
	}
	
	public static String getSubscriptionDisplayText(Context mContext, SubscriptionModel s) {
		int duration = 0;
		// An empty duration stays 0 and takes the default branch. A non-numeric one makes parseInt
		// throw out of this method.
		if (!TextUtils.isEmpty(s.getDuration())) {
			duration = Integer.parseInt(s.getDuration());
		}																			

		String currencyCode = s.getCurrency();
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "Currency Code = " + currencyCode);
		}
		if (TextUtils.isEmpty(currencyCode)) {
			currencyCode = "USD";//HardCoding the currency
		}



		String currencySymbol;
		// On API 7 INR shows its code, not a symbol. Every other code uses the default locale's
		// symbol, so USD in a US locale gives "$" and a price of "$ 4.99".
		currencySymbol = (Build.VERSION.SDK_INT == 7 && currencyCode.equalsIgnoreCase("INR")) ? currencyCode : Currency.getInstance(currencyCode).getSymbol();
		
		ConfigManager configManager = ConfigManager.getInstance(mContext);
		// Campaign prices replace the model's price only for yearly and monthly plans, and only
		// while the campaign is active.
		boolean discountedRate = isAmazonCampaignPriceDuration(mContext,currencyCode);
		StringBuffer sb = new StringBuffer();
		// Despite its name, showPrice selects the second token: true puts the duration there,
		// false puts the discount.
		boolean showPrice = true;
		String price = "";
        // Durations 365 and 30 use the yearly and monthly texts, phrased differently on
        // AvailableSubscriptionsActivity. Any other day count uses the default text with the
        // duration as token two.
        switch (duration) {
        case 365:
            if (mContext instanceof AvailableSubscriptionsActivity) {
                sb.append(mContext.getResources().getString(R.string.yearly_payment_text));
            } else {
                sb.append(mContext.getResources().getString(R.string.yearly_subscription_text));
            }
            showPrice = false;
            if(discountedRate){
            	price =  currencySymbol+ " " +  configManager.getStringConfig(Configuration.AMAZON_CAMPAIGN_YEARLY_PRICE);	
            }else{
            	price =  currencySymbol + " " + s.getPrice();
            }                            	           
            
            break;
        case 30:
        	if (mContext instanceof AvailableSubscriptionsActivity) {
                sb.append(mContext.getResources().getString(R.string.monthly_payment_text));
            } else {
                sb.append(mContext.getResources().getString(R.string.monthly_subscription_text));
            }
        	showPrice = false;
        	if(discountedRate){
        		price =  currencySymbol+ " " + configManager.getStringConfig(Configuration.AMAZON_CAMPAIGN_MONTHLY_PRICE);
        	}else{
        		price =  currencySymbol + " " + s.getPrice();
        	}
            
            break;
        default:
        	sb.append(mContext.getResources().getString(R.string.default_subscription_text));
        	price =  currencySymbol + " " + s.getPrice();
        }
        
        String discount = "";
        // The model's discount percentage must be non-empty for any discount text. During the
        // campaign, the configured campaign discount then replaces its value.
        if (!TextUtils.isEmpty(s.getDiscountPercentage())) {
        	if(discountedRate){
        	discount = configManager.getStringConfig(Configuration.AMAZON_CAMPAIGN_DISCOUNT_PRICE);
        	}else{
        	 discount = s.getDiscountPercentage();
        	}
            int discountValue = 0;
            try {
                // A non-numeric discount counts as 0, so it shows only if the configured cutoff is
                // 0 or below.
                discountValue = Integer.parseInt(discount);
            } catch (Exception e) {
                if (Tracer.isLoggable(TAG, 3)) {
                    Tracer.d(TAG, "Discount received is not a number: " + s.getDiscountPercentage() + " exception = " + e);
                }
            }
            if(discountValue >= ConfigManager.getInstance(mContext).getIntegerConfig(Configuration.SHOW_DISCOUNT_PERCENTAGE_LOWER_CUTOFF)) {
                sb.append(" ");
                sb.append(mContext.getResources().getString(R.string.discount_text));            
            }
        }
        // Token one is always the price string. The template picks them up through
        // populateResourceString, so the resource strings decide the order and whether each
        // appears.
        String[] tokens = new String[2];
        tokens[0] = price;
        tokens[1] = showPrice ? s.getDuration() : discount;
        return StringUtils.populateResourceString(sb.toString(), tokens);
	}

	/**
	 * Get an intent for Web purchase.
	 */
	final private static Intent getWebPurchaseIntent(final Context context) {
		Intent intent = QuaveVexIntents.SHOW_WEBCHECKOUT_ACTIVITY.getIntentObj(context);
		return intent;
	}

	/**
	 * Get a pending intent  for Web purchase.
	 */
	final private static PendingIntent getWebPurchasePendingIntent(final Context context) {
		int requestCode = 0;
		int flags = PendingIntent.FLAG_UPDATE_CURRENT;
		PendingIntent pIntent = PendingIntent.getActivity(context, requestCode, getWebPurchaseIntent(context), flags);
		return pIntent;
	}

	/*
	 * Amazon campaign duration check
	 */
	
	private static boolean isAmazonCampaignPriceDuration(Context mContext, String currencyCode){
		boolean discountedRate = false;
		if(CommonPhoneUtils.isApkInstalledFromAmazonAppStore(mContext) && (currencyCode.toLowerCase().equals("usd") || currencyCode.toLowerCase().equals("cad"))){
			ConfigManager configManager = ConfigManager.getInstance(mContext);		
			// Start and end dates are read as MM/dd/yyyy. The formatted current time must begin
			// with a date in the same pattern, or parsing fails.
			SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
			Date startDate,endDate;
			Date today;
			try {
				startDate = sdf.parse(configManager.getStringConfig(ConfigManager.Configuration.AMAZON_CAMPAIGN_START_DATE));
				
				endDate = sdf.parse(configManager.getStringConfig(ConfigManager.Configuration.AMAZON_CAMPAIGN_END_DATE));
				today = sdf.parse(DateUtils.getTimeIn24HrsFormat(mContext, System.currentTimeMillis()));
				if(today.compareTo(startDate) >= 0 && today.compareTo(endDate) <=0){
					discountedRate = true;
				}
			} catch (ParseException e) {
				
			}				
		}
		return discountedRate;
	}

	public static boolean isODTEnabled(Context context) {
		// Reads through the application context so an activity context is not passed to
		// ConfigManager.
		return ConfigManager.getInstance(context.getApplicationContext())
				.getBooleanConfig(ConfigManager.Configuration.ODT_ALLOWED);
	}

	/**
	 * Check for paid user
	 * 
	 * @param activity The calling activity
	 * @return True if the user is paid
	 */
	public static boolean isPaidUser(final Activity activity) {
		boolean paidUser = false;
	    LicenseManager licMgr = new LicenseManagerDelegate(activity);
	    final int licenseType = licMgr.getSubscriptionType();
	    // Only subscription types 3 and 4 count as paid.
	    if(licenseType == 3 ||
	    		licenseType == 4)
            paidUser = true;
	    return paidUser;
	}

    private static boolean isRenewAllowed(Context context) {
    	boolean display = true;

        ConfigManager cfgManager = ConfigManager.getInstance(context);
        StateManager stateManager = PolicyManager.getInstance(context);
        // Free and trial builds always allow renewal. Paid ones allow it only near expiry.
        boolean free = cfgManager.isFree();
        boolean trial = cfgManager.isTrial();
        long secondsRemaining = stateManager.subscriptionRemainingTime(false);
        if(secondsRemaining >=0) {
            // 86400000 is the number of milliseconds in a day. Adding one less than that rounds
            // up, so a value of 1 gives 1 day and 86400001 gives 2. Negative values count as 0
            // days.
            secondsRemaining += (86400000L - 1); // Round up to the next day          
        }
	 	long daysRemaining = (secondsRemaining >= 0 ?
                (secondsRemaining/86400000L) :
                0
        );
        if(!free && !trial) {
            int remainingDays = cfgManager.getIntegerConfig(ConfigManager.Configuration.ODT_RENEWAL_BANNER_CHECK_DAY);
            // With the check day set to 7, 8 or more remaining days hide renewal and 7 or fewer
            // allow it.
            if(daysRemaining > remainingDays) {
                display = false;
            }
        }       
        return display;
    }

	public static ArrayList<SubscriptionModel> parseJson(String json) {
		ArrayList<SubscriptionModel> subscriptionModels = new ArrayList<SubscriptionModel>();
		// Empty input gives an empty list. Non-empty input must be a JSON array.
		if(!TextUtils.isEmpty(json))
		{
			Gson gson = new Gson();
			JsonParser parser = new JsonParser();
			JsonArray jArray = parser.parse(json).getAsJsonArray();
			 
			if(jArray.size()>0)
			{	
				try { 
					for(int i=0;i<jArray.size();i++)
					{
						 // Entries with no price are dropped. An exception on one entry stops the
						 // loop but keeps the models added before it.
						 SubscriptionModel subs = gson.fromJson(jArray.get(i), SubscriptionModel.class);
						 if(subs != null && !TextUtils.isEmpty(subs.getPrice()))
							 subscriptionModels.add(subs);
					}					
				} catch(Exception e) {
					Tracer.e(TAG, "get subscription models from json...", e);
				}
				
			}
		}
		return subscriptionModels;
	}

    /**
     * Method that is called from the calling code when the purchase succeeds
     * @param context
     */
    public static void purchaseSucceeded(Context context) {
    	// restore purchase case is handled, make visibility false
		RenewalSucceedState.getInstance().setVisibility(!StateManager.getInstance(context).isRestorePurchaseFlow());
		StateManager stateMan = StateManager.getInstance(context);
		stateMan.setRestorePurchaseFlow(false);
		Tracer.d(TAG, "purchase succeeded");
    }

	public static void reportBuyInitiatedAnalytics(Context mContext) {
		ConfigManager cfg = ConfigManager.getInstance(mContext);

		String paymentMethod = getPaymentMethodName(mContext);
		String licenseType = ODTUtils.getLicenseType(mContext);

		// For Server: webURL else empty
		String wURL = "";
		// Only the web method reports a payment URL. Every other method reports an empty string.
		if (paymentMethod.equals("Web"))
			wURL = cfg.getStringConfig(ConfigManager.Configuration.ODT_PAYMENT_URL);

		ReportManager repMgr = new ReportManagerDelegate(mContext);
		// No report is built or sent when the report manager is unavailable.
		if (repMgr.isAvailable()) {
			Report report = ReportBuilder.build("event");
			report.putField("event", "payment_buy_initiated");
			report.putField("feature", "General");
			report.putField("category", "Payment");

			report.putField("action", "Buy Initiated");
			report.putField("label", paymentMethod);

			report.putField("Product_HitScopeLicense", licenseType);
			report.putField("Product_Purchase_WebURL", wURL);
			report.putField("interactive", String.valueOf(true));
			report.putField("userInitiated", String.valueOf(true));
			repMgr.report(report);

		}
	}
	
	/**
	 * Setup the uri of the corresponding premium feature to purchase
	 * @param uri The uri of the premium feature
	 */
	public static void setIsPremiumFeature(String uri)
	{
		mPremiumFeatureKey = uri;
	}
	
	
	private static void startBSCommandInBrowser(Context context)
	{
		//Open in Browser without Internet
		try
		{
			if(Tracer.isLoggable(TAG, 3))
			     Tracer.d(TAG,"startBSCommandInBrowser() ");
			
			ConfigManager mCm = ConfigManager.getInstance(context);		
			// The key ID and device identifier fill the first two tokens of the server buy URL
			// template.
			String encKeyId = mCm.getConfig(Configuration.ENC_KEY_ID).toString();
			String hwSerialString = DeviceIdUtils.getPhoneIdentifier();

			// Append '~' instead of the '-' which is the part of the HW identifier.
			hwSerialString = hwSerialString.replace( '-', '~' );

			// URL encode the hW identifier string
			hwSerialString = NetworkMgr.URLEncode(hwSerialString);

			//populate the strings
			String serverBuyURL = mCm.getConfig(Configuration.SERVER_BUY_URL).getValue();
			String[] tokens = new String[2];
			tokens[0] = encKeyId; tokens[1] = hwSerialString;
			serverBuyURL = StringUtils.populateResourceString(serverBuyURL, tokens);
			
			boolean useLogInParam = mCm.getBooleanConfig(ConfigManager.Configuration.ADD_LOGINPARAM_TO_SERVER_BUY_URL);
			if(useLogInParam == true)
			{
				RegPolicyManager regPolicyManager = RegPolicyManager.getInstance(context);
				String emailId = regPolicyManager.getPhoneEmail();
				// Falls back to the device's setup email when the stored phone email is not a
				// valid address.
				if(StringUtils.isValidEmailString(emailId) == false) {
					emailId = SDK5Utils.getSetupEmailAddress(context);
				}
				//Put the email id in to the login param
				if(Tracer.isLoggable(TAG, 3))
					Tracer.d(TAG, "startBSCommandInBrowser() Before altering login param in buy URL is - "+serverBuyURL);
				
				int startIndex = serverBuyURL.toLowerCase().indexOf(LOGIN_PARAM);
				if(startIndex >= 0)
				{
					startIndex += LOGIN_PARAM.length();
					serverBuyURL = serverBuyURL.substring(0,startIndex) +emailId+serverBuyURL.substring(startIndex);
				}
			}		
		    //Modify the product key by passing it as parameter		    
		    boolean useInODT = mCm.getBooleanConfig(ConfigManager.Configuration.ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL);
		    if(useInODT)
		    {
		    	String productKey = Product.getString(context, "product_encrypted_key");
		    	//Add this
		    	if(Tracer.isLoggable(TAG, 3))
					Tracer.d(TAG, "startBSCommandInBrowser() Before altering epk param in buy URL is - "+serverBuyURL);
				// Same insertion as the login parameter: the encrypted product key goes right
				// after the first "epk=", matched case-insensitively.
				int startIndex = serverBuyURL.toLowerCase().indexOf(PRODUCT_KEY_PARAM);
				if(startIndex >= 0)
				{
					startIndex += PRODUCT_KEY_PARAM.length();
					serverBuyURL = serverBuyURL.substring(0,startIndex) + productKey+serverBuyURL.substring(startIndex);
				}
		    }
			
			if(Tracer.isLoggable(TAG, 3))
				Tracer.d(TAG, "startBSCommandInBrowser() Hitting URL in the browser - "+serverBuyURL);
			
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(serverBuyURL));	
			
			// Opens the finished URL in whatever app handles ACTION_VIEW. Any failure while
			// building or launching is logged and dropped.
			context.startActivity(browserIntent);
			
		}
		catch(Exception e)
		{
			Tracer.e(TAG,"startBSCommandInBrowser() Exception in sending BS to server",e);
		}

	}
	
	/**
	 * Method to start buynow through CMS flow
	 */
	public static void startBuyCommandInBrowser(final Activity activity) {
		if(activity == null)
		{
			return;
		}
		ConfigManager cfgManager =  ConfigManager.getInstance(activity);
		boolean isSendBSToCMSVia2ndOption = cfgManager.getBooleanConfig(ConfigManager.Configuration.ADD_PRODUCT_KEY_PARAM_TO_SERVER_BUY_URL);
		
		// With the product key flag set, checkPaymentMode decides the route, reaching the browser
		// only for method 4 in state 4. Without it, the URL opens at once.
		if(isSendBSToCMSVia2ndOption == true)
		{			
			//need to send BS/BSS from java after having check
			
			 checkPaymentMode(activity,null,false);
		}
		else
		{
			//No Need to check upgrade and hence just use java
			startBSCommandInBrowser(activity);
		}
		
		
	}
	
	/**
	 * Method to start Ebiz payment
	 * @param context The passed context
	 * @return True if ebiz purchase activity starts successfully
	 */
	final private static boolean startEBizPurchase(final Context context) {
		boolean result = false;
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "startEBizPurchase() ");
		}
		Intent intent = getEBizPurchaseIntent(context);
		if (intent != null) {
			// Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				context.startActivity(intent);
				result = true;
			} catch (Exception e) {
				Tracer.e(TAG, "startEBizPurchase", e);
			}
		}
		return result;
	}

	/**
	 * Method to start Google Play in app payment
	 * @param context The passed context
	 * @return True if activity starts successfully
	 */
	final private static boolean startInAppPurchase(final Context context) {
		boolean result = false;
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "startInAppPurchase() ");
		}
		// Opens the upsell primer page, not Play billing directly, and always sets NEW_TASK
		// whatever the context.
		Intent intent = QuaveVexIntents.UPSELL_PRIMER_PAGE_ACTION.getIntentObj(context).
				setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (!(context instanceof Activity)) {
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		// Carries the premium feature URI set by setIsPremiumFeature. It is null if that was never
		// called.
		intent.putExtra("premium_feature_uri", mPremiumFeatureKey); 
		try {
			context.startActivity(intent);
			result = true;
		} catch (Exception e) {
			Tracer.e(TAG, "startInAppPurchase", e);
		}
		return result;
	}

	/**
	 * Method to start the ODT activity
	 * @param context The passed context
	 * @return True if it starts successfully
	 */	
	public static boolean startODT(Context context) {
		int method = getPaymentMethod(context);
		// Buy-initiated analytics are reported for methods 1 and 4 only, before the activity
		// starts, whether or not it then starts.
		if(method == 1 
			|| method == 4)
			 reportBuyInitiatedAnalytics(context); 
	    if (Tracer.isLoggable(TAG, 3)) {
		    Tracer.d(TAG, "startODT() method = " + method);			
	    }
	    boolean result;
	    switch (method) {
	        case 1:
	        	result = startEBizPurchase(context);
	        	break;
	        case 3:
	        	result = startInAppPurchase(context);
	        	break;
	        case 4:
	        	result = startWebPurchase(context);
	        	break;
	        default:
	        	// Any method other than 1, 3 or 4 shows the common purchase error and returns
	        	// false.
	        	DisplayUtils.displayMessage(context, StateManager.getInstance(context).getAppName(), context.getString(R.string.ws_purchase_error_common), null);
	        	result = false;
	        	break;
	    }
	    return result;
	}
	
	/**
	 * Method to start buynow through CMS flow
	 * @param context The passed context
	 * @return True if web purchase activity starts successfully
	 */
	final private static boolean startWebPurchase(final Context context) {
		boolean result = false;
		if (Tracer.isLoggable(TAG, 3)) {
			Tracer.d(TAG, "startWebPurchase()");
		}
		Intent intent = getWebPurchaseIntent(context);
		if (intent != null) {
			if (!(context instanceof Activity)) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			}
			try {
				context.startActivity(intent);		
				result = true;
				// Once the web checkout has started, a PurchaseRedirectActivity caller is finished
				// so it does not stay behind it. It is left open if the start fails.
				if(context instanceof PurchaseRedirectActivity)
					((PurchaseRedirectActivity)context).finish();
			} catch (Exception e) {
				Tracer.e(TAG, "startWebPurchase", e);
			}
		}
		return result;
	}
}
