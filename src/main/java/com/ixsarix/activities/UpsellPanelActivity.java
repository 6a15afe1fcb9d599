/*
 * Shows an upgrade offer screen, or, when uptrade support is configured, opens an uptrade web page
 * and closes at once without building any layout. On the screen path, onCreate fills the title,
 * description, feature pane and buy buttons from configuration. The price rows come either from
 * the saved "subs" bundle entry or from newState, which parses the subscription JSON held by
 * PolicyManager when case 4 arrives. Both buy buttons lead to launchPurchaseFlow, which chooses
 * between browser purchase, the payment-mode check, dialog 4 and the ODT start. A license observer
 * is registered in onStart and removed in onStop, and the isAlive flag cleared in onDestroy stops
 * late state callbacks from touching views.
 */
package com.ixsarix.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrivio.actionbar.ActionBarPluginToolbar;
import com.zenrivio.activityplugins.NotificationsMenuPluginExclusion;
import com.zenrivio.activityplugins.UpgradeMenuPluginExlusion;
import com.zenrivio.analytics.report.Report;
import com.zenrivio.analytics.report.ReportManager;
import com.zenrivio.analytics.report.ReportManagerDelegate;
import com.zenrivio.analytics.report.builder.ReportBuilder;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.AlertDialog;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.license.LicenseObserver;
import com.zenrivio.provider.Product;
import com.zenrivio.riskrating.RiskLevel;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.dataStorage.PolicyManager;
import com.ixsarix.managers.PaymentTypeManager;
import com.ixsarix.notification.upsellNotificationHelper.UpsellNotificationManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.MessageUtils;
import com.ixsarix.utils.ODTUtils;
import com.ixsarix.utils.PhoneUtils;
import com.ixsarix.utils.StringUtils;
import com.ixsarix.utils.SubscriptionModel;
import com.ixsarix.utils.upsell.UpsellUtils;

import java.util.ArrayList;

