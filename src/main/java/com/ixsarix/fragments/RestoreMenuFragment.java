/*
 * Restore screen with one row per restore type: SMS, shown only on devices with telephony
 * hardware, and contacts. Action id 0 stands for SMS and 1 for contacts; the same id serves as the
 * row view id and the dialog id, and toDataType turns it into a DataTypes value. A row click goes
 * through a running-restore check, permissions and licensing, then either a confirmation dialog or
 * a PIN screen, sometimes after a network preference screen. A passed PIN leads to
 * restoreOrPickAccount, which for contacts may open an account picker first. RestoreManager calls
 * back through updateProgess and updateUI, which post tasks that repaint the rows in viewHolders.
 */
package com.ixsarix.fragments;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.network.NetworkManager;
import com.zenrivio.android.network.NetworkManagerDelegate;
import com.zenrivio.app.AlertDialog;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.utils.CompatibilityUtils;
import com.zenrivio.utils.PermissionUtil;
import com.zenrivio.ixsarix.resources.R;
import com.zenrivio.wsstorage.ConfigManager;
import com.zenrivio.wsstorage.NameValue;
import com.ixsarix.activities.ListMenuItem;
import com.ixsarix.activities.ListMenuItemContainer;
import com.ixsarix.activities.PopUpMenuActivity;
import com.ixsarix.activities.ProgessDisplayer;
import com.ixsarix.backup.Contact2;
import com.ixsarix.backup.DataTypes;
import com.ixsarix.dataStorage.PolicyManager;
import com.ixsarix.dataStorage.WSFeatureConfig;
import com.ixsarix.restore.BaseRestore;
import com.ixsarix.restore.RestoreManager;
import com.ixsarix.utils.CommonPhoneUtils;
import com.ixsarix.utils.PhoneUtils;
import com.ixsarix.utils.StringUtils;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

