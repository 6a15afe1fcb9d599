/*
 * Builds the start-up flow from an XML list, where each task element becomes a TaskFragment added
 * under its class name in one transaction. A lifecycle callback watches detaches. Once no
 * TaskFragment is left and the screen is not already finishing, it opens the launcher intent and
 * finishes. On recreation, the remaining tasks come back with the restored fragment manager
 * instead of being added again.
 */
package com.zenrivio.activities;

import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zenrivio.android.debug.Tracer;
import com.zenrivio.app.BaseActivity;
import com.zenrivio.fragment.toolkit.TaskFragment;
import com.quavevex.suite.R;

import org.xmlpull.v1.XmlPullParser;

/**
 * The carrier flow's entry (also opened by the license-agreement reminder): it runs the carrier
 * start-up task chain of res/xml/tmobile_startup_tasks.xml (phone number permission, provisioning,
 * license agreement, SMS code, upsell, push messaging), then hands on to the app's launcher screen
 * and closes. A task that closes the screen ends the flow there.
 */
public class TMobileSplashActivity extends BaseActivity {

    private static final String TAG = "TMobileSplashActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager manager = getSupportFragmentManager();
        // The callback is registered before the tasks are added, so every detach is seen. The
        // false argument watches only this manager's direct fragments, not nested ones.
        manager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentDetached(@NonNull FragmentManager fm, @NonNull Fragment f) {
                // isFinishing prevents a second launch when a task already closed the screen, or
                // when the fragments detach while the finished screen is torn down.
                if (f instanceof TaskFragment && !isFinishing() && !hasTasksLeft()) {
                    onTasksFinished();
                }
            }
        }, false);
        // On recreation the restored fragment manager already holds the remaining tasks; adding
        // them again would duplicate them.
        if (savedInstanceState == null) {
            addTasks(manager);
        }
    }

    private void addTasks(FragmentManager manager) {
        FragmentTransaction transaction = manager.beginTransaction();
        try (XmlResourceParser parser = getResources().getXml(R.xml.tmobile_startup_tasks)) {
            for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
                // Only task elements count, and their class attribute serves as both the fragment
                // class and its tag. For example, a list of three tasks puts three fragments into
                // one transaction, in file order.
                if (type == XmlPullParser.START_TAG && "task".equals(parser.getName())) {
                    String name = parser.getAttributeValue(null, "class");
                    try {
                        // A class that cannot be instantiated is logged and skipped, so one
                        // missing task does not stop the rest.
                        transaction.add(manager.getFragmentFactory().instantiate(getClassLoader(), name), name);
                    } catch (Fragment.InstantiationException e) {
                        Tracer.w(TAG, "No task " + name);
                    }
                }
            }
        } catch (Exception e) {
            // A read failure keeps the tasks added so far, and the transaction below is still
            // committed.
            Tracer.e(TAG, "Could not read the task list", e);
        }
        transaction.commitNow();
        // With an empty or unreadable list no detach will ever fire, so the flow ends here at
        // once.
        if (!hasTasksLeft()) {
            onTasksFinished();
        }
    }

    private boolean hasTasksLeft() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TaskFragment) {
                return true;
            }
        }
        return false;
    }

    private void onTasksFinished() {
        // This is null when the package has no launcher activity; the screen closes either way.
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        finish();
    }
}
