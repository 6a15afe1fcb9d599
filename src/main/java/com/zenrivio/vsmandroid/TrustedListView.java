/*
 * Shows one list that combines trusted applications and ignored files, taken from the VSM
 * trusted-threat and ignore-file managers, and lets the user remove entries. The fragment
 * registers as an observer of both managers in onCreate. Each change notice posts refreshList to
 * the UI thread, which rebuilds the shared items list and notifies the adapter. TrustedListAdapter
 * draws each entry with one of two row layouts, chosen by the entry's class. Removing a system app
 * drops it from the trusted list in the background; any other app is recorded as a pending
 * uninstall, confirmed in a dialog, deleted on a worker thread and then removed from the trusted
 * list on the UI thread.
 */
package com.zenrivio.vsmandroid;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrivio.android.concurrent.BackgroundWorker;
import com.zenrivio.android.concurrent.UIThreadHandler;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.AlertDialog;
import com.zenrivio.fragment.toolkit.SubPaneFragment;
import com.zenrivio.license.LicenseManager;
import com.zenrivio.license.LicenseManagerDelegate;
import com.zenrivio.sdk.framework.activity.ActivityResultBroker;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager.VSMIgnoreFileChangeObserver;
import com.zenrivio.sdk.vsm.manager.VSMIgnoreFileManager.VSMIgnoredFile;
import com.zenrivio.sdk.vsm.manager.VSMThreatManager;
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager;
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager.VSMTrustedChangeObserver;
import com.zenrivio.sdk.vsm.manager.VSMTrustedThreatManager.VSMTrustedObject;
import com.zenrivio.sdk.vsm.scan.VSMContentType;
import com.zenrivio.sdk.vsm.scan.VSMThreat;
import com.zenrivio.sdk.vsm.scan.VSMThreat.TYPE;
import com.zenrivio.sdk.vsm.threat.VSMThreatBuilder;
import com.zenrivio.sdk.vsm.threat.VSMThreatFactory;
import com.zenrivio.sdk.vsm.threat.common.VSMActionType;
import com.zenrivio.utils.CompatibilityUtils;
import com.zenrivio.utils.LogUtils;
import com.zenrivio.utils.VSMUtils;
import com.zenrivio.vsm.common.ThreatParser;
import com.zenrivio.vsm.core.util.PackageUtils;
import com.zenrivio.vsm.resources.R;
import com.zenrivio.vsm.sdk.VSMManagerDelegate;
import com.zenrivio.wsstorage.ConfigManager;

import java.util.ArrayList;
import java.util.List;