public class UpsellPanelActivity extends BaseActivity implements
        com.ixsarix.managers.StateListener,
        com.zenrivio.license.LicenseObserver, NotificationsMenuPluginExclusion,UpgradeMenuPluginExlusion,ActionBarPluginToolbar {

    /**
     * Holds one inflated price row per subscription; it is assigned only on the screen path of
     * onCreate, so it stays null when the activity goes straight to the uptrade page.
     */
    private LinearLayout priceInfoContainer;
    private static final String TAG = UpsellPanelActivity.class
            .getSimpleName();

	private TextView titleView;
	private TextView descriptionView;
	private Button buyNowTopButton;
	private Button buyNowBottomButton;
    /**
     * Subscription list shown as price rows; filled from saved instance state or from parsed
     * policy JSON, and written back under the "subs" key in onSaveInstanceState.
     */
    private ArrayList<SubscriptionModel> subscriptions;
	public static final boolean FEATURE_MENUBAR = true;
	public static final String HELP_CONTEXT = "SUB";
	public static final String SETTINGS_LAUNCH_ACTION = "mcafee.intent.action.settings";
	public static final String TUTORIAL_CONTEXT = "TUTORIAL";
	/**
	 * Starts true but is overwritten in onCreate; decides whether the feature pane and the bottom
	 * buy button are shown.
	 */
	private boolean featuresVisible = true;
    /**
     * Cleared in onDestroy so that state work already queued returns without touching views.
     */
    private boolean isAlive = true;

    /**
     * Sends one screen-view report with fixed feature and screen fields, and skips it silently
     * when the report manager says it is unavailable.
     */
    private void reportScreenView() {
        ReportManager reportManager = new ReportManagerDelegate(
                getApplicationContext());
        if (reportManager.isAvailable()) {
            Report report = ReportBuilder.build("screen");
            report.putField("feature", "General");
            report.putField("screen", "Payment - Offer - MMS Premium");
            report.putField("userInitiated", "true");
            reportManager.report(report);
        }
    }

    private void launchPurchaseFlow() {
        StringBuffer strBuf = new StringBuffer();
        strBuf.append(CommonPhoneUtils.getGAPrefixString(getApplicationContext(), false));

        // A failure to update SCHEDULE_SQ_COMMAND is only logged, so the purchase flow below still
        // runs.
        try {
            ConfigManager configManager = ConfigManager.getInstance(getApplicationContext());
            configManager.setConfig(ConfigManager.Configuration.SCHEDULE_SQ_COMMAND, "false");
        } catch (Exception e) {
            Tracer.e(TAG, "Exception thrown in checkPaymentMode", e);
        }
        Context context = getApplicationContext();
        CommonPhoneUtils.isApkInstalledFromAmazonAppStore(context);
        CommonPhoneUtils.isAppStoreExists(context);

        ConfigManager configMgr = ConfigManager.getInstance(getApplicationContext());
        // Order of checks: browser purchase wins over everything. Otherwise, with ODT enabled, a
        // payment method of 0 shows dialog 4 (the go-to-PC message built in onCreateDialog) and
        // any other value runs checkPaymentMode. With ODT disabled, ODT is started.
        if (configMgr.shouldShowBuyNowInBrowser()) {
            ODTUtils.startBuyCommandInBrowser(this);
        }else {
        if (ODTUtils.isODTEnabled(UpsellPanelActivity.this)) {
            int paymentMethod = ODTUtils.getPaymentMethod(UpsellPanelActivity.this);
            if (paymentMethod == 0) {
                showDialog(4);
            } else {
                ODTUtils.checkPaymentMode(UpsellPanelActivity.this, null, true);
            }
        } else {
            ODTUtils.startODT(UpsellPanelActivity.this);
        }
    }
    }

    private void onBuyClick(View v) {
        launchPurchaseFlow();
    }

    /**
     * Appends one inflated TextView per subscription to priceInfoContainer without clearing it
     * first, so each call adds rows. subscriptions must be non-null here or the loop throws.
     */
    private void populatePriceItems() {
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        for (SubscriptionModel sub : subscriptions) {
            TextView subView = (TextView) inflater.inflate(R.layout.upsell_screen_price_item, null);
            priceInfoContainer.addView(subView);
            subView.setText(ODTUtils.getSubscriptionDisplayText(getApplicationContext(), sub));
        }
    }
	@Override
	public void newState(final int state) {
        // Posts the work to the UI thread because it updates views, and drops it once onDestroy
        // has cleared isAlive.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(!isAlive){
                    return;
                }
                switch (state) {
                    // Only this case does work: it replaces subscriptions with the list parsed
                    // from the policy's subscription JSON and adds the price rows; every other
                    // case is only logged.
                    case 4:
                        Tracer.d(TAG, "State AVAILABLE");
                        PolicyManager pm = PolicyManager.getInstance(UpsellPanelActivity.this);
                        subscriptions = ODTUtils.parseJson(pm.getSubscriptionTypesJSON());
                        populatePriceItems();
                        Tracer.d(TAG, "State AVAILABLE - json parsed");
                        break;
                    case 2:
                        Tracer.d(TAG, "State CHECKING for UPDATE");
                        break;
                    case 5:
                        Tracer.d(TAG, "State Cancel");
                        break;
                    case 1:
                        Tracer.d(TAG, "State idle");
                        break;

                    case 3:
                        Tracer.d(TAG, "network error");
                        break;
                }
            }
        });

    }
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        reportScreenView();

        Intent currentIntent = getIntent();
        // When the screen was opened from the upsell notification event, the notification action
        // is marked as consumed before the uptrade check, so this happens on both the uptrade path
        // and the screen path.
        boolean upsellAlertActionConsumed = currentIntent.getBooleanExtra("upsell_initiated_event", false);
        if (upsellAlertActionConsumed) {
            UpsellNotificationManager.getInstance(getApplicationContext()).setActionConsumed(true);
            Tracer.d(TAG, "Upsell event notification consumed.");
        }
        boolean shouldLaunchUptrade = false;
        // With uptrade supported, the activity never shows its own layout: it picks a URL, opens
        // it in a browser and finishes, and shouldLaunchUptrade keeps the rest of onCreate from
        // running.
        if (ConfigManager.getInstance(getApplicationContext()).getBooleanConfig(
                                                               ConfigManager.Configuration.UPTRADE_SUPPORTED)) {
            String uptradeurl = "";
            shouldLaunchUptrade = true;
            Intent intent = getIntent();
            int ordinaltoOpenUP = intent.getIntExtra("banner_type", -1);
            // banner_type is a RiskLevel ordinal; the default of -1 when the extra is absent, or
            // any value outside the enum range, falls to the else-if branch below.
            if (ordinaltoOpenUP >= 0 && ordinaltoOpenUP < RiskLevel.values().length) {
                RiskLevel bannerType = RiskLevel.values()[ordinaltoOpenUP];
                if (bannerType != RiskLevel.Upsell) {
                	uptradeurl = CommonPhoneUtils.getCurrentStateUptradeURL(getApplicationContext());
                }
                else{
                    // Picks the URL matching the current msgCounter, from the free-unlimited array
                    // when that product is active. An out-of-range counter falls back to entry 0:
                    // with three entries, a counter of 5 or -1 gives entry 0, while 2 gives entry
                    // 2.
                    int index = UpsellNotificationManager.getInstance(getApplicationContext())
                            .getIntegerPolicy("msgCounter", 0);
                    String[] uptradeArray = null;
                    if (ConfigManager.getInstance(getApplicationContext()).getBooleanConfig(
                            ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT)) {
                        uptradeArray = getResources().getStringArray(
                                R.array.upsell_bar_messages_full_free_unlimited_hit_url);
                    } else {
                        uptradeArray = getResources().getStringArray(R.array.upsell_bar_messages_hit_url);
                    }
                    if (null != uptradeArray && uptradeArray.length > 0) {
                        uptradeurl = uptradeArray[index >= uptradeArray.length || index < 0 ? 0 : index];
                    }
                }
            } else if (Tracer.isLoggable(TAG, 3)) {
                Tracer.w(TAG, "Somebody trying to pass wrong ordinal here, should be in limits of RiskLevel enum");
                uptradeurl = CommonPhoneUtils.getCurrentStateUptradeURL(getApplicationContext());
            }
            ConfigManager configObj = ConfigManager.getInstance(getApplicationContext());
            // An empty uptradeurl, from any branch that left it unset, is replaced by the
            // configured UPTRADE_PAGE_URL.
            PhoneUtils.launchUptradeBrowserPage(this,
                    TextUtils.isEmpty(uptradeurl) ? configObj.getStringConfig(ConfigManager.Configuration.UPTRADE_PAGE_URL) : uptradeurl);
            // finish() does not stop onCreate from running on; the shouldLaunchUptrade check below
            // skips the layout work.
            finish();
        }
        
        if (!shouldLaunchUptrade) {
        	
        setContentView(R.layout.upsell_screen);
        

        boolean isUnlimitedFreeModelProductActivated = ConfigManager.getInstance(getApplicationContext()).
                getBooleanConfig(ConfigManager.Configuration.IS_FREE_UNLIMITED_PRODUCT);

    	priceInfoContainer = (LinearLayout)findViewById(R.id.price_info_container);

        ConfigManager configManager = ConfigManager.getInstance(this);
        featuresVisible = configManager.showFreemiumFeature(2);
        View featurePane = findViewById(R.id.featuresPane);
        if (featuresVisible) {
        	 UpsellUtils.populateFeatureView(getApplicationContext(), (LinearLayout)featurePane);
        }
        else {
        	featurePane.setVisibility(View.GONE);
        }

        // Restored subscriptions let the price rows be rebuilt from the bundle instead of creating
        // a PaymentTypeManager again.
        if (savedInstanceState != null && savedInstanceState.containsKey("subs")) {
            subscriptions = (ArrayList<SubscriptionModel>)savedInstanceState.getSerializable("subs");
        }

        boolean shouldShowPaymentInfoItems = configManager.showPriceInfoOnUpsell();
        if (shouldShowPaymentInfoItems) {
        	// With no subscriptions yet, a PaymentTypeManager is created with this activity as its
        	// second argument, and rows are added only when newState later receives case 4.
        	// Otherwise the known list is drawn at once.
        	if (subscriptions == null || subscriptions.size() == 0)
        		new PaymentTypeManager(getApplicationContext(), this, null);
        	else
        		populatePriceItems();
        }

        titleView = (TextView) findViewById(R.id.title);
        if (titleView != null)
            titleView.setText(R.string.upsell_screen_title);

        descriptionView = (TextView) findViewById(R.id.description);
        if (descriptionView != null) {
        	// getTotalLicenses must return a decimal string, or parseInt throws
        	// NumberFormatException. The free-unlimited subheading takes precedence. Otherwise a
        	// count above 1, say 3, fills the multi-license text with "3", and 1 or less uses the
        	// single-license text.
        	int totalLicense = Integer.parseInt(StateManager.getInstance(
                    getApplicationContext()).getTotalLicenses());

        	if (isUnlimitedFreeModelProductActivated) {
        		descriptionView.setText(R.string.upsell_page_subheading);
        	} else if (totalLicense > 1) {
				String subTitle = StringUtils.populateResourceString(
						getString(R.string.upsell_screen_description_multi_license),
						new String[] { "" + totalLicense });
				descriptionView.setText(subTitle);
			} else {
        		descriptionView.setText(R.string.upsell_screen_description);
        	}
        }

        if(!isUnlimitedFreeModelProductActivated){
            // Hide the unlimited free bullet point
            TextView unlimitedFreePointTextView = (TextView) findViewById(R.id.unlimited_free_point);
            if (unlimitedFreePointTextView != null) {
                unlimitedFreePointTextView.setVisibility(View.GONE);
            }
        } else {
            TextView unlimitedFreePointTextView = (TextView) findViewById(R.id.unlimited_free_point);

            if (unlimitedFreePointTextView != null) {
            	// The bullet text is filled with the configured MEDIA_UPLOAD_SPACE_LIMIT string as
            	// its only placeholder value.
            	String freeUnlimitedSize = ConfigManager.getInstance(getApplicationContext())
    	                .getStringConfig(ConfigManager.Configuration.MEDIA_UPLOAD_SPACE_LIMIT);
            	unlimitedFreePointTextView.setText(
		            	 StringUtils.populateResourceString(
		            			 getString(R.string.purchase_screen_bullets_for_unlimited_free),
		            			 new String[] { freeUnlimitedSize }));
            }
        }

		buyNowTopButton = (Button) findViewById(R.id.buyNowTop);
		buyNowTopButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBuyClick(v);
			}
		});

		buyNowBottomButton = (Button) findViewById(R.id.buyNowBottom);
		// The bottom button is wired only when the feature pane is shown, and is hidden otherwise.
		if(featuresVisible){
		buyNowBottomButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBuyClick(v);
			}
		});
		}else{
			buyNowBottomButton.setVisibility(View.GONE);
		}
		
		// Hide the buy buttons when purchase and promotion controls are disabled
		if (!ConfigManager.getInstance(getApplicationContext()).getBooleanConfig(
				ConfigManager.Configuration.ENABLE_PURCHASE_AND_PROMOTION_CONTROLS)) {
			// This runs last, so with purchase controls disabled both buttons end up hidden
			// whatever featuresVisible decided.
			buyNowTopButton.setVisibility(View.GONE);
			buyNowBottomButton.setVisibility(View.GONE);
		}

	}
    }
    
    
    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the registration in onStart, so the observer is held only while the activity
        // is started.
        new LicenseManagerDelegate(this).unregisterLicenseObserver(this);
    }


	@Override
	public void onDestroy() {
		super.onDestroy();
		// Set after super.onDestroy(); any newState runnable that runs later sees false and
		// returns.
		isAlive = false;
	}

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
        case 4:
        	// Dialog 4 is requested from launchPurchaseFlow when the payment method is 0. It shows
        	// the go-to-PC message filled with the configured SERVER_LOGIN_URL, with the product
        	// name as its title; any other id goes to the superclass.
        	String msg = StringUtils.populateResourceString(
        			getString(R.string.ws_payment_go_to_pc),
        			new String[]{ConfigManager.getInstance(this).getStringConfig(ConfigManager.Configuration.SERVER_LOGIN_URL)});
            Dialog unableToCheckAvailDailog = new AlertDialog.Builder(this)
                    .setMessage(msg)
                    .setTitle(Product.getString(this, "product_name"))
                    .setNeutralButton(R.string.ok_string, 1,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                    .create();

            unableToCheckAvailDailog.setOnKeyListener(MessageUtils.DISABLE_SEARCH_KEY);
            return unableToCheckAvailDailog;
        }
        return super.onCreateDialog(id);
    }

	@Override
	public void stateTimedOut(int state) {
	}


	private void refreshContent() {
	}
	
	@Override
	public void onStart() {
		super.onStart();

		new LicenseManagerDelegate(this).registerLicenseObserver(this);
		refreshContent();		
	}

    @Override
    public void onLicenseChanged() {
        // refreshContent is posted to the UI thread whatever thread delivers the license change.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshContent();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current list, possibly null, under the same "subs" key that onCreate and
        // onRestoreInstanceState read.
        outState.putSerializable("subs", subscriptions);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Runs after onStart, and so after onCreate has already read the same key; this
        // reassignment only refreshes the field and does not redraw price rows.
        subscriptions = (ArrayList<SubscriptionModel>)savedInstanceState.getSerializable("subs");
        if(Tracer.isLoggable(TAG, 3))
            Tracer.d(TAG, "getting saved instance " + subscriptions);
        super.onRestoreInstanceState(savedInstanceState);
    }
}
