/*
 * Maps layout resource ids to data-binding classes and back. The static block registers every
 * layout through add, which fills two tables kept in step: one from layout id to layout name and
 * binding class name, one from root tag to layout id. getDataBinder checks that an inflated root
 * carries the tag of the requested layout and then builds the binding by reflection. getLayoutId
 * answers the reverse lookup from a tag, and convertBrIdToString turns a variable id into its
 * name. Both tables are written only while the class initializes and are only read afterwards.
 */
package androidx.databinding;

import android.util.SparseArray;
import android.view.View;

import com.android.mcafee.R;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * The app's data-binding mapper, in the shape the data-binding compiler writes it: DataBindingUtil
 * creates it and asks it for the binding of a layout id (or of a root tag "layout/NAME_0", the tag
 * every data-binding layout's root carries). Each layout maps to its *BindingImpl, which is created
 * by name so that a layout's binding can join the build on its own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /** layout id -> {layout name, binding class}. */
  private static final SparseArray<String[]> LAYOUTS = new SparseArray<>();
  /**
   * Reverse of LAYOUTS, keyed by the root tag that add derives from the layout name. Only add
   * fills either map, and it always fills both, so every tag here has an entry in LAYOUTS.
   */
  private static final HashMap<String, Integer> LAYOUT_IDS = new HashMap<>();
  /** Variable names by BR id (the same ids in every module's BR). */
  private static final String[] BR_NAMES = {
      "_all", "activity", "asset", "breach", "checkedListener", "clickListener", "detailsModel", "featureContentData", "fragment", "item", "itemModel", "listener", "model", "personaldata", "planPurchaseListener", "profileSwitchContentViewModel", "requestBlockedContentViewModel", "tierDetailsModel", "uninstallDialogViewModel", "uninstallViewModel", "viewHolder", "viewModel", "vpnModel"};

  static {
    // Registration order does not matter, and a second add with the same layout id would replace
    // the first entry in both maps. Binding class names are plain strings. A misspelled or absent
    // class is noticed only when getDataBinder is asked for that layout, and it then fails with an
    // IllegalStateException.
    add(R.layout.activity_sf_request_permission_dialog, "activity_sf_request_permission_dialog", "com.zenrivio.android.databinding.ActivitySfRequestPermissionDialogBindingImpl");
    add(R.layout.activity_sf_uninstall, "activity_sf_uninstall", "com.zenrivio.android.databinding.ActivitySfUninstallBindingImpl");
    add(R.layout.add_new_email, "add_new_email", "com.zenrivio.identity.databinding.AddNewEmailBindingImpl");
    add(R.layout.app_detail_layout, "app_detail_layout", "com.zenrivio.android.databinding.AppDetailLayoutBindingImpl");
    add(R.layout.dws_breach_list_item, "dws_breach_list_item", "com.zenrivio.identity.databinding.DwsBreachListItemBindingImpl");
    // the identity bindings it wrote
    add(R.layout.dws_enter_email_fragment, "dws_enter_email_fragment", "com.zenrivio.identity.databinding.DwsEnterEmailFragmentBindingImpl");
    add(R.layout.dws_feature_intro_layout, "dws_feature_intro_layout", "com.zenrivio.identity.databinding.DwsFeatureIntroLayoutBindingImpl");
    add(R.layout.education_flow_pager_item, "education_flow_pager_item", "com.zenrivio.identity.databinding.EducationFlowPagerItemBindingImpl");
    add(R.layout.fragment_resolved_hacks_detailed_list, "fragment_resolved_hacks_detailed_list", "com.zenrivio.identity.databinding.FragmentResolvedHacksDetailedListBindingImpl");
    add(R.layout.fragment_successful_action, "fragment_successful_action", "com.zenrivio.identity.databinding.FragmentSuccessfulActionBindingImpl");
    add(R.layout.pii_item, "pii_item", "com.zenrivio.identity.databinding.PiiItemBindingImpl");
    add(R.layout.remove_email_dialog, "remove_email_dialog", "com.zenrivio.identity.databinding.RemoveEmailDialogBindingImpl");
    add(R.layout.verify_email_dialog, "verify_email_dialog", "com.zenrivio.identity.databinding.VerifyEmailDialogBindingImpl");
    add(R.layout.dws_breaches_found_fragment, "dws_breaches_found_fragment", "com.zenrivio.identity.databinding.DwsBreachesFoundFragmentBindingImpl");
    add(R.layout.dws_education_flow_layout, "dws_education_flow_layout", "com.zenrivio.identity.databinding.DwsEducationFlowLayoutBindingImpl");
    add(R.layout.dws_email_list_item, "dws_email_list_item", "com.zenrivio.identity.databinding.DwsEmailListItemBindingImpl");
    add(R.layout.dws_main_fragment, "dws_main_fragment", "com.zenrivio.identity.databinding.DwsMainFragmentBindingImpl");
    add(R.layout.dws_scanning_fragment, "dws_scanning_fragment", "com.zenrivio.identity.databinding.DwsScanningFragmentBindingImpl");
    add(R.layout.dws_settings, "dws_settings", "com.zenrivio.identity.databinding.DwsSettingsBindingImpl");
    add(R.layout.fragment_additional_breach_detail, "fragment_additional_breach_detail", "com.zenrivio.identity.databinding.FragmentAdditionalBreachDetailBindingImpl");
    add(R.layout.fragment_breach_details, "fragment_breach_details", "com.zenrivio.identity.databinding.FragmentBreachDetailsBindingImpl");
    add(R.layout.fragment_new_alerts_detailed_list, "fragment_new_alerts_detailed_list", "com.zenrivio.identity.databinding.FragmentNewAlertsDetailedListBindingImpl");
    add(R.layout.fragment_what_can_i_do, "fragment_what_can_i_do", "com.zenrivio.identity.databinding.FragmentWhatCanIDoBindingImpl");
    add(R.layout.identity_api_error, "identity_api_error", "com.zenrivio.identity.databinding.IdentityApiErrorBindingImpl");
    add(R.layout.network_error, "network_error", "com.zenrivio.identity.databinding.NetworkErrorBindingImpl");
    add(R.layout.newupsellpageactivity, "newupsellpageactivity", "com.zenrivio.billingui.databinding.NewupsellpageactivityBindingImpl");
    add(R.layout.pii_item_additional, "pii_item_additional", "com.zenrivio.identity.databinding.PiiItemAdditionalBindingImpl");
    add(R.layout.safe_family_entry_fragment_layout, "safe_family_entry_fragment_layout", "com.zenrivio.android.databinding.SafeFamilyEntryFragmentLayoutBindingImpl");
    add(R.layout.sf_notification_fragment_layout, "sf_notification_fragment_layout", "com.zenrivio.android.databinding.SfNotificationFragmentLayoutBindingImpl");
    add(R.layout.sfkid_all_apps_fragment_layout, "sfkid_all_apps_fragment_layout", "com.zenrivio.android.databinding.SfkidAllAppsFragmentLayoutBindingImpl");
    add(R.layout.sfkid_allowed_apps_fragment_layout, "sfkid_allowed_apps_fragment_layout", "com.zenrivio.android.databinding.SfkidAllowedAppsFragmentLayoutBindingImpl");
    add(R.layout.sfkid_apps_fragment_layout, "sfkid_apps_fragment_layout", "com.zenrivio.android.databinding.SfkidAppsFragmentLayoutBindingImpl");
    add(R.layout.sfkid_blocked_apps_fragment_layout, "sfkid_blocked_apps_fragment_layout", "com.zenrivio.android.databinding.SfkidBlockedAppsFragmentLayoutBindingImpl");
    add(R.layout.tier_list_item_card, "tier_list_item_card", "com.zenrivio.billingui.databinding.TierListItemCardBindingImpl");
    add(R.layout.tier_plan_item, "tier_plan_item", "com.zenrivio.billingui.databinding.TierPlanItemBindingImpl");
    add(R.layout.upsell_feature_item, "upsell_feature_item", "com.zenrivio.billingui.databinding.UpsellFeatureItemBindingImpl");
    add(R.layout.upsell_feature_title, "upsell_feature_title", "com.zenrivio.billingui.databinding.UpsellFeatureTitleBindingImpl");
    add(R.layout.upsell_free_feature_title, "upsell_free_feature_title", "com.zenrivio.billingui.databinding.UpsellFreeFeatureTitleBindingImpl");
    add(R.layout.upsell_legal_list_item, "upsell_legal_list_item", "com.zenrivio.billingui.databinding.UpsellLegalListItemBindingImpl");
    add(R.layout.upsell_legal_page_activity, "upsell_legal_page_activity", "com.zenrivio.billingui.databinding.UpsellLegalPageActivityBindingImpl");
    add(R.layout.upsell_plan_detail_item, "upsell_plan_detail_item", "com.zenrivio.billingui.databinding.UpsellPlanDetailItemBindingImpl");
    add(R.layout.upsell_plan_list_sub_item, "upsell_plan_list_sub_item", "com.zenrivio.billingui.databinding.UpsellPlanListSubItemBindingImpl");
    add(R.layout.vpn_ad_blocker_layout, "vpn_ad_blocker_layout", "com.zenrivio.vpn.resources.databinding.VpnAdBlockerLayoutBindingImpl");
    add(R.layout.vpn_fragment_home, "vpn_fragment_home", "com.zenrivio.vpn.resources.databinding.VpnFragmentHomeBindingImpl");
    // This binding sits in the vpn.ui package, while the two vpn layouts above use vpn.resources.
    // Class.forName takes the name verbatim, so the package must be the one the binding class is
    // really in.
    add(R.layout.vpn_protect_me_setting_list_item, "vpn_protect_me_setting_list_item", "com.zenrivio.vpn.ui.databinding.VpnProtectMeSettingListItemBindingImpl");
    add(R.layout.wifi_open_query_dialog, "wifi_open_query_dialog", "com.zenrivio.wifisecurity.resources.databinding.WifiOpenQueryDialogBindingImpl");
    add(R.layout.wifi_saved_list_item, "wifi_saved_list_item", "com.zenrivio.wifisecurity.resources.databinding.WifiSavedListItemBindingImpl");
  }

  /**
   * For example, add(R.layout.pii_item, "pii_item", "...PiiItemBindingImpl") stores {"pii_item",
   * "...PiiItemBindingImpl"} under the pii_item id and stores that id under the tag
   * "layout/pii_item_0".
   */
  private static void add(int layoutId, String name, String bindingClass) {
    LAYOUTS.put(layoutId, new String[] {name, bindingClass});
    LAYOUT_IDS.put("layout/" + name + "_0", layoutId);
  }

  /**
   * Returns null for a layout id that was never registered, which tells the caller that this
   * mapper has no binding for it. For a registered id it checks the root's tag against the
   * expected one, then calls the binding class's (DataBindingComponent, View) constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    String[] entry = LAYOUTS.get(layoutId);
    if (entry == null) {
      return null;
    }
    Object tag = view.getTag();
    // A root without any tag cannot be matched to a layout, so the call fails instead of returning
    // null.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // The comparison is exact. For pii_item only "layout/pii_item_0" passes, so a tag of another
    // layout, or a configuration-qualified one such as "layout-land/pii_item_0", ends in the
    // IllegalArgumentException.
    if (!("layout/" + entry[0] + "_0").equals(tag)) {
      throw new IllegalArgumentException("The tag for " + entry[0] + " is invalid. Received: " + tag);
    }
    // getConstructor finds only public constructors, so every registered binding class needs a
    // public constructor taking exactly (DataBindingComponent, View).
    try {
      return (ViewDataBinding) Class.forName(entry[1])
          .getConstructor(DataBindingComponent.class, View.class)
          .newInstance(component, view);
    } catch (InvocationTargetException e) {
      // Anything the binding constructor itself throws arrives wrapped in
      // InvocationTargetException. A RuntimeException is rethrown unwrapped so callers see the
      // original error. Any other cause is wrapped once in a plain RuntimeException.
      if (e.getCause() instanceof RuntimeException) {
        throw (RuntimeException) e.getCause();
      }
      throw new RuntimeException(e.getCause());
    } catch (ReflectiveOperationException e) {
      // Covers a missing class, a missing constructor, and access or instantiation failures.
      // InvocationTargetException is a subclass of ReflectiveOperationException, so its catch must
      // come first or Java rejects it as unreachable.
      throw new IllegalStateException("No binding class built for layout " + entry[0], e);
    }
  }

  /**
   * Returns null for every layout id, including the registered ones.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No data-binding layout has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returns 0 for a null tag, and also for any tag that is not registered. 0 is
    // Resources.ID_NULL, which no generated resource id takes.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/pii_item_0" gives R.layout.pii_item, while "layout/pii_item_1" is not
    // in the map and gives 0.
    Integer layoutId = LAYOUT_IDS.get(tag);
    return layoutId == null ? 0 : layoutId;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids index BR_NAMES directly. For example, 0 gives "_all" and 21 gives "viewModel", while 23
    // (the array's length) or -1 fall outside the range and give null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }
}
