/*
 * Turns parental-control notification items into Android system notifications on the child device.
 * constructNotifcation is the entry point. It first stores and acknowledges the parent's uninstall
 * decision and looks up the parent's name. It then either collapses more than four items into one
 * summary notification, or builds a title, message, per-type ID and tap intent for each item and
 * posts it through showNotification. The constructor puts the context in a static field that most
 * methods read, including the static text helpers, so an instance must exist before any of them
 * runs.
 */
package com.zenrivio.android.sf.childprofile.ui.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.zenrivio.android.R;
import com.zenrivio.android.debug.Tracer;
import com.zenrivio.android.sf.activities.SFMainActivity;
import com.zenrivio.android.sf.manager.SFManager;
import com.zenrivio.core.items.Member;
import com.zenrivio.core.items.Notification;
import com.zenrivio.core.items.NotificationType;
import com.zenrivio.core.items.Notifications;
import com.zenrivio.core.items.TakenAction;
import com.zenrivio.notificationtray.NotificationChannel;
import com.zenrivio.sfsdk.SFSDKManager;
import com.zenrivio.wsstorage.StateManager;
import com.ixsarix.utils.Constants;
import com.ixsarix.utils.QuaveVexIntents;

import java.util.ArrayList;
import java.util.List;

public class ShowNotification {
    /**
     * Shared by all instances and by the static helpers; each new instance overwrites it, and
     * until one is built it is null.
     */
    private static Context appContext = null;

    public ShowNotification(final Context context) {
        appContext = context;
        // The returned SFManager instance is discarded; only the getInstance call with this
        // context happens here.
        SFManager.getInstance(context);
    }

    // Only the first DA_DISABLE notification in the list is handled and acknowledged.
    private void processDisableNotifications(Context context, List<Notification> notifications) {
        if (notifications != null) {
            for (Notification notification : notifications) {
                // Only the type is checked here; whether the item carries any taken actions is
                // checked after this match, so the break below ends the loop even for an item with
                // no actions.
                if (notification.getType().equals(NotificationType.DA_DISABLE)) {
                    List<TakenAction> takenActions = notification.getTakenActions();

                    // With no taken actions, nothing is stored and nothing is acknowledged for
                    // this item.
                    if (takenActions != null && takenActions.size()>0) {
                        TakenAction action = takenActions.get(0);
                        String parentAction = action.getTakenAction();
                        // The first action wins unless it is neither ALLOW nor DENY and a second
                        // one exists. For example, ["REQUEST", "ALLOW"] resolves to ALLOW, while a
                        // lone ["REQUEST"] stays REQUEST.
                        if (parentAction.compareTo("ALLOW") != 0 && parentAction.compareTo("DENY") != 0) {
                            if (takenActions.size()>1) {
                                action = takenActions.get(1);
                                parentAction = action.getTakenAction();
                            }
                        }
                        // Anything other than ALLOW, including an unresolved value such as
                        // REQUEST, sets the permission to false.
                        if (parentAction.compareTo("ALLOW") == 0) {
                            StateManager.getInstance(context)
                                    .setParentGrantedUninstallPermission(true);
                        } else {
                            StateManager.getInstance(context)
                                    .setParentGrantedUninstallPermission(false);
                        }
                        // The acknowledgement carries only this one notification's id; other items
                        // in the list are not acknowledged here.
                        ArrayList<String> notificationIds = new ArrayList<String>();
                        notificationIds.add(notification.getId());
                        SFManager.getInstance(appContext)
                                .sendNotificationAck(notificationIds);
                    }
                    break;
                }
            }
        }
    }

    /**
     * cancelAll removes every notification this app has posted, so earlier per-type ones disappear
     * before the summary is shown.
     */
    private void clearAllNotifications() {
        if (Tracer.isLoggable("ShowNotification", 3)) {
            Tracer.d("ShowNotification", "Clearing all notificatiion");
        }
        NotificationManager notifManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        notifManager.cancelAll();
    }