public class TrustedListView extends SubPaneFragment
        implements VSMTrustedChangeObserver, VSMIgnoreFileChangeObserver {

    /**
     * Gives access to the trusted, ignore-file and threat managers; created in onCreate and also
     * used from worker threads.
     */
    private VSMManagerDelegate managerDelegate;
    /**
     * Application context taken in onInitializeAttributes, used for package lookups, logging,
     * configuration and licence checks.
     */
    private Context context = null;
    /**
     * Backing data for the adapter, mixing VSMTrustedObject and VSMIgnoredFile entries;
     * refreshList rebuilds it with trusted entries before ignored ones.
     */
    private List<Object> items = new ArrayList<Object>();
    private View rootView = null;
    /**
     * Row index of the app awaiting uninstall; -1 means no request, and finishUninstall acts only
     * when it is not -1.
     */
    private int pendingPosition = -1;
    /**
     * Package awaiting uninstall; set to null once the dialog is declined or the uninstall
     * finishes.
     */
    private String pendingPackage = "";
    /**
     * Name shown in the confirmation dialog; a non-empty value in the saved state makes
     * onActivityCreated open the dialog again.
     */
    private String pendingAppName = "";
    private VSMTrustedThreatManager trustedManager = null;
    private VSMIgnoreFileManager ignoreFileManager = null;
    private ListView listView = null;
    private TextView summaryView = null;
    private ImageView premiumLabelView = null;
    /**
     * Holds the last confirmation dialog built by showUninstallDialog.
     */
    private AlertDialog dialog = null;
    private TrustedListAdapter adapter = null;
    

    
    /**
     * Handles both dialog buttons and cancellation of the uninstall confirmation, passing each to
     * processAction.
     */
    private class UninstallConfirmListener implements 
            DialogInterface.OnClickListener, DialogInterface.OnCancelListener {

        /**
         * On yes, deletes the pending package on a background worker and hands the outcome to
         * finishUninstall on the UI thread; on no, clears the pending request so there is nothing
         * left to restore or finish.
         */
        private void processAction(final boolean yes) {
            if (yes) {
                BackgroundWorker.submit(new Runnable() {
                    public void run() {
                        Tracer.d("TrustedListView", "procAction submit runnable.");

                        // Without a threat manager the work ends before finishUninstall is
                        // reached, so the pending fields keep their values.
                        VSMThreatManager mgr = managerDelegate.getThreatManager();
                        if (mgr == null) {
                            Tracer.d("TrustedListView", "get THREAT_MGR return null.");
                            return;
                        }

                        // The app name serves only the success or failure log; when it is null no
                        // log entry is written.
                        final String appName = PackageUtils.getAppName(context, pendingPackage);
                        // The package is addressed as an application object URI built from its
                        // name; the boolean result picks the log entry and decides whether
                        // finishUninstall removes the trusted record.
                        final boolean deleted = mgr.processExternalObj(VSMActionType.DELETE, VSMUtils.buildObjUri("application", pendingPackage), TrustedListView.this);

                        if (appName != null) {
                            if (Tracer.isLoggable("TrustedListView", 3)) {
                                Tracer.d("TrustedListView", "getAppName: " + appName + " deleted: " + deleted);
                            }

                            if (deleted) {
                                LogUtils.logPackageDeleteSucc(context, appName);
                            } else {
                                LogUtils.logPackageDeleteFail(context, appName);
                            }
                        }

                        // getActivity returns null once the fragment is detached; the result is
                        // then dropped and the pending request stays set.
                        Activity act = getActivity();
                        if (act != null) {
                            act.runOnUiThread(new Runnable() {
                                public void run() {
                                    finishUninstall(deleted);
                                }
                            });
                        }
                    }
                });
            } else {
                // Declining clears the request; the empty app name means a recreated fragment will
                // not reopen the dialog.
                pendingPosition = -1;
                pendingPackage = null;
                pendingAppName = "";
            }
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            processAction(false);
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only the positive (Remove) button counts as yes; the negative button is handled like
            // a cancel.
            processAction(DialogInterface.BUTTON_POSITIVE == which);
        }
    }
    
    /**
     * Records the request before the dialog opens, so the listener, finishUninstall and
     * onSaveInstanceState all see the same package, name and position.
     */
    private void prepareUninstall(String appName, String pkgName, int position) {
        this.pendingPackage = pkgName;
        this.pendingAppName = appName;
        this.pendingPosition = position;

        showUninstallDialog(appName);
    }
    
    /**
     * Turns an ignored file into a VSMThreat for AlertDetails. Id, name, variant and path are
     * copied, the name is reused as the threat name, and the weight is fixed at 0.
     */
    private VSMThreat buildThreat(final VSMIgnoredFile iff) {
        VSMThreatBuilder builder = VSMThreatFactory.getVSMThreatBuilder(
                VSMContentType.FILE, iff.getInfectedObjectType());
        builder.setInfectedObjID(iff.getInfectedObjectId())
               .setInfectedObjName(iff.getInfectedObjectName())
               .setThreatVariant(iff.getInfectedObjectVariant())
               .setElementName(iff.getInfectedObjectPath())
               .setWeight(0)
               .setThreatName(iff.getInfectedObjectName());
        
        return builder.build();
    }

    
    /**
     * Holds the child views of a trusted-app row. It is stored as the row's tag, so a recycled row
     * can be bound again without new view lookups.
     */
    private class TrustedAppHolder {
        View itemView;
        ImageView iconView;
        TextView appNameView;
        TextView pkgNameView;
        ImageButton deleteButton;

        TrustedAppHolder(View itemView) {
            this.itemView = itemView;
            iconView = (ImageView)itemView.findViewById(R.id.trusted_app_list_app_icon);
            appNameView = (TextView)itemView.findViewById(R.id.trusted_app_list_item_appname);
            pkgNameView = (TextView)itemView.findViewById(R.id.trusted_app_list_item_pkgname);
            deleteButton = (ImageButton)itemView.findViewById(R.id.trusted_app_list_delete_icon);
        }
    }
    
    /**
     * Holds the child views of an ignored-file row, also stored as the row's tag; getView tells
     * the two row kinds apart by the class of this tag.
     */
    private class IgnoredFileHolder {
        View itemView;
        TextView pathView;
        TextView riskView;
        ImageButton statusIcon;
        
        IgnoredFileHolder(View itemView) {
            this.itemView = itemView;
            this.pathView = (TextView)itemView.findViewById(
                    R.id.ignore_file_list_item_path);
            this.riskView = (TextView)itemView.findViewById(
                    R.id.ignore_file_list_item_risk);
            this.statusIcon = (ImageButton)itemView.findViewById(
                    R.id.ignore_file_list_status_icon);
        }
    }
    
    /**
     * Feeds the shared items list to the ListView using two row types: 0 for trusted apps and 1
     * for ignored files, matching getViewTypeCount.
     */
    private class TrustedListAdapter extends BaseAdapter {
       private LayoutInflater inflater;

       public TrustedListAdapter(Context context){
           inflater = LayoutInflater.from(context);
       }
       
       private View newTrustedView() {
           // Inflated without a parent; the holder is attached as the tag straight away so getView
           // can recognise the row kind later.
           View itemView = inflater.inflate(R.layout.vsm_trusted_app_list_item, null);
           itemView.setTag(new TrustedAppHolder(itemView));
           return itemView;
       }
       
       private View newIgnoredView() {
           View itemView = inflater.inflate(R.layout.vsm_ignored_file_list_item, null);
           itemView.setTag(new IgnoredFileHolder(itemView));
           return itemView;
       }
       
       /**
        * Only a rating of 4 gives the high-risk text in the risk colour; every other value,
        * including the default 3, shows the medium text in the reminder colour.
        */
       private void setRiskText(final int threatRating, TextView riskView) {
           int color = 0;
           String strRating = null;

           if (threatRating == 4) { 
               color = R.color.text_risk;
               strRating = getString(R.string.app_risk_rating_high);
           } else {
               color = R.color.text_reminder;
               strRating = getString(R.string.app_risk_rating_medium);
           }

           riskView.setText(strRating);

           if (color != 0) {
               riskView.setTextColor(getResources().getColor(color));
           }
       }

       private void bindTrustedView(TrustedAppHolder viewHolder, 
               final VSMTrustedObject trustObj, final int position) {
           // Package name, app name and icon are looked up on every bind, so a recycled row shows
           // the data of its new entry.
           final String packageName = trustObj.getPackageName();
           viewHolder.pkgNameView.setText(packageName);

           final String appName = PackageUtils.getAppName(context, packageName);
           viewHolder.appNameView.setText(appName);

           Drawable icon = ThreatParser.getPkgIcon(context, packageName);
           viewHolder.iconView.setImageDrawable(icon);

           viewHolder.deleteButton.setFocusable(true);
           viewHolder.deleteButton.setClickable(true);
           // The row position is stored on the button and read back on click; it becomes the
           // pending position for an uninstall.
           viewHolder.deleteButton.setTag(position);
           viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
               public void onClick(View view) {
                   int position = (Integer) view.getTag();
                   String pkgName = trustObj.getPackageName();

                   // System apps are only removed from the trusted list; any other app goes
                   // through the uninstall confirmation. The package name is passed as the app
                   // name in both calls, so the dialog shows the package name.
                   boolean isSystemApp = isSystemApp(context, pkgName);
                    if (isSystemApp) {
                        removeTrustedApp(pkgName, pkgName, position);
                    } else {
                        prepareUninstall(pkgName, pkgName, position);
                    }
                }
            });
          
            // The background depends on the position and the list size, so it is set again on
            // every bind.
            setItemBackground(viewHolder.itemView, position); 
       }
       
       private void bindIgnoredView(IgnoredFileHolder viewHolder,
               final VSMIgnoredFile iff, int position) {
           // The row's path text comes from the infected object id.
           String path = iff.getInfectedObjectId();
           TYPE objType = null;
           
           // A failed type lookup is logged and leaves objType null, which keeps the default
           // rating of 3.
           try {
               objType = iff.getInfectedObjectType();
            } catch (Exception e) {
                Tracer.e("TrustedListView", e.getMessage(), e);
            }
           
           int threatRating = 3;
           if (objType != null) {
               threatRating = ThreatParser.getThreatRating(objType);
           }
           
           viewHolder.pathView.setText(path);
           this.setRiskText(threatRating, viewHolder.riskView);
           // Tapping the status icon opens the same details as tapping the row, through the item
           // listener set in onCreateView.
           viewHolder.statusIcon.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) { 
                   VSMThreat object = buildThreat(iff);
                   AlertDetails.showIgnoreFile(getActivity(), object);
               }
           });
           
           setItemBackground(viewHolder.itemView, position);
       }

       /**
        * Picks the background variant from the row's place in the list: 3 when it is the only row,
        * 1 for the first, 2 for the last and 0 for any row in between. With three items, positions
        * 0, 1 and 2 get 1, 0 and 2.
        */
       private void setItemBackground(View item, int position) {
           int background;
           int listSize = getCount();

           if (listSize == 1) {
               background = 3;
           } else if (position == 0) {
                background = 1;
           } else if (position == (getCount() - 1)) {
                background = 2;
           } else {
                background = 0;
           }
           
           CompatibilityUtils.setBackgroundResource(item, R.drawable.bg_entry, background);
       }

       @Override
       public int getCount() {
           return items.size(); 
       }

       @Override
       public Object getItem(int pos) {
            return items.get(pos); 
        }

       @Override
       public long getItemId(int pos) {
            // Positions serve as ids, so an id can point at a different entry after a refresh.
            return pos; 
        }
       
       @Override
       public int getViewTypeCount() {
           return 2;
       }
       
       @Override
       public int getItemViewType (int position) {
           // The type comes from the item's class; an item of neither class gives -1, and getView
           // binds nothing for it.
           int type = -1;
           Object item = this.getItem(position);
           
           if (item instanceof VSMTrustedObject) {
               type = 0;
           } else if (item instanceof VSMIgnoredFile) {
               type = 1;
           }
           
           return type;
       }

       @Override
       public View getView(int position, View convertView, ViewGroup parent) {
           View itemView = null;
           
           //create a new ListItemView if no convertView is given.
           //Otherwise, reuse the given convertView.
           int type = this.getItemViewType(position);
           
           if (null == convertView) {
               if (type == 0) {
                   itemView = newTrustedView();
                   final VSMTrustedObject trustObj = (VSMTrustedObject)items.get(position);
                   TrustedAppHolder viewHolder = (TrustedAppHolder) (itemView.getTag());
                   bindTrustedView(viewHolder, trustObj, position);
               } else if (type == 1) {
                   itemView = newIgnoredView();
                   final VSMIgnoredFile iff = (VSMIgnoredFile)items.get(position);
                   IgnoredFileHolder viewHolder = (IgnoredFileHolder) (itemView.getTag());
                   bindIgnoredView(viewHolder, iff, position);
               }
           } else {
               itemView = convertView;
               Object tagObj = itemView.getTag();
               
               // A recycled view is reused only when its tag holder matches the row kind needed;
               // otherwise a new row of the right kind is inflated and the recycled view is not
               // used.
               if (type == 0) {
                   if (false == tagObj instanceof TrustedAppHolder) {
                       itemView = newTrustedView();
                       final VSMTrustedObject trustObj = (VSMTrustedObject)items.get(position);
                       TrustedAppHolder viewHolder = (TrustedAppHolder) (itemView.getTag());
                       bindTrustedView(viewHolder, trustObj, position);
                   } else {
                       TrustedAppHolder viewHolder = (TrustedAppHolder)tagObj;
                       final VSMTrustedObject trustedObj = (VSMTrustedObject)items.get(position);
                       bindTrustedView(viewHolder, trustedObj, position);
                   }
               } else if (type == 1) {
                   if (false == tagObj instanceof IgnoredFileHolder) {
                       itemView = newIgnoredView();
                       final VSMIgnoredFile iff = (VSMIgnoredFile)items.get(position);
                       IgnoredFileHolder viewHolder = (IgnoredFileHolder) (itemView.getTag());
                       bindIgnoredView(viewHolder, iff, position);
                   } else {
                       IgnoredFileHolder viewHolder = (IgnoredFileHolder)tagObj;
                       final VSMIgnoredFile iff = (VSMIgnoredFile)items.get(position);
                       bindIgnoredView(viewHolder, iff, position);
                   }
               }
           }

           return itemView;
       }

    }

    /**
     * Finds the list by the framework id on each call; returns null when the fragment has no view.
     */
    protected ListView getListView() {
        ListView listView = null;
        View rootview = getView();

        if (rootview != null) {
            listView = (ListView)rootview.findViewById(android.R.id.list);
        }
        
        return listView;
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //restore a pending uninstall request
        if (null != savedInstanceState) {
            // Restores the pending uninstall. The dialog is shown again only when a non-empty app
            // name was saved, which means the request had been neither declined nor finished.
            pendingAppName = savedInstanceState.getString("com.zenrivio.vsmandroid.TrustedListView.StatUninstApp");
            pendingPackage = savedInstanceState.getString("com.zenrivio.vsmandroid.TrustedListView.StatUninstPkg");
            pendingPosition = savedInstanceState.getInt("com.zenrivio.vsmandroid.TrustedListView.StatUninstPos");
            if (null != pendingAppName && pendingAppName.length() != 0) {
                prepareUninstall(pendingAppName, pendingPackage, pendingPosition);
            }
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed on to the shared ActivityResultBroker instance.
        ActivityResultBroker.getInstance().onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The managers come from the stored application context. A manager that is null is not
        // observed, and onDestroy unregisters what is registered here.
        managerDelegate = new VSMManagerDelegate(this.context);
        trustedManager = managerDelegate.getTrustedThreatManager();
        ignoreFileManager = managerDelegate.getIgnoreFileManager();
        
        if (trustedManager != null) {
            trustedManager.registerTrustedChangeObserver(this);
        }
        
        if (ignoreFileManager != null) { 
            ignoreFileManager.registerIgnoredChangeObserver(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, 
            ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout chosen in onInitializeAttributes; this fills in the
        // title and keeps the summary and premium label views for refreshList.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        TextView tv = (TextView) root.findViewById(R.id.pageTitle);
        tv.setText(R.string.vsm_str_trusted_app_title);
        rootView = root;
        summaryView = (TextView) root.findViewById(R.id.pageSummary);
        premiumLabelView = (ImageView)root.findViewById(R.id.premium_label);

        // refreshList reads rootView and summaryView, which are set just above, and notifies the
        // adapter when it exists; onResume asks for the same refresh again.
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        });

        listView = (ListView)root.findViewById(android.R.id.list);
        // With a transparent selector drawn on top, a press shows no highlight over the
        // backgrounds set by setItemBackground.
        listView.setDrawSelectorOnTop(true);
        listView.setSelector(android.R.color.transparent);
        
        listView.setAnimationCacheEnabled(false);
        listView.setAlwaysDrawnWithCacheEnabled(false);
        listView.setDrawingCacheEnabled(false);
        listView.setScrollingCacheEnabled(false);
        
        // The adapter reads the fragment's items list directly, so every change to items has to be
        // followed by notifyDataSetChanged.
        adapter = new TrustedListAdapter(this.getActivity());
        listView.setAdapter(adapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, 
                    int position, long id) {
                Object item = adapter.getItem(position);
                // Only ignored-file rows respond to a row tap; trusted-app rows act through their
                // delete button.
                if (item instanceof VSMIgnoredFile) {
                    VSMIgnoredFile ignoredFile = (VSMIgnoredFile)item;
                    VSMThreat object = buildThreat(ignoredFile);
                    AlertDetails.showIgnoreFile(getActivity(), object);
                }
            }
        });

        return root;
    }

    @Override
    public void onDestroy() {
        trustedManager.unregisterTrustedChangeObserver(this);
        if (ignoreFileManager != null) {
            ignoreFileManager.unregisterIgnoredChangeObserver(this);
        }
        super.onDestroy();
    }

    @Override
    public void onIgnoreFileChange(VSMIgnoredFile iff) {
        // An ignore-list change, like a trusted-list change, triggers a full rebuild rather than
        // an update of a single row.
        notifyListChanged();
    }

    @Override
    protected void onInitializeAttributes(Context context) {
        super.onInitializeAttributes(context);
        // Sets the layout and feature name for the base class, and keeps the application context
        // that all later lookups use.
        mAttrLayout = R.layout.trusted_list_view;
        this.context = context.getApplicationContext();
        mAttrFeature = context.getString(R.string.feature_vsm_mainpage);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds on resume so that changes made while the fragment was paused are shown.
        UIThreadHandler.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the pending request under the keys that onActivityCreated reads back.
        outState.putString("com.zenrivio.vsmandroid.TrustedListView.StatUninstApp", pendingAppName);
        outState.putString("com.zenrivio.vsmandroid.TrustedListView.StatUninstPkg", pendingPackage);
        outState.putInt("com.zenrivio.vsmandroid.TrustedListView.StatUninstPos", pendingPosition);
    }

    /**
     * Rebuilds items from scratch: all trusted objects first, then all ignored files, so trusted
     * rows always appear above ignored ones. Each manager's list is fetched twice, once to test
     * for null and once to copy.
     */
    private void refreshList() {
        items.clear();
        
        if (this.trustedManager != null) {
            if (this.trustedManager.getAllTrusted() != null) {
                items.addAll(this.trustedManager.getAllTrusted());
            }
        }
        
        if (this.ignoreFileManager != null) {
            if (this.ignoreFileManager.getAllIgnored() != null) {
                items.addAll(this.ignoreFileManager.getAllIgnored());
            }
        }

        // An empty list shows the empty-state text through the list's empty view; otherwise the
        // summary text is set.
        if (items.isEmpty()) {
            setEmptyViewText(getString(R.string.vsm_str_trusted_app_list_empty));
            TextView emptyView = (TextView)rootView.findViewById(android.R.id.empty);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            getListView().setEmptyView(emptyView);
            getListView().invalidateViews();
        } else {
            summaryView.setText(R.string.vsm_str_trusted_app_summary);
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        
        // The premium label is changed only when the label view exists and showFreemiumFeature(1)
        // returns true.
        ConfigManager config = ConfigManager.getInstance(context);

        boolean hideCrown = config.showFreemiumFeature(1);
        if (premiumLabelView != null && hideCrown) {
            LicenseManager lm = new LicenseManagerDelegate(context);
            if (lm.getSubscriptionType() != 3 
                    && lm.getSubscriptionType() != 4
                    && lm.isFeaturePremium(getString(R.string.feature_vsm))) {
                premiumLabelView.setVisibility(View.GONE);
            } else {
                premiumLabelView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reports whether the package has FLAG_SYSTEM set; an empty name, or any lookup failure such
     * as a package that is not installed, gives false.
     */
    private static boolean isSystemApp(Context context, String packageName) {
        boolean isSystemApp = false;

        if (!TextUtils.isEmpty(packageName)) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
                isSystemApp = (info != null && (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
            } catch (Exception nofound) {}
        }

        return isSystemApp;
    }

    private void finishUninstall(boolean uninstalled) {
        // Acts only after a confirmed, successful uninstall of a recorded row. It then removes the
        // package from the trusted list, notifies the adapter and clears the pending request so it
        // is not restored.
        if ((pendingPackage != null) && (pendingPosition != -1) && uninstalled) {
            // The empty-view or summary text is updated only when the trusted record is deleted;
            // the adapter is notified in both cases.
            if (trustedManager.delete(pendingPackage)) {
                if (items.size() == 0) {
                    setEmptyViewText(getString(R.string.vsm_str_trusted_app_list_empty));
                    TextView emptyView=(TextView)rootView.findViewById(android.R.id.empty);
                    getListView().setEmptyView(emptyView);
                } else {
                    summaryView.setText(R.string.vsm_str_trusted_app_summary);
                }
            }

            adapter.notifyDataSetChanged();

            pendingPosition = -1;
            pendingPackage = null;
            pendingAppName = null;
        }
    }

    /**
     * Builds the confirmation with a single listener for Remove, Close and cancel, and inserts
     * appName into the question text.
     */
    private  void showUninstallDialog(String appName) {
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        UninstallConfirmListener listener = new UninstallConfirmListener();
        adb.setTitle(R.string.vsm_str_uninstall_pup);
        adb.setMessage(getActivity().getResources().getString(R.string.vsm_str_query_uninstall_pup, appName));
        adb.setPositiveButton(R.string.vsm_str_btn_remove, 0, listener);
        adb.setNegativeButton(R.string.vsm_str_btn_close, 1, listener);
        adb.setOnCancelListener(listener);

        dialog = adb.create();
        dialog.show();
    }

    /**
     * Both observer callbacks end up here. The rebuild runs through UIThreadHandler and is skipped
     * while the fragment has no activity.
     */
    private void notifyListChanged() {
        if (getActivity() != null) {
            UIThreadHandler.runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    refreshList();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onTrustedAppChange() {
        notifyListChanged();
    }

    /**
     * Deletes the trusted record on a worker thread without a dialog. No refresh is started here;
     * the list is rebuilt on a later change notice or resume.
     */
    private void removeTrustedApp(final String appName, final String pkgName, final int position) {
        BackgroundWorker.submit(new Runnable() {
            @Override
            public void run() {
                managerDelegate.getTrustedThreatManager().delete(pkgName);
            }
        });
    }

    /**
     * Sets the text only when the empty view exists and is a TextView; getView has to be non-null,
     * so call this only while the fragment's view exists.
     */
    protected void setEmptyViewText(final CharSequence text) {
        final View emptyView = getView().findViewById(android.R.id.empty);
        if (emptyView != null && emptyView instanceof TextView) {
            ((TextView)emptyView).setText(text);
        }
    }

}