public final class RestoreMenuFragment extends SubPaneFragment implements
		ProgessDisplayer,View.OnClickListener  {

	/**
	 * Row holders keyed by data type, filled in getView and read by UiUpdateTask and
	 * ProgressUpdateTask; a type with no entry gets no visual updates.
	 */
	Hashtable<DataTypes, MenuRowHolder> viewHolders;
	ListMenuItemContainer menuItemContainer;
	/**
	 * Action ids of the rows shown, in row order; getView uses the row position to index it.
	 */
	int[] displayedItemIds;
	RestoreManager restoreManager;

	ConfigManager configManager;
	PolicyManager policyManager;

	/**
	 * Action id saved while the network preference screen (request 15) is open, then consumed and
	 * reset to -1 in onActivityResult. It is static, so every instance of the fragment shares it.
	 */
	private static int pendingActionId = -1;
	/**
	 * Intent extra keys read by the PIN screen: the reason text, the trigger label and the submit
	 * button label.
	 */
	private static String PIN_EXTRA_REASON = "com.zenrivio.pinmanager.MainMenuPinActivity.reason";
	private static String PIN_EXTRA_SUBMIT = "com.zenrivio.pinmanager.MainMenuPinActivity.submit";
	private static String PIN_EXTRA_TRIGGER = "com.zenrivio.pinmanager.MainMenuPinActivity.trigger";
	/**
	 * Parallel arrays describing the accounts offered in the contact account picker; position i
	 * holds id i+1. They are put in the saved state so a picker result can still be mapped after
	 * the fragment is recreated.
	 */
	private int[] accountIds;
	private String[] accountNames;
	private String[] accountTypes;

	public RestoreMenuFragment() {
		super();
		// Initial capacity 2 matches the two restore types.
		viewHolders = new Hashtable<DataTypes, RestoreMenuFragment.MenuRowHolder>(2);
		selectedActionId = 0;
	}

	/**
	 * Builds the confirmation dialog shown through showDialog when PIN features are off. Only
	 * action ids 0 and 1 get a dialog; any other id returns null. OK continues to
	 * restoreOrPickAccount with the same action, and Cancel dismisses the dialog by its id.
	 */
	private Dialog buildDuplicateDialog(final int actionId) {
		final DataTypes dataType = toDataType(actionId);
		String message = null;
		switch (actionId) {
		case 0: // sms
		case 1: // contact
			message = StringUtils.populateResourceString(
					getString(R.string.ws_restore_duplicate_prompt),
					new String[]{dataType.toString(getActivity())});
			break;
		default:
			return null;
		}

		return new AlertDialog.Builder(getActivity())
		.setTitle(R.string.ws_note)
		.setCancelable(false)
		.setMessage(message).setPositiveButton(R.string.ok_string, 1,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface arg0, int arg1) {
				restoreOrPickAccount(actionId, dataType);
			}
		})
		.setNegativeButton(R.string.ws_cancel, 1,
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
					int which) {
				dismissDialog(actionId);
			}
		}).create();

	}

	@Override
	public String[] getPermissions() {
		// Without an activity there is nothing to check, so null is returned.
		if(getActivity()==null)
			return null;
		Set<String> permissions = new HashSet<>();
		// Contacts read and write are requested whenever at least one row is displayed, whichever
		// rows they are.
		if(menuItemContainer.getDisplayedListMenuItems(getActivity()).length >= 1) {
			permissions.add(Manifest.permission.READ_CONTACTS);
			permissions.add(Manifest.permission.WRITE_CONTACTS);
		}
		return permissions.toArray(new String[0]);
	}

	/**
	 * Requires displayedItemIds to be set. Each row view gets this fragment as its click listener
	 * and is appended in order; nothing is added if the layout has no content_list.
	 */
	private void addMenuRows() {
		LinearLayout parent = (LinearLayout)this.getView().findViewById(R.id.content_list);
		if(null != parent){
			for(int i =0; i < displayedItemIds.length ; i++)
			{
				View v = getView(i, parent);
				v.setOnClickListener(this);
				parent.addView(v);
			}
		}
	}

	/**
	 * Restores at once with no target account unless the action is contacts on an SDK version
	 * above 4. In that case it opens PopUpMenuActivity with request code 2, listing each phone
	 * account, and the restore starts from onActivityResult once the user picks one.
	 */
	private void restoreOrPickAccount(int actionId, DataTypes dataType) {
		// Contacts on newer SDKs: let the user pick the target account
		if (actionId != 1
				|| CommonPhoneUtils.getSDKVersion(getActivity()) <= 4) {
			restoreManager.getDataAndRestore(dataType, null, null);
		} else {
			Intent intent = QuaveVexIntents.SHOW_POP_UP_MENU
					.getIntentObj(getActivity());

			intent.putExtra("header",
					getString(R.string.ws_contact2_select_account_title));

			Vector<NameValue> accounts = Contact2
					.getPhoneAccounts(getActivity());

			// The three arrays are fields because onActivityResult needs them to map the chosen
			// result back to an account name and type.
			accountIds = new int[accounts.size()];
			accountNames = new String[accounts.size()];
			accountTypes = new String[accounts.size()];
			String[] subTexts = new String[accounts.size()];
			int count = 0;
			for (NameValue entry : accounts) {
				// Ids start at 1, so the account at index 0 has id 1, and the picker's result code
				// is that id.
				int temp = ++count;
				accountIds[temp - 1] = temp;
				accountNames[temp - 1] = entry.getValue();
				accountTypes[temp - 1] = entry.getKey();
				if (entry.getKey().equalsIgnoreCase("com.google")) {
					subTexts[temp - 1] = getString(R.string.ws_contact2_google_account_type);
				} else if (entry.getKey().equalsIgnoreCase(
						"com.android.exchange")) {
					subTexts[temp - 1] = getString(R.string.ws_contact2_exchange_account_type);
				} else {
					// Other types starting with com. show accountDisplayName plus a suffix string;
					// any other type is shown as is.
					if (entry.getKey().startsWith("com.")) {
						subTexts[temp - 1] = accountDisplayName(entry.getKey())
								+ " "
								+ getString(R.string.ws_contact2_suffix);
					} else
						subTexts[temp - 1] = entry.getKey();
				}
			}
			intent.putExtra("ids", accountIds);
			intent.putExtra("main_text", accountNames);
			intent.putExtra("sub_text", subTexts);
			intent.setClass(getActivity(), PopUpMenuActivity.class);
			this.startActivityForResult(intent, 2);
		}
	}

	/**
	 * Action id of the last clicked row when PIN features are on; it is read back after the PIN
	 * screen returns.
	 */
	private int selectedActionId;

	/**
	 * Opens the PIN screen with request code 11 for action ids 0 and 1, using the same duplicate
	 * prompt as the confirmation dialog for its reason text. Any other id does nothing, including
	 * the -1 reset value of pendingActionId.
	 */
	private void askPinAndRestore(int actionId) {
		switch (actionId) {
		case 0: // sms
		case 1: // contact
			Tracer.d("RestoreMenuFragment", "Starting to Restore");
			DataTypes dataType = toDataType(actionId);
			String message = StringUtils.populateResourceString(
					getString(R.string.ws_restore_duplicate_prompt),
					new String[]{dataType.toString(getActivity())});
			Intent intent = QuaveVexIntents.SHOW_MAIN_MENU_ASK_PIN
					.getIntentObj(getActivity());
			intent.putExtra(PIN_EXTRA_REASON, message);
			intent.putExtra(PIN_EXTRA_TRIGGER,
					getString(R.string.ask_pin_trigger_restore));
			intent.putExtra(PIN_EXTRA_SUBMIT,
					getString(R.string.ws_btn_continue_free));
			this.startActivityForResult(intent, 11);
			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		// Results equal to RESULT_OK are ignored; every case below acts on the other codes that
		// the launched screens return.
		if (resultCode == Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 2:
			// For the picker a cancel does nothing; any other code is the 1-based id of the chosen
			// account.
			if (resultCode == Activity.RESULT_CANCELED) {
				//do nothing!
			}else {

				// Worked example: result code 2 reads accountIds[1], which is 2, so index 1, the
				// second account, is used.
				String name = accountNames[accountIds[resultCode - 1] - 1];
				String type = accountTypes[accountIds[resultCode - 1] - 1];
				// An account whose name equals the localized phone account label is swapped for
				// the Contact2 phone account name and type before restoring.
				if( name.equalsIgnoreCase(getActivity().getString(R.string.ws_contact2_phone_account_name) ) ) {
					name = Contact2.PHONE_ACCOUNT_NAME;
					type = Contact2.PHONE_ACCOUNT_TYPE;
				}
				if(Tracer.isLoggable("RestoreMenuFragment", 3)) {
					Tracer.d("RestoreMenuFragment", "Contact Account selected for restore. Name - " + name);
					Tracer.d("RestoreMenuFragment", "Contact Account selected for restore. Type - " + type);
				}

				restoreManager.getDataAndRestore(DataTypes.CONTACTS, name, type);

			}
			break;
		case 11:
			// Code 999 from the PIN screen lets the restore go on for the action saved in
			// selectedActionId.
			if (resultCode == 999) {
				DataTypes dataType = toDataType(selectedActionId);
				if (dataType != null) {
					restoreOrPickAccount(selectedActionId, dataType);
				}
			}
			break;
		// After the network preference screen closes, the saved action goes on to the PIN step
		// whatever that screen returned, and the saved id is cleared.
		case 15:
			if(Tracer.isLoggable("RestoreMenuFragment", 3)) {
				Tracer.d("RestoreMenuFragment", "saved action id is. " + pendingActionId);
			}
			askPinAndRestore(pendingActionId);
			pendingActionId = -1;
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		// The clicked view's id is its action id, set in getView.
		DataTypes dataType = toDataType(v.getId());

		if (dataType != null) {
			BaseRestore restore = restoreManager.getRestore(dataType);

			// A second click on a type whose restore is already running is ignored.
			if (restore != null && restore.isRestoring()) {
				Tracer.d("RestoreMenuFragment",
						"There is an restore task already running");
				return;
			}
			String[] permission = getPermissions();
			//check if permission if needed was granted or not
			if(!PermissionUtil.hasSelfPermission(getContext(), permission)) {
				finish();
				return;
			}
		}

		ListMenuItem item = menuItemContainer.getListMenuItem(v.getId());
		// A disabled item sends the user to the purchase page instead.
		if (!item.isEnabled(getActivity())) {
			startActivity(CommonPhoneUtils
					.getPurchasePageIntent(getActivity().getApplicationContext()));
			return;
		}

		// With PIN features off, the confirmation dialog is shown at once. With them on, the
		// action is stored for onActivityResult and goes to the PIN screen.
		if (!PolicyManager.getInstance(getActivity()).arePINFeaturesEnabled()) {
			showDialog(v.getId());
		} else {
			selectedActionId = v.getId();
			// When the Wi-Fi policy is on and the active network does not satisfy the unmetered
			// constraint, the action is parked in pendingActionId and the network preference
			// screen opens with request code 15.
			if(!policyManager.getWiFiOnPolicy()) {
				askPinAndRestore(selectedActionId);
			} else {
				NetworkManagerDelegate network = new NetworkManagerDelegate(getActivity());
				if(network.isActiveNetworkSatisfied(NetworkManager.Constraint.UnMetered))
					askPinAndRestore(selectedActionId);
				else {
					pendingActionId = v.getId();
					PhoneUtils.findNetworkPrefernceForAction(this, 15);
				}
			}
		}

	}


	@Override
	protected Dialog onCreateDialog(final int id) {
		return buildDuplicateDialog(id);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Item id 1 is the refresh entry handled in onOptionsItemSelected.
		menu.add(Menu.NONE, 1, Menu.NONE, R.string.refresh_string);
	}

	@Override
	protected void onInitializeAttributes(Context context) {
		super.onInitializeAttributes(context);

		// Sets the inherited feature key and layout resource for this pane.
		mAttrFeature = context.getString(R.string.feature_restore);
		mAttrLayout = R.layout.restore_list_layout;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch(item.getItemId()) {
		case 1:
			// Refresh resets each displayed type in the restore manager and redraws its row; ids
			// with no data type are skipped.
			for (int actionId : displayedItemIds) {
				DataTypes dataType = toDataType(actionId);
				if (dataType == null) {
					continue;
				}
				restoreManager.resetIfPossible(dataType);
				updateUI(dataType);
			}
			break;
		default:
			return false;
		}
		return true;
	}
	private static final String BUNDLE_CONTACT_ACC_NAMES = "BUNDLE_CONTACT_ACC_NAMES";
	private static final String BUNDLE_CONTACT_ACC_TYPES = "BUNDLE_CONTACT_ACC_TYPES";
	private static final String BUNDLE_CONTACT_ACC_IDS = "BUNDLE_CONTACT_ACC_IDS";

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Marker that tells onActivityCreated the account arrays below were saved.
		outState.putBoolean(
				QuaveVexIntents.SHOW_MENU_SAVE_INSTANCE.toString(), true);
		outState.putStringArray(BUNDLE_CONTACT_ACC_NAMES, accountNames);
		outState.putStringArray(BUNDLE_CONTACT_ACC_TYPES, accountTypes);
		outState.putIntArray(BUNDLE_CONTACT_ACC_IDS, accountIds);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Restores the picker's account arrays so a result that arrives after recreation can be
		// mapped.
		if (savedInstanceState != null) {
			if (savedInstanceState
					.getBoolean(QuaveVexIntents.SHOW_MENU_SAVE_INSTANCE.toString()) == true) {
				accountNames = savedInstanceState.
						getStringArray(BUNDLE_CONTACT_ACC_NAMES);
				accountTypes = savedInstanceState 
						.getStringArray(BUNDLE_CONTACT_ACC_TYPES);
				accountIds = savedInstanceState 
						.getIntArray(BUNDLE_CONTACT_ACC_IDS);
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		//Easy tracking
		Tracer.d("RestoreMenuFragment",
				"Easy Tracker Added for click event of Restore");

		TextView title = (TextView) view.findViewById(R.id.pageTitle);
		if (title != null) {
			title.setText(getString(R.string.ws_restore_fragment_title));
		}
		TextView subTitle = (TextView) view.findViewById(R.id.pageSummary);
		if (subTitle != null) {
			subTitle.setText(getString(R.string.ws_restore_detail_page_content));
		}
		// Order matters: managers first, then menu items, then displayedItemIds and
		// restoreManager, all before addMenuRows, because getView and the UI tasks it triggers
		// read every one of them.
		configManager = ConfigManager.getInstance(getActivity());
		policyManager = PolicyManager.getInstance(getActivity());

		String apptitle = policyManager.getAppName();
		getActivity().setTitle(apptitle);

		menuItemContainer = new ListMenuItemContainer(configManager);

		// The SMS row is added only with telephony hardware, so displayedItemIds may hold just the
		// contacts id 1.
		if (CommonPhoneUtils.hasTelephonyHardware(getActivity())) {
			menuItemContainer.addMenuItem(new ListMenuItem(getActivity(),
					WSFeatureConfig.ERestore_Sms, 0, R.drawable.ws_sms,
					R.drawable.ws_sms, R.string.ws_menu_restore_sms, -1));
		}
		menuItemContainer.addMenuItem(new ListMenuItem(getActivity(),
				WSFeatureConfig.ERestore_Contacts, 1, R.drawable.ws_contacts,
				R.drawable.ws_contacts, R.string.ws_menu_restore_contacts, -1));

		displayedItemIds = menuItemContainer
				.getDisplayedListMenuItems(getActivity());

		// This fragment is passed as the progress displayer, so the manager calls back
		// updateProgess and updateUI.
		restoreManager = RestoreManager.getInstance(getActivity(), this);
		restoreManager.resetIfPossible();

		setHasOptionsMenu(true);
		addMenuRows();
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Inflates and wires the row for position index in displayedItemIds, registering its holder in
	 * viewHolders when the item maps to a data type; rows without one are shown as plain
	 * label-only rows.
	 */
	public View getView(final int index, ViewGroup parent) {


		ListMenuItem item = menuItemContainer
				.getListMenuItem(displayedItemIds[index]);

		LayoutInflater inflater = (LayoutInflater) (getActivity().
				getSystemService(Activity.LAYOUT_INFLATER_SERVICE));
		View v = inflater.inflate(
				R.layout.main_menu_list_row, parent, false);

		final MenuRowHolder rowHolder = new MenuRowHolder();
		rowHolder.premiumLabel = (ImageView) v
				.findViewById(R.id.premium_label);
		rowHolder.menuRightIcon = (ImageView) v
				.findViewById(R.id.MenuRightIcon);
		rowHolder.icon = (ImageView) v.findViewById(R.id.icon);
		rowHolder.label = (TextView) v.findViewById(R.id.label);
		rowHolder.subLabel = (TextView) v.findViewById(R.id.subLabel);
		rowHolder.progressLayout = (LinearLayout) v.findViewById(R.id.ProgressLayout);
		rowHolder.progressBar = (ProgressBar) v
				.findViewById(R.id.MenuProgressBar);
		rowHolder.cancelButton = (ImageButton) v
				.findViewById(R.id.CancelButton);
		rowHolder.menuRightIcon.setVisibility(View.GONE);
		// The cancel button carries the row's action id, so its click maps back to the data type
		// to cancel.
		rowHolder.cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				int actionId = v.getId();
				rowHolder.progressBar.setVisibility(View.GONE);
				rowHolder.progressLayout.setVisibility(View.GONE);
				restoreManager.cancel(toDataType(actionId));
			}
		});

		v.setTag(rowHolder);
		final DataTypes dataType = toDataType(item.mnMenuId);
		if (dataType != null) {
			// Registering the holder before updateUI matters: UiUpdateTask returns early when the
			// type has no holder.
			rowHolder.cancelButton.setId(displayedItemIds[index]);
			viewHolders.put(dataType, rowHolder);
			// Refresh the view
			updateUI(dataType);
		} else {
			rowHolder.label.setText(item.getMnLabelId());
			rowHolder.label.setPadding(rowHolder.icon.getPaddingLeft(), 10, 0, 10);
			rowHolder.menuRightIcon.setVisibility(View.GONE);
			rowHolder.icon.setVisibility(View.GONE);
			rowHolder.subLabel.setVisibility(View.GONE);
			rowHolder.progressBar.setVisibility(View.GONE);
			rowHolder.progressLayout.setVisibility(View.GONE);
			rowHolder.cancelButton.setVisibility(View.GONE);
		}
		// The row view id is the action id that onClick reads.
		v.setId(displayedItemIds[index]);


		if (v != null) {
			// Background variant by position: 1 for the first row, 2 for the last, 3 when it is
			// the only row, and 0 otherwise. With two rows, the first gets 1 and the second gets
			// 2.
			int singleId = 0;
			if (index == 0) {
				singleId = 1;
				if (1 == displayedItemIds.length) {
					singleId = 3;
				}
			} else if (index == displayedItemIds.length - 1) {
				singleId = 2;
			}
			CompatibilityUtils.setBackgroundResource(v, R.drawable.bg_entry, singleId);
		}

		ConfigManager config = ConfigManager.getInstance(getActivity());
		// runOnUiThread runs UiUpdateTask immediately when called on the UI thread, as it is from
		// onViewCreated, so the expired text set below comes after that refresh; a
		// StatusUpdateTask it posted can still overwrite the text 200 ms later.
		if (config.showFreemiumFeature(1)) {
			LicenseManager licenseManager = new LicenseManagerDelegate (getActivity());

			// For premium items outside subscription types 3 and 4, type 2 shows the expired note
			// in the upgrade colour; the premium badge is hidden in every branch.
			if (licenseManager.getSubscriptionType() != 3 &&
					licenseManager.getSubscriptionType() != 4 &&
					item.isPremium(getActivity()) && !isFeaturePremium()) {

				if (licenseManager.getSubscriptionType() == 2) {

					// The colour's alpha byte is masked off so the value formats as six hex digits
					// in an HTML font tag.
					String colorStr = String.format("<font color=\"#%06X\">%s</font>", (getActivity().getResources().getColor(R.color.text_upgrade_color) & 0xFFFFFF),getActivity().getString(R.string.feature_expired_subtext));
					rowHolder.subLabel.setText(Html.fromHtml(colorStr));
					rowHolder.subLabel.setVisibility(View.VISIBLE);

				}

				rowHolder.premiumLabel.setVisibility(View.GONE);
			}
			else {
				rowHolder.premiumLabel.setVisibility(View.GONE);
			}
		}
		else {
			rowHolder.premiumLabel.setVisibility(View.GONE);
		}

		return v;
	}

	/**
	 * Maps action ids to restore types: 0 is SMS, 1 is contacts, and anything else is null, which
	 * callers treat as having no data type.
	 */
	private DataTypes toDataType(int actionId) {

		switch (actionId) {
		case 0:
			return DataTypes.SMS;
		case 1:
			return DataTypes.CONTACTS;
		default:
			return null;
		}
	}

	/**
	 * Inverse of toDataType for the two types; any other type also yields 0.
	 */
	final int toActionId(DataTypes dataType) {
		switch (dataType) {
		case SMS:
			return 0;

		case CONTACTS:
			return 1;


		default:
			return 0;
		}
	}

	/**
	 * Builds a name from the second dot-separated segment with its first letter upper-cased, e.g.
	 * com.example.sync gives Example. It returns null when there are fewer than two segments.
	 */
	private String accountDisplayName(String type) {
		String[] tokens = type.split("\\.");
		String displayName = null;
		if (tokens.length > 1) {
			displayName = tokens[1];
			if (displayName.length() > 1)
				displayName = displayName.substring(0, 1).toUpperCase()
						+ displayName.substring(1);
			else
				displayName = displayName.toUpperCase();
		}

		return displayName;
	}

	/**
	 * Shows or hides the progress bar, cancel button and progress layout together, as
	 * restoreManager.showProgressBar decides for the type.
	 */
	final void updateRowProgress(final RestoreMenuFragment.MenuRowHolder rowHolder, DataTypes dataType) {
		if (!restoreManager.showProgressBar(dataType)) {
			rowHolder.progressBar.setVisibility(View.GONE);
			rowHolder.cancelButton.setVisibility(View.GONE);
			rowHolder.progressLayout.setVisibility(View.GONE);
		} else {
			rowHolder.progressBar.setVisibility(View.VISIBLE);
			rowHolder.cancelButton.setVisibility(View.VISIBLE);
			rowHolder.progressLayout.setVisibility(View.VISIBLE);
		}
		rowHolder.progressBar.invalidate();
		rowHolder.cancelButton.invalidate();
	}

	@Override
	public void updateProgess(int total, int currentPosition, int percent) {
	}

	/**
	 * May be called from a worker thread: the update is moved to the UI thread, and it is dropped
	 * once the fragment has no activity. The percent argument becomes the bar's progress and total
	 * becomes its maximum.
	 */
	@Override
	public void updateProgess(DataTypes dataType, int percent, int total) {
		Activity activity = getActivity();
		if(activity == null) return;
		ProgressUpdateTask progressUpdateTask = new ProgressUpdateTask(
				this, dataType, percent, total);
		activity.runOnUiThread(progressUpdateTask);
	}

	@Override
	public void updateUI(final DataTypes dataType) {

		// Null types, such as updateUI(int) produces for an unknown id, are ignored, and so is any
		// call while the fragment is detached.
		if (dataType == null) {
			return;
		}
		Activity activity = getActivity();
		if(activity==null) return;
		UiUpdateTask updateTask = new UiUpdateTask(this, dataType);
		activity.runOnUiThread(updateTask);
	}

	@Override
	public void updateUI(int actionId) {
		updateUI(toDataType(actionId));
	}

	@Override
	public String getTrigger() {
		return "Restore";
	}

	/**
	 * Views of one row, looked up once in getView; the private constructor leaves getView as the
	 * only place here that creates one.
	 */
	class MenuRowHolder {
		ImageView icon;
		TextView label;
		TextView subLabel;
		LinearLayout progressLayout;
		ProgressBar progressBar;
		ImageButton cancelButton;
		ImageView menuRightIcon;
		ImageView premiumLabel;

		private MenuRowHolder() {
		}
	}

}