    /**
     * Builds the body text from the notification type and an already-resolved action string.
     * Application and web texts join two resource strings, the parent name and the app name or URL
     * with single spaces. For example, an APPLICATION item with DENY gives blocked_first + " " +
     * parentName + " " + blocked_second + " " + appName.
     */
    private static String getActionMessage(Notification notification, final String action, final String parentName) {
        switch (notification.getType()) {
            case DA_DISABLE:
                if (action.compareTo("DENY") == 0) {
                    return appContext.getString(R.string.uninstall_denied_body);
                } else if (action.compareTo("ALLOW") == 0) {
                    return appContext.getString(R.string.uninstall_allowed_body);
                }
                break;

            case SCREEN:
                // SCREEN never produces an allowed message; ALLOW falls through to the empty
                // result.
                if (action.compareTo("DENY") == 0 || action.compareTo("SCREEN_TIME_REACHED") == 0) {
                    return appContext.getString(R.string.screen_time_denied_message);
                }
                break;

            case APPLICATION:
                if (action.compareTo("DENY") == 0) {
                    return appContext.getString(R.string.app_blocking_blocked_first) + " " + parentName + " " + appContext.getString(R.string.app_blocking_blocked_second)
                            + " " + notification.getAppInfo().getName();
                } else if (action.compareTo("ALLOW") == 0) {
                    return appContext.getString(R.string.app_blocking_allowed_first) + " " + parentName + " " + appContext.getString(R.string.app_blocking_allowed_second)
                            + " " + notification.getAppInfo().getName();
                }
                break;
            case WEB:
                if (action.compareTo("ALLOW") == 0) {
                    return appContext.getString(R.string.app_blocking_allowed_first) + " " + parentName + " " + appContext.getString(R.string.web_blocking_allowed_second)
                            + " " + notification.getWebInfo().getUrl();
                } else if (action.compareTo("DENY") == 0) {
                    return appContext.getString(R.string.app_blocking_blocked_first) + " " + parentName + " " + appContext.getString(R.string.web_blocking_blocked_second)
                            + " " + notification.getWebInfo().getUrl();
                }
                break;
            case SYNC_RULES:
                // SYNC_RULES and every unlisted type ignore the action and return the same text.
                return appContext.getString(R.string.assigning_kid);
            default:
                return appContext.getString(R.string.assigning_kid);
        }

        // Reached when the action does not match any branch for its type, such as DA_DISABLE with
        // REQUEST; callers then post an empty body.
        return "";
    }

    private Intent getDeviceAdminSettingsIntent() {
        Intent intent = new Intent();
        // Points at the system Settings device-admin screen by explicit component, so the parent's
        // ALLOW leads the child straight to it.
        intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.DeviceAdminSettings"));
        return intent;
    }

    /**
     * Maps each type to one fixed ID. A later notification of the same type therefore replaces the
     * earlier one in the tray, since notify reuses the ID.
     */
    private int getNotificationId(Notification notification) {
        int notificationID = 0;
        switch (notification.getType()) {
            case DA_DISABLE:
                notificationID = Constants.UNINSTALL_NOTIFICATION_ID;
                break;
            case SCREEN:
                notificationID = Constants.SCREEN_TIME_NOTIFICATION_ID;
                break;
            case APPLICATION:
                notificationID = Constants.APP_BLOCKING_NOTIFICATION_ID;
                break;
            case WEB:
                notificationID = Constants.WEB_BLOCKING_NOTIFICATION_ID;
                break;
            case SYNC_RULES:
                notificationID = Constants.SYNC_RULES_NOTIFICATION_ID;
                break;
            // Unlisted types keep ID 0, so they all share one tray slot.
            default:
                break;
        }
        if (Tracer.isLoggable("ShowNotification", 3)) {
            Tracer.d("ShowNotification", "<< notification Id " + notificationID);
        }
        return notificationID;
    }

