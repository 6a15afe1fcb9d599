/*
 * Shows the results of a device scan as a RecyclerView list: malware threats (ThreatInfo), one app
 * privacy summary row (AppData), risky Wi-Fi networks (ScanWiFi), plus header and empty-state
 * rows. setPostTaskSummaryData swaps in a whole result list on the UI thread and then updates the
 * shared "remove threats" label through checkAllIssuesOnlySMS, while addItem and removeItem edit
 * the list one ThreatInfo at a time under a lock on the list and notify RecyclerView.
 * getItemViewType picks header or content layouts from counts taken from
 * MainScanFragment.mThreatInfoList and the app issue count, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder posts the binding to the UI thread, where it hides every
 * action button and then shows the ones that fit the item. The action buttons hand the item, the
 * holder and an IssuesOperations value to the TrustClickListener, so setTrustListener has to run
 * before the list can be clicked.
 */
package com.quavevex.suite.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrivio.EmptyList;
import com.zenrivio.VSMSummaryHeader;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.ap.data.AppData;
import com.zenrivio.ap.data.AppUIhelper;
import com.zenrivio.ap.data.Utils;
import com.zenrivio.ap.managers.AppPrivacyScanManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.mms.resources.R;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.wifi.result.WifiRisk;
import com.zenrivio.utils.Constants;
import com.zenrivio.utils.IssuesOperations;
import com.zenrivio.utils.ThreatPrivacyIssue;
import com.zenrivio.vpn.vpn.service.VPNLifecycleBinderService;
import com.zenrivio.vsm.common.ThreatParser;
import com.zenrivio.vsmandroid.AlertDetails;
import com.zenrivio.wifi.common.ScanWiFi;
import com.zenrivio.wifi.common.WiFiUtils;
import com.quavevex.suite.scan.ThreatInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskStatusListAdapter extends RecyclerView.Adapter<TaskStatusListAdapter.TaskResultsViewHolder> {

    private static final String TAG = TaskStatusListAdapter.class.getName();
    /**
     * Public flag that the single-item Remove, Uninstall and Disconnect click handlers reset to
     * false just before they call the listener; nothing in this class ever sets it to true.
     */
    public boolean mIsRemoveAll = false;
    /**
     * Holds the application context taken in the constructor, not the caller's context. It is used
     * for strings, drawables and the manager singletons.
     */
    private Context context;
    /**
     * Backing list for every row. addItem, removeItem, clear and onBindViewHolder lock on it, but
     * setPostTaskSummaryData replaces the reference with the caller's own list.
     */
    private List<ThreatPrivacyIssue> issues;
    private TrustClickListener trustListener;
    /**
     * Label outside the list that shows how many threats can be removed. It may be null, and every
     * use checks for that.
     */
    private TextView removeThreatsView;

    /**
     * Starts with an empty list, so getItemCount is 0 until items are added or
     * setPostTaskSummaryData runs.
     */
    public TaskStatusListAdapter(Context ctx, TextView removeThreatsView) {
        this.context = ctx.getApplicationContext();
        this.issues = new ArrayList<>();
        this.removeThreatsView = removeThreatsView;
    }

    /**
     * Builds the second text line of a threat row. App threats are described from the reputation
     * rating, if one exists, and everything else from the virus name and malware type.
     */
    private String getThreatDescription(VSMThreat threat) {
        String threat_decs;
        // Resource id of the malware type name. It is inserted into the description text in both
        // the app and non-app branches.
        int threatType = ThreatParser.getMalwareTypeId(threat.getType(), R.string.vsm_infection_type_malware);
        if (VSMContentType.APP == threat.getInfectedObjType()) {
            boolean isAppCloudLookup = false;
            // Starts at 4, but this value only matters once a rating string has been read. With no
            // rating meta, isAppCloudLookup stays false and the generic app text is used.
            int appThreatRisk = 4;
            String mcRepRacting = (String) threat.getMeta("ThreatMeta.MCRepRating");

            if (mcRepRacting != null) {
                appThreatRisk = Integer.parseInt(mcRepRacting);
                // Only ratings 3 and 4 switch to the reputation wording. For example, "4" gives
                // the high-threat text, "3" gives the medium text, and "2" falls through to the
                // "infected by app" text with the type name.
                if (appThreatRisk == 4 || appThreatRisk == 3) {
                    isAppCloudLookup = true;
                }
            }

            if (isAppCloudLookup) {
                threat_decs = appThreatRisk == 4 ? context.getString(R.string.high_threat_decs) : context.getString(R.string.medium_threat_decs);
            } else {
                threat_decs = context.getString(R.string.threat_infected_by_app, context.getString(threatType));
            }

        } else {
            // Non-app content such as files or messages is described by the virus name that
            // ThreatParser reads from the threat, followed by the type name.
            threat_decs = context.getString(R.string.threat_infected_by,
                    ThreatParser.getVirusName(threat),
                    context.getString(threatType));
        }
        return threat_decs;
    }

    /**
     * Total used for the plural "remove threats" label. Each ThreatInfo, ScanWiFi and AppData adds
     * one, except that an AppData counts as the manager's risky-app total when that total is above
     * 1. Example: [ThreatInfo, ScanWiFi, AppData] with getRiskAppCount() returning 5 gives 1 + 1 +
     * 5 = 7. With a risky-app count of 0 or 1, the same list gives 3. Headers and empty rows are
     * not counted.
     */
    private int getThreatCount(List<ThreatPrivacyIssue> issues) {

        int count = 0;
        AppPrivacyScanManager appPrivacyScanManager = AppPrivacyScanManager.getInstance(context);

        if (issues.size() > 0) {
            for (final ThreatPrivacyIssue threatObject : issues) {
                if (threatObject instanceof AppData || threatObject instanceof ScanWiFi || threatObject instanceof ThreatInfo) {
                    count++;

                    // Replaces the AppData's single count with the risky-app total, because the
                    // AppData row stands for all risky apps at once.
                    if (threatObject instanceof AppData && appPrivacyScanManager.getRiskAppCount() > 1) {
                        count--;
                        count += appPrivacyScanManager.getRiskAppCount();
                    }
                }
            }
        }

        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "getThreatCount");
        }
        return count;
    }

    /**
     * Counts the ScanWiFi and ThreatInfo entries in the static MainScanFragment.mThreatInfoList,
     * not in this adapter's list. The view type and header placement therefore depend on that list
     * staying in step with the rows shown here.
     */
    private int getThreatInfoCount() {
        int count = 0;
        if (MainScanFragment.mThreatInfoList.size() > 0) {
            for (final ThreatPrivacyIssue threatObject : MainScanFragment.mThreatInfoList) {
                if (threatObject instanceof ScanWiFi || threatObject instanceof ThreatInfo) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Same AppData rule as getThreatCount, applied to this adapter's list. One AppData with
     * getRiskAppCount() of 4 yields 4. With no AppData the result is 0, whatever the manager
     * reports.
     */
    private int getAppIssueCount() {
        int count = 0;
        AppPrivacyScanManager appPrivacyScanManager = AppPrivacyScanManager.getInstance(context);

        for (ThreatPrivacyIssue issue : issues) {
            if (issue instanceof AppData) {
                count++;
                if (appPrivacyScanManager.getRiskAppCount() > 1) {
                    count--;
                    count += appPrivacyScanManager.getRiskAppCount();
                }
            }
        }

        return count;
    }

    /**
     * Label for the Open Wi-Fi VPN button. It falls back to the "turn on VPN" text when there is
     * no live status object or no current value.
     */
    private String getVpnButtonText() {
        String VPNButtonText = context.getString(R.string.wifi_btn_turn_on_vpn);
        if (VPNLifecycleBinderService.getInstance(context).getCurrentLiveStatus() == null) {
            return VPNButtonText;
        }
        VPNLifecycleBinderService.VPNConnectionStatus vpnStatus = VPNLifecycleBinderService.getInstance(context).getCurrentLiveStatus().getValue();

        if (vpnStatus == null) {
            return VPNButtonText;
        }
        // Only CONNECTING changes the text. Every other listed status keeps the "turn on VPN"
        // wording, and any status not listed also keeps the default.
        switch (vpnStatus) {
            case CONNECTING:
                VPNButtonText = context.getString(R.string.wifi_btn_vpn_connecting);
                break;
            case CONNECTED:
                VPNButtonText = context.getString(R.string.wifi_btn_turn_on_vpn);
                break;
            case NONETWORK:
            case ERROR:
            case DISCONNECTED:
                VPNButtonText = context.getString(R.string.wifi_btn_turn_on_vpn);
                break;
        }
        return VPNButtonText;
    }

    /**
     * Fills a Wi-Fi row by risk type. The reset of the VPN and trust buttons at the top runs for
     * every type, and the two switch branches then set the title, text, icon and click handlers. A
     * risk type that is not listed gets only that reset.
     */
    private void bindWifiRiskViews(WifiRisk.RiskType riskType, final TaskResultsViewHolder holder, final ScanWiFi wifi) {
        boolean vpnVisibility;
        // The SSID is shown without its surrounding quotes, as it is passed through
        // WiFiUtils.removeSSIDQuotes.
        String ssid = WiFiUtils.removeSSIDQuotes(wifi.getmSSID());
        holder.mThreat_Turn_on_VPN.setVisibility(View.GONE);

        holder.mThreat_Trust_This_wifi.setVisibility(View.VISIBLE);


        int icon = R.drawable.ic_open_wi_fi;
        switch (riskType) {
            case OpenWifi:
                holder.mThreat_title.setText(ssid);
                holder.mThreat_Info.setText(context.getString(R.string.wifi_no_security_decs));
                holder.mThreat_Trust_This_wifi.setText(context.getString(R.string.wifi_trust));

                // Open networks can offer a VPN button. Its text follows the live VPN status at
                // bind time and is not updated after that.
                String VPNButtonText = getVpnButtonText();
                holder.mThreat_Turn_on_VPN.setText(VPNButtonText);
                vpnVisibility = isVPNVisible(context);
                // When the license shows the "vpn" feature, the VPN button takes the place of the
                // trust button. Otherwise the trust button stays. The divider below is shown
                // either way.
                if (vpnVisibility) {
                    holder.mThreat_Turn_on_VPN.setVisibility(View.VISIBLE);
                    holder.mThreat_Trust_This_wifi.setVisibility(View.GONE);
                } else {
                    holder.mThreat_Turn_on_VPN.setVisibility(View.GONE);
                    holder.mThreat_Trust_This_wifi.setVisibility(View.VISIBLE);
                }
                holder.mTrust_WiFi_Divider.setVisibility(View.VISIBLE);
                holder.mThreat_Trust_This_wifi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trustListener.TrustClickListener(wifi, holder, IssuesOperations.ITrustWiFi);
                    }
                });

                holder.mThreat_Turn_on_VPN.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trustListener.TrustClickListener(wifi, holder, IssuesOperations.VPN);
                    }
                });

                // Disconnect clears mIsRemoveAll before it reports, like the other single-item
                // actions.
                holder.mThreat_Disconnect.setVisibility(View.VISIBLE);
                holder.mThreat_Disconnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsRemoveAll = false;
                        trustListener.TrustClickListener(wifi, holder, IssuesOperations.Disconnect);
                    }
                });
                holder.mThreat_icon.setImageDrawable(context.getResources().getDrawable(icon));
                break;
            // These attack and weak-encryption types share the "not safe" text and offer trust and
            // disconnect. The VPN button stays hidden from the reset at the top.
            case ARPSpoofing:
            case SSLStrip:
            case SSLSplit:
            case NeighborSpoofing:
            case WepWifi:
            case Karma:
                holder.mThreat_title.setText(ssid);
                holder.mThreat_Info.setText(context.getString(R.string.wifi_not_safe_decs));
                holder.mThreat_Trust_This_wifi.setVisibility(View.VISIBLE);
                holder.mTrust_WiFi_Divider.setVisibility(View.VISIBLE);
                holder.mThreat_Trust_This_wifi.setText(context.getString(R.string.wifi_trust));
                holder.mThreat_Trust_This_wifi.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trustListener.TrustClickListener(wifi, holder, IssuesOperations.ITrustWiFi);
                    }
                });
                holder.mThreat_Disconnect.setVisibility(View.VISIBLE);
                holder.mThreat_Disconnect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mIsRemoveAll = false;
                        trustListener.TrustClickListener(wifi, holder, IssuesOperations.Disconnect);
                    }
                });
                icon = R.drawable.ic_open_wi_fi;
                holder.mThreat_icon.setImageDrawable(context.getResources().getDrawable(icon));
                break;
        }
    }

    /**
     * Turns params.buttonType into visible buttons. The checks run in order, so the last check can
     * undo the trust and uninstall buttons shown before it. Example: 7 shows keep, then trust and
     * uninstall, and then swaps those two for the check-apps button. 3 shows keep and trust, and 4
     * shows only uninstall.
     */
    private void bindAppButtons(TaskResultsViewHolder holder, AppUIhelper.OutParams params, final AppData data) {
        // buttonType bit flags: 1 keep, 2 trust, 4 uninstall, 6 check apps
        if ((params.buttonType & 1) == 1) {
            holder.mThreat_keep.setVisibility(View.VISIBLE);
            holder.mKeep_Divider.setVisibility(View.VISIBLE);
        } else if ((params.buttonType & 1) != 1) {
            holder.mThreat_Trust.setVisibility(View.GONE);
        }

        if ((params.buttonType & 2) == 2) {
            holder.mThreat_Trust.setVisibility(View.VISIBLE);
            holder.mTrust_Divider.setVisibility(View.VISIBLE);
            holder.mThreat_Trust.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trustListener.TrustClickListener(data, holder, IssuesOperations.Trust);
                }
            });
        } else {
            holder.mThreat_Trust.setVisibility(View.GONE);
        }

        if ((params.buttonType & 4) == 4) {
            holder.mThreat_Uninstall.setVisibility(View.VISIBLE);
            holder.mThreat_Uninstall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mIsRemoveAll = false;
                    trustListener.TrustClickListener(data, holder, IssuesOperations.UnInstall);
                }
            });
        } else {
            holder.mThreat_Uninstall.setVisibility(View.GONE);
        }

        // Value 6 means bits 2 and 4 are both set, so any buttonType with both bits gets
        // check-apps in place of trust and uninstall.
        if ((params.buttonType & 6) == 6) {
            holder.mThreat_Trust.setVisibility(View.GONE);
            holder.mThreat_Uninstall.setVisibility(View.GONE);
            holder.mCheck_Your_Apps.setVisibility(View.VISIBLE);
            holder.mTrust_Divider.setVisibility(View.GONE);
            holder.mCheck_Your_Apps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    trustListener.TrustClickListener(data, holder, IssuesOperations.CheckApp);
                }
            });
        }
    }

    /**
     * Turns an AppData into AppUIhelper input and gets the resulting button layout. Only
     * outParam.buttonType is used, by bindAppButtons. A null holder or data binds nothing.
     */
    private void bindAppDataViews(TaskResultsViewHolder holder, AppData data) {
        if (holder == null || data == null) {
            return;
        }

        AppUIhelper.InParams inParam = new AppUIhelper.InParams();
        inParam.bHaveCategory = data.hasCategory;
        inParam.bIsSystem = data.isSystemApp;
        inParam.bIsWhiteListed = data.isWhiteListApp;
        inParam.bNotable = data.isNotable;
        inParam.bTrusted = data.isTrusted;
        inParam.category = data.appCategory;
        inParam.rating = data.appRating;
        inParam.notbaleDescrption = data.notableDesc;

        AppUIhelper.OutParams outParam = AppUIhelper.getUIDataParams(context, inParam);

        bindAppButtons(holder, outParam, data);
    }

    /**
     * Only ThreatInfo items are accepted; other types and null are silently dropped. The item is
     * appended at the end, and insertion is reported at that last position.
     */
    public void addItem(Object item) {
        if (item == null || !(item instanceof ThreatInfo)) {
            return;
        }

        // The index is read inside the same lock as the add, so it is the slot the item actually
        // took even when other threads add at the same time. The notify call then runs outside the
        // lock.
        int position;
        synchronized (issues) {
            issues.add((ThreatPrivacyIssue) item);
            position = issues.size() - 1;
        }
        notifyItemInserted(position);

    }

    /**
     * Sets the removeThreatsView label from the given list. It is shown with a count when any
     * actionable item exists, and hidden when only SMS or read-only threats remain. A Wi-Fi entry,
     * or a ThreatInfo that is neither SMS nor read-only, counts as actionable. Every other
     * ThreatInfo, including a read-only FILE threat, goes the SMS way.
     */
    public void checkAllIssuesOnlySMS(List<ThreatPrivacyIssue> issues) {

        int totalThreats = getThreatCount(issues);

        boolean isSMSInfoPresent = false;
        boolean isOtherInfoPresent = false;
        for (ThreatPrivacyIssue issue : issues) {
            if (issue instanceof ScanWiFi) {
                isOtherInfoPresent = true;
            } else if (issue instanceof ThreatInfo) {
                ThreatInfo threatInfo = (ThreatInfo) issue;
                if (threatInfo.type != ThreatInfo.ThreatType.SMS && !threatInfo.readOnly) {
                    isOtherInfoPresent = true;
                } else {
                    isSMSInfoPresent = true;
                }

            }
        }

        // This condition is true whenever isOtherInfoPresent is set. A list with neither flag set,
        // such as one holding only AppData, leaves the label as it was in this block.
        if ((isSMSInfoPresent && isOtherInfoPresent) || isOtherInfoPresent) {
            // Screen stage 8 keeps the label in its current state even when actionable threats
            // exist.
            if (removeThreatsView != null && Constants.screenStage != 8) {
                removeThreatsView.setVisibility(View.VISIBLE);
                // The count is passed both as the plural quantity and as the format argument. A
                // total of 7 selects the plural form and prints 7.
                removeThreatsView.setText(context.getResources().getQuantityString(R.plurals.remove_threats, totalThreats, totalThreats));
            }
        } else if (isSMSInfoPresent) {
            if (removeThreatsView != null) {
                removeThreatsView.setVisibility(View.GONE);
            }
        }

        // hide the remove count if only app privacy issues are present
        if (getThreatInfoCount() == 0 && getAppIssueCount() > 0) {
            if (removeThreatsView != null) {
                removeThreatsView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Empties the list under its lock without notifying RecyclerView.
     */
    public void clear() {
        synchronized (issues) {
            issues.clear();
        }
    }

    /**
     * Wraps a VSMThreat for addItem. Marked checked, not read-only and not high-risk, it binds
     * with a Remove button, and with a Keep button when its type is one that onBindViewHolder
     * handles.
     */
    public ThreatInfo generateThreatInfo(VSMThreat threat) {
        ThreatInfo ti = new ThreatInfo();
        ti.threat = threat;
        ti.checked = true;
        ti.readOnly = false;
        ti.highRisk = false;
        return ti;
    }

    /**
     * Size of the current backing list. After setPostTaskSummaryData, this is the caller's list.
     */
    @Override
    public int getItemCount() {
        return issues.size();
    }

    /**
     * Type 0 or 3 marks a header and 1 a content row. This method never returns 2, so the empty
     * layout is not inflated through it. The threat count is read from the static list. Example
     * with 2 threats and app issues: position 0 gives 0, positions 1 and 2 give 1, position 3
     * gives 3, and later positions give 1. With no threats but app issues: position 0 gives 3,
     * position 1 gives 1 through the special case, and later positions give 1.
     */
    @Override
    public int getItemViewType(int position) {
        switch (position) {
            case 0:
                if (getThreatInfoCount() != 0) {
                    return 0;        /// Header View Type
                }
                if (getAppIssueCount() != 0) {
                    return 3;        /// Header View Type
                } else {
                    return 1;       /// Content View Type
                }
            default:
                if (position <= getThreatInfoCount()) {
                    return 1;      /// Content View Type
                } else if (position == getThreatInfoCount() + 1) {
                    // When there are no threats, position 1 equals 0 + 1, so this keeps that row
                    // as content rather than a second header after the header at position 0.
                    if (getThreatInfoCount() == 0 && position == 1) {
                        return 1;
                    }
                    return 3;       /// Header View Type
                } else {
                    return 1;       /// Content View Type
                }
        }

    }

    /**
     * Returns the backing list itself. Changes made through it skip both the lock and the
     * RecyclerView notifications.
     */
    public List<ThreatPrivacyIssue> getThreatsList() {
        return issues;
    }

    /**
     * Builds a new LicenseManagerDelegate on each call and asks whether the "vpn" feature is
     * visible. It uses the context passed in, not the stored one.
     */
    public boolean isVPNVisible(Context context) {
        LicenseManagerDelegate licenseManagerDelegate = new LicenseManagerDelegate(context);

        return licenseManagerDelegate.isFeatureVisible("vpn");
    }

    /**
     * Mirrors addItem: only ThreatInfo is accepted. The item is found by indexOf and removed under
     * one lock, so the reported position is the one it had. An item that is not in the list
     * changes nothing and sends no notification.
     */
    public void removeItem(Object item) {
        if (item == null || !(item instanceof ThreatInfo)) {
            return;
        }

        int position;
        synchronized (issues) {
            position = issues.indexOf(item);
            if (position < 0) {
                return;
            }
            issues.remove(item);
        }
        notifyItemRemoved(position);
    }

    /**
     * Swaps in the given list and updates removeThreatsView together on the UI thread, so callers
     * may use it from any thread. The method returns before the swap happens.
     */
    public void setPostTaskSummaryData(final List<ThreatPrivacyIssue> item) {
        if (Tracer.isLoggable(TAG, 3)) {
            Tracer.d(TAG, "setPostTaskSummaryData");
        }
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                issues = item;
                // Below 1 on both counts means no threats in the static list and no app issues
                // here, so the label is hidden and the SMS check is skipped.
                if (getThreatInfoCount() < 1 && getAppIssueCount() < 1) {
                    if (removeThreatsView != null) {
                        removeThreatsView.setVisibility(View.GONE);
                    }
                } else {
                    checkAllIssuesOnlySMS(item);
                }
            }
        });
    }

    /**
     * The click handlers call trustListener directly when clicked, so it has to be set before the
     * rows can be tapped.
     */
    public void setTrustListener(TrustClickListener listener) {
        this.trustListener = listener;
    }

    /**
     * Builds the same AppUIhelper input as bindAppDataViews and returns the reputation description
     * for the app.
     */
    protected String setupAppRating(AppData item) {
        AppUIhelper.InParams inParam = new AppUIhelper.InParams();
        inParam.bHaveCategory = item.hasCategory;
        inParam.bIsSystem = item.isSystemApp;
        inParam.bIsWhiteListed = item.isWhiteListApp;
        inParam.bNotable = item.isNotable;
        inParam.bTrusted = item.isTrusted;
        inParam.category = item.appCategory;
        inParam.rating = item.appRating;
        inParam.notbaleDescrption = item.notableDesc;

        String rate = AppUIhelper.getReputationTypeDesc(context, inParam);
        AppUIhelper.getAppTypeDesc(context, inParam);
        AppUIhelper.getColorCode(context, inParam);

        return rate;
    }

    /**
     * Binding is posted to the UI thread, so it runs after this call returns, with the list as it
     * is then. That is why the position is checked again against the item count before it is read.
     */
    @Override
    public void onBindViewHolder(final TaskResultsViewHolder holder, final int position) {
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if ((position >= getItemCount() || position < 0)) {
                    return;
                }
                ThreatPrivacyIssue item;
                synchronized (issues) {
                    item = issues.get(position);
                }
                // Holders are marked not recyclable, so each holder is bound to its row. Every
                // branch still hides all action buttons first and then turns on only the ones its
                // item needs.
                holder.setIsRecyclable(false);
                if (item instanceof ThreatInfo) {
                    // mKeep_Divider is null when the holder's layout has no such view, as
                    // findViewById returns null for a missing id. The content branches are then
                    // skipped, and nothing else is bound for that item.
                    if (holder.mKeep_Divider != null) {
                        holder.mKeep_Divider.setVisibility(View.GONE);
                        holder.mTrust_Divider.setVisibility(View.GONE);
                        holder.mTrust_WiFi_Divider.setVisibility(View.GONE);
                        holder.mThreat_Uninstall.setVisibility(View.GONE);
                        holder.mThreat_disable.setVisibility(View.GONE);
                        holder.mThreat_Disconnect.setVisibility(View.GONE);
                        holder.mThreat_Trust.setVisibility(View.GONE);
                        holder.mCheck_Your_Apps.setVisibility(View.GONE);
                        holder.mThreat_Trust_This_wifi.setVisibility(View.GONE);
                        holder.mThreat_delete.setVisibility(View.GONE);
                        holder.mIgnore_threat.setVisibility(View.GONE);
                        holder.mThreat_Turn_on_VPN.setVisibility(View.GONE);
                        holder.mThreat_remove.setVisibility(View.VISIBLE);

                        final ThreatInfo info = (ThreatInfo) item;

                        Drawable icon = ThreatParser.getIcon(context, info.threat);
                        if (icon != null) {
                            holder.mThreat_icon.setImageDrawable(icon);
                        }

                        holder.mThreat_title.setText(info.threat.getInfectedObjName());


                        String threat_decs = getThreatDescription(info.threat);

                        holder.mThreat_Info.setText(threat_decs);


                        // Only these threat types get action buttons. Any other type gets just the
                        // icon, title, description and info icon.
                        if (info.type == ThreatInfo.ThreatType.APP
                                || info.type == ThreatInfo.ThreatType.FILE
                                || info.type == ThreatInfo.ThreatType.ATTACHMENT
                                || info.type == ThreatInfo.ThreatType.SMS
                                || info.type == ThreatInfo.ThreatType.UNKNOWN) {

                            // Read-only threats cannot use the normal Remove button. Files get
                            // Ignore, SMS gets a "remove manually" prompt, and the rest get
                            // Disable. The SMS and Disable buttons both report
                            // IssuesOperations.Remove.
                            if (info.readOnly) {
                                if (info.type == ThreatInfo.ThreatType.FILE) {
                                    holder.mIgnore_threat.setVisibility(View.VISIBLE);
                                    holder.mThreat_remove.setVisibility(View.GONE);
                                    holder.mIgnore_threat.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            trustListener.TrustClickListener(info.threat, holder, IssuesOperations.Ignore);
                                        }
                                    });
                                } else if (info.type == ThreatInfo.ThreatType.SMS) {
                                    holder.mThreat_disable.setVisibility(View.VISIBLE);
                                    holder.mThreat_Info.setText(context.getString(R.string.sms_threat_decs));
                                    holder.mThreat_disable.setText(R.string.threat_details_manually_remove);
                                    holder.mThreat_remove.setVisibility(View.GONE);
                                    holder.mThreat_disable.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            trustListener.TrustClickListener(info.threat, holder, IssuesOperations.Remove);
                                        }
                                    });
                                } else {
                                    holder.mThreat_Info.setText(context.getString(R.string.disable_threat_decs));
                                    holder.mThreat_disable.setVisibility(View.VISIBLE);
                                    holder.mThreat_disable.setText(R.string.vsm_str_button_disable);
                                    holder.mThreat_remove.setVisibility(View.GONE);
                                    holder.mThreat_disable.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            trustListener.TrustClickListener(info.threat, holder, IssuesOperations.Remove);
                                        }
                                    });
                                }
                            } else {
                                holder.mThreat_disable.setVisibility(View.GONE);
                                holder.mIgnore_threat.setVisibility(View.GONE);
                                holder.mThreat_remove.setVisibility(View.VISIBLE);
                                holder.mThreat_remove.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        mIsRemoveAll = false;
                                        trustListener.TrustClickListener(info.threat, holder, IssuesOperations.Remove);
                                    }
                                });
                            }

                            // Keep is offered only for threats that are not high-risk.
                            if (!info.highRisk) {
                                holder.mThreat_keep.setVisibility(View.VISIBLE);
                                holder.mKeep_Divider.setVisibility(View.VISIBLE);
                                holder.mThreat_keep.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        trustListener.TrustClickListener(info.threat, holder, IssuesOperations.Keep);
                                    }
                                });
                            } else {
                                holder.mThreat_keep.setVisibility(View.GONE);
                            }
                        }
                        // The info icon opens AlertDetails itself instead of going through the
                        // listener.
                        holder.mImg_threat_info.setVisibility(View.VISIBLE);
                        holder.mImg_threat_info.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AlertDetails.show(context, info.threat);
                            }
                        });
                        return;
                    }
                } else if (item instanceof AppData) {
                    if (holder.mKeep_Divider != null) {
                        holder.mKeep_Divider.setVisibility(View.GONE);
                        holder.mTrust_Divider.setVisibility(View.GONE);
                        holder.mTrust_WiFi_Divider.setVisibility(View.GONE);
                        holder.mThreat_keep.setVisibility(View.GONE);
                        holder.mThreat_remove.setVisibility(View.GONE);
                        holder.mThreat_disable.setVisibility(View.GONE);
                        holder.mThreat_Disconnect.setVisibility(View.GONE);
                        holder.mThreat_Trust_This_wifi.setVisibility(View.GONE);
                        holder.mThreat_delete.setVisibility(View.GONE);
                        holder.mImg_threat_info.setVisibility(View.GONE);
                        holder.mIgnore_threat.setVisibility(View.GONE);
                        holder.mThreat_Uninstall.setVisibility(View.GONE);
                        holder.mThreat_Turn_on_VPN.setVisibility(View.GONE);

                        AppData data = (AppData) item;
                        Utils.setAppIcon(context, holder.mThreat_icon, data.pkgName);
                        holder.mThreat_icon.setImageDrawable((context.getResources().getDrawable(R.drawable.ic_app_privacy)));

                        // One AppData row stands for every risky app. The plural text uses
                        // getAppIssueCount, so one AppData with 5 risky apps reads as 5.
                        String strAppRater = context.getResources().getQuantityString(com.zenrivio.ap.resources.R.plurals.ap_notable_risk__post, getAppIssueCount(), getAppIssueCount());
                        holder.mThreat_title.setText(context.getString(R.string.app_privacy_check));
                        holder.mThreat_Info.setText(strAppRater);

                        bindAppDataViews(holder, data);

                        return;
                    }

                } else if (item instanceof ScanWiFi) {
                    if (holder.mKeep_Divider != null) {
                        holder.mKeep_Divider.setVisibility(View.GONE);
                        holder.mTrust_Divider.setVisibility(View.GONE);
                        holder.mTrust_WiFi_Divider.setVisibility(View.GONE);

                        // bindWifiRiskViews runs before the hides that follow, so those hides win.
                        // The VPN, trust-this-Wi-Fi and Disconnect buttons keep the state it gave
                        // them.
                        ScanWiFi wifiItem = (ScanWiFi) item;
                        bindWifiRiskViews(wifiItem.getWifiRiskType(), holder, wifiItem);
                        holder.mImg_threat_info.setVisibility(View.GONE);
                        holder.mThreat_Trust.setVisibility(View.GONE);
                        holder.mCheck_Your_Apps.setVisibility(View.GONE);
                        holder.mThreat_Uninstall.setVisibility(View.GONE);
                        holder.mThreat_keep.setVisibility(View.GONE);
                        holder.mThreat_remove.setVisibility(View.GONE);
                        holder.mThreat_disable.setVisibility(View.GONE);
                        holder.mThreat_delete.setVisibility(View.GONE);
                        holder.mIgnore_threat.setVisibility(View.GONE);

                        return;
                    }

                } else {
                    // The holder type comes from getItemViewType by position, not from the item's
                    // class. If a header or empty item lands on a holder of another kind, the cast
                    // fails and that row is left unbound.
                    if (item instanceof VSMSummaryHeader) {
                        VSMSummaryHeader header = (VSMSummaryHeader) item;
                        try {
                            ((ThreatHeader) holder).mHeaderTexView.setText(header.getmHeaderText());
                        } catch (ClassCastException e) {
                            return;
                        }
                    } else if (item instanceof EmptyList) {
                        EmptyList emptyItem = (EmptyList) item;
                        try {
                            ((EmptyView) holder).mEmptyTexView.setText(emptyItem.getmEmptyText());
                            ((EmptyView) holder).mEmptyDescTexView.setText(emptyItem.getmEmptyDescText());
                        } catch (ClassCastException e) {
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Types 0 and 3 share the header layout, 1 is the threat row and 2 is the empty state. Any
     * other value returns null.
     */
    @Override
    public TaskResultsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.threat_list_item, parent, false);
                return new TaskResultsViewHolder(view);
            case 0:
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.threat_header, parent, false);
                return new ThreatHeader(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_items, parent, false);
                return new EmptyView(view);
        }
        return null;
    }

    /**
     * Single callback for the action buttons. The third argument carries the IssuesOperations
     * value of the button pressed. ThreatInfo rows pass the wrapped VSMThreat rather than the
     * ThreatInfo, while app and Wi-Fi rows pass the item itself.
     */
    public interface TrustClickListener {
        void TrustClickListener(ThreatPrivacyIssue item, TaskResultsViewHolder holder, IssuesOperations iTrustWiFi);
    }

    /**
     * Extends the row holder, so the base constructor also runs all of its row lookups against the
     * empty-state layout.
     */
    public class EmptyView extends TaskResultsViewHolder {
        public final View mView;
        public TextView mEmptyTexView;
        public TextView mEmptyDescTexView;

        public EmptyView(View itemView) {
            super(itemView);
            mView = itemView;
            mEmptyTexView = (TextView) itemView.findViewById(R.id.empty_title_textview);
            mEmptyDescTexView = (TextView) itemView.findViewById(R.id.empty_desc_textview);
        }
    }

    /**
     * Holder for both header view types (0 and 3). Like EmptyView, it runs the base row lookups
     * against its own layout.
     */
    public class ThreatHeader extends TaskResultsViewHolder {
        public final View mView;
        public TextView mHeaderTexView;

        public ThreatHeader(View itemView) {
            super(itemView);
            mView = itemView;
            mHeaderTexView = (TextView) itemView.findViewById(R.id.threat_header);
        }

    }

    /**
     * Finds every view a threat row can use, once, in the constructor. onBindViewHolder then only
     * changes their text, visibility and listeners.
     */
    public class TaskResultsViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        public final ImageView mThreat_icon;
        public final TextView mThreat_title;
        public final TextView mThreat_Info;
        public final TextView mThreat_keep;
        public final TextView mThreat_remove;
        public final TextView mThreat_disable;
        public final TextView mThreat_Trust;
        public final TextView mThreat_Uninstall;
        public final TextView mThreat_Disconnect;
        public final TextView mThreat_Trust_This_wifi;
        public final TextView mCheck_Your_Apps;
        public final TextView mThreat_Turn_on_VPN;
        public final TextView mThreat_delete;
        public final TextView mIgnore_threat;
        public final ImageView mImg_threat_info;
        public final ImageView mKeep_Divider;
        public final ImageView mTrust_Divider;
        public final ImageView mTrust_WiFi_Divider;
        public boolean mThreat = false;
        public boolean mAppThreat = false;
        public boolean mWifiThreat = false;

        public TaskResultsViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            mThreat_icon = (ImageView) itemView.findViewById(R.id.threat_icon);
            mThreat_title = (TextView) itemView.findViewById(R.id.threat_title);
            mThreat_Info = (TextView) itemView.findViewById(R.id.threat_info);
            mThreat_keep = (TextView) itemView.findViewById(R.id.threat_keep);
            mThreat_remove = (TextView) itemView.findViewById(R.id.threat_remove);
            mThreat_disable = (TextView) itemView.findViewById(R.id.threat_Disable);
            mThreat_Trust = (TextView) itemView.findViewById(R.id.threat_Trust);
            mThreat_Uninstall = (TextView) itemView.findViewById(R.id.threat_Uninstall);
            mThreat_Disconnect = (TextView) itemView.findViewById(R.id.threat_Disconnect);
            mThreat_Trust_This_wifi = (TextView) itemView.findViewById(R.id.threat_Trust_This_wifi);
            mCheck_Your_Apps = (TextView) itemView.findViewById(R.id.threat_check_your_app);
            mThreat_Turn_on_VPN = (TextView) itemView.findViewById(R.id.threat_Turn_on_VPN);
            mImg_threat_info = (ImageView) itemView.findViewById(R.id.img_threat_info);
            mThreat_delete = (TextView) itemView.findViewById(R.id.threat_delete);
            mIgnore_threat = (TextView) itemView.findViewById(R.id.ignore_threat);
            mKeep_Divider = (ImageView) itemView.findViewById(R.id.img_keep_divider);
            mTrust_Divider = (ImageView) itemView.findViewById(R.id.img_trust_divider);
            mTrust_WiFi_Divider = (ImageView) itemView.findViewById(R.id.img_trust_this_wifi_divider);
        }

        /**
         * Adds the bound title text to the default description, for debug output.
         */
        @Override
        public String toString() {
            return super.toString() + " '" + mThreat_title.getText();
        }
    }
}
