/*
 * Routes the activity's lifecycle, title and menu callbacks through a list of plugins and gives
 * subclasses hooks for back presses and activity results. onCreate may first add a toolbar plugin
 * at the front of the list. Permission requests are kept in a list whose index, added to a base
 * value, is the request code, so the framework's answer can be matched to its callback. That
 * callback then gets the current grant state of every permission asked for and the user's answers
 * to those actually shown.
 */
package com.zenrivio.app;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.zenrivio.actionbar.ActionBarPluginExclusion;
import com.zenrivio.actionbar.ActionBarPluginToolbar;
import com.zenrivio.actionbar.ToolBarAppCompatActivityPlugin;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the app's older activities. It runs the activity plugins ({@link BaseActivityPlugin}),
 * sends back presses first to {@link #onCustomBackPressed()} and activity results to
 * {@link #onCustomActivityResult(int, int, Intent)}, and asks for runtime permissions with a
 * callback ({@link #requestPermissions(String[], PermissionResult)}).
 */
@SuppressWarnings("deprecation")
public class BaseActivity extends AppCompatActivity {

    /**
     * Result of {@link #requestPermissions(String[], PermissionResult)}: whether each of the given
     * permissions is granted now, and the subset the user was actually asked for (those not granted
     * before) with the user's answers.
     */
    public interface PermissionResult {
        /**
         * permissions and grantResults are parallel arrays in the caller's order; askedPermissions
         * and askedResults are parallel too, and are empty when nothing had to be asked.
         */
        void onRequestPermissionsResult(String[] permissions, boolean[] grantResults,
                String[] askedPermissions, boolean[] askedResults);
    }

    /**
     * Request codes are this base plus the index of the request in permissionRequests.
     */
    private static final int PERMISSION_REQUEST_BASE = 0x7100;

    private final List<BaseActivityPlugin> plugins = new ArrayList<>();
    /**
     * Answered entries are set to null rather than removed, so the indices of requests still
     * waiting, and with them their request codes, stay valid.
     */
    private final List<PermissionRequest> permissionRequests = new ArrayList<>();

    private static final class PermissionRequest {
        final String[] permissions;
        final PermissionResult callback;

        PermissionRequest(String[] permissions, PermissionResult callback) {
            this.permissions = permissions;
            this.callback = callback;
        }
    }

    /**
     * The plugins of this activity; subclasses that add one do it before {@link #onCreate}.
     */
    protected List<BaseActivityPlugin> getPlugins() {
        return plugins;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The toolbar plugin is added only for activities that ask for it, do not opt out, and do
        // not already have one, so it never runs twice; at index 0 it gets each callback before
        // any other plugin.
        boolean hasToolbarPlugin = false;
        for (BaseActivityPlugin plugin : plugins) {
            hasToolbarPlugin |= plugin instanceof ToolBarAppCompatActivityPlugin;
        }
        if (this instanceof ActionBarPluginToolbar && !(this instanceof ActionBarPluginExclusion) && !hasToolbarPlugin) {
            plugins.add(0, new ToolBarAppCompatActivityPlugin());
        }
        super.onCreate(savedInstanceState);
        // Plugins get onCreate after the activity's own super.onCreate has run.
        for (BaseActivityPlugin plugin : plugins) {
            plugin.onCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        for (BaseActivityPlugin plugin : plugins) {
            plugin.onPostCreate(this, savedInstanceState);
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        for (BaseActivityPlugin plugin : plugins) {
            plugin.onTitleChanged(this, title, color);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean show = super.onPrepareOptionsMenu(menu);
        for (BaseActivityPlugin plugin : plugins) {
            // With &= every plugin still runs after one returns false, and the menu shows only if
            // the framework and all plugins agree.
            show &= plugin.onPrepareOptionsMenu(this, menu);
        }
        return show;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The first plugin that returns true consumes the item and the rest, and the framework,
        // never see it; featureId is always 0 here.
        for (BaseActivityPlugin plugin : plugins) {
            if (plugin.onMenuItemSelected(this, 0, item)) {
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        for (BaseActivityPlugin plugin : plugins) {
            // Plugins are torn down before the activity's own onDestroy.
            plugin.onDestroy(this);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!onCustomBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Gets the back press first.
     *
     * @return true when it was handled here and the activity must not go back
     */
    protected boolean onCustomBackPressed() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The framework handling runs first, then the subclass hook, for every result.
        super.onActivityResult(requestCode, resultCode, data);
        onCustomActivityResult(requestCode, resultCode, data);
    }

    /**
     * Gets each activity result.
     */
    protected void onCustomActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Asks the user for those of the permissions not granted yet, then calls back on the UI thread;
     * when all are granted already it calls back at once, having asked nothing.
     */
    public void requestPermissions(String[] permissions, PermissionResult callback) {
        // Only permissions not yet granted are passed to the system, so the user is never asked
        // again for one already held.
        List<String> ungranted = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                ungranted.add(permission);
            }
        }
        // An empty permissions array also ends up here and gets empty arrays back.
        if (ungranted.isEmpty()) {
            boolean[] granted = new boolean[permissions.length];
            java.util.Arrays.fill(granted, true);
            callback.onRequestPermissionsResult(permissions, granted, new String[0], new boolean[0]);
            return;
        }
        permissionRequests.add(new PermissionRequest(permissions, callback));
        // Calls the framework's requestPermissions with an int code, not this overload; for
        // example the third stored request gets index 2 and so the code base + 2.
        requestPermissions(ungranted.toArray(new String[0]),
                PERMISSION_REQUEST_BASE + permissionRequests.size() - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
        super.onRequestPermissionsResult(requestCode, asked, results);
        int index = requestCode - PERMISSION_REQUEST_BASE;
        // Codes from other requests, codes out of range and requests already answered are ignored.
        if (index < 0 || index >= permissionRequests.size() || permissionRequests.get(index) == null) {
            return;
        }
        // set returns the stored request and clears the slot in one step, so a repeated result for
        // the same code is dropped by the check above.
        PermissionRequest request = permissionRequests.set(index, null);
        boolean[] askedResults = new boolean[asked.length];
        for (int i = 0; i < asked.length; i++) {
            // If the results array is shorter than asked, as when the interaction was cut off, the
            // missing answers count as denied.
            askedResults[i] = i < results.length && results[i] == PackageManager.PERMISSION_GRANTED;
        }
        boolean[] granted = new boolean[request.permissions.length];
        for (int i = 0; i < granted.length; i++) {
            // Checked again for every original permission, so those granted before the request
            // come back true along with newly granted ones.
            granted[i] = ContextCompat.checkSelfPermission(this, request.permissions[i])
                    == PackageManager.PERMISSION_GRANTED;
        }
        request.callback.onRequestPermissionsResult(request.permissions, granted, asked, askedResults);
    }
}
