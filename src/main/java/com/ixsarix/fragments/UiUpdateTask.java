/*
 * Refreshes one restore row on the UI thread and is posted by RestoreMenuFragment.updateUI. run
 * finds the row holder for its data type, returning if none is registered, resets the icon and
 * label from the matching menu item, and sets progress visibility at once. An empty status hides
 * the sub-label; any other value, null included, is written 200 ms later by StatusUpdateTask.
 */
package com.ixsarix.fragments;

import android.view.View;

import com.ixsarix.activities.ListMenuItem;
import com.ixsarix.backup.DataTypes;

class UiUpdateTask implements Runnable {

	final DataTypes types;
	final RestoreMenuFragment fragment;

	UiUpdateTask(RestoreMenuFragment fragment, DataTypes types) {
		this.types = types;
		this.fragment = fragment;
	}

	public void run() {
		if(fragment.viewHolders==null) return;
		final RestoreMenuFragment.MenuRowHolder rowHolder = fragment.viewHolders.get(types);

		if (rowHolder == null) {

			return;
		}

		final int actionId = fragment.toActionId(types);
		ListMenuItem item = fragment.menuItemContainer.getListMenuItem(actionId);
		rowHolder.icon.setImageResource(item.mnIcondId);
		rowHolder.label.setText(item.getMnLabelId());
		if(fragment.restoreManager.getRestoreStatus(types) != null && fragment.restoreManager.getRestoreStatus(types).equalsIgnoreCase("")) {
			rowHolder.subLabel.setVisibility(View.GONE);
		} else {
			StatusUpdateTask mTask = new StatusUpdateTask(this, rowHolder);
			rowHolder.subLabel.postDelayed(mTask, 200);
		}
		fragment.updateRowProgress(rowHolder, types);
	}
}