    private PendingIntent getNotificationPendingIntent(Notification notification) {
        PendingIntent notificationPendingIntent = null;
        // Chooses the tap action by type, and for DA_DISABLE also by the parent's resolved action.
        if (notification.getType() == NotificationType.SYNC_RULES || notification.getType() == NotificationType.APPLICATION) {
            final Intent forSyncRules = new Intent();
            // The Intent here has no component or action. FLAG_CANCEL_CURRENT drops any earlier
            // PendingIntent matching request code 0 and this intent before creating the new one.
            notificationPendingIntent = PendingIntent.getActivity(appContext, 0, forSyncRules,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else if (notification.getType() == NotificationType.DA_DISABLE) {
            List<TakenAction> takenActions = notification.getTakenActions();

            if (takenActions != null && takenActions.size()>0) {
                TakenAction action = takenActions.get(0);
                String parentAction = action.getTakenAction();
                // Same resolution rule as processDisableNotifications: fall back to the second
                // action only when the first is neither ALLOW nor DENY.
                if (parentAction.compareTo("ALLOW") != 0 && parentAction.compareTo("DENY") != 0) {
                    if (takenActions.size() > 1) {
                        action = takenActions.get(1);
                        parentAction = action.getTakenAction();
                    }
                }
                Intent intent = null;
                // ALLOW opens device-admin settings; any other value opens the kid-requests
                // action.
                if (parentAction.compareTo("ALLOW") == 0) {
                    intent = getDeviceAdminSettingsIntent();
                } else {
                    intent = new Intent(QuaveVexIntents.SF_KID_REQUESTS.toString());
                }
                // Request code 100 keeps this PendingIntent distinct from the request-code-0 ones
                // built for other types.
                notificationPendingIntent = PendingIntent.getActivity(appContext, 100, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            }
        } else if (notification.getType() != NotificationType.DA_DISABLE) {
            // Reached by SCREEN, WEB and any other type not handled above, which all open the main
            // activity with the kid-requests action.
            Intent intent = new Intent(appContext, SFMainActivity.class);
            intent.setAction((QuaveVexIntents.SF_KID_REQUESTS.toString()));
            notificationPendingIntent = PendingIntent.getActivity(appContext, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        // Null when a DA_DISABLE item has no taken actions, so that notification is posted without
        // a tap action.
        return notificationPendingIntent;
    }

    private PendingIntent getNotificationActivityIntent() {
        // The component class name is built from the app's package name, so it resolves only
        // inside the running package.
        ComponentName componentName = new ComponentName(appContext.getPackageName(), appContext.getPackageName() + ".SFNotificationActivity");

        final Intent forSyncRules = new Intent();
        forSyncRules.setComponent(componentName);
        forSyncRules.setAction(QuaveVexIntents.SF_KID_NOTIFICATION.toString());
        // The extra lets the target activity tell a launch from the summary notification apart
        // from other launches.
        forSyncRules.putExtra("isFromSystemNotification", true);
        PendingIntent notificationPendingIntent = PendingIntent.getActivity(
                appContext, 0, forSyncRules,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return notificationPendingIntent;
    }

    /**
     * Static, yet it reads appContext through getActionMessage, so it needs a prior constructor
     * call. It resolves the parent's action per type and returns "" when no usable action is
     * found.
     */
    public static String getMessageString(Notification notification, final String parentName) {
        String message = "";
        if (Tracer.isLoggable("ShowNotification", 3)) {
            Tracer.d("ShowNotification", "getMessageString" + notification.getType());
        }

        switch (notification.getType()) {
            case DA_DISABLE :
                List<TakenAction> takenActions = notification.getTakenActions();

                if (takenActions != null && takenActions.size() > 0) {
                    TakenAction action = takenActions.get(0);
                    String parentAction = action.getTakenAction();
                    // The message is set only in the second-action branch, so a single
                    // unrecognized action leaves the message "". For example, ["REQUEST"] gives
                    // "", while ["REQUEST", "DENY"] gives the denied text.
                    if (parentAction.compareTo("ALLOW") != 0 && parentAction.compareTo("DENY") != 0) {
                        if (takenActions.size() > 1) {
                            action = takenActions.get(1);
                            parentAction = action.getTakenAction();
                            message = getActionMessage(notification, parentAction, parentName);
                        }
                    } else {
                        message = getActionMessage(notification, parentAction, parentName);
                    }
                }
                break;
            case SCREEN:
                takenActions = notification.getTakenActions();
                if (takenActions != null && takenActions.size() > 0) {
                    TakenAction action = takenActions.get(0);
                    String parentAction = action.getTakenAction();
                    // SCREEN also accepts SCREEN_TIME_REACHED as the first action, matching the
                    // denied case in getActionMessage.
                    if (parentAction.compareTo("ALLOW") != 0 && parentAction.compareTo("DENY") != 0
                            && parentAction.compareTo("SCREEN_TIME_REACHED") != 0) {
                        if (takenActions.size() > 1) {
                            action = takenActions.get(1);
                            parentAction = action.getTakenAction();
                            message = getActionMessage(notification, parentAction, parentName);
                        }
                    } else {
                        message = getActionMessage(notification, parentAction, parentName);
                    }
                }
                break;
            case APPLICATION:
                takenActions = notification.getTakenActions();
                if (takenActions != null && takenActions.size() > 0) {
                    TakenAction action = takenActions.get(0);
                    String parentAction = action.getTakenAction();
                    if (parentAction.compareTo("ALLOW") != 0 && parentAction.compareTo("DENY") != 0) {
                        if (takenActions.size() > 1) {
                            action = takenActions.get(1);
                            parentAction = action.getTakenAction();
                            message = getActionMessage(notification, parentAction, parentName);
                        }
                    } else {
                        message = getActionMessage(notification, parentAction, parentName);
                    }
                }
                break;
            case WEB:
                takenActions = notification.getTakenActions();
                if (Tracer.isLoggable("ShowNotification", 3)) {
                    // This reads the list size before the null check that follows.
                    Tracer.d("ShowNotification", "WEB" + takenActions.size());
                }
                if (takenActions != null && takenActions.size() > 0) {
                    TakenAction action = takenActions.get(0);
                    String parentAction = action.getTakenAction();
                    if (Tracer.isLoggable("ShowNotification", 3)) {
                        Tracer.d("ShowNotification", "WEBAction" + parentAction);
                    }
                    if (parentAction.compareTo("ALLOW") != 0 && parentAction.compareTo("DENY") != 0) {
                        if (takenActions.size() > 1) {
                            action = takenActions.get(1);
                            parentAction = action.getTakenAction();
                            if (Tracer.isLoggable("ShowNotification", 3)) {
                                Tracer.d("ShowNotification", "WEBActiongreater than 1" + parentAction);
                            }
                            message = getActionMessage(notification, parentAction, parentName);
                        }
                    } else {
                        message = getActionMessage(notification, parentAction, parentName);
                    }
                }
                break;
            case SYNC_RULES :
                // An empty action is enough because getActionMessage returns the same text for
                // these types whatever the action.
                message = getActionMessage(notification, "", parentName);
                break;
            default :
                message = getActionMessage(notification, "", parentName);
                break;

        }

        return message;
    }

    /**
     * Static and dependent on appContext like getMessageString. A title is produced only when the
     * first action is neither ALLOW nor DENY and a second action exists. For example, ["REQUEST",
     * "ALLOW"] yields the allowed title, but ["ALLOW"] alone yields "".
     */
    public static String getTitleString(Notification notification) {
        String message = "";
        if (Tracer.isLoggable("ShowNotification", 3)) {
            Tracer.d("ShowNotification", "getTitleString" + notification.getType());
        }

        switch (notification.getType()) {
            case DA_DISABLE :
                List<TakenAction> takenActions = notification.getTakenActions();

                if (takenActions != null && takenActions.size() > 0) {
                    TakenAction action = takenActions.get(0);
                    String parentAction = action.getTakenAction();
                    if (parentAction.compareTo("ALLOW") != 0 && parentAction.compareTo("DENY") != 0) {
                        if (takenActions.size() > 1) {
                            action = takenActions.get(1);
                            parentAction = action.getTakenAction();
                            // Any second action other than DENY, including unrecognized ones,
                            // gives the allowed title.
                            if (parentAction.compareTo("DENY") == 0) {
                                message = appContext.getString(R.string.uninstall_denied_title);
                            } else {
                                message = appContext.getString(R.string.uninstall_allowed_title);
                            }
                        }
                    }
                }
                break;
            case SCREEN:
                takenActions = notification.getTakenActions();
                if (takenActions != null && takenActions.size() > 0) {
                    TakenAction action = takenActions.get(0);
                    String parentAction = action.getTakenAction();
                    if (parentAction.compareTo("ALLOW") != 0 && parentAction.compareTo("DENY") != 0) {
                        if (takenActions.size() > 1) {
                            action = takenActions.get(1);
                            parentAction = action.getTakenAction();
                            // Here the first action has to be something other than ALLOW or DENY,
                            // such as SCREEN_TIME_REACHED or a request; only then does a DENY or
                            // SCREEN_TIME_REACHED second action set the title.
                            if (parentAction.compareTo("DENY") == 0 || parentAction.compareTo("SCREEN_TIME_REACHED") == 0) {
                                message = appContext.getString(R.string.screen_time_denied_title);
                            }
                        }
                    }
                }
                break;
            // Every other type returns an empty title, which showNotification answers by using the
            // message as the title.
            default :
                break;

        }
        return message;
    }

    public void constructNotifcation(final Notifications notifications) {
        Tracer.d("SelecProfile", "constructNotifcation" + notifications);
            // The notification list is dereferenced below without a null check, so the caller must
            // supply a non-null list.
            List<Notification> notificationList = notifications
                    .getNotifications();
            // Runs before any display decision, so the uninstall permission is stored and
            // acknowledged even when the list is collapsed into a summary.
            processDisableNotifications(appContext, notificationList);
            Member member = SFSDKManager.getInstance(appContext).getParentDetails(
                    appContext);
            // Falls back to an empty name when no parent details are available, which leaves
            // double spaces in the assembled messages.
            String parentName = "";
            if (member != null) {
                parentName = member.getName();
            }
            // More than four items replaces everything with one summary. For example, 6 items give
            // more_notification_first + " 6 " + more_notification_second as the title, with an
            // empty body after the swap in showNotification.
            if (notificationList.size() > 4) {
                clearAllNotifications();
                showNotification("", appContext.getString(R.string.more_notification_first) + " " + notificationList.size() + " " +
                        appContext.getString(R.string.more_notification_second), Constants.MULTIPLE_NOTIFICATION_ID
                        , getNotificationActivityIntent()
                );
                return;
            }
            // Walks from last to first. Items of the same type share one ID, so the earliest item
            // in the list is posted last and is the one left visible.
            for (int i = notificationList.size() - 1; i >= 0; i--) {
                if (Tracer.isLoggable("ShowNotification", 3)) {
                    Tracer.d("ShowNotification", "showNotification" + i);
                }
                showNotification(getTitleString(notificationList.get(i)),
                        getMessageString(notificationList.get(i), parentName),
                        getNotificationId(notificationList.get(i)),
                        getNotificationPendingIntent(notificationList.get(i)));
            }
    }

    public PendingIntent getProfileSwitchPendingIntent() {
        // The intent comes from the SF_PROFILE_SWITCH_ACTIVITY entry, and its action is then set
        // to that same entry's string.
        Intent intent = QuaveVexIntents.SF_PROFILE_SWITCH_ACTIVITY.getIntentObj(appContext.getApplicationContext());
        intent.setAction(QuaveVexIntents.SF_PROFILE_SWITCH_ACTIVITY.toString());
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching PendingIntent and refreshes
        // its extras rather than creating a new one.
        return PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void showNotification(String title, String message, int notificationID, final PendingIntent notificationPendingIntent) {
        Tracer.d("SelecProfile", "showNotification"+title + message + " notificationID  " +  notificationID);
        // An empty title moves the message into the title and clears the body. For example, ("",
        // "Text") is posted with title "Text" and no content text. A null title would throw here.
        if (title.equalsIgnoreCase("")) {

            title = message;
            message = "";
        }

        int icon = R.drawable.shell;
        NotificationManager notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.Notification notificationObj = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and later need a channel. Creating one that already exists with the same
            // values does nothing, so repeating this on every post is harmless.
            NotificationChannel notificationChannel = NotificationChannel.getStickyNotificationChannel(appContext);
            notificationManager.createNotificationChannel(notificationChannel.getAndroidNotificationChannel());

            // BigTextStyle lets long messages, such as ones with URLs, expand instead of being cut
            // to one line.
            notificationObj = new NotificationCompat.Builder(appContext, notificationChannel.getChannelId())
                    .setSmallIcon(icon)
                    .setOngoing(false)
                    .setTicker(message)
                    .setContentTitle(title)
                    .setAutoCancel(true)
                    .setContentIntent(notificationPendingIntent)
                    .setContentText(message)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setWhen(System.currentTimeMillis()).build();

            // Sets the auto-cancel bit on the built object as well, so tapping dismisses the
            // notification.
            notificationObj.flags |= android.app.Notification.FLAG_AUTO_CANCEL;
        } else {

            // Before Android 8.0, the framework builder is used with no channel and no big-text
            // style.
            android.app.Notification.Builder builder = new android.app.Notification.Builder(appContext).setSmallIcon(icon)
                    .setContentTitle(title).setTicker(message).setOngoing(false)
                    .setAutoCancel(true).setContentIntent(notificationPendingIntent)
                    .setContentText(message)
                    .setWhen(System.currentTimeMillis());
            notificationObj = builder.build();
            notificationObj.flags |= android.app.Notification.FLAG_AUTO_CANCEL;

        }

        // The lock is on a freshly built local object, so no other thread can contend for it.
        // Posting with an existing ID replaces that notification in place.
        synchronized (notificationObj) {
            notificationManager.notify(notificationID, notificationObj);
        }

    }
}
