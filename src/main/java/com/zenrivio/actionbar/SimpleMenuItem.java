/*
 * Implements MenuItem as a simple value holder. The constructor fixes the group, id, order and
 * title; setters store values and return this for chaining, and getters read them back. Nothing
 * here draws, expands or dispatches anything: the click listener, intent and action view are
 * stored but never called by this class. Sub-menus, action providers and expansion are always
 * reported as absent. The context is used only to resolve title and icon resource ids.
 */
package com.zenrivio.actionbar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

/**
 * A stand-alone menu item, not attached to any menu: the action bar plugins hand it to
 * {@code Activity.onMenuItemSelected} to make a tap on their own views act like a tap on the
 * item with that id (e.g. home).
 */
public class SimpleMenuItem implements MenuItem {

    /**
     * Used only by setTitle(int) and setIcon(int) to turn resource ids into values.
     */
    private final Context mContext;
    /**
     * Group, id and order are final and have no setters, so they stay as the constructor set them.
     */
    private final int mGroupId;
    private final int mItemId;
    private final int mOrder;
    private CharSequence mTitle;
    private CharSequence mTitleCondensed;
    private Intent mIntent;
    private char mNumericShortcut;
    private char mAlphabeticShortcut;
    private Drawable mIcon;
    private boolean mCheckable;
    private boolean mChecked;
    /**
     * Visible and enabled by default; checkable and checked default to false.
     */
    private boolean mVisible = true;
    private boolean mEnabled = true;
    private OnMenuItemClickListener mClickListener;
    private View mActionView;

    public SimpleMenuItem(Context context, int groupId, int itemId, int order, CharSequence title) {
        mContext = context;
        mGroupId = groupId;
        mItemId = itemId;
        mOrder = order;
        mTitle = title;
    }

    @Override public int getItemId() { return mItemId; }
    @Override public int getGroupId() { return mGroupId; }
    @Override public int getOrder() { return mOrder; }
    @Override public MenuItem setTitle(CharSequence title) { mTitle = title; return this; }
    /**
     * Loads the text at call time, so the title keeps this text even if the resources change
     * later.
     */
    @Override public MenuItem setTitle(int title) { mTitle = mContext.getText(title); return this; }
    @Override public CharSequence getTitle() { return mTitle; }
    @Override public MenuItem setTitleCondensed(CharSequence title) { mTitleCondensed = title; return this; }
    /**
     * Falls back to the full title when no condensed title was set, so it returns null only if
     * both are null.
     */
    @Override public CharSequence getTitleCondensed() { return mTitleCondensed != null ? mTitleCondensed : mTitle; }
    @Override public MenuItem setIcon(Drawable icon) { mIcon = icon; return this; }
    /**
     * Context.getDrawable needs API 21, and it throws Resources.NotFoundException for an unknown
     * id.
     */
    @Override public MenuItem setIcon(int iconRes) { mIcon = mContext.getDrawable(iconRes); return this; }
    @Override public Drawable getIcon() { return mIcon; }
    @Override public MenuItem setIntent(Intent intent) { mIntent = intent; return this; }
    @Override public Intent getIntent() { return mIntent; }
    /**
     * Sets both shortcuts at once; the separate setters below change only one.
     */
    @Override public MenuItem setShortcut(char numericChar, char alphaChar) {
        mNumericShortcut = numericChar;
        mAlphabeticShortcut = alphaChar;
        return this;
    }
    @Override public MenuItem setNumericShortcut(char numericChar) { mNumericShortcut = numericChar; return this; }
    @Override public char getNumericShortcut() { return mNumericShortcut; }
    @Override public MenuItem setAlphabeticShortcut(char alphaChar) { mAlphabeticShortcut = alphaChar; return this; }
    @Override public char getAlphabeticShortcut() { return mAlphabeticShortcut; }
    @Override public MenuItem setCheckable(boolean checkable) { mCheckable = checkable; return this; }
    @Override public boolean isCheckable() { return mCheckable; }
    @Override public MenuItem setChecked(boolean checked) { mChecked = checked; return this; }
    @Override public boolean isChecked() { return mChecked; }
    @Override public MenuItem setVisible(boolean visible) { mVisible = visible; return this; }
    @Override public boolean isVisible() { return mVisible; }
    @Override public MenuItem setEnabled(boolean enabled) { mEnabled = enabled; return this; }
    @Override public boolean isEnabled() { return mEnabled; }
    /**
     * No sub-menu can be attached, so hasSubMenu is always false and getSubMenu is always null.
     */
    @Override public boolean hasSubMenu() { return false; }
    @Override public SubMenu getSubMenu() { return null; }
    @Override public MenuItem setOnMenuItemClickListener(OnMenuItemClickListener listener) { mClickListener = listener; return this; }
    @Override public ContextMenu.ContextMenuInfo getMenuInfo() { return null; }
    /**
     * Show-as-action flags are accepted and dropped.
     */
    @Override public void setShowAsAction(int actionEnum) { }
    @Override public MenuItem setShowAsActionFlags(int actionEnum) { return this; }
    @Override public MenuItem setActionView(View view) { mActionView = view; return this; }
    /**
     * The resource id is ignored and no view is inflated, so getActionView still returns the
     * earlier view.
     */
    @Override public MenuItem setActionView(int resId) { return this; }
    @Override public View getActionView() { return mActionView; }
    /**
     * Providers are not stored, so getActionProvider always returns null.
     */
    @Override public MenuItem setActionProvider(ActionProvider actionProvider) { return this; }
    @Override public ActionProvider getActionProvider() { return null; }
    /**
     * Expansion never happens: both calls return false and isActionViewExpanded is always false.
     */
    @Override public boolean expandActionView() { return false; }
    @Override public boolean collapseActionView() { return false; }
    @Override public boolean isActionViewExpanded() { return false; }
    /**
     * The expand listener is dropped, since the item never expands.
     */
    @Override public MenuItem setOnActionExpandListener(OnActionExpandListener listener) { return this; }
}
